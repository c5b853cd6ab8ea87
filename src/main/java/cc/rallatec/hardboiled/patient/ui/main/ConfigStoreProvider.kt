/*
 * Private zero-argument factory that builds a new DeviceRepository per call and is visible only
 * inside this file.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.DeviceRepository

private object ConfigStoreProvider : Function0<DeviceRepository> {
    override fun invoke(): DeviceRepository = DeviceRepository()
}
