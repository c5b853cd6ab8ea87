/*
 * Date and time formatting helpers. The companion forwards two static entry points to the
 * TimeFormatter object, which holds all the logic. Most methods read the current clock and use the
 * default calendar, time zone and locale, so results depend on the device. Chat time labels are
 * chosen by comparing a timestamp against midnight boundaries from getDayStartMillis.
 */
package app.support

import cc.rallatec.hardboiled.patient.StringResources
import com.blankj.utilcode.util.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class CountdownFormatter {
    companion object {
        /**
         * Refers to the TimeFormatter object, so Java callers can also reach it through the static
         * methods below.
         */
        val helper = TimeFormatter

        @JvmStatic
        fun formatTimestamp(timestamp: Long, pattern: String): String = helper.formatTimestamp(timestamp, pattern)

        @JvmStatic
        fun formatDurationShort(duration: Long): String = helper.formatDurationShort(duration)
    }

    object TimeFormatter {
        fun monthsBetween(src: Date, dest: Date): Int {
            val cal1 = Calendar.getInstance()
            cal1.time = src
            val cal2 = Calendar.getInstance()
            cal2.time = dest

            // The whole month difference is made absolute, and
            // the day of month is ignored. E.g. src 2024-03 and dest 2023-01 give 12+2-0 = 14.
            return Math.abs((cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR)) * 12+cal1.get(Calendar.MONTH) - cal2.get(
                Calendar.MONTH))
        }
        /**
         * 格式化日期
         */
        fun formatDate(timestamp: Long): String{
            // The pattern strings come from string resources, and the choice between them depends
            // only on whether the year matches the current year.
            return if (isSameYear(timestamp)) {
                formatTimestamp(timestamp, StringUtils.getString(StringResources.pattern_format_month_day))
            } else {
                formatTimestamp(timestamp, StringUtils.getString(StringResources.pattern_format_year_month_day))
            }
        }

        /**
         * 获取年龄 （单位：岁）
         */
        fun getAgeYears(timestamp: Long): Int {
            // Counts whole 365-day years and ignores leap days. For example, a difference of 3650
            // days gives 10. A birthday in the future gives 0.
            val now = System.currentTimeMillis() / 1000
            val birthday = timestamp / 1000
            val oneYears = 365 * 24 * 60 * 60L
            val result = ((now - birthday) / oneYears).toInt()
            return if (now < birthday) 0 else result
        }

        fun getDayStartMillis(days: Int): Long {
            val now = Calendar.getInstance()
            // Calendar is lenient by default, so an overflowing day of year rolls into the next or
            // previous year. For example, days = -1 on 1 January yields 31 December of the
            // previous year.
            now[Calendar.DAY_OF_YEAR] = now[Calendar.DAY_OF_YEAR] + days
            now[Calendar.HOUR_OF_DAY] = 0
            now[Calendar.SECOND] = 0
            now[Calendar.MINUTE] = 0
            now[Calendar.MILLISECOND] = 0
            return now.timeInMillis
        }

        fun isSameYear(timestamp: Long): Boolean {
            // Date.year counts from 1900 in the default time zone. Only equality is tested, so the
            // offset does not matter.
            val localYear = Date(System.currentTimeMillis()).year
            val checkYear = Date(timestamp).year
            return checkYear == localYear
        }

        /**
         * Splits the milliseconds into hours, minutes and seconds and drops the leftover millis.
         * For example, 3,725,000 gives 1 h, 2 min and 5 s, printed as "01:02:05". Hours of 100 or
         * more print in full.
         */
        fun formatClock(duration: Long): String {
            val hour = duration / (60 * 60 * 1000)

            //分钟，除去小时
            val min = duration / (60 * 1000) - hour * 60

            //秒，除去分钟
            val s = duration / 1000 - hour * 60 * 60 - min * 60

            val time = ((if (hour >= 10) hour.toString() else "0$hour") + ":"
                    + (if (min >= 10) min.toString() else "0$min") + ":"
                    + if (s >= 10) s.toString() else "0$s")
            return time
        }

        /***
         * 格式化持续时间（保留不为0的时、分、秒、毫秒）
         *
         * @param duration 输入持续时间，单位毫秒
         * @param adjust 自定义调整长度[1,4]
         */
        fun formatDurationParts(duration: Long, adjust: Int): String {
            // Clamps adjust so that 0 or less returns an empty string and 4 or more becomes 4. The
            // length is how many units are tried, starting from hours.
            val length = if (adjust <= 0) return "" else if (adjust >= 4) 4 else adjust

            val unit = arrayOf(StringUtils.getString(StringResources.pattern_format_hour), StringUtils.getString(StringResources.pattern_format_minute), StringUtils.getString(StringResources.pattern_format_second), StringUtils.getString(StringResources.pattern_format_millisecond))
            if (duration == 0L) {
                // Zero is shown in the smallest unit included, for example "0" plus the seconds
                // unit when length is 3.
                return "0" + unit[length - 1]
            } else {
                val sb = StringBuilder()

                var millis2 = duration

                //如果为负数则添加负号
                if (millis2 < 0) {
                    sb.append("-")
                    millis2 = -millis2
                }

                // Units whose count is zero are skipped. For example, 3,725,500 with length 3
                // appends 1 hour, 2 minutes and 5 seconds, and the remaining 500 ms is dropped.
                for (i in 0..<length) {
                    val u = intArrayOf(3600000, 60000, 1000, 1)[i]
                    if (millis2 >= u) {
                        val c = millis2 / u
                        millis2 -= c * u
                        sb.append(c).append(unit[i])
                    }
                }
                // Handles inputs whose nonzero part is below the smallest unit. For example, 500
                // ms or -500 ms with length 3 leaves "" or "-", which falls back to "0" plus the
                // unit.
                if (sb.isEmpty() || sb.toString() == "-") {
                    return "0" + unit[length - 1]
                }

                return sb.toString()
            }
        }

        /**
         * 格式化时间戳
         */
         fun formatTimestamp(timestamp: Long, pattern: String): String {
            // A new formatter is built on each call, using the default locale and time zone.
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            return sdf.format(Date(timestamp))
        }

        /**
         * 格式化聊天时间戳：
         * 今天：今天 21:55
         * 昨天：昨天 20:15
         * 前天：前天 13:52
         * 今年：07-02 12:15
         * 更早：2020-01-01 05:26
         */
        fun formatChatTime(timestamp: Long): String {
            // The branches are tested in order against today's, yesterday's and the day before's
            // midnight. Timestamps later than now also fall into the first branch.
            val result: String=if (timestamp > getDayStartMillis(0)) {
                StringUtils.getString(StringResources.pattern_format_today_time) + formatTimestamp(timestamp,"HH:mm")
            } else if (timestamp > getDayStartMillis(-1)) {
                StringUtils.getString(StringResources.pattern_format_Yest_time) + formatTimestamp(timestamp,"HH:mm")
            } else if (timestamp > getDayStartMillis(-2)) {
                StringUtils.getString(StringResources.pattern_format_tbh_time) + formatTimestamp(timestamp,"HH:mm")
            } else if (isSameYear(timestamp)){
                formatTimestamp(timestamp,"MM-dd HH:mm")
            }else{
                formatTimestamp(timestamp,"yyyy-MM-dd HH:mm")
            }
            return result
        }

        /**
         * 简洁格式化持续时间：3h2m14s
         */
        fun formatDurationShort(duration: Long): String = formatDurationParts(duration,3)
    }
}
