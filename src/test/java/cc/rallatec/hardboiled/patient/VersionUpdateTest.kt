/*
 * Robolectric tests sign a simulated device in against a shared backend and check whether the
 * published version brings up the update screen. Each test publishes a version before the device
 * exists, signs in with its own phone number, then waits for the expected top activity.
 */
package cc.rallatec.hardboiled.patient

import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import cc.rallatec.hardboiled.patient.Device.Companion.backend
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import cc.rallatec.hardboiled.patient.ui.version.VersionActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VersionUpdateTest {

    private lateinit var device: Device

    /** A new user signs in from the start, the stand-in's newest version being this one (null: the app's own). */
    private fun signInWith(phone: String, version: Int?, forced: Boolean = false) {
        // Publishing has to happen before the device is created and signs in, so the version check
        // made at sign-in sees it. A null version leaves the last published one, which the @After
        // hook resets to 1.
        version?.let { backend.versions.publish(it, forced) }
        device = Device.pastIntroduction()
        device.signIn(phone)
    }

    /**
     * The backend is reached through a companion object and so is shared across tests; resetting
     * to unforced version 1 stops a forced update from leaking into the next test.
     */
    @After
    fun noNewerVersion() = backend.versions.publish(1, false)

    @Test
    fun anOptionalUpdateShowsAfterSignInAndCancelReturnsToTheMainScreen() {
        signInWith("13500000001", 2)
        assertTrue(device.waitFor { device.top() is VersionActivity })
        assertEquals(backend.versions.newest.notes, (device.find("tvContent") as TextView).text.toString())
        device.find("tvCancel")!!.performClick()
        assertTrue(device.waitFor { device.top() is MainActivity })
    }

    @Test
    fun aForcedUpdateIgnoresBackAndHandsTheDownloadedFileToTheInstaller() {
        signInWith("13500000002", 3, forced = true)
        assertTrue(device.waitFor { device.top() is VersionActivity })
        // A forced update hides cancel and swallows back, so the version screen is still on top
        // after settling.
        assertFalse(device.find("tvCancel")!!.isShown)
        device.top()!!.onBackPressed()
        device.settle()
        assertTrue(device.top() is VersionActivity)

        device.find("tvUpgrade")!!.performClick()
        // The install intent is recorded in systemIntents instead of being launched, and it only
        // appears once the download completes.
        assertTrue(device.waitFor { device.systemIntents.any { it.action == Intent.ACTION_VIEW } })
        assertEquals(100, (device.find("progressBar") as ProgressBar).progress)
        val file = backend.versions.newest.file
        // The download lands as the single file under externalCacheDir/apk, byte for byte the
        // published file.
        assertArrayEquals(file, File(device.app.externalCacheDir, "apk").listFiles()!!.single().readBytes())
        val install = device.systemIntents.last { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        // Reading the intent's data URI through the content resolver must return the same bytes as
        // the downloaded file.
        assertArrayEquals(file, device.app.contentResolver.openInputStream(install.data!!)!!.use { it.readBytes() })

        // A newer version replaces the file on the server: the download fails, and says so.
        backend.versions.publish(4, true)
        device.find("tvUpgrade")!!.performClick()
        // After the failure the upgrade button is enabled again and the snackbar shows
        // error_download.
        assertTrue(device.waitFor { device.find("tvUpgrade")!!.isEnabled && (device.find("snackbar_text") as TextView?)?.text == device.app.getString(R.string.error_download) })
    }

    @Test
    fun withNoNewerVersionNoUpdateScreenShows() {
        signInWith("13500000003", null)
        assertTrue(device.waitFor { device.top() is MainActivity })
        // This is a bounded wait that must time out, meaning the version screen never appeared.
        assertFalse(device.waitFor(3) { device.top() is VersionActivity })
    }
}
