/*
 * Turns each device query or command into a suspending call: a method registers result and failure
 * handlers through static calls on BleProtocol, then builds a frame with sendPacket and hands it
 * to the wrapped protocol's enqueue. The call stays suspended until one of its handlers resumes it
 * with the reply, or with null or false after a Timeout or ParseError result. Any other BleResult
 * is ignored, so the wait continues. Replies that span several events (ED entries, retransmitted
 * entries, device id fragments) build up in a local value inside the suspend block until an end
 * event or a length check resumes the caller.
 */
package com.rallatec.ble.protocol

import com.blankj.utilcode.util.ThreadUtils
import app.logging.AppLogger
import model.BleResult
import model.EdData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 定义一个函数类型，其实就是一个lambda表达式
 */
typealias ByteCallback = (Int) -> Unit

/**
 * ED数据协议
 */
class EdDataProtocol(private val protocol: BleProtocol) {

    /**
     * 封装一个私有方法sendPacket，用于发送数据包
     */
    private fun sendPacket(cmd: IntArray, data: List<Int>){
        // 数据长度
        val len = data.size
        // 分包数量
        val sum = (len + 255 - 1) / 255

        // 将长度转成一个IntArray
        val lenArray = ByteUtils.intToByteArray(sum, len)

        // 然后定义一个List<Int>类型的变量，方便后面使用添加方法
        val valueList = mutableListOf<Int>()

        // 首先添加名称到第一位，后续也可以继续添加
        valueList.addAll(cmd.toList())
        // 添加长度
        valueList.addAll(lenArray.toList())
        // 最后是内容
        valueList.addAll(data.toList())

        // The frame is cmd, then the length values, then data, and cmd is also passed to enqueue
        // on its own. The packet count is the ceiling of len/255: 0 gives 0, 4 gives 1, 255 gives
        // 1 and 256 gives 2. Both the count and len go to ByteUtils.intToByteArray.
        protocol.enqueue(cmd, ByteUtils.listToByteArray(valueList))
    }

