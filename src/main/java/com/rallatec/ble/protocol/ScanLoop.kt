/*
 * Handles one connected device. It cancels the connect timer, polls every 200 ms until the service
 * is ready, and sets state 2 with a named BleDevice. It adds the device to the scanned list if its
 * mac is absent, then queries the battery and sets the device time. Each failure in these steps is
 * only printed.
 */
package com.rallatec.ble.protocol

import android.bluetooth.BluetoothDevice
import com.blankj.utilcode.util.ThreadUtils
import com.rallatec.ble.bean.BleDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * 单个设备回调处理。
 */
internal object ScanLoop {
    private fun cancelTimeout(service: BleService) {
        BleService.connectTimerOf(service).cancel()
    }

    suspend fun run(service: BleService, device: BluetoothDevice) {
        // The cancel is wrapped in ThreadUtils.runOnUiThread rather than called directly.
        ThreadUtils.runOnUiThread { cancelTimeout(service) }

        // 等待 ready
        while (!BleService.isReadyOf(service)) delay(200)

        val list = BleService.scannedDevicesOf(service).value
        val bleDevice = list.firstOrNull { it.mac == device.address }
        // The name falls back from the system name to the cached scanned name, then to empty.
        val callbackDevice = BleDevice(device.address, (device.name ?: bleDevice?.name).orEmpty())
        service.setConnectState(2, callbackDevice)

        // Only an address not already listed is appended, so the list keeps one entry per mac.
        if (bleDevice == null) {
            val list2 = BleService.scannedDevicesOf(service).value.toMutableList()
            list2.add(BleDevice(device.address, device.name ?: ""))
            BleService.scannedDevicesOf(service).update { list2 }
        }
        try {
            delay(200)
            try {
                service.queryBattery()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This has its own try, so the time is still set when the battery query fails.
        try {
            service.setDeviceTime(System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
