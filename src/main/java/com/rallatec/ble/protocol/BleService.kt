/*
 * Runs one device link along a fixed path. startScan reports matches to scanCallback, which stops
 * the scan and calls connectDevice once the saved device appears. gattCallback then starts
 * ScanLoop and service discovery, subscribes to notifications, and marks the link ready once the
 * subscription descriptor is written. GATT callbacks are moved onto the main-thread scope and
 * dropped unless they come from the current gatt, so a replaced connection cannot act on the new
 * one. gatt, writable, isReady and connectJob make up the live link, and reset is the one place
 * that clears them all.
 */
package com.rallatec.ble.protocol

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.ParcelUuid
import app.support.UserSession
import com.rallatec.ble.bean.BleDevice
import com.rallatec.ble.bean.BleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The BLE transport to the monitoring device, on Android's own Bluetooth LE classes: it scans for
 * the device's service (BleUuids.shortServiceUuid), connects over GATT, enables notifications on
 * BleUuids.notifyUuid and hands each one to BleProtocol, which writes its commands through the
 * writable characteristic of BleUuids.serviceUuid. One per application; the account it works for
 * is bound at sign-in and cleared at sign-out.
 *
 * enabledEvents: whether Bluetooth is on, from initialize() on. connectionEvents: 0 disconnected,
 * 1 connecting, 2 connected, 3 the connection failed, 4 the device refused it with a GATT error (it
 * wants a reboot). searchPhaseFlow: 1 scanning, then the reason the scan stopped (2 ended, 0 the
 * page closed). connectedDeviceFlow holds the device being connected, scanStateFlow the connected
 * one, bluetoothStateFlow its battery level (-1 unknown).
 * The device calls throw when the device does not answer.
 */
@SuppressLint("MissingPermission")
class BleService private constructor(private val context: Context) {
    companion object {
        /** The signed-in user's id, or null when nobody is signed in. */
        @Volatile
        var userId: String? = null
            private set

        fun bind(userId: String?) {
            this.userId = userId
        }

        private var instance: BleService? = null
        /**
         * The standard Client Characteristic Configuration descriptor, through which the notify
         * characteristic's notifications are switched on.
         */
        private val clientConfigUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * Returns the cached service only when it was built for the same application context;
         * otherwise it builds a new one and replaces the cache. Synchronized so two threads cannot
         * both build one.
         */
        @Synchronized
        fun getInstance(context: Context): BleService =
            instance?.takeIf { it.context === context.applicationContext }
                ?: BleService(context.applicationContext).also { instance = it }

        /** The device to reconnect at the next start; null forgets it and ends its connection. */
        fun setConnectedDevice(device: BleDevice?) {
            UserSession.helper.bleDevice = device
            // Does nothing beyond saving when no service has been built yet.
            if (device == null) instance?.disconnect()
        }

        /**
         * These accessors let other code in this module reach private state.
         * connectedDeviceStateOf returns the device being connected, and connectedDeviceFlowOf
         * returns the connected one.
         */
        internal fun connectedDeviceStateOf(service: BleService) = service.connectingDevice
        internal fun connectedDeviceFlowOf(service: BleService) = service.connectedDevice
        internal fun connectionEventsOf(service: BleService) = service.connectionEventFlow
        internal fun enabledEventsOf(service: BleService) = service.enabledEventFlow
        internal fun scannedDevicesOf(service: BleService) = service.scannedDevices
        internal fun connectTimerOf(service: BleService) = service.connectTimer
        internal fun isReadyOf(service: BleService) = service.isReady

        /**
         * Reports 0 when a device was connected, 3 when one was only being connected, and nothing
         * when neither; e.g. cancelling mid-connection is reported as a failed connection.
         */
        internal suspend fun disconnectSuspend(service: BleService) {
            val connected = service.connectedDevice.value
            val device = connected ?: service.connectingDevice.value ?: return
            ConnectStateEmitter.run(service, device, if (connected != null) 0 else 3)
        }
    }

    /**
     * The Main dispatcher makes the launched blocks below run on the main thread; SupervisorJob
     * keeps one failing launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val adapter: BluetoothAdapter?
        get() = context.getSystemService(BluetoothManager::class.java)?.adapter
    /**
     * Each access builds a new ServiceProvider.
     */
    private val protocol: EdDataProtocol
        get() = ServiceProvider()

    /**
     * replay = 1 hands a new collector the last connection state; the extra buffer lets up to
     * eight more states wait for slow collectors before emitters suspend.
     */
    private val connectionEventFlow = MutableSharedFlow<Int>(replay = 1, extraBufferCapacity = 8)
    /**
     * replay = 1 gives late collectors the current on or off state.
     */
    private val enabledEventFlow = MutableSharedFlow<Boolean>(replay = 1)
    private val searchPhase = MutableStateFlow(0)
    private val scannedDevices = MutableStateFlow<List<BleDevice>>(emptyList())
    private val connectingDevice = MutableStateFlow<BleDevice?>(null)
    private val connectedDevice = MutableStateFlow<BleDevice?>(null)
    private val connectTimer = ConnectTimeoutTimer(this)
    private val scanTimer = ScanTimeoutTimer(this)

