/*
 * Drives the app's BleService against the monitor that Device holds: scanning, connecting, reading
 * the serial, setting the clock, downloading samples and powering off. connect follows the search
 * page's order of scan, stop, connect, and waits until the battery is reported. call runs
 * suspending commands on the main dispatcher and waits while the device answers. BleService is a
 * singleton, so closeApp resets it before closing the device.
 */
package cc.rallatec.hardboiled.patient

import com.rallatec.ble.bean.BleDevice
import com.rallatec.ble.protocol.BleService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device's jobs through the app's BLE transport and protocol, against the stand-in monitor. */
@RunWith(RobolectricTestRunner::class)
class MonitorDeviceTest {

    private val device = Device()
    private val monitor get() = device.monitor
    private val ble get() = BleService.getInstance(device.app)
    private val found get() = BleDevice(monitor.mac, monitor.name)

    @After
    fun closeApp() {
        // The singleton outlives the test, so it is reset before the next one starts.
        ble.reset()
        device.close()
    }

    /** A device call as the view models make it, on the main thread, while the device answers. */
    private fun <T> call(block: suspend () -> T): Result<T> {
        // runCatching turns a failed command into a Result instead of an exception thrown on the
        // main dispatcher.
        val job = CoroutineScope(Dispatchers.Main).async { runCatching { block() } }
        // The job only progresses while the main looper runs, which waitFor drives, so await then
        // returns at once.
        assertTrue(device.waitFor(20) { job.isCompleted })
        return runBlocking { job.await() }
    }

    /** As the search page does: scan, stop, connect the device found; then it reports its battery. */
    private fun connect() {
        monitor.inRange = true
        ble.startScan()
        assertTrue(device.waitFor { ble.scannedDevicesFlow.value.isNotEmpty() })
        // The argument 2 is passed as the search page passes it.
        ble.stopScan(2)
        ble.connectDevice(ble.scannedDevicesFlow.value.single())
        // A battery level above zero shows the device has reported after connecting.
        assertTrue(device.waitFor { ble.isConnected(found) && ble.bluetoothStateFlow.value > 0 })
    }

    @Test
    fun scanFindsTheMonitorThatConnectsWithItsBatteryGivesItsSerialAndTakesTheClock() {
        connect()
        assertEquals(listOf(found), ble.scannedDevicesFlow.value)
        assertEquals(found, ble.scanStateFlow.value)
        assertEquals(2, ble.connectionEvents.replayCache.last())
        assertEquals(monitor.battery, ble.bluetoothStateFlow.value)
        assertEquals(monitor.serial, call { ble.queryDeviceId() }.getOrThrow())
        val evening = System.currentTimeMillis() - 3_600_000
        call { ble.setDeviceTime(evening) }.getOrThrow()
        // The monitor's clock must lie within two seconds of the time set.
        assertEquals(evening.toDouble(), monitor.clock.toDouble(), 2_000.0)
    }

    @Test
    fun theNightsRecordsDownloadWithProgressAreClearedAndTheMonitorPowersOff() {
        connect()
        // Stored times are cut to whole seconds to match the downloaded timestamps, for example
        // 1_234_567 ms becomes 1_234_000.
        val stored = monitor.samples.map { (time, strength) -> time / 1000 * 1000 to strength }
        val progress = mutableListOf<Pair<Int, Int>>()
        val samples = call { ble.queryEdData { count, total -> progress += count to total } }.getOrThrow()
        assertEquals(stored, samples.map { it.getTimestampLong() to it.getValueInt() })
        // The reported total is a third of the sample count, and the count runs from 1 up to that
        // total.
        assertEquals(listOf(1 to stored.size / 3, stored.size / 3 to stored.size / 3), listOf(progress.first(), progress.last()))
        // Downloading clears the monitor's stored samples.
        assertTrue(monitor.samples.isEmpty())
        call { ble.powerOff() }.getOrThrow()
        assertTrue(device.waitFor { !monitor.poweredOn && ble.connectionEvents.replayCache.last() == 0 })
        assertFalse(ble.isConnected(found))
    }

    @Test
    fun outOfRangeTheScanEndsWithNothingAndConnectingFails() {
        monitor.inRange = false
        ble.startScan()
        assertEquals(1, ble.searchPhaseFlow.value)
        // settle(11) outlasts the scan, which ends in search phase 2 with nothing found.
        device.settle(11)
        assertEquals(2, ble.searchPhaseFlow.value)
        assertTrue(ble.scannedDevicesFlow.value.isEmpty())
        ble.connectDevice(found)
        device.settle(11)
        // The failed connection leaves 3 as the last replayed connection event.
        assertEquals(3, ble.connectionEvents.replayCache.last())
    }

    @Test
    fun aCommandTheMonitorDoesNotAnswerEndsWithTheFailure() {
        connect()
        // The monitor stops answering, so the command fails instead of hanging.
        monitor.answering = false
        assertTrue(call { ble.queryDeviceId() }.isFailure)
    }
}
