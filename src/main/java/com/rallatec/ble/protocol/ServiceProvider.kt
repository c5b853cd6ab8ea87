/*
 * Supplier that returns BleProtocol.dataBus on each invocation.
 */
package com.rallatec.ble.protocol

internal object ServiceProvider : () -> EdDataProtocol {
    override fun invoke(): EdDataProtocol {
        return BleProtocol.dataBus
    }
}
