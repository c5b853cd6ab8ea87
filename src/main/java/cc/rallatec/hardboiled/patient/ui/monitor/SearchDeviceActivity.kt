/*
 * Scans for Bluetooth devices, lists them, connects to the one the user taps, and closes once the
 * chosen device becomes active. initView sets up the list and starts observeFlow. observeFlow
 * collects six flows from the shared BleService and turns each emission into a UI change: layout
 * state, list contents, row highlights or dialogs. Every scan goes through searchDevice, which
 * needs location services on, then the Bluetooth permission, then the adapter enabled. The flags
 * isSearched and connectDevice keep dialogs and finish() from reacting until this screen has seen
 * a search start or a connection start.
 */
package cc.rallatec.hardboiled.patient.ui.monitor

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.adapter.DeviceAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivitySearchDeviceBinding
import cc.rallatec.hardboiled.patient.dialog.BleRebootDialog
import cc.rallatec.hardboiled.patient.dialog.ConnectFailDialog
import cc.rallatec.hardboiled.patient.dialog.DevicesEmptyDialog
import com.blankj.utilcode.util.ToastUtils
import com.rallatec.ble.bean.BleDevice
import com.rallatec.ble.protocol.BleService
import app.support.PermissionRequester
import app.support.UserSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * 搜索设备Ui层
 */
class SearchDeviceActivity : BaseVBActivity<ActivitySearchDeviceBinding>() {

    //是否搜索过
    private var isSearched = false

    //是否开始连接
    private var connectDevice = false

    /**
     * Holds the scanned list plus the connectedDevice and activeDevice markers that the flow
     * collectors set before asking for a row repaint.
     */
    private val deviceAdapter = DeviceAdapter()

    private val connectFailDialog by lazy { ConnectFailDialog() }
    private val bleRebootDialog by lazy { BleRebootDialog() }
    /**
     * Retrying from the empty-result dialog goes back through searchDevice, so the location and
     * Bluetooth checks run again.
     */
    private val devicesEmptyDialog by lazy { DevicesEmptyDialog { searchDevice() } }
    private val bleService by lazy { BleService.getInstance(this) }

