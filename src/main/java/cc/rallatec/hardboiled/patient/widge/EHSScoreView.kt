/*
 * Draws the grade as four bars in a row, each a quarter of the width, with gaps between them.
 * setScore stores the grade and redraws.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes

/** The EHS grade as four steps, the first `score` of them filled in the grade's colour. */
class EHSScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var score = 0

    fun setScore(score: Int) {
        this.score = score
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val colors = intArrayOf(ColorRes.level_one, ColorRes.level_two, ColorRes.level_three, ColorRes.level_four)
        val step = width / 4f
        // All filled bars take the colour of the grade itself: score 3 fills bars 0 to 2 in
        // level_three, and any score above 4 uses level_four. Bar i starts (3 - i) quarters down,
        // so bar 0 is a quarter of the height and bar 3 the full height; step / 8 is left as a gap
        // on each side.
        for (i in 0..3) {
            paint.color = ContextCompat.getColor(context, if (i < score) colors[score.coerceIn(1, 4) - 1] else ColorRes.separator)
            // Each step is higher than the one before, like the hardness it stands for.
            canvas.drawRect(i * step + step / 8, height * (3 - i) / 4f, (i + 1) * step - step / 8, height.toFloat(), paint)
        }
    }
}
