/*
 * Lets the user tick any of six checkbox options and confirm them as the sync choice. Each tick or
 * untick passes the box's label text through updateSelection, which keeps a list of labels in the
 * order they were ticked and switches the confirm button's background. On confirm, a non-empty
 * list is joined into UserSession.helper.monitorTag with monitorType 2, and the activity finishes
 * with RESULT_OK. initView must run before any callback, since the list is created there.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.sync

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import app.support.UserSession
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.FragmentAvssBinding
import cc.rallatec.hardboiled.patient.widge.ContentViewPager

/**
 * Page of the sync dialog at index 1; hands its view to the pager under that index, so the index
 * must match its place in the adapter list. Restored by Android (no arguments), it has no pager to
 * hand its view to, and the pager measures itself.
 */
class AVSSFragment(private val viewPager: ContentViewPager? = null, private val position: Int = 1)
    : BaseVBFragment<FragmentAvssBinding>(), CompoundButton.OnCheckedChangeListener {

    private lateinit var builder: StringBuilder
    /**
     * Stays null until initView runs, so every !! below relies on initView having run first.
     */
    private var selected: MutableList<String>? = null

    override fun initView() {
        viewPager?.setViewForPosition(view, position)
        with(binding) {
            builder = StringBuilder()
            selected = mutableListOf()

            checkbox1.setOnCheckedChangeListener(this@AVSSFragment)
            checkbox2.setOnCheckedChangeListener(this@AVSSFragment)
            checkbox3.setOnCheckedChangeListener(this@AVSSFragment)
            checkbox4.setOnCheckedChangeListener(this@AVSSFragment)
            checkbox5.setOnCheckedChangeListener(this@AVSSFragment)
            checkbox6.setOnCheckedChangeListener(this@AVSSFragment)
            tvSure.setOnClickListener { onConfirm(it) }
        }
    }

    /**
     * Labels serve as keys, so two boxes with the same text would share one entry. Example: tick
     * A, tick C, untick A leaves [C], and the button stays active.
     */
    fun updateSelection(isChecked: Boolean, tag: String) {
        if (isChecked) {
            if (!selected!!.contains(tag)){
                selected!!.add(tag)
            }
        }else{
            if (selected!!.contains(tag)){
                selected!!.remove(tag)
            }
        }

        // The button looks active only while at least one label is held; unticking the last box
        // reverts it.
        if (selected!!.size>0) binding.tvSure.setBackgroundResource(R.drawable.btn_getverification_code_input_shape)
        else binding.tvSure.setBackgroundResource(R.drawable.btn_getverification_code_uninput_shape)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(binding){
            // Ids other than the six boxes fall through and change nothing.
            when(buttonView.id){
                R.id.checkbox1->{
                    updateSelection(isChecked,checkbox1.text.toString())
                }
                R.id.checkbox2->{
                    updateSelection(isChecked,checkbox2.text.toString())
                }
                R.id.checkbox3->{
                    updateSelection(isChecked,checkbox3.text.toString())
                }
                R.id.checkbox4->{
                    updateSelection(isChecked,checkbox4.text.toString())
                }
                R.id.checkbox5->{
                    updateSelection(isChecked,checkbox5.text.toString())
                }
                R.id.checkbox6->{
                    updateSelection(isChecked,checkbox6.text.toString())
                }
            }
        }
    }

    // Joins the checked labels with "、" and stores them as the sync data
    private fun onConfirm(view:View){
        // With nothing ticked the tap does nothing and the activity stays open.
        if (selected!!.size>0){
            with(UserSession.helper){
                monitorType = 2
                var string = ""
                // Each label except the last gets the separator, so [A, B, C] becomes "A、B、C" and
                // a single [A] becomes "A".
                selected!!.forEachIndexed { index, address ->
                    string += if (index != selected!!.size - 1){
                        "$address、"
                    }else{
                        address
                    }
                }
                monitorTag = string
            }
            // The result is set before finish so the calling screen receives RESULT_OK.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
