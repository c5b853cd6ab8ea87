/*
 * Hands out every command code as a new one-element IntArray, so two results match only by
 * content, never by identity. The second group of functions returns the first group's arrays under
 * command names, and CmdData is another name for this object.
 */
package com.rallatec.ble.protocol

/**
 * The device's command codes, the first byte of every message in both directions
 * ([code][length][payload], see PacketDecoder.parseFrame). One table for the app and the device;
 * each code is named once by the reply it brings (BleProtocol) and once by the command
 * (EdDataProtocol, through CmdData).
 */
object CommandCodes {
    private const val BATTERY = 0x01
    private const val SET_TIME = 0x02
    private const val DEVICE_ID = 0x03
    private const val ED_COUNT = 0x04
    private const val ED_DATA = 0x05
    private const val ED_RETRANSMIT = 0x06
    private const val ED_COMPLETE = 0x07
    private const val SHUTDOWN = 0x08
    private const val ACK = 0x09

    fun batteryLevel() = intArrayOf(BATTERY)
    /**
     * Each function returns the constant beside it, e.g. deviceInfo() yields SET_TIME and
     * heartRate() yields ED_COUNT.
     */
    fun deviceInfo() = intArrayOf(SET_TIME)
    fun sleepData() = intArrayOf(DEVICE_ID)
    fun heartRate() = intArrayOf(ED_COUNT)
    fun notification() = intArrayOf(ED_DATA)
    fun temperature() = intArrayOf(ED_RETRANSMIT)
    fun version() = intArrayOf(ED_COMPLETE)
    fun alarm() = intArrayOf(SHUTDOWN)
    /** Sent by the device only: 0 ends a record stream. */
    fun ack() = intArrayOf(ACK)

    fun batteryCmd() = batteryLevel()
    fun setTimeCmd() = deviceInfo()
    fun deviceIdCmd() = sleepData()
    fun edCountCmd() = heartRate()
    fun edDataCmd() = notification()
    fun edRetransmitCmd() = temperature()
    fun edCompleteCmd() = version()
    fun shutdownCmd() = alarm()
}

typealias CmdData = CommandCodes
