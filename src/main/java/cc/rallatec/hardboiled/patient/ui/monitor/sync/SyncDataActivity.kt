/*
 * Hosts a two-page pager: the page at index 0 takes no options, and AVSSFragment at index 1 takes
 * checkbox options. Tabs syncTv1 and syncTv2 supply the page titles and switch background to mark
 * the selected page. The pager's refreshPage is called with the current page on each scroll
 * callback, and once for page 0 after the first layout.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.sync

import android.view.View
import androidx.viewpager.widget.ViewPager
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.adapter.FragmentAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.SynctypeDialogBinding

class SyncDataActivity : BaseVBActivity<SynctypeDialogBinding>(), ViewPager.OnPageChangeListener {

    /**
     * Page indices come from the order of this list.
     */
    private val fragments: MutableList<BaseVBFragment<*>> = ArrayList()
    private var view: View? = null
    private lateinit var adapter: FragmentAdapter
    /**
     * Finishing without setResult leaves the caller with the default RESULT_CANCELED.
     */
    private fun onBackClick(view: View){
        finish()
    }


    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Receives the index of the page at the left edge on every scroll frame, not only when
        // scrolling settles.
        binding.viewpagerSyncdata.refreshPage(position)
    }


    /**
     * Only indices 0 and 1 are handled; any other index leaves both tab backgrounds unchanged.
     */
    override fun onPageSelected(position: Int) {
        when(position){
            0->{
                binding.syncTv1.setBackgroundResource(R.drawable.syncdialog_selected_shape)
                binding.syncTv2.setBackgroundResource(R.drawable.syncdialog_unselected_shape)
            }

            1->{
                binding.syncTv1.setBackgroundResource(R.drawable.syncdialog_unselected_shape)
                binding.syncTv2.setBackgroundResource(R.drawable.syncdialog_selected_shape)
            }
        }
    }

    fun setView(view: View?) {
        this.view = view
    }

    private fun resetPager(binding: SynctypeDialogBinding) {
        binding.viewpagerSyncdata.refreshPage(0)
    }

    override fun initView() {
        with(binding) {
            btnClose.setOnClickListener { onBackClick(it) }

            // The index passed to each page must equal its place in the list, since each page
            // registers its view under it.
            fragments.add(NptFragment(viewpagerSyncdata,0))
            fragments.add(AVSSFragment(viewpagerSyncdata,1))
            adapter = FragmentAdapter(supportFragmentManager, fragments, listOf(syncTv1.text.toString(), syncTv2.text.toString()))
            viewpagerSyncdata.adapter = adapter
            viewpagerSyncdata.addOnPageChangeListener(this@SyncDataActivity)
            // With only two pages, a limit of 3 keeps both pages alive, so both views stay
            // registered with the pager.
            viewpagerSyncdata.offscreenPageLimit = 3
            viewpagerSyncdata.currentItem = 0
            viewpagerSyncdata.addOnPageChangeListener(this@SyncDataActivity)
            // Posting defers the refresh until after layout, when the page views exist.
            viewpagerSyncdata.post { resetPager(this) }
        }
    }
}
