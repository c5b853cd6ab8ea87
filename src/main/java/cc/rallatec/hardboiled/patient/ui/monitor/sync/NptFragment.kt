package cc.rallatec.hardboiled.patient.ui.monitor.sync

import android.app.Activity
import android.view.View
import app.support.UserSession
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.FragmentNptBinding
import cc.rallatec.hardboiled.patient.widge.ContentViewPager

/**
 * Page at index 0; it has no options, so confirming always succeeds. Restored by Android (no
 * arguments), it has no pager to hand its view to.
 */
class NptFragment(private val viewPager: ContentViewPager? = null, private val position: Int = 0)
    : BaseVBFragment<FragmentNptBinding>() {

    private fun onConfirm(view:View){
        UserSession.helper.monitorType = 1
        // Clears any labels left by an earlier AVSS choice, so data always matches type 1.
        UserSession.helper.monitorTag = ""
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun initView() {
        viewPager?.setViewForPosition(view, position)
        binding.tvSureNpt.setOnClickListener { onConfirm(it) }
    }

}
