/*
 * Grades a list of readings spaced 5 seconds apart into levels 1 to 4 by cutting the list at time
 * gaps and searching each piece for sustained high strength. classify calls countSegments and
 * longestDuration, and each one splits the same input on its own. The list is cut first at gaps of
 * 60 seconds or more, then each piece again at gaps of 6 seconds or more, so one missing point
 * starts a new run. Inputs under 120 points always give level 1.
 */
package app.support

import cc.rallatec.hardboiled.patient.bean.EdBean
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import kotlin.math.max

abstract class EdAnalysis {

    /* ---------- 分析器 ---------- */
    companion object EdAnalyzer {

        /**
         * 按有效段数与最长持续时间返回 1~4 的等级
         * @param edList 每 5 秒一个点的列表，可为 null
         */
        fun classify(edList: List<EdInfo>?): Int {
            val segCount = countSegments(edList)
            val maxDuration = longestDuration(edList)

            // Example: two 60-second pieces that each yield a peak give level 4. With no peak, a
            // run of 60 points (300,000 ms, five minutes) reaches level 2.
            return when {
                segCount > 1         -> 4
                segCount == 1        -> 3
                maxDuration >= 5 * 60 * 1000L -> 2
                else                 -> 1
            }
        }

        fun countSegments(raw: List<EdInfo>?): Int {
            val dataList = raw ?: arrayListOf()
            val list = ArrayList<EdBean>()
            // 120 points at 5-second spacing is ten minutes; shorter or null input counts nothing.
            if (dataList.size >= 120) {
                val list60s: List<List<EdInfo>> = splitByGap(dataList, 60_000L)
                for (seg60 in list60s) {
                    val list6s: List<List<EdInfo>> = splitByGap(seg60, 6_000L)
                    // selectPeak returns zero or one bean, so the count is how many 60-second
                    // pieces hold a qualifying window.
                    val peaks: List<EdBean> = selectPeak(list6s)
                    list += peaks
                }
            }
            return list.size
        }

        fun longestDuration(raw: List<EdInfo>?): Long {
            val dataList = raw ?: arrayListOf()
            var maxLen = 0L
            if (dataList.size >= 120) {
                val list60s: List<List<EdInfo>> = splitByGap(dataList, 60_000L)
                for (seg60 in list60s) {
                    val list6s: List<List<EdInfo>> = splitByGap(seg60, 6_000L)
                    for (seg in list6s) {
                        // Length comes from the point count times 5,000 ms, not from timestamps,
                        // and runs count here even below 120 points.
                        val len = seg.size * 5_000L
                        if (maxLen < len) maxLen = len
                    }
                }
            }
            return maxLen
        }

        /**
         * A point whose startTime is at least gapMs after its predecessor closes the current run;
         * a backward step never splits. Example with gap 60,000 and times 0, 5,000, 10,000,
         * 80,000, 85,000: the jump of 70,000 closes the first three, and the last index flushes
         * the rest.
         */
        fun splitByGap(src: List<EdInfo>, gapMs: Long): List<List<EdInfo>> {
            val result = ArrayList<List<EdInfo>>()
            val buffer = ArrayList<EdInfo>()
            for ((idx, cur) in src.withIndex()) {
                if (idx == 0) {
                    buffer += cur
                    continue
                }
                if (cur.startTime - src[idx - 1].startTime >= gapMs && buffer.isNotEmpty()) {
                    // A copy is stored because buffer is cleared and reused.
                    result += ArrayList(buffer)
                    buffer.clear()
                }
                buffer += cur
                // The final run has no later gap to close it, so it is flushed here.
                if (idx == src.size - 1) result += ArrayList(buffer)
            }
            return result
        }

        /**
         * Picks one peak segment from the segments split by 6-second gaps
         */
        fun selectPeak(list10Min: List<List<EdInfo>>): List<EdBean> {
            val peakList1 = ArrayList<EdBean>()

            for (i in list10Min.indices) {
                // Runs under 120 points are never candidates.
                if (list10Min[i].size < 120) continue

                var totalValue = 0
                var maxValue = 0
                for (t in list10Min[i].indices) {
                    totalValue += list10Min[i][t].strength
                    maxValue = max(maxValue, list10Min[i][t].strength)
                }
                val totalAverage = totalValue / list10Min[i].size

                // A run averaging 90 or more as a whole becomes the peak unchanged; otherwise a
                // sub-window reaching 90 is searched for.
                if (totalAverage < 90) {
                    val list = ArrayList<Int>()
                    var total2 = 0
                    for (t in list10Min[i].indices) {
                        total2 += list10Min[i][t].strength
                        // Running prefix sums, so any window sum is list[last]
                        // - list[begin] + strength[begin].
                        list.add(total2)
                    }

                    var existTenMinData = false
                    // begin moves forward and last moves back from the end, so the first hit is
                    // the longest window at the earliest begin, always at least 121 points.
                    for (begin in 0 until list.size - 120) {
                        for (last in list.size - 1 downTo begin + 120) {
                            val lastMinusBegin = last - begin + 1
                            // The average is floored in Int first: over 121 points a sum of 10,889
                            // gives 89 and fails, while 10,890 gives 90.
                            val average = ((list[last] - list[begin] + list10Min[i][begin].strength) / lastMinusBegin).toDouble()

                            if (average >= 90.0) {
                                existTenMinData = true
                                val edBean = EdBean().apply {
                                    startTime = list10Min[i][begin].startTime
                                    endTime = list10Min[i][last].endTime
                                    durationTime = (lastMinusBegin * 5_000).toLong()
                                    // Stores the window's total and its highest point.
                                    this.totalValue = list[last] - list[begin] + list10Min[i][begin].strength
                                    this.maxValue = (begin..last).maxOf { list10Min[i][it].strength }.toDouble()
                                    this.average = average
                                }
                                peakList1.add(edBean)
                                // Only the first window is kept; the flag then ends the outer loop
                                // as well.
                                break
                            }
                        }
                        if (existTenMinData) break
                    }
                } else {
                    peakList1.add(
                        EdBean().apply {
                            durationTime = (list10Min[i].size * 5_000).toLong()
                            this.maxValue = maxValue.toDouble()
                            this.totalValue = totalValue
                            average = totalAverage.toDouble()
                            startTime = list10Min[i][0].startTime
                            endTime = list10Min[i][list10Min[i].size - 1].endTime
                        }
                    )
                }
            }

            // At most one bean leaves this method, even when several runs qualified.
            val longestResult = ArrayList<EdBean>()
            if (peakList1.isNotEmpty()) {
                if (peakList1.size == 1) {
                    longestResult.add(peakList1[0])
                } else {
                    var tmp = 0
                    for (t in 0 until peakList1.size - 1) {
                        tmp = t
                        if ((peakList1[t + 1].durationTime - peakList1[t].durationTime) >= 0) {
                            if ((peakList1[t + 1].durationTime - peakList1[t].durationTime) == 0L) {
                                if (peakList1[t + 1].average < peakList1[t].average) continue
                            }
                            tmp = t + 1
                        }
                    }
                    if (tmp < peakList1.size) longestResult.add(peakList1[tmp])
                }
            }
            return longestResult
        }
    }
}
