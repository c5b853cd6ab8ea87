/*
 * Queues outgoing BLE commands, writes them one at a time, and routes decoded incoming frames to
 * registered callbacks. enqueue splits a payload into chunks and appends a Packet to waitingQueue.
 * writeNext moves the first packet into awaitingResponse and passes its data to the writer
 * callback, so only one packet waits for a reply at a time. onData decodes a frame and either
 * matches it to that head packet (handleResponse) or treats it as a device event
 * (dispatchDeviceResponse); both lead to dispatchResponse, which picks a callback by command code.
 * sendPacket and onPacketDone resend or finish the head, and handleTimeout reports
 * BleResult.Timeout; the two lists are only changed under the object's lock.
 */
package com.rallatec.ble.protocol

import com.blankj.utilcode.util.ConvertUtils
import kotlinx.coroutines.flow.MutableStateFlow
import app.logging.AppLogger
import model.BleResult

object BleProtocol {
    /**
     * Holds the last status read from a batteryLevel frame, and is -1 until the first such frame
     * arrives; it is exposed as connectionState.
     */
    private val operatingState = MutableStateFlow(-1)
    private val dataFlow = EdDataProtocol(this)
    private val codec = PacketDecoder()
    /**
     * Holds the written packet that awaits its reply; writeNext only adds here when the list is
     * empty, so it never holds more than one packet.
     */
    private val awaitingResponse: MutableList<Packet> = mutableListOf()
    /**
     * Packets added by enqueue, in FIFO order, that have not been written yet.
     */
    private val waitingQueue: MutableList<Packet> = mutableListOf()

    val dataBus = dataFlow
    /**
     * False from a write until the head packet completes or is removed; enqueue only calls
     * writeNext while it is true, so a new command never interrupts one in flight.
     */
    private var canWrite = true
    /**
     * Bytes per BLE write; enqueue reserves 3 of them, leaving packetSize - 3 payload bytes per
     * chunk.
     */
    private var packetSize = 20

    private var onSleepData: Function1<Any?, Unit>? = null
    private var onStepData: Function1<Any?, Unit>? = null
    private var onTemperature: Function1<Any?, Unit>? = null
    private var onPowerEvent: Function1<Any?, Unit>? = null
    private var onAlarm: Function1<Any?, Unit>? = null
    private var onHeartbeat: Function1<Any?, Unit>? = null
    private var onSpo2: Function1<Any?, Unit>? = null
    private var onDeviceInfo: Function1<Any?, Unit>? = null
    private var onWriteData: Function1<Any?, Unit>? = null
    private var onHeartRate: Function1<Any?, Unit>? = null
    private var onNotify: Function1<Any?, Unit>? = null
    private var onSyncProgress: Function1<Any?, Unit>? = null
    private var onStatusResult: Function1<Any?, Unit>? = null
    private var onVersion: Function1<Any?, Unit>? = null
    private var onBatteryLevel: Function1<Any?, Unit>? = null
    private var onCommandAck: Function1<Any?, Unit>? = null
    private var onReset: Function1<Any?, Unit>? = null
    private var onBloodPressure: Function1<Any?, Unit>? = null
    private var onFindDevice: Function1<Any?, Unit>? = null
    private var onSyncStart: Function0<Unit>? = null
    private var onSyncEnd: Function0<Unit>? = null

    val connectionState: MutableStateFlow<Int>
        get() = operatingState
    val writer: Function1<Any?, Unit>?
        get() = onWriteData

    /**
     * The value must exceed 3, because enqueue divides by packetSize - 3 and a zero divisor would
     * throw.
     */
    fun setPacketSize(newSize: Int) { packetSize = newSize }

