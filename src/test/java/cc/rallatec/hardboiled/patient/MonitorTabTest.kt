/*
 * Walks a new user through the monitor tab: finding and connecting the monitoring device, syncing
 * before and after wearing it, and the record list, record detail and chart screens. Each test
 * signs in with its own phone number, and `connect` brings the device into range and picks it in
 * the search. Some tests seed the backend with samples through `PatientRepository2` and then
 * insert a local record without samples, so the detail screen has to fetch them. The device's
 * clock, samples, power and answering flags are read or set through `monitor`, and the Bluetooth
 * service is reset after each test.
 */
package cc.rallatec.hardboiled.patient

import android.content.Intent
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.support.UserSession
import cc.rallatec.hardboiled.patient.http.request.UploadHealthEdRecordRequest
import cc.rallatec.hardboiled.patient.repository.EdRepository
import cc.rallatec.hardboiled.patient.repository.PatientRepository2
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.store.BleBeforeRepository
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import cc.rallatec.hardboiled.patient.ui.monitor.MonitorFragment
import cc.rallatec.hardboiled.patient.ui.monitor.MonitorViewModel
import cc.rallatec.hardboiled.patient.ui.monitor.SearchDeviceActivity
import cc.rallatec.hardboiled.patient.ui.monitor.record.RecordActivity
import cc.rallatec.hardboiled.patient.ui.monitor.record.detail.RecordDetailActivity
import cc.rallatec.hardboiled.patient.ui.monitor.sync.SyncDataActivity
import com.github.mikephil.charting.charts.CombinedChart
import com.rallatec.ble.bean.BleDevice
import com.rallatec.ble.protocol.BleService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.emilsjolander.stickylistheaders.StickyListHeadersListView

/** The monitor tab as a new user meets it, with the stand-in device and backend. */
@RunWith(RobolectricTestRunner::class)
class MonitorTabTest {

    private lateinit var device: Device
    /**
     * Created lazily by each `Device`, so every test gets a fresh monitor.
     */
    private val monitor get() = device.monitor

    @Before
    fun signedIn() {
        // Cleared before `pastIntroduction` so the tab starts with no remembered device.
        UserSession.helper.bleDevice = null
        device = Device.pastIntroduction()
    }

    @After
    fun closeApp() {
        // `BleService` is a per-application singleton, and resetting it keeps one test's
        // connection from reaching into the next.
        BleService.getInstance(device.app).reset()
        device.close()
    }

    private fun signIn(phone: String) {
        device.signIn(phone)
        assertTrue(device.waitFor { device.top() is MainActivity })
    }

    private fun text(id: String) = (device.find(id) as TextView).text.toString()

    /**
     * Each tap is followed by a settle, so any screen the tap started is already on top for the
     * next step.
     */
    private fun tap(id: String) = device.find(id)!!.performClick().also { device.settle() }

    private fun string(id: Int) = device.app.getString(id)

    /** The add button opens the search, which finds the device in range; tapping it connects it. */
    private fun connect() {
        // Set before the search starts, so the search finds the device.
        monitor.inRange = true
        tap("iv_home_add")
        val list = { device.find("rvDevice") as RecyclerView }
        assertTrue(device.waitFor { device.top() is SearchDeviceActivity && list().childCount == 1 })
        list().getChildAt(0).performClick()
        // The battery view is shown only once the device has connected.
        assertTrue(device.waitFor { device.top() is MainActivity && device.find("tv_battary")!!.isShown })
    }

    @Test
    fun theTabShowsNoDeviceUntilTheSearchFindsTheMonitorThatConnectsWithItsBattery() {
        signIn("13900000131")
        assertEquals(string(StringResources.monitor_device_offline), text("tv_home_disconnect"))
        assertFalse(device.find("tv_battary")!!.isShown)
        connect()
        assertEquals("${monitor.battery}%", text("tv_battary"))
        assertFalse(device.find("tv_home_disconnect")!!.isShown)
        assertEquals(BleDevice(monitor.mac, monitor.name), UserSession.helper.bleDevice)
    }

