/*
 * Shows the system splash screen, waits two seconds, then opens the screen chosen from the stored
 * session and closes itself. initView posts a delayed message, the handler turns it into
 * onSplashTimeout, and onDestroy drops any pending one so routing never runs after the activity is
 * gone.
 */
package cc.rallatec.hardboiled.patient.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.support.UserSession
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivitySplashBinding
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import com.rallatec.ble.protocol.BleService
import app.logging.AppLogger

class SplashActivity : BaseVBActivity<ActivitySplashBinding>() {

    private val delayMillis = 2000L

    /**
     * Only message code 11 is acted on; initView posts that same code and onDestroy removes it, so
     * all three must stay in step.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 11) {
                onSplashTimeout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash-screen library to
        // take over the window.
        installSplashScreen()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        handler.removeMessages(11)
        super.onDestroy()
    }

    override fun initView() {
        // Brought to front from an existing task: close instead of showing the splash again
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
        handler.sendEmptyMessageDelayed(11, delayMillis)
    }

    private fun onSplashTimeout() {
        val pref = UserSession.helper
        // The introduction check comes first, so a logged-in user whose introduction flag is unset
        // still sees it; only the logged-in branch sets the log prefix and binds the BLE service
        // with the user id.
        val next = when {
            !pref.isInitIntroduction -> android.content.Intent(this, IntroduceActivity::class.java)
            pref.isLoggedIn -> {
                AppLogger.fileNamePrefix = pref.uid.toString()
                BleService.bind(pref.uid.toString())
                android.content.Intent(this, MainActivity::class.java)
            }
            else -> android.content.Intent(this, GetVerifyCodeActivity::class.java)
        }
        startActivity(next)
        finish()
    }
}
