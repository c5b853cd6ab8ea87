/*
 * Shows a whole-number score as large centred text inside a blue ring drawn beneath it. Setting
 * score updates the text, and the ring scales with the view's height.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes

/** The IIEF-5 total as a number in a ring ("--" before the first assessment). */
class ScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, ColorRes.rallatec_blue)
    }

    var score = 0
        set(value) {
            field = value
            // Zero and negative values both show "--".
            text = if (value > 0) value.toString() else "--"
        }

    init {
        gravity = Gravity.CENTER
        textSize = 40f
        setTextColor(ContextCompat.getColor(context, ColorRes.font_333333))
        // Runs the setter so the view starts out showing "--" instead of empty text.
        score = 0
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is a twentieth of the height and the radius is pulled in by it, e.g. a 200 px
        // square gives a 10 px stroke on a 90 px circle that stays inside the view. The ring is
        // drawn before super.onDraw so the number sits on top.
        ring.strokeWidth = height / 20f
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f - ring.strokeWidth, ring)
        super.onDraw(canvas)
    }
}
