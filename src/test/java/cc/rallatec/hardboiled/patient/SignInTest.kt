/*
 * Runs sign-in and sign-out through the app's own screens on a Device that is past consent and the
 * introduction. Device.backend answers the network calls and holds the codes, tokens and online
 * state. Tests read the top screen, views found by id name, and UserSession.helper. waitFor polls
 * until its condition holds, and settle advances time for countdowns and delayed starts. Each test
 * uses its own phone number.
 */
package cc.rallatec.hardboiled.patient

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.support.UserSession
import cc.rallatec.hardboiled.patient.repository.UserRepository
import cc.rallatec.hardboiled.patient.ui.login.LoginActivity
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in and sign-out through the app's own screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val backend = Device.backend
    private lateinit var device: Device

    @Before
    fun consentGivenAndIntroductionSeen() {
        device = Device.pastIntroduction()
    }

    @After
    fun closeApp() = device.close()

    /**
     * The class of the top activity, or null when there is none.
     */
    private fun screen() = device.top()?.javaClass

    @Test
    fun newUserSignsInToTheMainScreen() {
        device.signIn("13800000001")
        assertTrue(device.waitFor { screen() == MainActivity::class.java })
        assertTrue(device.find("clMonitor")!!.isSelected)
        assertTrue(UserSession.helper.isLoggedIn)
        assertEquals("13800000001", UserSession.helper.phone)
        assertTrue(UserSession.helper.uid > 0)
    }

    @Test
    fun wrongCodeShowsTheErrorAndStays() {
        // The lambda turns the code the backend sent into the code that is typed: 2222 when the
        // code is 1111, and 1111 otherwise, so the typed code is always wrong.
        device.signIn("13800000002") { code -> if (code == "1111") "2222" else "1111" }
        assertTrue(device.waitFor { device.find("snackbar_text") != null })
        val error = device.top()!!.getString(StringResources.error_user_login)
        assertEquals(error, (device.find("snackbar_text") as TextView).text.toString())
        assertEquals(LoginActivity::class.java, screen())
        assertTrue(!UserSession.helper.isLoggedIn)
    }

    @Test
    fun storedSessionStartsOnTheMainScreen() {
        device.signIn("13800000003")
        assertTrue(device.waitFor { screen() == MainActivity::class.java })
        // Closing the Device and launching a new one stands for restarting the app, so only what
        // was stored decides the first screen.
        device.close()
        device = Device()
        device.launch()
        assertEquals(MainActivity::class.java, screen())
    }

    @Test
    fun endedTokenBringsThePhoneScreenOnTheNextCall() {
        device.signIn("13800000004")
        assertTrue(device.waitFor { screen() == MainActivity::class.java })
        // Once the backend has expired the token, the next call fails. catch {} swallows that
        // error so the test can check where the app went.
        backend.expire(UserSession.helper.token)
        runBlocking { UserRepository().fetchPatientList().catch {}.collect() }
        assertTrue(device.waitFor { screen() == GetVerifyCodeActivity::class.java })
        assertTrue(!UserSession.helper.isLoggedIn)
        assertEquals("", UserSession.helper.token)
    }

    @Test
    fun signingInOnASecondDeviceSignsTheFirstOut() {
        device.signIn("13800000005")
        assertTrue(device.waitFor { screen() == MainActivity::class.java })
        device.settle(5) // the socket connects five seconds after the service starts
        assertTrue(device.waitFor { backend.isOnline("13800000005") })
        // The second sign-in needs a code of its own; requestCode also checks that the backend
        // issued one.
        requestCode("13800000005")
        // The second device is a raw POST to the login endpoint, made outside the app with the
        // code the backend last sent.
        val second = URL(backend.baseUrl + "v1/user/login").openConnection() as HttpURLConnection
        second.requestMethod = "POST"
        second.doOutput = true
        second.setRequestProperty("Content-Type", "application/json")
        second.outputStream.use { it.write("""{"phone":"13800000005","code":"${backend.lastCode("13800000005")}"}""".toByteArray()) }
        assertEquals(200, second.responseCode)
        // The app, still on MainActivity, must be moved to the phone screen and signed out.
        assertTrue(device.waitFor { screen() == GetVerifyCodeActivity::class.java })
        assertTrue(!UserSession.helper.isLoggedIn)
    }

    @Test
    fun reviewNumbersSignInWithoutACodeRequest() {
        device.launch()
        (device.find("et_input_phone_num") as EditText).text.append("10000000002")
        device.find("iv_argeement")!!.performClick()
        device.find("btn_getverification_code")!!.performClick()
        device.settle()
        assertEquals(LoginActivity::class.java, screen())
        // The screen moved on to LoginActivity, yet the backend stored no code for this number.
        assertNull(backend.lastCode("10000000002"))
        (device.find("et_code") as EditText).setText(StandInBackend.REVIEW_CODE)
        // A second of real time, not looper time, passes between typing the code and tapping
        // login.
        Thread.sleep(1000)
        device.find("btn_login")!!.performClick()
        assertTrue(device.waitFor { screen() == MainActivity::class.java })
    }

    @Test
    fun resendRequestsANewCodeAndRestartsTheCountdown() {
        // Typing an empty code keeps the code screen up, with the resend countdown running.
        device.signIn("13800000006") { "" }
        val resend = device.find("btn_getCode") as Button
        assertFalse(resend.isEnabled)
        // Sixty units of settling run the countdown out, after which the button is enabled and
        // shows the get-code text again.
        device.settle(60)
        assertTrue(resend.isEnabled)
        assertEquals(device.top()!!.getString(StringResources.login_get_code), resend.text.toString())
        val first = backend.lastCode("13800000006")
        // A second of real time passes between the earlier tap and the resend tap.
        Thread.sleep(1000)
        resend.performClick()
        // !== compares identity, so a newly issued code counts even when its digits equal the
        // first one's.
        assertTrue(device.waitFor { backend.lastCode("13800000006") !== first })
        assertFalse(resend.isEnabled)
        device.settle(2)
        // Two units into the restarted countdown, its text starts with 5.
        assertTrue(resend.text.startsWith("5"))
    }

    /**
     * Requests a code through the app's repository, then asserts that the backend holds one for
     * the number.
     */
    private fun requestCode(phone: String) = runBlocking { UserRepository().sendVerificationCode(phone).collect() }
        .also { assertNotNull(backend.lastCode(phone)) }
}
