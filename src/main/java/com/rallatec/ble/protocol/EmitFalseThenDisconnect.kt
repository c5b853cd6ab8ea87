/*
 * Emits false on enabled events, then stops the scan with code 2, then disconnects, in that order.
 */
package com.rallatec.ble.protocol

internal object EmitFalseThenDisconnect {
    suspend fun run(service: BleService) {
        BleService.enabledEventsOf(service).emit(false)
        service.stopScan(2)
        BleService.disconnectSuspend(service)
    }
}