    @Test
    fun beforeWearSyncWithNptStoresTheSerialAndSetsTheDevicesClock() {
        signIn("13900000132")
        connect()
        tap("tvMonitorSync")
        tap("tvSyncBefore")
        assertTrue(device.top() is SyncDataActivity)
        device.rotate()
        tap("tv_sure_npt")
        assertTrue(device.waitFor { device.find("snackbar_text")?.let { text("snackbar_text") } == string(StringResources.monitor_sync_data_success) })
        // The sync stores a time under the device's serial; it and the device's clock must both
        // lie within 10 000 ms of now.
        val stored = runBlocking { BleBeforeRepository.getTime(monitor.serial) }!!
        assertEquals(System.currentTimeMillis().toDouble(), stored.toDouble(), 10_000.0)
        assertEquals(System.currentTimeMillis().toDouble(), monitor.clock.toDouble(), 10_000.0)
        assertEquals(1, UserSession.helper.monitorType)
    }

    @Test
    fun afterWearSyncDownloadsTheNightShowsItsEpisodesSwitchesTheDeviceOffAndListsTheRecord() {
        signIn("13900000133")
        connect()
        // `ViewModelProvider` with the fragment as owner returns the same view model the fragment
        // uses, so the observer sees its progress.
        val tab = (device.top() as MainActivity).supportFragmentManager.fragments.single { it is MonitorFragment }
        val progress = mutableListOf<Float>()
        ViewModelProvider(tab)[MonitorViewModel::class.java].syncProgress.observeForever { progress += it }
        tap("tvMonitorSync")
        tap("tvSyncAfter")
        // Downloading the whole night takes longer than the default 10 seconds.
        assertTrue(device.waitFor(30) { device.top() is RecordDetailActivity && text("tv_monitor_count").isNotEmpty() })
        // Index 1 is the first step after the initial value, one part in 600, and the last
        // positive value has to be a full 1.
        assertEquals(listOf(1f / 600, 1f), listOf(progress[1], progress.last { it > 0f }))
        assertEquals("5" + string(StringResources.record_detail_unit), text("tv_monitor_count"))
        assertEquals(5, (device.find("ed_list") as RecyclerView).adapter!!.itemCount)
        // After the download the device holds no samples and has powered off.
        assertTrue(monitor.samples.isEmpty() && !monitor.poweredOn)
        // The main screen uploads the new record and marks it synced.
        assertTrue(device.waitFor { Device.backend.ed.records(UserSession.helper.uid).size == 1 && runBlocking { EdRepository().getAllEds() }.single().sync })
        val record = runBlocking { EdRepository().getAllEds() }.single()

        device.top()!!.finish()
        assertTrue(device.waitFor { device.top() is MainActivity })
        assertEquals(string(StringResources.monitor_device_offline), text("tv_home_disconnect"))
        val chart = device.find("lc_home_chart") as CombinedChart
        // The home chart draws one bar, for the single record, at its average strength.
        assertEquals(record.averageStrength.toFloat(), chart.data!!.barData!!.dataSets.single().entries.single().y)
        tap("rl_chart")
        val history = { device.find("stickList_monitorRecord") as StickyListHeadersListView }
        assertTrue(device.waitFor { device.top() is RecordActivity && history().wrappedList.childCount == 1 })
        // The history is a sticky-header list, so its item click goes through the wrapped
        // ListView.
        history().wrappedList.run { performItemClick(getChildAt(0), 0, 0) }
        assertTrue(device.waitFor { device.top() is RecordDetailActivity })
    }

