/*
 * Shows a two-tab doctor screen: a ViewPager holding the current-doctor and my-doctor pages with
 * titled tabs, plus a button that opens doctor search. initView builds the adapter on the
 * fragments and titles lists, fills both lists in matching order, then attaches the adapter and
 * the pageSide tab strip. The fragment listens for page changes through pageSide and hides a red
 * marker once the first tab is selected.
 */
package cc.rallatec.hardboiled.patient.ui.doctor

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.adapter.FragmentAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.FragmentDoctorBinding
import cc.rallatec.hardboiled.patient.ui.doctor.current.CurrentFragment
import cc.rallatec.hardboiled.patient.ui.doctor.my.MyDoctorFragment
import cc.rallatec.hardboiled.patient.ui.doctor.search.SearchDoctorActivity

class DoctorFragment : BaseVBFragment<FragmentDoctorBinding>(), ViewPager.OnPageChangeListener {

    /**
     * Null until initView runs.
     */
    private var adapter: FragmentAdapter? = null
    /**
     * Given to the adapter before it is filled; notifyDataSetChanged afterwards signals the added
     * pages.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Index-aligned with fragments: entry i titles page i.
     */
    private val titles: MutableList<String> = mutableListOf()
    /**
     * Created along with this fragment, so each DoctorFragment owns one instance of each page.
     */
    private val currentFragment = CurrentFragment()
    private val myDoctorFragment = MyDoctorFragment()

    override fun initView() {
        adapter = FragmentAdapter(childFragmentManager, fragments, titles)

        // Index 0 must stay the current page, since onPageSelected checks position 0.
        fragments.add(currentFragment)
        fragments.add(myDoctorFragment)

        titles.add(getString(StringResources.doctor_tab_current))
        titles.add(getString(StringResources.doctor_tab_my))

        binding.viewpagerDoctor.adapter = adapter
        binding.pageSide.setViewPager(binding.viewpagerDoctor)
        // Called after the lists are filled and the adapter is attached.
        adapter?.notifyDataSetChanged()
        // Registered on the tab strip, not directly on the ViewPager.
        binding.pageSide.setOnPageChangeListener(this)

        binding.ivDoctorAdd.setOnClickListener {
            startActivity(
                Intent(
                    activity,
                    SearchDoctorActivity::class.java
                )
            )
        }
    }

    /**
     * Left empty; only selection is handled.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Only tab 0 hides ivRed; nothing here shows it again.
        if (position == 0) {
            binding.ivRed.visibility = View.GONE
        }
    }

    /**
     * Left empty; scroll state is not tracked.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }
}