    /** 请求开启手机定位 */
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs on return from the location settings screen whatever the result code; only the
            // current location state decides whether scanning goes on.
            if (PermissionRequester.isLocationEnabled(this))
                searchAndConnectDevice()
            else
                ToastUtils.showShort(StringResources.permission_location_error)
        }

    override fun initView() {
        binding.titleHead.tvBack.setOnClickListener { finish() }
        binding.deviceList.adapter = deviceAdapter
        deviceAdapter.setOnItemClickListener { ad, v, i -> connectDevice(ad.getItem(i) as BleDevice) }
        binding.deviceList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.tvAgain.setOnClickListener { searchDevice() }
        bleService.initialize()
        observeFlow()
    }

    private fun observeFlow() {
        lifecycleScope.launchWhenCreated {
            // collectLatest cancels handling of an older value when a newer one arrives; turning
            // Bluetooth off clears the list and shows the restart layout instead of searching.
            bleService.enabledEvents.collectLatest {
                if (it)
                    searchDevice()
                else {
                    deviceAdapter.setList(null)
                    showRestartState()
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            // 1: 开始搜索 2: 搜索结束
            bleService.searchPhaseFlow.collectLatest {
                when (it) {
                    1 -> {
                        showSearchState()
                        // isSearched is only set here, so a phase 2 that arrives before any phase
                        // 1 just switches the layout and never opens the empty dialog.
                        isSearched = true
                    }
                    2 -> {
                        showOverState()
                        if (isSearched)
                            // Reads the current value of the device list rather than waiting for a
                            // new emission.
                            if (bleService.scannedDevicesFlow.value.isEmpty())
                                devicesEmptyDialog.show(
                                    supportFragmentManager,
                                    DevicesEmptyDialog::class.java.name
                                )
                    }
                }

            }
        }
        lifecycleScope.launchWhenCreated {
            bleService.scannedDevicesFlow.collectLatest {
                if (it.isNotEmpty())
                    // Only entries not already in the adapter are appended, so a growing list adds
                    // each device once: emissions [A] then [A, B] append A, then B.
                    deviceAdapter.addData(it.filter { f -> f !in deviceAdapter.data })
                else {
                    deviceAdapter.setList(null)
                    // On an empty list the adapter is cleared, then first() takes the current scan
                    // state; if a device is active it is added back so its row stays visible.
                    val state = bleService.scanStateFlow.first()
                    if (state != null)
                        deviceAdapter.addData(state)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            bleService.connectedDeviceFlow.collectLatest {
                // If the new value is null, the previously connected device locates the row to
                // repaint, so the row losing its mark is refreshed; otherwise only the new
                // device's row is repainted.
                val default = it ?: deviceAdapter.connectedDevice
                deviceAdapter.connectedDevice = it
                deviceAdapter.notifyItemChanged(deviceAdapter.getItemPosition(default))
            }
        }
        lifecycleScope.launchWhenCreated {
            bleService.scanStateFlow.collectLatest {
                val default = it ?: deviceAdapter.activeDevice
                deviceAdapter.activeDevice = it
                deviceAdapter.notifyItemChanged(deviceAdapter.getItemPosition(default))
                // Finishing only after connection event 1 keeps an already active device from
                // closing the screen on entry; the mac is saved to UserSession before closing.
                if (connectDevice && it != null) {
                    UserSession.helper.lastMac = it.mac
                    finish()
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            // 1: 开始连接 3、4: 连接失败
            bleService.connectionEvents.collectLatest {
                when (it) {
                    1 -> {
                        // Marks that a connection has started, which the failure branches below
                        // and the scanState collector check.
                        connectDevice = true
                    }
                    3 -> {
                        if (connectDevice) {
                            connectFailDialog.show(
                                supportFragmentManager,
                                ConnectFailDialog::class.java.name
                            )
                        }
                    }
                    4 -> {
                        if (connectDevice) {
                            // Event 4 shows the Bluetooth reboot dialog.
                            bleRebootDialog.show(
                                supportFragmentManager,
                                BleRebootDialog::class.java.name
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Scanning is stopped before the connect call, and both run only after the Bluetooth connect
     * permission is granted.
     */
    private fun connectDevice(it: BleDevice) {
        PermissionRequester.requestBluetoothConnect(
            window.decorView,
            onSuccess = {
                bleService.stopScan(2)
                bleService.connectDevice(it)
            },
            onFailed = { ToastUtils.showShort(StringResources.permission_blue_tooth_error) }
        )
    }


    /**
     * 显示搜索完毕ui
     */
    private fun showOverState() {
        binding.tvSearch.setText(StringResources.search_device_over)
        binding.tvSearchTips.setText(StringResources.search_device_over_tips)
        binding.rippleView.visibility = View.GONE
        binding.tvAgain.visibility = View.VISIBLE
        binding.searchDeviceIcon.setImageResource(DrawableResIds.bluetooth_pic_ring)
    }

    /**
     * 显示正在搜索ui
     */
    private fun showSearchState() {
        binding.tvSearch.setText(StringResources.search_device_search)
        binding.tvSearchTips.setText(StringResources.search_device_search_tips)
        binding.rippleView.visibility = View.VISIBLE
        binding.tvAgain.visibility = View.GONE
        binding.searchDeviceIcon.setImageResource(DrawableResIds.bluetooth_pic_ring)
    }


    /**
     * 重启蓝牙ui状态
     */
    private fun showRestartState() {
        binding.tvSearch.setText(StringResources.search_device_restart)
        binding.tvSearchTips.setText(StringResources.search_device_restart_tips)
        binding.rippleView.visibility = View.GONE
        binding.tvAgain.visibility = View.GONE
        binding.searchDeviceIcon.setImageResource(DrawableResIds.bluetooth_pic_phone)
    }


    private fun searchDevice() {
        if (PermissionRequester.isLocationEnabled(this))
            searchAndConnectDevice()
        else
            locationLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * 开启扫描
     */
    private fun searchAndConnectDevice() {
        PermissionRequester.requestBluetooth(
            window.decorView,
            onSuccess = {
                if (bleService.isBluetoothEnabled()) {
                    // The list is cleared before startScan so entries from an earlier scan do not
                    // remain.
                    deviceAdapter.setList(null)
                    bleService.startScan()
                } else startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            },
            onFailed = { ToastUtils.showShort(StringResources.permission_blue_tooth_error) })
    }

    override fun onDestroy() {
        // The scan is stopped before the base class tears down the activity.
        bleService.stopScan(0)
        super.onDestroy()
    }
}