    fun setOnPowerEvent2(callback: Function1<Any?, Unit>?) { onPowerEvent = callback }
    fun setOnSpo2(callback: Function1<Any?, Unit>?) { onSpo2 = callback }
    fun setOnStatusResult(callback: Function1<Any?, Unit>?) { onStatusResult = callback }
    fun setOnStepData(callback: Function1<Any?, Unit>?) { onStepData = callback }
    fun setOnSleepData(callback: Function1<Any?, Unit>?) { onSleepData = callback }
    fun setOnTemperature(callback: Function1<Any?, Unit>?) { onTemperature = callback }
    /**
     * This stores into onNotify, which receives parsed notification records; onPowerEvent, which
     * gets alarm command results, is set by setOnPowerEvent2.
     */
    fun setOnPowerEvent(callback: Function1<Any?, Unit>?) { onNotify = callback }
    fun setOnCommandAck(callback: Function1<Any?, Unit>?) { onCommandAck = callback }
    fun setOnDeviceInfo(callback: Function1<Any?, Unit>?) { onDeviceInfo = callback }
    fun setOnBatteryLevel(callback: Function1<Any?, Unit>?) { onBatteryLevel = callback }
    fun setOnHeartbeat(callback: Function1<Any?, Unit>?) { onHeartbeat = callback }
    fun setOnBloodPressure(callback: Function1<Any?, Unit>?) { onBloodPressure = callback }
    fun setOnHeartRate(callback: Function1<Any?, Unit>?) { onHeartRate = callback }
    fun setOnSyncProgress(callback: Function1<Any?, Unit>?) { onSyncProgress = callback }
    fun setOnSyncStart(callback: Function0<Unit>?) { onSyncStart = callback }
    fun setOnFindDevice(callback: Function1<Any?, Unit>?) { onFindDevice = callback }
    fun setOnSyncEnd(callback: Function0<Unit>?) { onSyncEnd = callback }
    fun setOnAlarm(callback: Function1<Any?, Unit>?) { onAlarm = callback }
    fun setOnVersion(callback: Function1<Any?, Unit>?) { onVersion = callback }
    fun setOnReset(callback: Function1<Any?, Unit>?) { onReset = callback }
    fun setWriter(callback: Function1<Any?, Unit>?) { onWriteData = callback }

    /**
     * Only forwards to the head packet's onEmpty; it neither removes the packet nor changes
     * canWrite.
     */
    fun cancelHead() {
        if (awaitingResponse.isNotEmpty()) {
            awaitingResponse[0].onEmpty()
        }
    }

    @Synchronized
    fun enqueue(type: IntArray, rawData: ByteArray) {
        val chunkSize = packetSize - 3
        val chunks = mutableListOf<ByteArray>()
        // Cuts rawData into slices of chunkSize bytes, with the last slice clipped to the array
        // end. With packetSize 20 and 40 bytes, chunkSize is 17 and i runs 0..2, giving [0,17),
        // [17,34) and [34,40).
        for (i in 0..rawData.size / chunkSize) {
            val start = i * chunkSize
            val end = ((i + 1) * chunkSize).let { if (it >= rawData.size) rawData.size else it }
            chunks.add(rawData.copyOfRange(start, end))
        }
        waitingQueue.add(Packet(this, type, chunks))
        // While a packet is in flight the new one just waits, and writeNext picks it up once the
        // head completes.
        if (canWrite) writeNext()
    }

    @Synchronized
    fun onData(bytes: ByteArray?) {
        // Null or empty notifications are ignored.
        if (bytes == null || bytes.isEmpty()) return
        // A frame that fails to parse is logged as hex and dropped, so the exception does not
        // reach the caller.
        val decoded = try {
            codec.parseRawFrame(bytes)
        } catch (e: Exception) {
            AppLogger.info("ble 核心模块 解析错误 源数据=${ConvertUtils.bytes2HexString(bytes)}")
            e.printStackTrace()
            null
        }
        if (decoded != null) {
            val types = decoded.first
            // A missing payload becomes an empty list, so the dispatchers always receive a list.
            val ints = decoded.second?.toList() ?: mutableListOf()
            if (isDeviceEvent(types)) {
                AppLogger.info("ble 核心模块 设备特殊响应 cmd=" + types.toList().toHexStrings())
                dispatchDeviceResponse(types, ints)
            } else {
                handleResponse(types, ints)
            }
        }
    }

    @Synchronized
    fun sendPacket(packet: Packet) {
        // Only the current head packet can be resent. For deviceInfo, batteryLevel, ack and alarm
        // commands it is reset and written again through writeNext's first branch, so it stays at
        // the head.
        if (awaitingResponse.isNotEmpty() && packet === awaitingResponse[0]) {
            if (packet.type.contentEquals(CommandCodes.deviceInfo()) ||
                packet.type.contentEquals(CommandCodes.batteryLevel()) ||
                packet.type.contentEquals(CommandCodes.ack()) ||
                packet.type.contentEquals(CommandCodes.alarm())
            ) {
                awaitingResponse[0].reset()
                writeNext()
                return
            }
        }
        // Any other type, or a packet that is no longer the head, is finished through onPacketDone
        // and reported as a timeout.
        onPacketDone(packet)
    }

    @Synchronized
    fun onPacketDone(packet: Packet) {
        // Removes the packet only if it is the head. handleTimeout and writeNext run either way,
        // and canWrite is set true in both cases.
        removePacket(packet)
        handleTimeout(packet.type)
        writeNext()
    }

    /**
     * Temperature and notification frames are always device events. batteryLevel and ack frames
     * count as events only when the head has a different type: with a batteryLevel command in
     * flight, a batteryLevel frame is its reply and goes to handleResponse, while an ack during a
     * temperature command goes to dispatchDeviceResponse.
     */
    private fun isDeviceEvent(types: IntArray): Boolean {
        return types.contentEquals(CommandCodes.temperature())
                || types.contentEquals(CommandCodes.notification())
                || (!(awaitingResponse.isNotEmpty() && awaitingResponse[0].type.contentEquals(types))
                && (types.contentEquals(CommandCodes.batteryLevel())
                || types.contentEquals(CommandCodes.ack())))
    }

