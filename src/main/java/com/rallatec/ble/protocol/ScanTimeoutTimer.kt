/*
 * Fires once after 10 seconds and stops the scan with code 2; onTick does nothing, so cancelling
 * it is the only way to keep scanning.
 */
package com.rallatec.ble.protocol

import android.os.CountDownTimer
import app.logging.AppLogger

/**
 * 扫描超时定时器。
 */
class ScanTimeoutTimer(private val serviceOriginal: BleService) : CountDownTimer(10000L, 10000L) {
    override fun onTick(l: Long) = Unit
    override fun onFinish() {
        AppLogger.info("<<-- ble 扫描时间结束")
        serviceOriginal.stopScan(2)
    }
}
