/*
 * Checks what the app does around HMS push, crash reporting and its own log files. Each test
 * clears SHARED_PREFERENCES and builds a new Device. signedIn marks consent and the introduction
 * as done before signing in, so the flow lands on MainActivity. hmsService builds the app's push
 * service through Robolectric. The tests can then call its callbacks directly and read the effects
 * off the backend or the files dir.
 */
package cc.rallatec.hardboiled.patient

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.support.UserSession
import cc.rallatec.hardboiled.patient.dialog.ProtocolDialog
import cc.rallatec.hardboiled.patient.ui.login.IntroduceActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import com.blankj.utilcode.util.SPUtils
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/** Push registration, crash reporting and the app's own log file. */
@RunWith(RobolectricTestRunner::class)
class PushAndLoggingTest {

    /**
     * Read from Device rather than from a Device instance, so it outlives the per-test devices;
     * each test therefore signs in with its own number.
     */
    private val backend = Device.backend
    private lateinit var device: Device

    @Before
    fun freshInstall() {
        SPUtils.getInstance("SHARED_PREFERENCES").clear()
        device = Device()
    }

    @After
    fun closeApp() = device.close()

    /** The app's HmsPushService, found the way HMS Core finds it: by the action in the manifest. */
    private fun hmsService(): HmsMessageService {
        // resolveService finds the class that the manifest declares for this action in the app's
        // own package. The !! fails the test when none is declared.
        val intent = Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(device.app.packageName)
        val name = device.app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildService(Class.forName(name) as Class<HmsMessageService>, intent).create().get()
    }

    private fun signedIn(phone: String) {
        // The flags that consent and the introduction would set, so signing in does not stop on
        // either screen.
        UserSession.helper.protocolVersion = 1
        UserSession.helper.isInitIntroduction = true
        device.signIn(phone)
        assertTrue(device.waitFor { device.top() is MainActivity })
    }

    @Test
    fun signedInHuaweiPhoneUploadsItsTokenAndANewOne() {
        signedIn("13900000001")
        // The backend must end up holding this same token, paired with "huawei", for the signed-in
        // number.
        val token = HmsInstanceId.getInstance(device.app).getToken("YOUR_HUAWEI_APP_ID", "HCM")
        assertTrue(device.waitFor { backend.pushDevice("13900000001") != null })
        assertEquals("huawei" to token, backend.pushDevice("13900000001"))

        // A renewed token must replace the stored one on the backend without a new sign-in.
        hmsService().onNewToken("huawei-renewed", Bundle())
        assertTrue(device.waitFor { backend.pushDevice("13900000001")?.second == "huawei-renewed" })
    }

    @Test
    fun acceptedConsentStartsCrashReporting() {
        val intro = Robolectric.buildActivity(IntroduceActivity::class.java).setup().get()
        val dialog = intro.supportFragmentManager.findFragmentByTag(ProtocolDialog::class.java.name) as ProtocolDialog
        dialog.requireView().findViewById<TextView>(ViewIds.tvPositive).performClick()
        // The consent dialog starts it in debug mode (MyApplication, for a stored user, does not).
        assertTrue(ShadowLog.getLogsForTag("CrashReport").any { it.msg.endsWith("(debug)") })
    }

    @Test
    fun pushMessagesGoToTheSignedInUsersLogFile() {
        signedIn("13900000002")
        // The message goes straight to the service, as HMS Core would deliver it.
        hmsService().onMessageReceived(RemoteMessage("data", mapOf("doctor" to "7")))
        // Log file names begin with the signed-in uid and an underscore. Exactly one such file
        // must exist, and it must contain the logged line.
        val files = File(device.app.filesDir, "log").listFiles()!!.filter { it.name.startsWith("${UserSession.helper.uid}_") }
        assertEquals(1, files.size)
        assertTrue(files[0].readText().contains("华为推送 type=data"))
    }
}
