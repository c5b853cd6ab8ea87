/*
 * setViewPager links the strip to a pager and fills it with one equal-width TextView per page of
 * the adapter. When a page is selected, the titles are recoloured and the indicator is redrawn,
 * and every pager callback is also passed on to the listener set through setOnPageChangeListener.
 * The strip draws the indicator itself, which is why init turns drawing on for this LinearLayout.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import cc.rallatec.hardboiled.patient.ColorRes

/**
 * 页签条：ViewPager 的每页一个标题，点击标题切换到该页；当前页的标题着色，下方画一条指示线。
 * 页面切换的回调经 [setOnPageChangeListener] 转给调用方。
 */
class PagerSlidingTabStrip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null
    /**
     * At most one outside listener; a new one replaces the old one.
     */
    private var listener: ViewPager.OnPageChangeListener? = null
    private val indicator = Paint().apply { color = ContextCompat.getColor(context, ColorRes.rallatec_blue) }
    /**
     * 3 dp in pixels, for example 9 px at density 3.
     */
    private val indicatorHeight = 3 * resources.displayMetrics.density

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Scroll offsets are only passed on; the indicator moves when a page is selected, not
            // while dragging.
            listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            updateTabs()
            listener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            listener?.onPageScrollStateChanged(state)
        }
    }

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    /** Shows a tab per page of the pager's adapter, again whenever the adapter's pages change. */
    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(pageListener)
        // The pager needs its adapter before this call: only the adapter present now is observed,
        // and with none there are no tabs.
        pager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = addTabs()
        })
        addTabs()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.listener = listener
    }

    private fun addTabs() {
        // Old tabs are removed first, so a data change rebuilds every title instead of adding
        // more.
        removeAllViews()
        val adapter = pager?.adapter ?: return
        for (position in 0 until adapter.count) {
            // Width 0 with weight 1 gives every tab an equal share.
            addView(TextView(context).apply {
                text = adapter.getPageTitle(position)
                gravity = Gravity.CENTER
                textSize = 16f
                // Setting currentItem reaches onPageSelected, which recolours the tabs.
                setOnClickListener { pager?.currentItem = position }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        updateTabs()
    }

    private fun updateTabs() {
        for (position in 0 until childCount) {
            // With no pager, currentItem is null and no tab counts as selected.
            val selected = position == pager?.currentItem
            (getChildAt(position) as TextView).setTextColor(
                ContextCompat.getColor(context, if (selected) ColorRes.rallatec_blue else ColorRes.font_333333)
            )
        }
        // invalidate redraws the indicator under the new tab.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // No pager, or no child at the current index (for example while the tabs are rebuilt),
        // means no indicator is drawn.
        val tab = getChildAt(pager?.currentItem ?: return) ?: return
        // The bar spans the tab's own left and right edges and the bottom indicatorHeight pixels
        // of the strip.
        canvas.drawRect(tab.left.toFloat(), height - indicatorHeight, tab.right.toFloat(), height.toFloat(), indicator)
    }
}
