package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityMainBinding

/**
 * The main screen: a bottom bar of three tabs (monitor, doctor, mine) over the tab's content.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding>() {

    private val tabs by lazy { listOf(binding.clMonitor, binding.clDoctor, binding.clMine) }

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
    }

    /** Marks the tab at index selected (its icon and text follow) and every other tab not. */
    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }
}
