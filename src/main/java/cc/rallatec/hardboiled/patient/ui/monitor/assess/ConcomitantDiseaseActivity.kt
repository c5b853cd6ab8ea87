/*
 * Lets the user pick concomitant diseases from four predefined string-array lists plus a list of
 * custom entries, and returns the picks as one comma-separated string. The caller's earlier picks
 * arrive as a comma-separated extra and are split into selectedDiseases. Each predefined list's
 * init method then claims and removes the entries it contains, so whatever is left becomes the
 * custom list. Taps toggle an item's selected flag in place. finishWithResult walks all five
 * adapters in a fixed order and joins the selected items. The init calls must run after
 * selectedDiseases is filled, with initCustomList last.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.assess

import android.app.Activity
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
import cc.rallatec.hardboiled.patient.databinding.ActivityConcomitantDiseaseBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

// 合并疾病选择
class ConcomitantDiseaseActivity: BaseVBActivity<ActivityConcomitantDiseaseBinding>() {

    companion object

    /**
     * Shared by all five lists; binds an item's text and mirrors its selected flag onto the
     * TextView so the row layout can style picked entries.
     */
    class MedicineAdapter: BaseQuickAdapter<Flexbox, BaseViewHolder>(LayoutIds.item_medicine) {
        override fun convert(holder: BaseViewHolder, item: Flexbox) {
            holder.setText(ViewIds.tvMedicine, item.content)
            val tvMedicine = holder.getView<TextView>(ViewIds.tvMedicine)
            // Rebinding after notifyItemChanged is what makes a toggle visible, since the flag
            // lives only on the Flexbox object.
            tvMedicine.isSelected = item.selected
        }
    }

    /**
     * Working set of incoming picks, not the current selection: entries are removed as the
     * predefined lists claim them, and the final result is read from the adapters instead.
     */
    private val selectedDiseases = ArrayList<String>()


    private val globalDiseaseAdapter = MedicineAdapter()
    /**
     * The four predefined-list init methods differ only in their RecyclerView, adapter and string
     * array.
     */
    private fun initGlobalDiseaseList() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(0)
        flexboxLayoutManager.setAlignItems(0)

        binding.rvGlobal.layoutManager = flexboxLayoutManager
        binding.rvGlobal.adapter = globalDiseaseAdapter
        val medicines = resources.getStringArray(DiseaseStrings.a_global_disease)
        val temp = ArrayList<Flexbox>()
        medicines.forEach {
            // Matching is exact string equality, so an incoming entry with different spacing or
            // case falls through to the custom list. Removing it here means a disease present in
            // two arrays is marked only in the first list initialised. It also means a duplicated
            // incoming entry such as "A,A" leaves one copy to show up as custom.
            if (selectedDiseases.contains(it)) {
                temp.add(Flexbox(it, true))
                selectedDiseases.remove(it)
            } else {
                temp.add(Flexbox(it, false))
            }
        }
        globalDiseaseAdapter.setList(temp)
        // Toggles the item object stored in the adapter, so finishWithResult sees the change
        // without any other bookkeeping.
        globalDiseaseAdapter.setOnItemClickListener { adapter, _, position ->
            val flexbox = adapter.getItem(position) as Flexbox
            flexbox.selected = !flexbox.selected
            globalDiseaseAdapter.notifyItemChanged(position)
        }
    }

    private val genitalSystemAdapter = MedicineAdapter()
    private fun initGenitalSystemList() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(0)
        flexboxLayoutManager.setAlignItems(0)

        binding.rvGenital.layoutManager = flexboxLayoutManager
        binding.rvGenital.adapter = genitalSystemAdapter
        val medicines = resources.getStringArray(DiseaseStrings.a_genital_system_disease)
        val temp = ArrayList<Flexbox>()
        medicines.forEach {
            if (selectedDiseases.contains(it)) {
                temp.add(Flexbox(it, true))
                selectedDiseases.remove(it)
            } else {
                temp.add(Flexbox(it, false))
            }
        }
        genitalSystemAdapter.setList(temp)
        genitalSystemAdapter.setOnItemClickListener { adapter, _, position ->
            val flexbox = adapter.getItem(position) as Flexbox
            flexbox.selected = !flexbox.selected
            genitalSystemAdapter.notifyItemChanged(position)
        }
    }

    private val internalSecretionAdapter = MedicineAdapter()
    private fun initInternalSecretionList() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(0)
        flexboxLayoutManager.setAlignItems(0)

        binding.rvInternalSecretion.layoutManager = flexboxLayoutManager
        binding.rvInternalSecretion.adapter = internalSecretionAdapter
        val medicines = resources.getStringArray(DiseaseStrings.a_internal_secretion_disease)
        val temp = ArrayList<Flexbox>()
        medicines.forEach {
            if (selectedDiseases.contains(it)) {
                temp.add(Flexbox(it, true))
                selectedDiseases.remove(it)
            } else {
                temp.add(Flexbox(it, false))
            }
        }
        internalSecretionAdapter.setList(temp)
        internalSecretionAdapter.setOnItemClickListener { adapter, _, position ->
            val flexbox = adapter.getItem(position) as Flexbox
            flexbox.selected = !flexbox.selected
            internalSecretionAdapter.notifyItemChanged(position)
        }
    }

    private val psychologicalAdapter = MedicineAdapter()
    private fun initPsychologicalList() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(0)
        flexboxLayoutManager.setAlignItems(0)

        binding.rvPsychological.layoutManager = flexboxLayoutManager
        binding.rvPsychological.adapter = psychologicalAdapter
        // Same claiming as the other lists; anything this array does not contain stays in
        // selectedDiseases for initCustomList.
        val medicines = resources.getStringArray(DiseaseStrings.a_psychological_disease)
        val temp = ArrayList<Flexbox>()
        medicines.forEach {
            if (selectedDiseases.contains(it)) {
                temp.add(Flexbox(it, true))
                selectedDiseases.remove(it)
            } else {
                temp.add(Flexbox(it, false))
            }
        }
        psychologicalAdapter.setList(temp)
        psychologicalAdapter.setOnItemClickListener { adapter, _, position ->
            val flexbox = adapter.getItem(position) as Flexbox
            flexbox.selected = !flexbox.selected
            psychologicalAdapter.notifyItemChanged(position)
        }
    }

    private val customAdapter = MedicineAdapter()
    private fun initCustomList() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.setFlexWrap(1)
        flexboxLayoutManager.setFlexDirection(0)
        flexboxLayoutManager.setJustifyContent(0)
        flexboxLayoutManager.setAlignItems(0)

        binding.rvOther.layoutManager = flexboxLayoutManager
        binding.rvOther.adapter = customAdapter
        // Entries left over after the predefined lists are shown as custom ones
        val temp = ArrayList<Flexbox>()
        // Every leftover entry is created already selected, so an earlier custom pick survives a
        // round trip; for example, incoming "X" that is in no array becomes one selected custom
        // item.
        selectedDiseases.forEach {
            temp.add(Flexbox(it,
                true
            ))
        }
        customAdapter.setList(temp)
        customAdapter.setOnItemClickListener { adapter, _, position ->
            val flexbox = adapter.getItem(position) as Flexbox
            flexbox.selected = !flexbox.selected
            customAdapter.notifyItemChanged(position)
        }
    }

    private fun onCloseClick() {
        finishWithResult()
    }

    private fun onShowCustomInputClick(binding: ActivityConcomitantDiseaseBinding) {
        // Swaps the add button for the input row; onCustomConfirmClick swaps them back only when
        // the entry is accepted.
        binding.rlInputDisease.visibility = View.VISIBLE
        binding.ibAddOtherDisease.visibility = View.GONE
    }

    private fun onCustomConfirmClick(binding: ActivityConcomitantDiseaseBinding) {
        val customDisease = binding.etInputDisease.text.toString().trim()
        // The comma separates entries both in the incoming extra and in the result, so an entry
        // containing one would come back as several diseases next time; input that is blank after
        // trimming is rejected too.
        if (customDisease.isEmpty() || customDisease.contains(",")) {
            Notifications.showToast(getString(StringResources.health_record_input_error), this)
            return
        }
        // New custom entries start unselected, so the user must tap one before it is included in
        // the result.
        customAdapter.addData(Flexbox(customDisease, false))
        binding.rlInputDisease.visibility = View.GONE
        binding.ibAddOtherDisease.visibility = View.VISIBLE
    }

    private fun finishWithResult() {
        // Each selected item is appended followed by a comma, in the order global, genital,
        // internal secretion, psychological, then custom.
        val selected = StringBuilder()
        globalDiseaseAdapter.data.forEach {
            if (it.selected) {
                selected.append(it.content)
                selected.append(",")
            }
        }
        genitalSystemAdapter.data.forEach {
            if (it.selected) {
                selected.append(it.content)
                selected.append(",")
            }
        }
        internalSecretionAdapter.data.forEach {
            if (it.selected) {
                selected.append(it.content)
                selected.append(",")
            }
        }
        psychologicalAdapter.data.forEach {
            if (it.selected) {
                selected.append(it.content)
                selected.append(",")
            }
        }
        customAdapter.data.forEach {
            if (it.selected) {
                selected.append(it.content)
                selected.append(",")
            }
        }
        val intent = Intent()
        // Drops the trailing comma: picks A and B build "A,B," and return "A,B". With no picks the
        // extra is an empty string, so the caller always receives the key.
        if (selected.isNotEmpty()) {
            intent.putExtra("RESULT_KEY_DISEASE", selected.subSequence(0, selected.length - 1))
        } else {
            intent.putExtra("RESULT_KEY_DISEASE", "")
        }
        // RESULT_OK is returned even when nothing is selected; only the string's content tells the
        // caller whether anything was picked.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initView() {
        // Pieces are not trimmed, and empty pieces are dropped. For example, "A,,B" yields A and
        // B, and an empty extra yields nothing.
        intent.getStringExtra("INTENT_KEY_SELECTED")?.split(",")?.filter { it.isNotEmpty() }?.let {
            selectedDiseases.addAll(it)
        }
        binding.apply {
            titleHead.tvTitle.setText(StringResources.concomitant_disease_title)
            // The title's back control and system back both go through finishWithResult, so
            // leaving the screen either way reports the current selection.
            titleHead.tvBack.setOnClickListener { onCloseClick() }
            initGlobalDiseaseList()
            initGenitalSystemList()
            initInternalSecretionList()
            initPsychologicalList()
            // Must stay last: it turns whatever the four lists above did not claim into custom
            // items.
            initCustomList()
            ibAddOtherDisease.setOnClickListener { onShowCustomInputClick(this) }
            btnComplete.setOnClickListener { onCustomConfirmClick(this) }
        }
    }

    /**
     * The result is set before the default back handling runs, so system back returns the
     * selection rather than a cancelled result.
     */
    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }
}
