/*
 * Holds three fixed UUID constants in a companion object, so callers read them without an
 * instance.
 */
package com.rallatec.ble.protocol

import java.util.UUID

abstract class BleUuids {
    companion object {
        val serviceUuid: UUID = UUID.fromString("f000fff1-0451-4000-0000-00000000b000")
        val notifyUuid: UUID = UUID.fromString("f000fff4-0451-4000-0000-00000000b000")
        val shortServiceUuid: UUID = UUID.fromString("0000b000-0000-1000-8000-00805f9b34fb")
    }
}
