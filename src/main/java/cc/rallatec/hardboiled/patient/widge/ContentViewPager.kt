/*
 * Makes the pager's height follow one page. Pages register their views by position, refreshPage
 * switches the position that is measured, and onMeasure measures that view with no height limit
 * and then fixes the pager to its height.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager as tall as the page it shows: each page hands its view in under its position
 * (setViewForPosition), and refreshPage measures the pager again for the page at that position.
 */
class ContentViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private val pageViews = HashMap<Int, View>()
    private var shownPage = 0

    fun setViewForPosition(view: View?, position: Int) {
        view ?: return
        pageViews[position] = view
        // Only a new view for the shown page needs a new layout.
        if (position == shownPage) requestLayout()
    }

    fun refreshPage(position: Int) {
        if (position == shownPage) return
        shownPage = position
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val page = pageViews[shownPage]
        // Until the shown position has a view, the pager measures as usual.
        if (page == null) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // UNSPECIFIED lets the page report its full height; a 540 px page makes the pager exactly
        // 540 px tall.
        page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(page.measuredHeight, MeasureSpec.EXACTLY))
    }
}
