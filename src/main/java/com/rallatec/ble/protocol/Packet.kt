/*
 * Sends one command as byte chunks and then waits for its answer, with retries. scheduleNext, and
 * then each SendTask, write chunks through protocol.writer 10 ms apart and advance the shared
 * index. Once the list is used up, a 3-second TimeoutTask starts. Both tasks run their work on the
 * UI thread. A timeout either hands the packet back to protocol.sendPacket or ends it through
 * onPacketDone.
 */
package com.rallatec.ble.protocol

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ThreadUtils
import app.logging.AppLogger
import java.util.Timer
import java.util.TimerTask

/**
 * 命令数据包
 *
 * 包含传输一个命令的数据列表
 */
data class Packet(
    val protocol: BleProtocol?,
    val type: IntArray,
    val dataList: List<ByteArray>,
) {

    /**
     * Counts the timeouts since the last startTimeout; the third one stops the retries.
     */
    private var retryCount: Int = 0

    /**
     * Position of the next chunk to write; only nextData moves it forward, and reset sets it back
     * to 0.
     */
    private var index: Int = 0

    private var timeoutTimer: Timer? = null

    private var sendTimer: Timer? = null

    fun onEmpty() {

    }

    /**
     * 取消定时器
     */
    fun cancelTimers() {
        sendTimer?.cancel()
        sendTimer = null
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    /**
     * Returns the chunk at index and moves index one step forward, or null once every chunk has
     * been taken.
     */
    fun nextData(): ByteArray? {
        return if (dataList.size > index) {
            dataList[index++]
        } else {
            null
        }
    }

    /**
     * Rewinds to the first chunk and stops both timers; retryCount is left as it is.
     */
    fun reset() {
        index = 0
        cancelTimers()
    }

    /**
     * Starts a new 3-second wait with the retry count cleared, replacing any wait already pending.
     */
    fun startTimeout() {
        timeoutTimer?.cancel()
        retryCount = 0
        timeoutTimer = Timer()
        timeoutTimer!!.schedule(TimeoutTask(), 3000L)
    }

    fun scheduleNext() {
        if (dataList.size > index) {
            sendTimer?.cancel()
            sendTimer = Timer()
            sendTimer!!.schedule(SendTask(), 10L)
        } else {
            timeoutTimer?.cancel()
            timeoutTimer = Timer()
            timeoutTimer!!.schedule(TimeoutTask(), 3000L)
        }
    }

    inner class SendTask: TimerTask() {
        override fun run() {
            // The work is passed to ThreadUtils.runOnUiThread, not run on the timer thread.
            ThreadUtils.runOnUiThread {
                sendNext()
            }

        }

        /**
         * Each run writes one chunk and schedules another SendTask, so three chunks give three
         * writes 10 ms apart before the timeout starts.
         */
        private fun sendNext() {
            if (dataList.size > index) {
                // 没有结束
                val data = nextData()
                AppLogger.info("ble 核心模块 发送下一段=" + ConvertUtils.bytes2HexString(data))
                protocol?.writer?.invoke(data)
                sendTimer?.cancel()
                sendTimer = Timer()
                sendTimer?.schedule(SendTask(), 10L)
            } else {
                // 结束
                timeoutTimer?.cancel()
                timeoutTimer = Timer()
                timeoutTimer?.schedule(TimeoutTask(), 3000L)
            }
        }
    }

    inner class TimeoutTask: TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread {
                onTimeout()
            }
        }

        /**
         * Timeouts 1 and 2 hand the packet back to protocol.sendPacket; the third passes it to
         * onPacketDone instead.
         */
        private fun onTimeout() {
            retryCount++
            AppLogger.info("ble 核心模块 等待超时 cmd=" + type.toList().toHexStrings() + " 次数=" + retryCount)
            if (retryCount < 3) {
                protocol?.sendPacket(this@Packet)
            } else {
                protocol?.onPacketDone(this@Packet)
            }
        }

    }

}
