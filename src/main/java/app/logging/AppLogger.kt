/*
 * Sends info and warning messages to logcat and, once initialize has run, appends them to a daily
 * text file under the app's files directory. File logging also needs fileNamePrefix set; without
 * it currentLogFile is null and appends do nothing. listLogFiles returns every file in the log
 * directory except the file for the current day, and deleteFiles removes the files it is given.
 */
package app.logging

import android.content.Context
import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class AppLogger {
    companion object {
        @JvmField
        var fileNamePrefix: String? = null

        @JvmField
        var logcatEnabled = true

        private var fileLogEnabled = false
        private var logDir: File? = null
        private val defaultTag: String = "日志"

        private fun formatLine(level: String, message: String): String {
            // A new formatter is made on each call because SimpleDateFormat instances are not
            // thread-safe. Each line reads [level][timestamp][message] followed by a newline.
            val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(Date())
            return "[$level][$timestamp][$message]\n"
        }

        // One log file per prefix and day.
        private fun currentLogFile(): File? {
            val prefix = fileNamePrefix ?: return null
            val date = SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(Date())
            // The name has the form prefix_yyyyMMdd_android.txt, so the file changes when the date
            // changes.
            return File(logDir, "${prefix}_${date}_android.txt")
        }

        private fun isNotCurrentFile(file: File): Boolean {
            // When fileNamePrefix is null, currentLogFile is null, so every file counts as not
            // current.
            return file != currentLogFile()
        }

        @JvmStatic
        fun initialize(context: Context) {
            logDir = File(context.filesDir, "log")
            fileLogEnabled = true
        }

        fun listLogFiles(): List<File> {
            // Before initialize, logDir is null and an empty list is returned.
            val dir = logDir ?: return ArrayList()
            return FileIoUtils.listFiltered(dir) { file ->
                isNotCurrentFile(file)
            }
        }

        fun deleteFiles(files: List<File>) {
            files.forEach { file ->
                FileIoUtils.deleteFileOrDirectory(file)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun info(message: String, tag: String = defaultTag) {
            if (logcatEnabled) {
                Log.i(tag, message)
            }
            if (fileLogEnabled) {
                val line = formatLine("info", message)
                FileIoUtils.appendText(currentLogFile(), line)
            }
        }

        fun warning(message: String, tag: String = defaultTag) {
            if (logcatEnabled) {
                Log.w(tag, message)
            }
            if (fileLogEnabled) {
                val line = formatLine("warning", message)
                FileIoUtils.appendText(currentLogFile(), line)
            }
        }
    }
}
