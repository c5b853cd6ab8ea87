/*
 * Checks where SplashActivity sends the user. The next screen depends on isInitIntroduction and
 * the stored login state in UserSession.helper. Each test clears SHARED_PREFERENCES, builds a new
 * Device and sets the flags it needs. nextScreenAfterSplash then runs the splash for two seconds
 * of main looper time and reads the one activity it started.
 */
package cc.rallatec.hardboiled.patient

import app.support.UserSession
import cc.rallatec.hardboiled.patient.ui.login.IntroduceActivity
import cc.rallatec.hardboiled.patient.ui.login.SplashActivity
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.blankj.utilcode.util.SPUtils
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
class SplashRoutesTest {

    @Before
    fun freshInstall() {
        SPUtils.getInstance("SHARED_PREFERENCES").clear()
        Device()
    }

    private fun nextScreenAfterSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of looper time pass the splash's delay, after which the splash must be
        // finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        // Null when the splash started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunGoesToTheIntroduction() {
        assertEquals(IntroduceActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun introDoneWithoutSessionGoesToThePhoneNumberScreen() {
        UserSession.helper.isInitIntroduction = true
        assertEquals(GetVerifyCodeActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun storedSessionGoesToTheMainScreen() {
        UserSession.helper.isInitIntroduction = true
        // A uid together with isLoggedIn makes a stored session.
        UserSession.helper.uid = 7
        UserSession.helper.isLoggedIn = true
        assertEquals(MainActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun leavingDuringTheSplashOpensNoScreen() {
        // The splash is finished and taken down before its delay runs out, so the delayed route
        // must start nothing when the looper later passes the two seconds.
        Robolectric.buildActivity(SplashActivity::class.java).setup().apply { get().finish() }.pause().stop().destroy()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