    @Test
    fun aSearchWithTheDeviceOutOfRangeShowsTheEmptyDialogWhoseRetrySearchesAgain() {
        signIn("13900000134")
        tap("iv_home_add")
        // Eleven one-second steps with the device out of range let the search end empty and show
        // its dialog.
        device.settle(11)
        val dialog = device.dialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text == string(StringResources.search_device_devices_empty_content))
        // Brought into range before the retry, so the second search finds it.
        monitor.inRange = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(device.waitFor { (device.find("rvDevice") as RecyclerView).childCount == 1 })
    }

    @Test
    fun aCommandTheDeviceDoesNotAnswerEndsWithAFailureMessage() {
        signIn("13900000135")
        connect()
        // The device stops replying, so the sync command can only fail.
        monitor.answering = false
        tap("tvMonitorSync")
        tap("tvSyncBefore")
        tap("tv_sure_npt")
        assertTrue(device.waitFor(20) { device.find("snackbar_text")?.let { text("snackbar_text") } == string(StringResources.monitor_sync_data_err) })
        // The failure leaves no progress dialog showing.
        assertTrue(device.dialog() == null)
    }

    @Test
    fun theDetailOfARecordWithoutSamplesFetchesThemFromTheBackendAndKeepsTheRecord() {
        signIn("13900000136")
        // Two hours ago, in epoch seconds; the local record below takes milliseconds, hence the
        // factor of 1000.
        val start = (System.currentTimeMillis() / 1000 - 7200).toInt()
        // 150 samples 5 s apart span 149 × 5 = 745 s; the strengths run 120 to 159, and their mean
        // is 138.5, given as 139.
        val samples = List(150) { UploadHealthEdRecordRequest.InfoItem(120 + it % 40, start + it * 5) }
        runBlocking { PatientRepository2().uploadList(mutableListOf(UploadHealthEdRecordRequest(start, start + 745, "", 1, 139, samples))).collect() }
        // Only the record goes into the local database, not its samples, so the detail screen has
        // to fetch them from the backend.
        val id = runBlocking { EdRepository().insertEd(Ed(null, UserSession.helper.uid, start * 1000L, (start + 745) * 1000L, false, 1, "", null, null, 139, 0, true)) }
        device.open(Intent(device.app, RecordDetailActivity::class.java).putExtra("INTENT_KEY_ID", id))
        // The highest strength, 120 + 39, appears once the samples have arrived.
        assertTrue(device.waitFor { text("tv_max_strength") == "159g" })
        assertEquals("1" + string(StringResources.record_detail_unit), text("tv_monitor_count"))
        val stored = runBlocking { EdRepository().getEdById(id) }!!
        // The fetched samples are then kept with the record, and the record stays marked synced.
        assertEquals(150, stored.infoLists.size)
        assertTrue(stored.ed.sync)
    }

    @Test
    fun theDetailsChartScrollsWhenItsBarsRunPastTheScreen() {
        signIn("13900000137")
        val start = (System.currentTimeMillis() / 1000 - 7200).toInt()
        // Ten samples 5 s apart span 45 s; strengths 120 to 129 have a mean of 124.5, given as
        // 124, and a maximum of 129.
        val samples = List(10) { UploadHealthEdRecordRequest.InfoItem(120 + it, start + it * 5) }
        runBlocking { PatientRepository2().uploadList(mutableListOf(UploadHealthEdRecordRequest(start, start + 45, "", 1, 124, samples))).collect() }
        val id = runBlocking { EdRepository().insertEd(Ed(null, UserSession.helper.uid, start * 1000L, (start + 45) * 1000L, false, 1, "", null, null, 124, 0, true)) }
        device.open(Intent(device.app, RecordDetailActivity::class.java).putExtra("INTENT_KEY_ID", id))
        assertTrue(device.waitFor { text("tv_max_strength") == "129g" })
        // 10 bars of 36 dp after a 30 dp margin run 70 dp past the 320 dp wide screen, so the chart takes a drag.
        assertTrue(device.find("barchart")!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 50f, 0)))
    }
}