    /**
     * typePacket is the packet the frame answers, or null when the frame matched none. The frame's
     * own types, not the packet's, choose the callback.
     */
    private fun dispatchResponse(typePacket: Packet?, types: IntArray, ints: List<Int>) {
        AppLogger.info("<<-- ble 解析接收数据 cmd=" + types.toList().toHexStrings() + ",data=" + ints.toHexStrings())
        when {
            types.contentEquals(CommandCodes.deviceInfo()) -> onDeviceInfo?.invoke(codec.readFlag(ints))
            types.contentEquals(CommandCodes.batteryLevel()) -> {
                val status = codec.readStatus(ints)
                // connectionState is updated before the callback runs, so a listener that reads it
                // sees the new status.
                operatingState.value = status
                onBatteryLevel?.invoke(status)
            }
            types.contentEquals(CommandCodes.heartRate()) -> onHeartRate?.invoke(codec.readTimestamp(ints))
            types.contentEquals(CommandCodes.notification()) -> onNotify?.invoke(codec.parseRecords(ints))
            types.contentEquals(CommandCodes.ack()) -> {
                if (codec.isChecksumValid(ints)) {
                    // This uses the packet that triggered the reply, and reads the head only
                    // when no packet was passed in, without checking that the list is non-empty.
                    val p = typePacket ?: awaitingResponse[0]
                    when {
                        p.type.contentEquals(CommandCodes.temperature()) -> onSyncStart?.invoke()
                        p.type.contentEquals(CommandCodes.notification()) -> onSyncEnd?.invoke()
                    }
                } else {
                    // When isChecksumValid is false, codec.isStatusReady(ints) is reported to
                    // onStatusResult and no sync callback fires.
                    onStatusResult?.invoke(codec.isStatusReady(ints))
                }
            }
            types.contentEquals(CommandCodes.temperature()) -> onTemperature?.invoke(codec.parseBleRecords(ints))
            types.contentEquals(CommandCodes.sleepData()) -> onSleepData?.invoke(codec.bytesToString(ints))
            types.contentEquals(CommandCodes.version()) -> onVersion?.invoke(codec.isSuccessFrame(ints))
            types.contentEquals(CommandCodes.alarm()) -> onAlarm?.invoke(codec.isSuccessResponse(ints))
            // Unmatched codes without a packet are only logged; with a packet they go to
            // handleUnknownCmd.
            typePacket == null -> AppLogger.warning("<<-- ble 解析出未知cmd")
            else -> handleUnknownCmd(typePacket.type)
        }
    }

    private fun handleResponse(types: IntArray, ints: List<Int>) {
        // A reply matches only when its command code equals the head packet's type. The head is
        // removed before dispatching, so callbacks see the queue without it, and writeNext then
        // sends the next packet; a frame that matches no packet is still dispatched, with no
        // packet attached.
        if (awaitingResponse.isNotEmpty() && awaitingResponse[0].type.contentEquals(types)) {
            canWrite = true
            val p = awaitingResponse[0]
            p.cancelTimers()
            awaitingResponse.removeAt(0)
            dispatchResponse(p, types, ints)
            writeNext()
            return
        }
        AppLogger.warning("ble 核心模块 非正常响应数据")
        dispatchResponse(null, types, ints)
    }

    /**
     * This maps a sent command type to its result callback. The same type-to-callback table is
     * used in handleTimeout, which sends Timeout instead.
     */
    private fun handleUnknownCmd(type: IntArray) {
        AppLogger.info("<<-- ble 解析出未知cmd 尝试核对发送cmd=${type.toList().toHexStrings()}")
        when {
            type.contentEquals(CommandCodes.deviceInfo()) -> onHeartbeat?.invoke(BleResult.Success(type))
            type.contentEquals(CommandCodes.batteryLevel()) -> onCommandAck?.invoke(BleResult.Success(type))
            type.contentEquals(CommandCodes.heartRate()) -> onBloodPressure?.invoke(BleResult.Success(type))
            type.contentEquals(CommandCodes.notification()) -> onFindDevice?.invoke(BleResult.Success(type))
            type.contentEquals(CommandCodes.ack()) -> onSpo2?.invoke(BleResult.Error(type))
            type.contentEquals(CommandCodes.temperature()) -> onSyncProgress?.invoke(BleResult.Error(type))
            type.contentEquals(CommandCodes.sleepData()) -> onStepData?.invoke(BleResult.Error(type))
            type.contentEquals(CommandCodes.version()) -> onReset?.invoke(BleResult.Success(type))
            type.contentEquals(CommandCodes.alarm()) -> onPowerEvent?.invoke(BleResult.Success(type))
        }
    }

