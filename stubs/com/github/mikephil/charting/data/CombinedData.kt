// Stand-in for MPAndroidChart's chart data (com.github.PhilJay:MPAndroidChart, served from JitPack
// only): entries, bar and line data sets with their colour, and the combined data that holds one
// bar and one line data of a CombinedChart. Only the members that app/support/ChartUtils.kt uses.
package com.github.mikephil.charting.data

import android.graphics.Color

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

open class DataSet<T : Entry>(val entries: List<T>, val label: String) {
    /**
     * Grey until set; MPAndroidChart's data sets start light blue.
     */
    var color: Int = Color.GRAY
}

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)

class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label)

class BarData(vararg val dataSets: BarDataSet)

class LineData(vararg val dataSets: LineDataSet)

class CombinedData {
    var barData: BarData? = null
        private set
    var lineData: LineData? = null
        private set

    fun setData(data: BarData) {
        barData = data
    }

    fun setData(data: LineData) {
        lineData = data
    }
}
