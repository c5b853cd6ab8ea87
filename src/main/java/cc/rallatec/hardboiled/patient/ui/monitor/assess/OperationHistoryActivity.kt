/*
 * Lets the user toggle past operations and injuries in one chip list and returns the selected
 * names, comma-joined, as the RESULT_OK result. initView parses the caller's comma-separated
 * preselection and marks the matches in the predefined string array. It then appends any unmatched
 * names as selected entries after them. Taps flip each Flexbox's flag in place, and typed names
 * are added unselected. saveAndFinish runs from the title's back button or a back press and joins
 * whatever is selected.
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
import cc.rallatec.hardboiled.patient.databinding.ActivityOperationHistoryBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class OperationHistoryActivity: BaseVBActivity<ActivityOperationHistoryBinding>() {

    private val selectedItems = ArrayList<String>()

    private val operationAdapter = MedicineAdapter()

    override fun initView() {
        intent.getStringExtra("INTENT_KEY_SELECTED")?.also {
            // A null extra adds nothing, and empty pieces are dropped, so "a,,b," leaves only a
            // and b.
            selectedItems.addAll(it.split(",").filter {
                    item -> item.isNotEmpty()
            })
        }
        binding.titleHead.tvTitle.setText(StringResources.operation_history_title)

        binding.titleHead.tvBack.setOnClickListener { saveAndFinish() }

        val manager = FlexboxLayoutManager(this@OperationHistoryActivity)
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setJustifyContent(0)
        manager.setAlignItems(0)

        binding.operationList.layoutManager = manager
        binding.operationList.adapter = operationAdapter
        val menuItems = resources.getStringArray(DiseaseStrings.a_operation_injury_history)
        val itemList = ArrayList<Flexbox>()
        for (item in menuItems) {
            // Each match removes one occurrence, so whatever remains after this loop is what the
            // next loop appends as custom entries.
            if (selectedItems.contains(item)) {
                itemList.add(Flexbox(item, true))
                selectedItems.remove(item)
            } else itemList.add(Flexbox(item, false))
        }
        // entries not in the predefined list are appended as selected
        for (item in selectedItems) {
            itemList.add(Flexbox(item, true))
        }
        operationAdapter.setList(itemList)
        operationAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as Flexbox
            item.selected = !item.selected
            // The lambda's adapter is operationAdapter; rebinding the toggled row makes convert
            // refresh its selected state.
            adapter.notifyItemChanged(position)
        }
        binding.addOtherDiseaseButton.setOnClickListener {
            binding.inputDiseaseLayout.visibility = View.VISIBLE
            binding.addOtherDiseaseButton.visibility = View.GONE
        }
        binding.completeButton.setOnClickListener {
            val text = binding.diseaseInput.text.trim().toString()
            // A comma is refused because it would read as a separator in the joined result. New
            // names go to the end of the list unselected.
            if (text.isNotEmpty() && !text.contains(",")) {
                operationAdapter.addData(Flexbox(text, false))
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
        for (item in operationAdapter.data) {
            if (item.selected) sb.append(item.content).append(",")
        }
        val result = Intent()
        if (sb.isNotEmpty()) {
            // Cuts the trailing comma, so selected X and Y give "X,Y". With nothing selected, the
            // result is an empty string.
            val value = sb.subSequence(0, sb.length - 1)
            result.putExtra("RESULT_KEY_OPERATION", value)
        } else {
            result.putExtra("RESULT_KEY_OPERATION", "")
        }
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onBackPressed() {
        // A back press saves through the same path as the title's back button.
        saveAndFinish()
        super.onBackPressed()
    }

    class MedicineAdapter : BaseQuickAdapter<Flexbox, BaseViewHolder>(LayoutIds.item_medicine) {
        override fun convert(holder: BaseViewHolder, item: Flexbox) {
            // The TextView's selected state is set from the Flexbox flag on every bind, so
            // recycled rows match their current items.
            holder.setText(ViewIds.tvMedicine, item.content)
            val textView = holder.getView<TextView>(ViewIds.tvMedicine)
            textView.isSelected = item.selected
        }
    }

    companion object
}
