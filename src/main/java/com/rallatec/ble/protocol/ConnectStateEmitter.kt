/*
 * Maps a connection state code onto two device flows of the service, which get opposite values,
 * then emits the raw code to connection events for every code.
 */
package com.rallatec.ble.protocol

import com.rallatec.ble.bean.BleDevice

/**
 * 连接状态更新。
 */
internal object ConnectStateEmitter {
    suspend fun run(service: BleService, device: BleDevice, connectState: Int) {
        when (connectState) {
            // State 1 publishes the device on the state flow and clears the other flow.
            1 -> {
                BleService.connectedDeviceStateOf(service).emit(device)
                BleService.connectedDeviceFlowOf(service).emit(null)
            }

            // State 2 also drops scanTargetDevice and publishes the device on the second flow.
            2 -> {
                service.scanTargetDevice = null
                BleService.connectedDeviceStateOf(service).emit(null)
                BleService.connectedDeviceFlowOf(service).emit(device)
            }

            // Codes 0, 3 and 4 clear both flows and reset the service; any other code only reaches
            // the emit below.
            0,
            3,
            4 -> {
                BleService.connectedDeviceStateOf(service).emit(null)
                BleService.connectedDeviceFlowOf(service).emit(null)
                service.reset()
            }
        }
        // Runs after the flow updates, so event listeners see the code once both flows are set.
        BleService.connectionEventsOf(service).emit(connectState)
    }
}
