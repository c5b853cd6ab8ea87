/*
 * Covers MainActivity's tab selection and its double back to exit, the mapping of server errors to
 * texts, and the syncing of ED records between the backend and the local store. The sync test
 * signs in and has the backend answer the record query with fixed JSON. It then restarts the app
 * to trigger the download, inserts a local record, and posts the sync event to trigger the upload.
 */
package cc.rallatec.hardboiled.patient

import app.support.DoctorTitles
import app.support.UserSession
import cc.rallatec.hardboiled.patient.Device.Companion.backend
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.repository.EdRepository
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun tabsSelectOneAtATimeAndBackTwiceLeaves() {
        // Constructed only for its effect on the app before the activity is built.
        Device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The monitor tab starts selected.
        assertTrue(main.binding.clMonitor.isSelected)
        main.binding.clMine.performClick()
        assertTrue(main.binding.ivMine.isSelected && main.binding.tvMine.isSelected)
        assertFalse(main.binding.clMonitor.isSelected || main.binding.clDoctor.isSelected)

        // The first back press does not finish the activity; only the second does.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun serverErrorsShowTheirOwnTextAndOthersTheScreensText() {
        val app = RuntimeEnvironment.getApplication()
        val busy = DoctorTitles.helper.getErrorMessage(StringResources.error_user_login, Errors.NetworkError(500, "boom"))
        // A 500 maps to the code's own error text, whatever message came with it.
        assertEquals(app.getString(StringResources.error_code_500), busy)
        val wrongCode = DoctorTitles.helper.getErrorMessage(StringResources.error_user_login, Errors.NetworkError(400, "x"))
        // Any other code falls back to the text the caller passed.
        assertEquals(app.getString(StringResources.error_user_login), wrongCode)
    }

    @Test
    fun recordsOfTheLast30DaysAreStoredOnceAndTheDevicesNewOnesUploaded() {
        val device = Device.pastIntroduction()
        device.signIn("13600000005")
        assertTrue(device.waitFor { device.top() is MainActivity })
        val uid = UserSession.helper.uid
        // Record times are in seconds.
        val now = System.currentTimeMillis() / 1000
        fun record(daysAgo: Int) = JsonObject().apply {
            // Each record starts daysAgo whole days back, at 86400 seconds a day, and lasts an
            // hour.
            addProperty("s_time", now - daysAgo * 86400); addProperty("e_time", now - daysAgo * 86400 + 3600)
            addProperty("factors", ""); addProperty("type", 1); addProperty("ave_strength", 50); add("list", JsonArray())
        }
        // The backend answers this user's record query with one record from 40 days ago and one
        // from 2 days ago.
        backend.ed.answer("POST /v1/health/ed_records", uid, null, JsonArray().apply { add(record(40)); add(record(2)) }.toString())
        val local = EdRepository()
        device.restart()
        // Only the 2-day-old record lies within the last 30 days, so only it is stored.
        assertTrue(device.waitFor { runBlocking { local.getAllEds() }.size == 1 })
        device.restart()
        // Waits out a fixed period after the second restart. The count staying at 1 shows the
        // record is not stored twice.
        device.waitFor(3) { false }
        assertEquals(1, runBlocking { local.getAllEds() }.size)

        // A night's record that the device gave, with a sample.
        runBlocking {
            // Local times are in milliseconds, unlike the backend's seconds.
            val id = local.insertEd(Ed(null, uid, now * 1000, now * 1000 + 3600_000, false, 1, "", 80, 3600_000, 60, 2, false))
            // One sample with strength 80, tied to the new record through its id.
            local.insertEdInfos(EdInfo(null, id, now * 1000, now * 1000 + 5000, 5000, 80))
        }
        LiveEventBus.get<Boolean>("EVENT_NOTIFY_SYNC_ED").post(true)
        // The backend ends with three records, with the uploaded one last.
        assertTrue(device.waitFor { backend.ed.records(uid).size == 3 })
        assertEquals(80, backend.ed.records(uid).last()["list"].asJsonArray[0].asJsonObject["strength"].asInt)
        // Every local record is marked synced after the upload.
        assertTrue(device.waitFor { runBlocking { local.getAllEds() }.all { it.sync } })
        device.close()
    }
}
