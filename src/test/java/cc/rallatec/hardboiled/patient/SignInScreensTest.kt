/*
 * Drives the consent dialog, the introduction and the phone number screen as Robolectric
 * activities built directly, not through Device's flow. Results are read off UserSession.helper,
 * the application's queue of started activities and the screens' bindings. Each test starts from
 * cleared SHARED_PREFERENCES and a new Device. Tests that begin on the phone screen set
 * protocolVersion to 1 first.
 */
package cc.rallatec.hardboiled.patient


import android.widget.TextView
import app.support.UserSession
import cc.rallatec.hardboiled.patient.dialog.ProtocolDialog
import cc.rallatec.hardboiled.patient.ui.login.IntroduceActivity
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {

    /**
     * A getter, so it returns the application that is current in each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstall() {
        SPUtils.getInstance("SHARED_PREFERENCES").clear()
        // Built for its side effects only; the instance is not kept.
        Device()
    }

    @Test
    fun declinedConsentClosesTheScreen() {
        val intro = Robolectric.buildActivity(IntroduceActivity::class.java).setup().get()
        val dialog = intro.supportFragmentManager.findFragmentByTag(ProtocolDialog::class.java.name) as ProtocolDialog
        dialog.requireView().findViewById<TextView>(ViewIds.tvNegative).performClick()
        // Runs what the click posted to the main looper before the screen's state is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(intro.isFinishing)
        assertEquals(0, UserSession.helper.protocolVersion)
    }

    @Test
    fun consentAndIntroductionLeadToThePhoneScreenWithoutAskingAgain() {
        val intro = Robolectric.buildActivity(IntroduceActivity::class.java).setup().get()
        val dialog = intro.supportFragmentManager.findFragmentByTag(ProtocolDialog::class.java.name) as ProtocolDialog
        dialog.requireView().findViewById<TextView>(ViewIds.tvPositive).performClick()
        // Pressed after consent has been given; it must start GetVerifyCodeActivity and set
        // isInitIntroduction.
        intro.findViewById<android.view.View>(ViewIds.bt_experience).performClick()
        // nextStartedActivity takes the intent off the queue, so it is read once and reused below.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GetVerifyCodeActivity::class.java.name, next.component!!.className)
        assertTrue(UserSession.helper.isInitIntroduction)

        val verify = Robolectric.buildActivity(GetVerifyCodeActivity::class.java, next).setup().get()
        // The consent given above keeps the dialog from showing again on the phone screen.
        assertNull(verify.supportFragmentManager.findFragmentByTag(ProtocolDialog::class.java.name))
    }

    @Test
    fun emptyOrMalformedPhoneNumbersAreRefused() {
        UserSession.helper.protocolVersion = 1
        // Both an empty number and a seven-digit one must be refused the same way.
        for (number in listOf("", "1381234")) {
            Device() // a new process: no earlier tap to be too close to
            val verify = Robolectric.buildActivity(GetVerifyCodeActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // past the self-test's message
            // The agreement is ticked first, so the refusal can only come from the number.
            verify.binding.agreementImage.performClick()
            verify.binding.phoneNumberInput.setText(number)
            verify.binding.getVerificationCodeButton.performClick()
            ShadowLooper.idleMainLooper()
            val bar = verify.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            assertEquals(verify.getString(StringResources.login_phone_error), bar.text.toString())
            // A refused number starts no screen and leaves loading at false.
            assertNull(shadowOf(app).nextStartedActivity)
            assertFalse(verify.viewModel.loading.value!!)
        }
    }

    @Test
    fun aSpaceTypedAfterTheFirstDigitIsDropped() {
        UserSession.helper.protocolVersion = 1
        val verify = Robolectric.buildActivity(GetVerifyCodeActivity::class.java).setup().get()
        // append types one character at a time, so the space arrives after the first digit is
        // already in place.
        verify.binding.phoneNumberInput.append("1")
        verify.binding.phoneNumberInput.append(" ")
        assertEquals("1", verify.binding.phoneNumberInput.text.toString())
    }
}
