/*
 * Feeds a ViewPager a fixed list of fragments and titles. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the others stop at
 * started.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 页面适配器：每页一个 Fragment，标题与页一一对应。列表由调用方持有，改动后调用 notifyDataSetChanged。
 */
class FragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * titles must be at least as long as fragments, or this throws for the extra pages.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
