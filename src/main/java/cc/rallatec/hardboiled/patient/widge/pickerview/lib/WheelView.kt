/*
 * Draws a wheel of strings with the selection in the middle of five rows, and follows the finger.
 * ACTION_MOVE shifts the drawn rows by dragOffset. On release, the offset, rounded to whole rows,
 * moves currentItem, whose setter keeps it a valid index. setItems, setLabel and setCyclic feed
 * the drawing, while onItemSelected hears only changes made by a drag.
 */
package cc.rallatec.hardboiled.patient.widge.pickerview.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes
import kotlin.math.roundToInt

/**
 * One wheel of the pickers: the chosen item sits in the middle row between two lines, with its
 * neighbours above and below. Dragging moves the items; on release the nearest one is chosen.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var items: List<String> = emptyList()
    private var label = ""
    private var cyclic = false
    private var downY = 0f
    private var dragOffset = 0f
    private val rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17f, resources.displayMetrics)
    }

    /** Called with the new index when a drag ends on another item. */
    var onItemSelected: ((Int) -> Unit)? = null

    var currentItem = 0
        set(value) {
            field = when {
                items.isEmpty() -> 0
                // With 12 items, cyclic turns -1 into 11; otherwise, with 10 items, 15 becomes 9.
                cyclic -> Math.floorMod(value, items.size)
                else -> value.coerceIn(0, items.size - 1)
            }
            invalidate()
        }

    fun setItems(items: List<String>) {
        this.items = items
        // Reassigning runs the setter, which clamps the old index against the new list.
        currentItem = currentItem
    }

    fun setLabel(label: String) {
        this.label = label
        invalidate()
    }

    fun setCyclic(cyclic: Boolean) {
        // Nothing is re-clamped or redrawn here; the flag applies at the next assignment or draw.
        this.cyclic = cyclic
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always five rows of 40 dp, whatever the parent asks; the width follows the
        // measure spec.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (rowHeight * VISIBLE_ROWS).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val middle = height / 2f
        paint.color = ContextCompat.getColor(context, ColorRes.separator)
        canvas.drawLine(0f, middle - rowHeight / 2, width.toFloat(), middle - rowHeight / 2, paint)
        canvas.drawLine(0f, middle + rowHeight / 2, width.toFloat(), middle + rowHeight / 2, paint)
        if (items.isEmpty()) return
        // Rows run from -3 to 3, one extra on each side, so items sliding in during a drag are
        // drawn.
        for (row in -VISIBLE_ROWS / 2 - 1..VISIBLE_ROWS / 2 + 1) {
            var index = currentItem + row
            if (cyclic) index = Math.floorMod(index, items.size) else if (index !in items.indices) continue
            val y = middle + row * rowHeight + dragOffset
            // Only the centred row, and only while no drag is under way, is dark; every other row
            // is grey.
            paint.color = ContextCompat.getColor(context, if (row == 0 && dragOffset == 0f) ColorRes.font_333333 else ColorRes.font_999999)
            // Subtracting half of ascent plus descent centres the text vertically on y.
            canvas.drawText(items[index] + label, width / 2f, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                // Keeps scrolling parents from taking the vertical drag away from the wheel.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset = event.y - downY
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Moving the finger down brings the earlier items into the middle.
                val before = currentItem
                // With 120 px rows, a drag of +130 rounds to 1 and moves to the previous item,
                // while -70 rounds to -1 and moves to the next; the setter then clamps or wraps
                // the result.
                currentItem -= (dragOffset / rowHeight).roundToInt()
                dragOffset = 0f
                // Not called when clamping leaves the index where it was, e.g. when dragging down
                // from the first item of a non-cyclic list.
                if (currentItem != before) onItemSelected?.invoke(currentItem)
            }
        }
        return true
    }

    companion object {
        private const val VISIBLE_ROWS = 5
    }
}
