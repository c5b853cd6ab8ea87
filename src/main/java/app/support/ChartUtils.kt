/*
 * Splits ED records by monitorType onto two combined charts and sorts each group by start time.
 * Each record becomes one x position, with a bar at its average strength and a line point at its
 * maximum, both in the chart's colour. Both charts are rebuilt from scratch on every call, and an
 * empty group leaves its chart showing the no-data text.
 */
package app.support

import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.room.entity.Ed
import com.blankj.utilcode.util.StringUtils
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Draws ED records on a pair of combined charts (the monitor tab's last 30, the history's last
 * year): the first chart the NPT records, the second the AVSS ones, each record in time order as a
 * bar of its average strength with a line through its maximum strength.
 */
object ChartUtils {

    fun drawCombined(nptChart: CombinedChart, avssChart: CombinedChart, eds: List<Ed>) {
        // Sorting first makes each chart's x index follow time, so x = 0 is the earliest record of
        // that type.
        val inOrder = eds.sortedBy { it.startTimestamp }
        // Every type other than 2 counts as NPT, so records with any other value land on this
        // chart.
        draw(nptChart, inOrder.filter { it.monitorType != 2 }, StringResources.monitor_trend_npt, ColorRes.rallatec_blue)
        draw(avssChart, inOrder.filter { it.monitorType == 2 }, StringResources.monitor_trend_avss, ColorRes.level_two)
    }

    /**
     * The same as drawCombined. Nothing is appended to what the charts already show.
     */
    fun updateCharts(nptChart: CombinedChart, avssChart: CombinedChart, eds: List<Ed>) = drawCombined(nptChart, avssChart, eds)

    private fun draw(chart: CombinedChart, eds: List<Ed>, label: Int, color: Int) {
        chart.setNoDataText(StringUtils.getString(StringResources.monitor_chart_empty))
        val colour = ContextCompat.getColor(chart.context, color)
        // Null data makes the chart show the no-data text set just above.
        chart.data = if (eds.isEmpty()) null else CombinedData().apply {
            // x is the record's position, not its time, so gaps between records do not show.
            val averages = eds.mapIndexed { i, ed -> BarEntry(i.toFloat(), ed.averageStrength.toFloat()) }
            // A record without maxStrength puts its line point at its average. For example, an
            // average of 40 with no maximum gives 40 for both bar and point.
            val maxima = eds.mapIndexed { i, ed -> Entry(i.toFloat(), (ed.maxStrength ?: ed.averageStrength).toFloat()) }
            setData(BarData(BarDataSet(averages, StringUtils.getString(label)).apply { this.color = colour }))
            setData(LineData(LineDataSet(maxima, StringUtils.getString(label)).apply { this.color = colour }))
        }
        // Forces a redraw with the new data.
        chart.invalidate()
    }
}
