package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes

/**
 * 加载中的占位：居中的一排三个圆点，内容加载好之前显示。
 */
class LoadingPointView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, ColorRes.rallatec_blue) }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width / 9f, height / 2f, 6 * resources.displayMetrics.density)
        for (i in -1..1) canvas.drawCircle(width / 2f + i * radius * 3, height / 2f, radius, paint)
    }
}