    private var initialized = false
    private var scanning = false
    private var gatt: BluetoothGatt? = null
    private var writable: BluetoothGattCharacteristic? = null
    private var connectJob: Job? = null

    /**
     * Volatile because onDescriptorWrite sets it straight from the GATT callback, without hopping
     * onto scope as the other callbacks do.
     */
    @Volatile
    private var isReady = false

    /** The saved device a scan looks for; it is connected as soon as it is found. */
    var scanTargetDevice: BleDevice? = null

    val connectionEvents: SharedFlow<Int> = connectionEventFlow
    val enabledEvents: SharedFlow<Boolean> = enabledEventFlow
    val searchPhaseFlow: StateFlow<Int> = searchPhase
    val scannedDevicesFlow: StateFlow<List<BleDevice>> = scannedDevices
    val connectedDeviceFlow: StateFlow<BleDevice?> = connectingDevice
    val scanStateFlow: StateFlow<BleDevice?> = connectedDevice
    val bluetoothStateFlow: StateFlow<Int> = BleProtocol.connectionState

    init {
        // BleProtocol sends its commands through write, which drops them until a writable
        // characteristic has been found.
        BleProtocol.setWriter { write(it as ByteArray?) }
    }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            // Only the settled ON and OFF states act; the turning states and a missing extra (-1)
            // are ignored.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                BluetoothAdapter.STATE_ON -> scope.launch { EmitTrueState.run(this@BleService) }
                BluetoothAdapter.STATE_OFF -> scope.launch { EmitFalseThenDisconnect.run(this@BleService) }
            }
        }
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val found = BleDevice(result.device.address, result.scanRecord?.deviceName.orEmpty())
            // Results are deduplicated by MAC, so a device keeps the name from its first result.
            scannedDevices.update { list -> if (list.any { it.mac == found.mac }) list else list + found }
            if (found.mac == scanTargetDevice?.mac) {
                stopScan(2)
                connectDevice(found)
            }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            scope.launch {
                // Callbacks from a gatt that reset or a newer connectDevice has replaced end here.
                if (g !== gatt) return@launch
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    connectJob = scope.launch { ScanLoop.run(this@BleService, g.device) }
                    g.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    val connected = connectedDevice.value
                    val device = connected ?: connectingDevice.value ?: return@launch
                    // While still connecting, status 133 gives 4 and any other failure gives 3;
                    // losing an established link gives 0. A CONNECTED state with a failing status
                    // also lands in this branch.
                    val state = if (connected != null) 0 else if (status == 133) 4 else 3
                    ConnectStateEmitter.run(this@BleService, device, state)
                }
            }
        }

        @Suppress("DEPRECATION")
        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            scope.launch {
                val service = g.getService(BleUuids.serviceUuid)
                val notify = service?.getCharacteristic(BleUuids.notifyUuid)
                val config = notify?.getDescriptor(clientConfigUuid)
                // The write target is the first characteristic of the service that allows either
                // kind of write.
                writable = service?.characteristics?.firstOrNull {
                    it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or
                            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                }
                // The link needs the service, the notify characteristic with its configuration
                // descriptor, a writable characteristic, and local notification turned on; missing
                // any of these drops the current connection.
                if (g !== gatt || config == null || writable == null || !g.setCharacteristicNotification(notify, true)) {
                    if (g === gatt) disconnect()
                    return@launch
                }
                config.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                // Notifications start only once the device stores this value; onDescriptorWrite
                // then sets isReady.
                g.writeDescriptor(config)
            }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            if (g === gatt && descriptor.uuid == clientConfigUuid && status == BluetoothGatt.GATT_SUCCESS) isReady = true
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            if (characteristic.uuid != BleUuids.notifyUuid) return
            // The bytes are copied before the hop so a later notification cannot change them
            // before BleProtocol reads them.
            val bytes = value.copyOf()
            scope.launch { if (g === gatt) BleProtocol.onData(bytes) }
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Older Android versions call this overload; it forwards the characteristic's current
            // value and drops a null one.
            onCharacteristicChanged(g, characteristic, characteristic.value ?: return)
        }
    }

    /** Registers for the adapter's on and off; looks for the saved device to reconnect it. */
    fun initialize() {
        // Later calls return at once, so the receiver is registered only once.
        if (initialized) return
        initialized = true
        context.registerReceiver(stateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        enabledEventFlow.tryEmit(isBluetoothEnabled())
        val saved = UserSession.helper.bleDevice
        // The saved device is looked for only when nothing is connected and Bluetooth is on;
        // scanCallback connects it once it is found.
        if (saved != null && connectedDevice.value == null && isBluetoothEnabled()) {
            scanTargetDevice = saved
            startScan()
        }
    }

    fun isBluetoothEnabled(): Boolean = adapter?.isEnabled == true

    fun isConnected(device: BleDevice?): Boolean = device != null && connectedDevice.value?.mac == device.mac

    /** Scans for 10 seconds (ScanTimeoutTimer) for devices that advertise the monitor's service. */
    fun startScan() {
        // Returns without touching searchPhase when Bluetooth is off or missing, and ignores a
        // second call while a scan runs.
        val scanner = adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner ?: return
        if (scanning) return
        scanning = true
        // The list is cleared and phase 1 published before scanning, so collectors see a fresh
        // search.
        scannedDevices.value = emptyList()
        searchPhase.value = 1
        scanTimer.start()
        val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid(BleUuids.shortServiceUuid)).build()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner.startScan(listOf(filter), settings, scanCallback)
    }

    fun stopScan(reason: Int) {
        if (!scanning) return
        scanning = false
        scanTimer.cancel()
        // The scanner is asked to stop only while the adapter is on; the reason is published
        // either way.
        adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner?.stopScan(scanCallback)
        searchPhase.value = reason
    }

    /** Connects within 10 seconds (ConnectTimeoutTimer); ScanLoop takes over once it is connected. */
    fun connectDevice(device: BleDevice) {
        val remote = adapter?.takeIf { it.isEnabled }?.getRemoteDevice(device.mac) ?: return
        // reset comes first, so the previous gatt is closed and its late callbacks fail the gatt
        // identity check.
        reset()
        setConnectState(1, device)
        connectTimer.start()
        // autoConnect false asks for a direct connection; TRANSPORT_LE on API 23 and later keeps
        // dual-mode devices on LE.
        gatt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            remote.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        else remote.connectGatt(context, false, gattCallback)
    }

    fun disconnect() {
        scope.launch { disconnectSuspend(this@BleService) }
    }

    fun setConnectState(state: Int, device: BleDevice) {
        // Launched, so the state reaches the flows only after this call returns.
        scope.launch { ConnectStateEmitter.run(this@BleService, device, state) }
    }

    /** Drops the connection and every command still waiting for the device. */
    fun reset() {
        connectTimer.cancel()
        connectJob?.cancel()
        isReady = false
        // gatt is cleared before disconnect and close, so callbacks still arriving from the old
        // link already fail the identity checks.
        val g = gatt
        gatt = null
        writable = null
        g?.disconnect()
        g?.close()
        BleProtocol.clearAll()
        // bluetoothStateFlow shows the battery as unknown until the next query.
        BleProtocol.connectionState.value = -1
    }

    @Suppress("DEPRECATION")
    private fun write(bytes: ByteArray?) {
        // Commands are dropped silently while no writable characteristic is known; the
        // characteristic's own write type is used.
        val characteristic = writable ?: return
        characteristic.value = bytes
        gatt?.writeCharacteristic(characteristic)
    }

    /**
     * error() throws IllegalStateException with this message when the reply is null.
     */
    suspend fun queryBattery(): Int = protocol.queryBattery() ?: error("ble 查询电量 失败")

    suspend fun setDeviceTime(time: Long) {
        // Only an explicit true counts as success; false and null both throw.
        if (protocol.setTime(time) != true) error("ble 设置时间 失败")
    }

    /**
     * Sends the phone's current wall-clock time in milliseconds.
     */
    suspend fun syncDeviceTime() = setDeviceTime(System.currentTimeMillis())

    suspend fun queryDeviceId(): String = protocol.queryDeviceId() ?: error("ble 查询设备id 失败")

    /**
     * The device's ED records: their count, then the stream (progress is records received of the
     * count), the ones the stream lost asked for again by number, then the complete command, which
     * clears them on the device. The samples come in record order.
     */
    suspend fun queryEdData(process: ((Int, Int) -> Unit)?): List<BleInfo> {
        val count = protocol.queryEdCount()?.toInt() ?: error("ble 查询ED数据数量 失败")
        val records = protocol.queryEdData(ProgressCallback(process, count)) ?: error("ble 查询ED数据 失败")
        // If count is 5 and records 0, 1 and 3 were received, records 2 and then 4 are asked for
        // again, one at a time; a count of 0 asks for none.
        val received = records.map { it.signal }.toSet()
        for (id in 0 until count) if (id !in received) records.add(protocol.retransmitEdData(id) ?: error("ble 重传ED数据 失败"))
        // Reached only after every missing record came back, since any failure above throws first.
        if (protocol.sendEdDataComplete() != true) error("ble 发送ED数据完成 失败")
        return records.sortedWith(SignalComparator()).flatMap { it.list }
    }

    suspend fun powerOff() {
        if (protocol.shutdown() != true) error("ble 关机 失败")
    }
}