    /**
     * 查询电量
     * @return Int
     */
    suspend fun queryBattery(): Int?{
        // Handlers are registered before sendPacket runs, so a reply that arrives right after the
        // send already has a receiver.
        return suspendCoroutine{ continuation ->
            BleProtocol.setOnBatteryLevel {
                // The payload is cast to Int?, so a null reply resumes with null, the same value
                // the failure paths use.
                AppLogger.info("<<-- ble 查询电量 成功")
                // 返回查询的结果
               continuation.resume(it as Int?)
            }

            // Only Timeout and ParseError end the wait here. Any other ack result is ignored, and
            // the coroutine stays suspended until the battery handler fires.
            BleProtocol.setOnCommandAck {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 查询电量 蓝牙指令超时")
                        continuation.resume(null)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 查询电量 解析失败")
                        continuation.resume(null)
                    }
                    else -> {}
                }
            }
            AppLogger.info("-->> ble 查询电量开始")
            // 发送数据
            sendPacket(CmdData.batteryCmd(), listOf())
        }
    }

    /**
     * 查询ED数据
     * @return List<EdData>
     * @access_modifiers suspend
     * @`param` process ByteCallback
     */
    suspend fun queryEdData(process: ByteCallback?): MutableList<EdData>?{
        // Results build up across several events. The coroutine resumes only when onSyncEnd
        // reports the end, or with null on a timeout or parse error.
        return suspendCoroutine { continuation ->
            val right = mutableListOf<EdData>()
            BleProtocol.setOnPowerEvent {
                AppLogger.info("<<-- ble 查询ED数据 成功 ed=$it")

                // A null entry is skipped: it is not stored, does not count toward progress and
                // does not end the query.
                if (null == it) return@setOnPowerEvent

                right.add(it as EdData)

                // Progress is reported through ThreadUtils.runOnUiThread with the running count
                // after each stored entry. For example, the third entry reports 3.
                ThreadUtils.runOnUiThread(Runnable {
                    // right.size is read when the Runnable runs on the UI thread, not when the
                    // entry was added. Entries that arrive in between are already counted.
                    process?.invoke(right.size)
                })
            }

            // 这种事件就可以返回请求了
            BleProtocol.setOnSyncEnd {
                AppLogger.info("<<-- ble 查询ED数据 结束 list=$right")
                // An empty list means the sync ended with no entries, while null means a failure.
                // The list resumed here is the same one the power handler filled.
                continuation.resume(right)
            }

            // Failure results for this query arrive through this handler. Other results are
            // ignored.
            BleProtocol.setOnFindDevice {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 查询ED数据 蓝牙指令超时")
                        continuation.resume(null)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 查询ED数据 解析失败")
                        continuation.resume(null)
                    }
                    else -> {}
                }
            }

            AppLogger.info("-->> ble 查询ED数据开始")
            // 也启动发送数据
            sendPacket(CmdData.edDataCmd(), listOf())
        }
    }

    /**
     * 查询ED数据数量
     * @access_modifiers suspend
     */
    suspend fun queryEdCount(): Long?{
        // Resumes with the value passed to the count handler, or with null on a timeout or parse
        // error.
        return suspendCoroutine { continuation ->
            BleProtocol.setOnHeartRate {
                // The payload must be a Long or null for the cast below. A null count looks the
                // same to the caller as a failure.
                AppLogger.info("<<-- ble 查询ED数据数量 成功")
                // 返回查询的结果
                continuation.resume(it as Long?)
            }
            // Both failure kinds resolve the count query with null.
            BleProtocol.setOnBloodPressure {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 查询ED数据数量 蓝牙指令超时")
                        continuation.resume(null)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 查询ED数据数量 解析失败")
                        continuation.resume(null)
                    }
                    else -> {}
                }
            }

            AppLogger.info("-->> ble 查询ED数据数量开始")
            // 也启动发送数据
            sendPacket(CmdData.edCountCmd(), listOf())
        }
    }

    /**
     * 设置重传ED数据
     */
    suspend fun retransmitEdData(id: Int): EdData?{
        return suspendCoroutine { continuation ->
            val right = mutableListOf<EdData>()
            // Several retransmitted entries may arrive. Each non-null entry is kept until the
            // closing ack ends the exchange.
            BleProtocol.setOnTemperature {
                // Each entry is logged before the null check, so null entries still appear in the
                // log.
                AppLogger.info("<<-- ble 查询ED数据重传 成功 ed=$it")

                if (null != it){
                    right.add(it as EdData)
                }
            }

            // This end event returns what was gathered. lastOrNull keeps only the final entry, and
            // it gives null if none arrived, the same as on failure.
            BleProtocol.setOnSyncStart {
                AppLogger.info("<<-- ble 查询ED数据重传 结束 list=$right")
                continuation.resume(right.lastOrNull())
            }

            BleProtocol.setOnSyncProgress {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 查询ED数据重传 蓝牙指令超时")
                        continuation.resume(null)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 查询ED数据重传 解析失败")
                        continuation.resume(null)
                    }
                    else -> {}
                }
            }

            // The id becomes the payload through ByteUtils.intToByteArray with 2 as its first
            // argument. sendPacket then adds its own count and length in front.
            val lenArray = ByteUtils.intToByteArray(2, id)
            val valueList = lenArray.toList()

            AppLogger.info("-->> ble 查询ED数据重传开始 id=$id")
            // 也启动发送数据
            sendPacket(CmdData.edRetransmitCmd(), valueList)
        }
    }

    /**
     * 查询设备id
     * @return String
     * @access_modifiers suspend
     */
    suspend fun queryDeviceId(): String?{
        return suspendCoroutine { continuation ->
            var serialId = ""
            BleProtocol.setOnSleepData {
                AppLogger.info("<<-- ble 查询设备id 成功")

                // Each fragment is appended in string form. The call completes once the total
                // reaches 20 characters: fragments of 12 and 8 characters resume after the second,
                // with all 20.
                serialId += it

                if (serialId.length >= 20){
                    AppLogger.info("<<-- ble 查询设备id 完成 serialId=$serialId")
                    continuation.resume(serialId)
                }
            }

            BleProtocol.setOnStepData {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 查询设备id 蓝牙指令超时")
                        // A failure resumes with null and drops any fragments gathered so far.
                        continuation.resume(null)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 查询设备id 解析失败")
                        continuation.resume(null)
                    }
                    else -> {}
                }
            }

            AppLogger.info("-->> ble 查询设备id开始")
            // 也启动发送数据
            sendPacket(CmdData.deviceIdCmd(), listOf())
        }
    }

    /**
     * 发送ED数据完成
     * @return Boolean
     * @access_modifiers suspend
     */
    suspend fun sendEdDataComplete(): Boolean?{
        return suspendCoroutine { continuation ->
            BleProtocol.setOnVersion {
                AppLogger.info("<<-- ble 发送ED数据完成 成功")
                // The reply value is passed through as Boolean?, so null can only come from here.
                // The failure paths below resume with false.
                continuation.resume(it as Boolean?)
            }

            BleProtocol.setOnReset {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 发送ED数据完成 蓝牙指令超时")
                        continuation.resume(false)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 发送ED数据完成 解析失败")
                        continuation.resume(false)
                    }
                    else -> {}
                }
            }

            // The payload is the helper's output for (1, 0), copied into a mutable list before
            // sending.
            val lenArray = ByteUtils.intToByteArray(1, 0)
            val valueList = mutableListOf<Int>()
            valueList.addAll(lenArray.toList())

            AppLogger.info("-->> ble 发送ED数据完成开始")
            // 也启动发送数据
            sendPacket(CmdData.edCompleteCmd(), valueList)
        }
    }

    /**
     * 设置时间
     * @access_modifiers suspend
     * @`param` time Long
     * @return Boolean
     */
    suspend fun setTime(time: Long): Boolean?{
        return suspendCoroutine { continuation ->
            BleProtocol.setOnDeviceInfo {
                AppLogger.info("<<-- ble 设置时间 成功")

                // Any device-info event counts as success, and its payload is ignored.
                continuation.resume(true)
            }
            BleProtocol.setOnHeartbeat {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 设置时间 蓝牙指令超时")
                        // Unlike the query methods, this command resumes with false, not null, on
                        // failure.
                        continuation.resume(false)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 设置时间 解析失败")
                        continuation.resume(false)
                    }
                    else -> {}
                }
            }

            // 时间（毫秒） 转成秒
            val secondsInt = (time / 1000).toInt()

            // Milliseconds are divided by 1000 with truncation, so 90_500 becomes 90. Long.toInt
            // keeps only the low 32 bits of the quotient, and intToByteValues turns that second
            // count into the payload.
            val lenArray = ByteUtils.intToByteValues(secondsInt)

            AppLogger.info("-->> ble 设置时间开始")
            // 也启动发送数据
            sendPacket(CmdData.setTimeCmd(), lenArray.toList())
        }
    }

    /**
     * 关机
     * @return Boolean
     * @access_modifiers suspend
     */
    suspend fun shutdown(): Boolean?{
        return suspendCoroutine { continuation ->
            BleProtocol.setOnAlarm {
                AppLogger.info("<<-- ble 关机 成功")
                // The handler's value is passed through as Boolean?, while the failure paths below
                // give false.
                continuation.resume(it as Boolean?)
            }

            // Failure results for shutdown arrive through this handler. Anything else is ignored,
            // and the call keeps waiting.
            BleProtocol.setOnPowerEvent2 {
                when(it){
                    is BleResult.Timeout -> {
                        AppLogger.info("<<-- ble 关机 蓝牙指令超时")
                        continuation.resume(false)
                    }
                    is BleResult.ParseError -> {
                        AppLogger.info("<<-- ble 关机 解析失败")
                        continuation.resume(false)
                    }
                    else -> {}
                }
            }

            AppLogger.info("-->> ble 关机开始")
            // 也启动发送数据
            sendPacket(CmdData.shutdownCmd(), listOf())
        }
    }
}
