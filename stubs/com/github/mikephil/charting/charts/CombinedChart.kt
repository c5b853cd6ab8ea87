// Stand-in for MPAndroidChart's CombinedChart (com.github.PhilJay:MPAndroidChart, served from
// JitPack only): a plain view that keeps the data it is given and draws it plainly, the bars of its
// bar data and the lines of its line data side by side on one scale from zero to the largest
// value, or its no-data text when it has none. Only the members that app/support/ChartUtils.kt uses.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.CombinedData

class CombinedChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var data: CombinedData? = null
    /**
     * Empty by default, so no text shows; MPAndroidChart starts with "No chart data available."
     */
    private var noDataText = ""
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setNoDataText(text: String) {
        noDataText = text
    }

    override fun onDraw(canvas: Canvas) {
        val bars = data?.barData?.dataSets.orEmpty().toList()
        val lines = data?.lineData?.dataSets.orEmpty().toList()
        val entries = bars.flatMap { it.entries } + lines.flatMap { it.entries }
        // Data holding no entries counts as none here as well; MPAndroidChart shows this text only
        // while its data is null.
        if (entries.isEmpty()) {
            paint.color = Color.GRAY
            paint.textSize = height / 8f
            paint.style = Paint.Style.FILL
            canvas.drawText(noDataText, (width - paint.measureText(noDataText)) / 2, height / 2f, paint)
            return
        }
        val step = width / (entries.maxOf { it.x } + 1)
        val top = entries.maxOf { it.y }.coerceAtLeast(1f)
        fun y(value: Float) = height - value / top * height
        paint.style = Paint.Style.FILL
        bars.forEach { set ->
            paint.color = set.color
            set.entries.forEach { canvas.drawRect(step * (it.x + 0.2f), y(it.y), step * (it.x + 0.8f), height.toFloat(), paint) }
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        lines.forEach { set ->
            paint.color = set.color
            set.entries.zipWithNext { a, b -> canvas.drawLine(step * (a.x + 0.5f), y(a.y), step * (b.x + 0.5f), y(b.y), paint) }
        }
    }
}
