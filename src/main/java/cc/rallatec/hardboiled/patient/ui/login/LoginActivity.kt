/*
 * Drives a verification-code login screen: it shows the phone number from the launching intent,
 * runs a 60-second resend countdown and passes a four-character code to LoginViewModel. Observers
 * registered in onAfterInit chain the steps. A login result stores uid and token, binds the BLE
 * service and requests profile info. Once the info is loaded, the session is marked logged in, all
 * activities are finished and MainActivity starts. The loading and error LiveData drive a dialog
 * and messages.
 */
package cc.rallatec.hardboiled.patient.ui.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.support.ClickDebounce
import app.support.UserSession
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.base.MyApplication
import cc.rallatec.hardboiled.patient.databinding.ActivityLoginBinding
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import cc.rallatec.hardboiled.patient.widge.PhoneCode
import com.blankj.utilcode.util.ToastUtils
import com.rallatec.ble.protocol.BleService
import app.logging.AppLogger

class LoginActivity : BaseVBActivity<ActivityLoginBinding>(), PhoneCode.OnInputListener,
    View.OnClickListener {

    val viewModel: LoginViewModel by viewModels()
    private var phoneNumber: String = ""

    override fun initData() {}

    override fun initView() {
        // A missing extra leaves phoneNumber empty, and pressing login then shows an error and
        // closes the screen.
        phoneNumber = intent.getStringExtra("number") ?: ""
        binding.titleHeadBack.tvBack.setOnClickListener { finish() }

        val hintString = getString(StringResources.login_get_code_send)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, ColorRes.rallatec_blue))
        val spannableString = SpannableString(hintString + phoneNumber)
        // Only the number after the hint is coloured. For example, a 10-character hint and an
        // 11-digit number give the span 10 to 21. An empty number gives a zero-length span.
        spannableString.setSpan(colorSpan, hintString.length, hintString.length + phoneNumber.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.hintText.text = spannableString

        binding.phoneCodeView.setOnInputListener(this)
        binding.phoneCodeView.start()
        binding.loginButton.setOnClickListener(this)
        binding.getCodeButton.setOnClickListener(this)

        // The resend button starts disabled for a full countdown, just as after a manual resend.
        startCountdown()
    }

    override fun onAfterInit() {
        viewModel.loginResult.observe(this) { result ->
            result?.let {
                UserSession.helper.uid = it.uid
                UserSession.helper.token = it.token
                AppLogger.fileNamePrefix = it.uid.toString()
                BleService.bind(it.uid.toString())
                // Navigation waits for infoLoaded, not loginResult, so the profile fetch must
                // succeed before the main screen opens.
                viewModel.fetchMyInfo()
            }
        }
        viewModel.codeSent.observe(this) { sent -> if (sent) ToastUtils.showShort("已发送验证码") }
        viewModel.infoLoaded.observe(this) { loaded ->
            if (loaded) {
                UserSession.helper.isLoggedIn = true
                (application as MyApplication).finishAllActivities()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        viewModel.loading.observe(this) { loading ->
            if (loading) showLoadingDialog() else dismissLoadingDialog()
        }
        viewModel.error.observe(this) { msg ->
            if (msg.isNotEmpty()) showMessage(msg)
        }
    }

    fun resetCodeButton() {
        // Cancelling first stops further onTick calls from overwriting the text set next.
        countdownTimer.cancel()
        binding.getCodeButton.setText(StringResources.login_get_code)
        binding.getCodeButton.isEnabled = true
        binding.getCodeButton.setBackgroundResource(DrawableResIds.btn_voliatcode_clickable)
    }

    fun startCountdown() {
        binding.getCodeButton.isEnabled = false
        binding.getCodeButton.setBackgroundResource(DrawableResIds.btn_voliatcode_unclickable)
        // Cancel before start restarts from 60 seconds if a countdown is already running.
        countdownTimer.cancel()
        countdownTimer.start()
    }

    override fun onCodeInputFinished(code: String) {
        binding.phoneCodeView.clear()
        binding.loginButton.setBackgroundResource(DrawableResIds.btn_getverification_code_input_shape)
        binding.loginButton.isClickable = true
    }

    override fun onCodeInputCleared() {
        binding.loginButton.isClickable = false
        binding.loginButton.setBackgroundResource(DrawableResIds.btn_getverification_code_uninput_shape)
    }

    override fun onClick(view: View) {
        // Rapid repeat taps on either button are dropped here.
        if (ClickDebounce.isFastClick()) return
        val code = binding.phoneCodeView.phoneCode

        when (view.id) {
            ViewIds.btn_login -> {
                if (phoneNumber.isEmpty()) {
                    showMessage(getString(StringResources.login_phone_error))
                    finish()
                } else if (code.isEmpty() || code.length != 4) {
                    showMessage(getString(StringResources.login_code_hint))
                } else {
                    viewModel.login(phoneNumber, code)
                }
            }
            ViewIds.btn_getCode -> {
                // The countdown starts before the request, so the button stays disabled even if
                // sending fails and re-enables only when the timer finishes.
                startCountdown()
                viewModel.sendCode(phoneNumber)
            }
        }
    }

    /**
     * The timer is lazy, so it is created on first use in startCountdown.
     */
    private val countdownTimer: CountDownTimer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() { resetCodeButton() }
            override fun onTick(millisUntilFinished: Long) {
                // For example, 45300 ms left shows "45s" followed by the wait string, because
                // integer division truncates.
                binding.getCodeButton.text = "${millisUntilFinished / 1000}s${getString(StringResources.login_wait)}"
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops tick and finish callbacks from touching the binding after destruction.
        countdownTimer.cancel()
        super.onDestroy()
    }
}
