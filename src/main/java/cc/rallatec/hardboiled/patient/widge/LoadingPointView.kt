/*
 * Draws three dots in rallatec_blue at the quarter points of the width, centred vertically.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes

/** The loading sign shown while a page waits for the server: three dots in a row. */
class LoadingPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, ColorRes.rallatec_blue) }

    override fun onDraw(canvas: Canvas) {
        // The radius is the smaller of half the height and a tenth of the width, so the dots never
        // overlap. At 200 × 40 px it is 20, with centres 50 px apart.
        val radius = minOf(height / 2f, width / 10f)
        for (i in 0..2) canvas.drawCircle(width * (i + 1) / 4f, height / 2f, radius, paint)
    }
}
