// Stand-in for the ED monitoring device, which can't be had here. It plays the device on
// Robolectric's Bluetooth shadows, the app's host in the tests and the start command: while in
// range and on, it advertises its name and the service BleUuids.shortServiceUuid to the phone's
// scans, accepts the GATT connection (service BleUuids.serviceUuid with a writable characteristic
// and the notify characteristic BleUuids.notifyUuid) and answers each command written to it with
// the framing and codes of the app's CommandCodes ([code][length][payload], numbers
// little-endian) from its own state: battery level, serial number, the clock the app sets, and the
// ED records of a night's wear (a sample every 5 s during each episode, three to a record), sent
// as a stream with their count and cleared by the complete command. The shutdown command
// switches it off. It can be out of range (the default), or made not to answer.
package standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.rallatec.ble.protocol.BleUuids
import com.rallatec.ble.protocol.CommandCodes
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import kotlin.math.PI
import kotlin.math.sin

class StandInDevice(private val context: Context) {
    val mac = "C0:FF:EE:00:B0:01"
    val name = "ED-Monitor"
    val serial = "EDM20240001000000042"
    var battery = 76

    /** Within the phone's reach: it advertises and takes a connection. */
    var inRange = false

    /** False: commands written to it get no reply. */
    var answering = true

    var poweredOn = true
        private set

    /** Its clock in ms, as the app last set it. */
    val clock: Long get() = System.currentTimeMillis() + clockOffset
    private var clockOffset = 0L

    /** The stored samples: time in ms to strength in grams. */
    val samples = mutableListOf<Pair<Long, Int>>()

    private val handler = Handler(Looper.getMainLooper())
    private val adapter get() = context.getSystemService(BluetoothManager::class.java).adapter
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null
    private var notifier: BluetoothGattCharacteristic? = null
    private var notifying = false

    private val advertising = object : Runnable {
        override fun run() {
            if (inRange && poweredOn && gatt == null) advertise()
            handler.postDelayed(this, 1000)
        }
    }

    init {
        val remote = adapter.getRemoteDevice(mac)
        shadowOf(remote).setName(name)
        shadowOf(remote).setGattConnectionInterceptor { accept(it) }
        wear()
        handler.post(advertising)
    }

    /**
     * Records a night's wear of the given hours, ending now on its clock: an episode every 90
     * minutes after the first hour that rises from some 45 g to some 200 g and falls back over half
     * an hour, a sample every 5 s while it lasts (the device keeps no samples between episodes).
     */
    fun wear(hours: Int = 8) {
        val start = clock - hours * 3_600_000L
        for (i in 0 until hours * 720) {
            val minute = i / 12.0
            val phase = (minute - 60) % 90
            if (minute < 60 || phase >= 30) continue
            samples += start + i * 5_000L to (45 + 10 * sin(minute / 7) + (150 + minute / 10) * sin(PI * phase / 30)).toInt()
        }
    }

    private fun advertise() {
        val name = name.toByteArray()
        val bytes = byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0x00, 0xB0.toByte(), (name.size + 1).toByte(), 0x09) + name
        val result = ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(bytes), -60, SystemClock.elapsedRealtimeNanos())
        val scanner = adapter.bluetoothLeScanner ?: return
        shadowOf(scanner).activeScans
            .filter { scan -> scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) } }
            .forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun accept(newGatt: BluetoothGatt) {
        if (!inRange || !poweredOn) return
        val shadow = shadowOf(newGatt)
        val app = shadow.gattCallback
        val notify = BluetoothGattCharacteristic(BleUuids.notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE))
        val service = BluetoothGattService(BleUuids.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        // Between the app and the air: what the app writes reaches the device.
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) gatt = null
                app.onConnectionStateChange(g, status, newState)
            }
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                notifying = d.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                app.onDescriptorWrite(g, d, status)
            }
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                receive(c.value.map { it.toInt() and 0xFF })
            }
        })
        gatt = newGatt
        this.app = app
        notifier = notify
        notifying = false
        handler.postDelayed({ if (gatt === newGatt) shadow.notifyConnection(mac) }, 300)
    }

    private fun receive(bytes: List<Int>) {
        if (!answering || !poweredOn || bytes.size < 2) return
        val code = bytes[0]
        val payload = bytes.drop(2).take(bytes[1])
        val ack = CommandCodes.ack()[0]
        when (code) {
            CommandCodes.batteryCmd()[0] -> send(code, listOf(battery))
            CommandCodes.setTimeCmd()[0] -> {
                clockOffset = payload.fold(0L) { value, byte -> value * 256 + byte } * 1000 - System.currentTimeMillis()
                send(code, listOf(0))
            }
            CommandCodes.deviceIdCmd()[0] -> serial.chunked(10).forEach { part -> send(code, part.map { it.code }) }
            CommandCodes.edCountCmd()[0] -> send(code, littleEndian(records().size.toLong(), 4))
            CommandCodes.edDataCmd()[0] -> {
                records().forEach { send(code, it) }
                send(ack, listOf(0))
            }
            CommandCodes.edRetransmitCmd()[0] -> {
                records().getOrNull(payload.reversed().fold(0) { value, byte -> value * 256 + byte })?.let { send(code, it) }
                send(ack, listOf(0))
            }
            CommandCodes.edCompleteCmd()[0] -> {
                samples.clear()
                send(code, listOf(0))
            }
            CommandCodes.shutdownCmd()[0] -> {
                send(code, listOf(0))
                handler.postDelayed({ switchOff() }, 100)
            }
        }
    }

    /** The records: base time (s), strength, then two more (offset in s, strength), 0, number, 0. */
    private fun records(): List<List<Int>> = samples.chunked(3).mapIndexed { number, three ->
        val start = three[0].first / 1000
        val body = littleEndian(start, 4) + littleEndian(three[0].second.toLong(), 2) +
                three.drop(1).flatMap { (time, strength) -> littleEndian(time / 1000 - start, 2) + littleEndian(strength.toLong(), 2) }
        body + List(14 - body.size) { 0 } + 0 + littleEndian(number.toLong(), 2) + 0
    }

    private fun littleEndian(value: Long, size: Int) = List(size) { ((value shr (8 * it)) and 0xFF).toInt() }

    private fun send(code: Int, payload: List<Int>) {
        val frame = (listOf(code, payload.size) + payload).map { it.toByte() }.toByteArray()
        handler.post {
            val g = gatt ?: return@post
            val c = notifier ?: return@post
            if (!notifying) return@post
            @Suppress("DEPRECATION")
            c.value = frame
            app?.onCharacteristicChanged(g, c, frame)
        }
    }

    private fun switchOff() {
        poweredOn = false
        gatt?.let { shadowOf(it).notifyDisconnection(mac) }
    }

    private companion object {
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        val WRITE: UUID = UUID.fromString("f000fff2-0451-4000-0000-00000000b000")
    }
}
