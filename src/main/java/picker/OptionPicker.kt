/*
 * Puts the options layout into BasePicker with only options1 visible, and reports that wheel's
 * index when submitted.
 */
package picker

import android.app.Activity
import android.view.LayoutInflater
import cc.rallatec.hardboiled.patient.databinding.LayoutPickerviewOptionsBinding

/** A picker of one item from a list (the first wheel; the other two stay hidden). */
class OptionPicker(activity: Activity) : BasePicker(activity) {

    interface OnOptionSelectListener {
        fun onOptionSelected(first: Int, second: Int, third: Int)
    }

    private val wheels = LayoutPickerviewOptionsBinding.inflate(LayoutInflater.from(activity))
    private var listener: OnOptionSelectListener? = null

    init {
        setContent(wheels.root)
        hide(wheels.options2, wheels.options3)
    }

    fun setPicker(items: List<String>) = wheels.options1.setItems(items)

    fun setCyclic(cyclic: Boolean) = wheels.options1.setCyclic(cyclic)

    /** The unit written after each item, such as "cm". */
    fun setLabels(label: String) = wheels.options1.setLabel(label)

    /**
     * Set the items first: with no items the setter clamps any index to 0, and setPicker then
     * keeps that 0.
     */
    fun setSelectOptions(first: Int) {
        wheels.options1.currentItem = first
    }

    fun setOnOptionSelectListener(listener: OnOptionSelectListener) {
        this.listener = listener
    }

    override fun onSubmit() {
        // The hidden wheels are never read, so the second and third values are always 0.
        listener?.onOptionSelected(wheels.options1.currentItem, 0, 0)
    }
}
