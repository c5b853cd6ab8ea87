/*
 * Emits true on the service's enabled events flow.
 */
package com.rallatec.ble.protocol

internal object EmitTrueState {
    suspend fun run(service: BleService) {
        BleService.enabledEventsOf(service).emit(true)
    }
}
