/*
 * Turns BLE strength readings into a summarised session and picks a strong, sustained stretch of
 * readings. analyzeSession drops zero readings, sorts them by start time and keeps one per start
 * time. When at least two remain, it builds an Ed summary paired with those readings. splitByGap
 * cuts a time-sorted list where neighbours lie far apart, and extractEdBeans scans such segments
 * for long windows averaging at least 90, returning at most one. The object holds no state of its
 * own; the summary reads the monitor type and tag from UserSession.
 */
package app.support

import cc.rallatec.hardboiled.patient.bean.EdBean
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import com.rallatec.ble.bean.BleInfo
import kotlin.math.max

object EdAnalyzer {

    /**
     * 基于BleInfo构建EdInfo列表
     * Build and sort EdInfo list based on BleInfo values
     */
    private fun buildSortedInfos(infos: List<BleInfo>?): MutableList<EdInfo> {
        val list = mutableListOf<EdInfo>()
        if (infos.isNullOrEmpty()) return list

        for (i in infos.indices){
            val value = infos[i].getValueInt()
            val startTime = infos[i].getTimestampLong()
            // Zero readings are dropped here, so they never count toward the peak, sum or mean
            // computed later.
            if (value == 0) continue
            val editInfo =EdInfo(
             null,
                0L,
                startTime,
                startTime,0L,
                value)
            list.add(editInfo)
        }

        // Orders by the third constructor argument, which is startTime. Equal start times compare
        // as 0 and keep their input order.
        val comparator = { a: EdInfo, b: EdInfo -> a.component3().compareTo(b.component3()) }
        list.sortWith(Comparator(comparator))

        return list
    }

    /**
     * Summarises readings as peak strength, longest per-reading duration and integer mean
     * strength. The only caller passes at least two readings, so the divisor is never zero.
     * Strengths 80, 95 and 100 give a peak of 100 and a mean of 275 / 3 = 91.
     */
    private fun buildEdWithInfo(
        sortedInfos: MutableList<EdInfo>,
        sessionStart: Long,
        sessionEnd: Long
    ): EdWithInfo{
        var maxValue = 0
        var duration = 0L
        var totalValue = 0
        if (sortedInfos.isNotEmpty()){
            maxValue = sortedInfos[0].strength
            duration = sortedInfos[0].duration
            for (ed in sortedInfos){
                maxValue = max(maxValue,ed.strength)
                duration = max(duration,ed.duration)
                totalValue += ed.strength
            }
        }
        val session = UserSession
        // The monitor tag is stored as the patient name only for monitor type 2; every other type
        // gets an empty name.
        val patientName = if (session.helper.monitorType == 2) session.helper.monitorTag else ""
        val ed = Ed(
            null,
            0,
            sessionStart.coerceAtLeast(0),
            sessionEnd.coerceAtLeast(0),
            false,
            session.helper.monitorType,
            patientName,
            maxValue,
            duration,
            totalValue / sortedInfos.size,
            EdAnalysis.classify(sortedInfos),
            false,
        )

        return EdWithInfo(ed, sortedInfos)
    }
    /**
     * 将 BleInfo 列表转换为 EdInfo，按开始时间去重并排序，然后构建 EdWithInfo 对象。
     * Converts the BleInfo list to EdInfo, deduplicates and sorts by start time,
     * and constructs the EdWithInfo object.
     * @param infos 原始 BleInfo 列表，可为 null (The raw BleInfo list, may be null).
     * @return 处理后的 EdWithInfo 对象，如果 list 为空、只有一项或去重后只有一项则返回 null
     * (Returns processed EdWithInfo object, or null if list is empty, has 1 item, or becomes 1 item after deduplication).
     */
    fun analyzeSession(infos: List<BleInfo>?): EdWithInfo? {

        val sortedInfos = buildSortedInfos(infos)
        if (sortedInfos.isEmpty() || sortedInfos.size == 1){
            return null
        }
        // Determine the logical start and end time from the list
        val listSessionStart = sortedInfos[0].startTime
        val listSessionEnd = sortedInfos[sortedInfos.size - 1].startTime

        val uniqueSortedListForEd = mutableListOf<EdInfo>()
        val seenStartTimes = mutableSetOf<Long>()

        // The sort is stable, so for a repeated start time the reading kept is the first in input
        // order. Nonzero readings at 1000 (strength 5), 1000 (7) and 11000 (9) leave 1000 (5) and
        // 11000 (9), with start 1000 and end 11000.
        for (edInfo in sortedInfos) {
                if (seenStartTimes.add(edInfo.startTime)) {
                    uniqueSortedListForEd.add(edInfo)
                }
        }

        // Two nonzero readings sharing one start time still end up here and yield null.
        if (uniqueSortedListForEd.isEmpty() || uniqueSortedListForEd.size == 1) {
            return null
        }

        // Sort by startTime
        if (uniqueSortedListForEd.size > 1){
            uniqueSortedListForEd.sortWith(compareBy { it.startTime })
        }
        return buildEdWithInfo(uniqueSortedListForEd, listSessionStart, listSessionEnd)
    }

