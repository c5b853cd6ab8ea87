/*
 * Lets a grid inside a scrolling parent show all its rows. After setHaveScrollbar(false) it
 * measures with a very large AT_MOST height, so GridView sizes itself to its full content.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** A grid that, without its scrollbar, is as tall as all its rows, so that it scrolls with the page around it. */
class MyGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {

    private var haveScrollbar = true

    /**
     * Takes effect at the next measure; the setter does not request a layout itself.
     */
    fun setHaveScrollbar(haveScrollbar: Boolean) {
        this.haveScrollbar = haveScrollbar
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (haveScrollbar) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Int.MAX_VALUE shr 2 is small enough to fit beside a MeasureSpec's mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
