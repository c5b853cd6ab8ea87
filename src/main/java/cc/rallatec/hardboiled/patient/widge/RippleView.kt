/*
 * Draws three static concentric rings in one blue, each outer ring fainter than the one inside it.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes
import kotlin.math.min

/** The device search's sign that it is searching: rings spreading from the centre, fainter outwards. */
class RippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = ContextCompat.getColor(context, ColorRes.rallatec_blue)
    }

    override fun onDraw(canvas: Canvas) {
        val radius = min(width, height) / 2f
        for (ring in 1..3) {
            // Alphas are 185, 115 and 45 for rings 1 to 3. Radii are thirds of half the shorter
            // side, less the stroke, e.g. 46, 96 and 146 px in a 300 px square.
            paint.alpha = 255 - ring * 70
            canvas.drawCircle(width / 2f, height / 2f, radius * ring / 3f - paint.strokeWidth, paint)
        }
    }
}