    /**
     * Opens a new group whenever a start time is at least gapMillis after the previous one, so the
     * input must be sorted; a negative difference never splits. With gapMillis 5000, start times
     * 0, 4000, 9000 and 10000 give [0, 4000] and [9000, 10000]. An empty list gives no groups.
     */
    fun splitByGap(list: MutableList<EdInfo>, gapMillis: Long): List<MutableList<EdInfo>> {
        val groups = mutableListOf<MutableList<EdInfo>>()
        var currentGroup = mutableListOf<EdInfo>()
        for (i in list.indices) {
            if (i == 0) { // 第一个元素
                currentGroup.add(list[i])
            } else {
                // 检查与前一个元素的时间差是否 >= gapMillis
                val timeDiff = list[i].startTime - list[i - 1].startTime
                if (timeDiff >= gapMillis) {
                    // 时间差大，分割开
                    if (currentGroup.isNotEmpty()) { // 避免添加空组
                        groups.add(currentGroup)
                    }
                    currentGroup = mutableListOf() // 开始新组
                }
                currentGroup.add(list[i]) // 将当前元素加入当前组
            }
        }
// 添加最后一个组
        if (currentGroup.isNotEmpty()) {
            groups.add(currentGroup)
        }
        return groups
    }

    /**
     * Segments with fewer than 120 readings are skipped. Each other segment adds at most one bean:
     * the whole segment if its integer mean is at least 90, otherwise the first window found. Each
     * reading counts as 5000 ms.
     */
    fun extractEdBeans(list10Min: List<List<EdInfo>>): List<EdBean> {
        val beans = mutableListOf<EdBean>()

        // 1) 遍历每个10分钟片段
        for (segment in list10Min.indices) {
            // 至少要有 120 条（约 10 分钟）数据
            if (list10Min[segment].size < 120) continue

            // 先算出整段的平均和最大
            var sumAll = 0
            var maxAll = 0
            for (i in list10Min[segment].indices) {
                sumAll += list10Min[segment][i].strength
                maxAll = max(maxAll, list10Min[segment][i].strength)
            }
            val overallAvg = sumAll / list10Min[segment].size

            // 2) 如果整段平均值 < 90，说明整段不行，只使用前缀和滑窗去找子区间
            if (overallAvg < 90) {
                // 构造前缀和 prefix[i] 表示 strength[0..i] 之和
                val prefix = mutableListOf<Int>()
                var tmpSum = 0
                for (i in list10Min[segment].indices) {
                    tmpSum += list10Min[segment][i].strength
                    prefix.add(tmpSum)
                }

                var foundSubInterval = false
                // 3) 从最早的起点开始，由长到短尝试子区间（至少 121 条）
                val n = prefix.size
                // start runs to n - 121 and the loop needs end - start >= 120, so windows hold at
                // least 121 readings. The earliest start is tried first, then the longest end, and
                // the first match ends the search.
                for (start in 0 until n - 120) {
                    var end = n - 1
                    while (end - start >= 120) {
                        val length = end - start + 1
                        // Adding strength[start] back makes this the inclusive sum over
                        // start..end. Strengths 100, 80 and 90 give prefixes 100, 180 and 270, so
                        // start 1 to end 2 sums to 270 - 180 + 80 = 170.
                        val sub    = prefix[end] - prefix[start] + list10Min[segment][start].strength
                        val avg    = sub / length
                        if (avg >= 90) {
                            // 构造 EdBean
                            val bean = EdBean().apply {
                                startTime    = list10Min[segment][start].startTime
                                endTime      = list10Min[segment][end].endTime
                                durationTime = length * 5000L
                                totalValue   = sub
                                maxValue     = (start..end).maxOf { list10Min[segment][it].strength }.toDouble()
                                average      = avg.toDouble()
                            }
                            beans += bean
                            foundSubInterval = true
                            break
                        }
                        end--
                    }
                    if (foundSubInterval) break
                }
                // 若整段都不满足，也不加入，直接跳过
                continue
            }

            // 4) 如果整段平均值 >= 90，直接加入一条 bean（最长满足条件的片段就是整段）
            val beanFull = EdBean().apply {
                durationTime = list10Min[segment].size * 5000L
                maxValue     = maxAll.toDouble()
                totalValue   = sumAll
                average      = overallAvg.toDouble()
                startTime    = list10Min[segment][0].startTime
                endTime      = list10Min[segment][list10Min[segment].size - 1].endTime
            }
            beans += beanFull
        }

        // 5) 如果收集不到任何 bean，就直接返回空列表
        if (beans.size == 0) {
            return mutableListOf()
        }

        // 6) 如果只有一个 bean，就直接返回它
        if (beans.size == 1) {
            return mutableListOf(beans[0])
        }

        // 7) 多个 beans 时，比较最后两个 bean：取持续时间(durationTime)更长，
        //   或持续时间相同且平均值(average)不更低的那个
        val n2 = beans.size - 1
        var result = 0
        // Each pass overwrites result, so only the last pair decides. The last bean wins unless it
        // is shorter, or equally long with a lower average. Durations 600000, 700000 and 650000 ms
        // give result 1.
        for (i in 0 until n2) {
            val durationNext = beans[i + 1].durationTime - beans[i].durationTime
            if (durationNext < 0 || (durationNext == 0L && beans[i + 1].average < beans[i].average)) {
                result = i
                continue
            }
            result = i + 1
        }

        return if (result < beans.size) {
            mutableListOf(beans[result])
        } else {
            mutableListOf()
        }
    }





}
