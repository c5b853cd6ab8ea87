/*
 * Fires once after 10 seconds and disconnects the service unless it is cancelled first; onTick
 * does nothing.
 */
package com.rallatec.ble.protocol

import android.os.CountDownTimer
import app.logging.AppLogger

/**
 * 连接超时定时器。
 */
class ConnectTimeoutTimer(private val serviceOriginal: BleService) : CountDownTimer(10000L, 10000L) {
    override fun onTick(l: Long) = Unit
    override fun onFinish() {
        AppLogger.info("<<-- ble 连接设备超时")
        serviceOriginal.disconnect()
    }
}
