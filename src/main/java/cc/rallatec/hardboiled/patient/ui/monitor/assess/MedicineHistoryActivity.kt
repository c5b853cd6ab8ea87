/*
 * Lets the user pick past medicines from four predefined string-array lists plus a custom list,
 * and returns the picks to the caller. Each list shows toggleable chips in its own RecyclerView.
 * initView parses the comma-separated preselection from the launching Intent into selectedItems.
 * Each predefined setup marks its matches and removes them, so setUpCustom only sees names that no
 * predefined list claimed. saveAndFinish walks the five adapters in a fixed order, joins every
 * selected name with commas and sets the text as the RESULT_OK result.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.assess

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.support.Notifications
import cc.rallatec.hardboiled.patient.DiseaseStrings
import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.bean.Flexbox
import cc.rallatec.hardboiled.patient.databinding.ActivityMedicineHistoryBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class MedicineHistoryActivity : BaseVBActivity<ActivityMedicineHistoryBinding>() {

    /**
     * Holds the names the caller preselected and shrinks as the predefined lists claim matches.
     * Whatever remains after the four predefined setups becomes the custom list.
     */
    private val selectedItems = ArrayList<String>()

    /**
     * saveAndFinish reads each adapter's data directly, so the Flexbox items in these adapters are
     * the only record of the current selection.
     */
    private val antihypertensiveAdapter = MedicineAdapter()
    private val antiandrogenAdapter = MedicineAdapter()
    private val antidepressantAdapter = MedicineAdapter()
    private val recreationalAdapter = MedicineAdapter()
    private val customAdapter = MedicineAdapter()

    private fun setUpAntiandrogen() {
        val manager = FlexboxLayoutManager(this)
        // The manager lays the chips out in wrapping rows, and every section repeats the same
        // setup.
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setJustifyContent(0)
        manager.setAlignItems(0)

        binding.antiandrogenList.layoutManager = manager
        binding.antiandrogenList.adapter = antiandrogenAdapter
        val menuItems = resources.getStringArray(DiseaseStrings.a_antiandrogen)
        val itemList = ArrayList<Flexbox>()
        for (item in menuItems) {
            // Names match only on exact string equality. A name that appears in two arrays is
            // marked only in the first section set up, because the match is removed here. A name
            // given twice in the extra can also be matched by a later section or fall through to
            // the custom list.
            if (selectedItems.contains(item)) {
                itemList.add(Flexbox(item, true))
                selectedItems.remove(item)
            } else itemList.add(Flexbox(item, false))
        }
        antiandrogenAdapter.setList(itemList)
        // The tap toggles the Flexbox that the adapter itself holds. notifyItemChanged then
        // rebinds that row, so convert updates the TextView's selected state.
        antiandrogenAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Flexbox
            item.selected = !item.selected
            antiandrogenAdapter.notifyItemChanged(position)
        }
    }

    private fun setUpAntidepressants() {
        val manager = FlexboxLayoutManager(this)
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setJustifyContent(0)
        manager.setAlignItems(0)

        binding.antidepressantsList.layoutManager = manager
        binding.antidepressantsList.adapter = antidepressantAdapter
        val menuItems = resources.getStringArray(DiseaseStrings.a_antidepressants)
        val itemList = ArrayList<Flexbox>()
        for (item in menuItems) {
            if (selectedItems.contains(item)) {
                itemList.add(Flexbox(item, true))
                selectedItems.remove(item)
            } else itemList.add(Flexbox(item, false))
        }
        antidepressantAdapter.setList(itemList)
        antidepressantAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Flexbox
            item.selected = !item.selected
            antidepressantAdapter.notifyItemChanged(position)
        }
    }

    private fun setUpAntihypertensive() {
        val manager = FlexboxLayoutManager(this)
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setJustifyContent(0)
        manager.setAlignItems(0)

        binding.antihypertensiveList.layoutManager = manager
        binding.antihypertensiveList.adapter = antihypertensiveAdapter
        val menuItems = resources.getStringArray(DiseaseStrings.a_antihypertensive_drugs)
        val itemList = ArrayList<Flexbox>()
        for (item in menuItems) {
            if (selectedItems.contains(item)) {
                itemList.add(Flexbox(item, true))
                selectedItems.remove(item)
            } else itemList.add(Flexbox(item, false))
        }
        antihypertensiveAdapter.setList(itemList)
        antihypertensiveAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Flexbox
            item.selected = !item.selected
            antihypertensiveAdapter.notifyItemChanged(position)
        }
    }

    private fun setUpCustom() {
        val manager = FlexboxLayoutManager(this)
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setJustifyContent(0)
        manager.setAlignItems(0)

        binding.otherList.layoutManager = manager
        binding.otherList.adapter = customAdapter
        // whatever is left was not found in any predefined list
        val itemList = ArrayList<Flexbox>()
        for (item in selectedItems) {
            // Leftovers start selected, so saving without any taps returns them again, placed
            // after all predefined names.
            itemList.add(Flexbox(item, true))
        }
        customAdapter.setList(itemList)
        customAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Flexbox
            item.selected = !item.selected
            customAdapter.notifyItemChanged(position)
        }
    }

    private fun setUpRecreational() {
        val manager = FlexboxLayoutManager(this)
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setJustifyContent(0)
        manager.setAlignItems(0)

        binding.recreationalList.layoutManager = manager
        binding.recreationalList.adapter = recreationalAdapter
        val menuItems = resources.getStringArray(DiseaseStrings.a_recreational_drug)
        val itemList = ArrayList<Flexbox>()
        for (item in menuItems) {
            if (selectedItems.contains(item)) {
                itemList.add(Flexbox(item, true))
                selectedItems.remove(item)
            } else itemList.add(Flexbox(item, false))
        }

        recreationalAdapter.setList(itemList)
        recreationalAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Flexbox
            item.selected = !item.selected
            recreationalAdapter.notifyItemChanged(position)
        }
    }

    override fun initView() {
        // A null extra leaves selectedItems empty. Empty pieces are skipped, so "a,,b," yields
        // only a and b.
        val selected = intent.getStringExtra("INTENT_KEY_SELECTED")
        if (selected != null) {
            val split = selected.split(",")
            for (item in split) {
                if (item.isNotEmpty())
                    selectedItems.add(item)
            }
        }
        binding.titleHead.tvTitle.setText(StringResources.medicine_history_title)
        /* set click listeners */
        binding.titleHead.tvBack.setOnClickListener { saveAndFinish() }
        // set up lists; the custom list must come last
        setUpAntihypertensive()
        setUpAntiandrogen()
        setUpAntidepressants()
        setUpRecreational()
        // This reads the leftovers in selectedItems. If it ran earlier, every preselected name
        // would appear as custom and would also be marked in its predefined list.
        setUpCustom()
        binding.addOtherDiseaseButton.setOnClickListener {
            binding.inputDiseaseLayout.visibility = View.VISIBLE
            binding.addOtherDiseaseButton.visibility = View.GONE
        }
        binding.completeButton.setOnClickListener {
            val text = binding.diseaseInput.text.trim().toString()
            // Text with a comma is refused because a comma could not be told apart from the
            // separator in the joined result. Accepted names are added unselected at the end of
            // the custom list, so the user must tap them to include them.
            if (text.isNotEmpty() && !text.contains(",")) {
                customAdapter.addData(Flexbox(text, false))
                binding.inputDiseaseLayout.visibility = View.GONE
                binding.addOtherDiseaseButton.visibility = View.VISIBLE
            } else {
                val errorText = getString(StringResources.health_record_input_error)
                Notifications.showToast(errorText, this)
            }
        }
    }

    private fun saveAndFinish() {
        val sb = StringBuilder()
        // The joined order is antihypertensive, antiandrogen, antidepressant, recreational, then
        // custom, with each section in list order and a comma after every selected name.
        for (item in antihypertensiveAdapter.data) {
            if (item.selected) sb.append(item.content).append(",")
        }
        for (item in antiandrogenAdapter.data) {
            if (item.selected) sb.append(item.content).append(",")
        }
        for (item in antidepressantAdapter.data) {
            if (item.selected) sb.append(item.content).append(",")
        }
        for (item in recreationalAdapter.data) {
            if (item.selected) sb.append(item.content).append(",")
        }
        for (item in customAdapter.data) {
            if (item.selected) sb.append(item.content).append(",")
        }
        val result = Intent()
        if (sb.isNotEmpty()) {
            // Drops the trailing comma: selected A and B give "A,B," of length 4, and
            // subSequence(0, 3) is "A,B". With nothing selected, an empty string is returned
            // instead.
            val value = sb.subSequence(0, sb.length - 1)
            result.putExtra("RESULT_KEY_MEDICINE", value)
        } else {
            result.putExtra("RESULT_KEY_MEDICINE", "")
        }
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onBackPressed() {
        // A back press goes through the same save path as the title's back button, so both routes
        // report the current selection as RESULT_OK.
        saveAndFinish()
        super.onBackPressed()
    }

    class MedicineAdapter : BaseQuickAdapter<Flexbox, BaseViewHolder>(LayoutIds.item_medicine) {
        override fun convert(holder: BaseViewHolder, item: Flexbox) {
            // isSelected mirrors the Flexbox flag on every bind, so a recycled row never keeps the
            // state of its previous item.
            holder.setText(ViewIds.tvMedicine, item.content)
            val textView = holder.getView<TextView>(ViewIds.tvMedicine)
            textView.isSelected = item.selected
        }
    }

    companion object
}