    /**
     * Reports BleResult.Timeout to the callback picked by command type from the same table as
     * handleUnknownCmd; any other type is only logged.
     */
    private fun handleTimeout(type: IntArray) {
        AppLogger.info("<<-- ble 蓝牙超时 cmd=${type.toList().toHexStrings()}")
        when {
            type.contentEquals(CommandCodes.deviceInfo()) -> onHeartbeat?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.batteryLevel()) -> onCommandAck?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.heartRate()) -> onBloodPressure?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.notification()) -> onFindDevice?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.ack()) -> onSpo2?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.temperature()) -> onSyncProgress?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.sleepData()) -> onStepData?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.version()) -> onReset?.invoke(BleResult.Timeout(type))
            type.contentEquals(CommandCodes.alarm()) -> onPowerEvent?.invoke(BleResult.Timeout(type))
        }
    }

    @Synchronized
    private fun removePacket(packet: Packet): Boolean {
        canWrite = true
        if (awaitingResponse.isNotEmpty() && awaitingResponse[0] === packet) {
            awaitingResponse[0].cancelTimers()
            awaitingResponse.removeAt(0)
            return true
        }
        return false
    }

    @Synchronized
    fun dispatchDeviceResponse(types: IntArray, ints: List<Int>) {
        when {
            // Unlike dispatchResponse, this branch only updates connectionState for a batteryLevel
            // frame and calls no callback.
            types.contentEquals(CommandCodes.batteryLevel()) -> operatingState.value = codec.readStatus(ints)
            types.contentEquals(CommandCodes.ack()) -> {
                if (awaitingResponse.isNotEmpty()) {
                    val p = awaitingResponse[0]
                    // An ack finishes the head only when it is a temperature or notification
                    // command. dispatchResponse runs while the packet is still at the head, and
                    // with a valid checksum it fires onSyncStart or onSyncEnd. Acks that arrive
                    // with any other head are dropped.
                    if (p.type.contentEquals(CommandCodes.temperature()) || p.type.contentEquals(CommandCodes.notification())) {
                        canWrite = true
                        p.cancelTimers()
                        dispatchResponse(p, types, ints)
                        awaitingResponse.removeAt(0)
                        writeNext()
                    }
                }
            }
            types.contentEquals(CommandCodes.temperature()) -> {
                if (awaitingResponse.isNotEmpty()) {
                    val p = awaitingResponse[0]
                    // Calls startTimeout on the head packet, then passes the frame to
                    // onTemperature through dispatchResponse. A frame that arrives with no packet
                    // in flight is dropped.
                    p.startTimeout()
                    dispatchResponse(p, types, ints)
                }
            }
            types.contentEquals(CommandCodes.notification()) -> {
                if (awaitingResponse.isNotEmpty()) {
                    val p = awaitingResponse[0]
                    // Same handling as the temperature branch, with the records going to onNotify.
                    p.startTimeout()
                    dispatchResponse(p, types, ints)
                }
            }
        }
    }

    @Synchronized
    fun clearAll() {
        AppLogger.info("ble 核心模块 清除所有数据")
        canWrite = true
        // Every pending packet, written or not, has its timers cancelled and is reported as
        // BleResult.Timeout before both lists are emptied. Nothing more is written until the next
        // enqueue.
        for (p in awaitingResponse) {
            p.cancelTimers()
            handleTimeout(p.type)
        }
        for (p in waitingQueue) {
            p.cancelTimers()
            handleTimeout(p.type)
        }
        awaitingResponse.clear()
        waitingQueue.clear()
    }

    @Synchronized
    private fun writeNext() {
        // If a packet is still at the head, its next data is written again instead of starting a
        // new packet, which is how sendPacket resends. Otherwise the first queued packet becomes
        // the head and is written. In both cases scheduleNext is called after the write.
        if (awaitingResponse.isNotEmpty()) {
            canWrite = false
            val packet = awaitingResponse[0]
            val nextData = packet.nextData()
            AppLogger.info("-->> ble 重新写入蓝牙=${ConvertUtils.bytes2HexString(nextData)}")
            onWriteData?.invoke(nextData)
            packet.scheduleNext()
            return
        }
        if (waitingQueue.isNotEmpty()) {
            canWrite = false
            val packet = waitingQueue.removeAt(0)
            awaitingResponse.add(packet)
            val nextData = packet.nextData()
            AppLogger.info("-->> ble 写入蓝牙=${ConvertUtils.bytes2HexString(nextData)}")
            onWriteData?.invoke(nextData)
            packet.scheduleNext()
        }
    }
}
