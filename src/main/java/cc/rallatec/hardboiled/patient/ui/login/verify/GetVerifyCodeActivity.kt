/*
 * Collects a phone number, requires the agreement to be accepted, and asks the view model to send
 * a verification code before moving on to the login screen. The activity is its own TextWatcher.
 * onTextChanged restyles the button and regroups the digits as 3, 4 and 4 separated by spaces.
 * beforeTextChanged records whether an edit deleted text, so that afterTextChanged can trim spaces
 * left at the edges. initData shows the protocol dialog once and then checks RAM and network.
 */
package cc.rallatec.hardboiled.patient.ui.login.verify

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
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
import cc.rallatec.hardboiled.patient.databinding.ActivityGetVerifyCodeBinding
import cc.rallatec.hardboiled.patient.dialog.ProtocolDialog
import cc.rallatec.hardboiled.patient.dialog.SelfTestDialog
import cc.rallatec.hardboiled.patient.ui.BrowseActivity
import cc.rallatec.hardboiled.patient.ui.login.LoginActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import kotlin.math.ceil

class GetVerifyCodeActivity : BaseVBActivity<ActivityGetVerifyCodeBinding>(), TextWatcher {

    val viewModel by viewModels<GetVerifyCodeViewModel>()

    /**
     * Set by beforeTextChanged on every edit: true when the change inserts nothing (after == 0),
     * that is, a deletion.
     */
    private var deleting = false
    /**
     * Toggled by the agreement image; both the click handler and onTextChanged read it to gate
     * sending and the active button style.
     */
    private var agreed = false

    override fun initView() = with(binding) {
        val prefix = getString(StringResources.login_describe)
        val appName = getString(StringResources.app_name_internal)
        val suffix = getString(StringResources.login_describe2)
        val color = ForegroundColorSpan(ContextCompat.getColor(this@GetVerifyCodeActivity, ColorRes.rallatec_blue))
        val sp = SpannableString(prefix + appName + suffix)
        // Only the app name is colored: the span runs from prefix.length to prefix.length +
        // appName.length, end exclusive.
        sp.setSpan(color, prefix.length, prefix.length + appName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        hintText.text = sp
        phoneNumberInput.addTextChangedListener(this@GetVerifyCodeActivity)
        // All four views route to onClick, which dispatches on view id, so the layout ids must
        // match the ViewIds constants.
        getVerificationCodeButton.setOnClickListener { onClick(it) }
        agreementImage.setOnClickListener { onClick(it) }
        protocolUserText.setOnClickListener { onClick(it) }
        protocolPrivacyText.setOnClickListener { onClick(it) }
    }

    override fun afterTextChanged(edit: Editable) {
        // Only deletions are trimmed. Example: backspacing "138 1" leaves "138 ", which
        // onTextChanged keeps because index 3 may hold a space; here it becomes "138".
        if (!deleting) return
        val message = edit.toString()
        if (!message.contains(" ")) return
        // Strip leading and trailing whitespace
        var head = 0
        var tail = message.length - 1
        var head_flag = true
        // Walks inward: head skips leading characters at or below ' ' until it reaches a visible
        // one, then tail skips trailing ones; an all-blank string ends with head past tail and
        // yields an empty result.
        while (head <= tail) {
            val value = if (head_flag) message[head] else message[tail]
            if (head_flag) {
                if (value <= ' ') head++ else head_flag = false
            } else {
                if (value <= ' ') tail-- else break
            }
        }
        val end = message.subSequence(head, tail + 1).toString()
        // setText calls beforeTextChanged again with a non-zero after length, which clears
        // deleting, unless the result is empty; an empty result has no space and returns early, so
        // this does not loop.
        binding.phoneNumberInput.setText(end)
        binding.phoneNumberInput.setSelection(end.length)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        deleting = after == 0
    }

    override fun onAfterInit() {
        viewModel.codeSent.observe(this) { ok ->
            if (ok) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("number", getPhoneNumber())
                startActivity(intent)
            }
        }
        viewModel.loading.observe(this) { loading ->
            if (loading) showLoadingDialog() else dismissLoadingDialog()
        }
        viewModel.error.observe(this) { msg ->
            if (msg.isNotEmpty()) showMessage(msg)
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            ViewIds.btn_getverification_code -> {
                // The agreement check comes before the length check, so an unaccepted agreement is
                // reported even when the number is empty.
                if (ClickDebounce.isFastClick()) return
                val phone = getPhoneNumber()
                if (!agreed) {
                    showMessage(getString(StringResources.login_protocol_error))
                    return
                }
                if (phone.length == 11) {
                    viewModel.phone.setValue(phone)
                    // These numbers log in without requesting a verification code
                    if (phone != "10000000001" && phone != "10000000002" && phone != "10000000003") {
                        viewModel.sendVerifyCode(phone)
                    } else {
                        val intent = Intent(this, LoginActivity::class.java)
                        intent.putExtra("number", getPhoneNumber())
                        startActivity(intent)
                    }
                } else if (phone.isEmpty()) {
                    showMessage(getString(StringResources.login_phone_error))
                } else {
                    showMessage(getString(StringResources.login_phone_error))
                }
            }
            ViewIds.iv_argeement -> {
                agreed = !agreed
                if (agreed) {
                    binding.agreementImage.setImageResource(DrawableResIds.login_btn_agreement)
                    // The button looks active only when the agreement is accepted and 11 digits
                    // are entered; unchecking always reverts it.
                    if (getPhoneNumber().length == 11) {
                        binding.getVerificationCodeButton.setBackgroundResource(
                            DrawableResIds.btn_getverification_code_input_shape
                        )
                    }
                } else {
                    binding.getVerificationCodeButton.setBackgroundResource(
                        DrawableResIds.btn_getverification_code_uninput_shape
                    )
                    binding.agreementImage.setImageResource(DrawableResIds.login_btn_agreemen_no)
                }
            }
            ViewIds.tv_protocol_user -> {
                startBrowse("https://www.vendor.example/protocol/app/user/")
            }
            ViewIds.tv_protocol_privacy -> {
                startBrowse("https://www.vendor.example/protocol/app/privacy/android/")
            }
            else -> Unit
        }
    }

    private fun startBrowse(url: String) {
        val intent = Intent(this, BrowseActivity::class.java)
        intent.putExtra("INTENT_KEY_URL", url)
        startActivity(intent)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val value = getPhoneNumber()
        // With focus, the clear icon follows whether text is present and the line is highlighted;
        // without focus, the line reverts only once the text is empty.
        if (binding.phoneNumberInput.hasInputFocus) {
            binding.phoneNumberInput.setClearIconVisible(s.isNotEmpty())
            binding.lineSeparator.setBackgroundResource(ColorRes.rallatec_blue)
        } else if (s.isEmpty()) {
            binding.lineSeparator.setBackgroundResource(ColorRes.separator)
        }
        // Button styling follows isMobileSimple on the digits, but it stays clickable either way;
        // the click handler does the real checks.
        if (RegexUtils.isMobileSimple(value)) {
            if (agreed) {
                binding.getVerificationCodeButton.setBackgroundResource(
                    DrawableResIds.btn_getverification_code_input_shape
                )
            }
            binding.getVerificationCodeButton.isClickable = true
        } else {
            binding.getVerificationCodeButton.setBackgroundResource(
                DrawableResIds.btn_getverification_code_uninput_shape
            )
            binding.getVerificationCodeButton.isClickable = true
        }
        if (s.isEmpty()) return
        // Rebuild the number as "xxx xxxx xxxx" and keep the cursor in place
        val sb = StringBuilder()
        // Spaces are kept only at indexes 3 and 8, where the separators belong; any other space is
        // dropped, and a space is inserted before the 4th and 9th kept character. Example: typing
        // a fourth digit into "138" gives s = "1381", and sb becomes "138 1".
        for (i in 0 until s.length) {
            if (i != 3 && i != 8 && s[i] == ' ') continue
            sb.append(s[i])
            if ((sb.length == 4 || sb.length == 9) && sb[sb.length - 1] != ' ') {
                sb.insert(sb.length - 1, ' ')
            }
        }
        // setText re-enters this watcher with the formatted text, which then equals sb, so the
        // rewrite happens once.
        if (sb.toString() != s.toString()) {
            // The cursor moves past a newly inserted separator and back over a deleted character.
            // For "1381", start = 3, before = 0 and sb[3] is a space, so index goes from 4 to 5,
            // the end of "138 1".
            var index = start + 1
            if (start < sb.length && sb[start] == ' ') {
                if (before == 0) index++ else index--
            } else if (before == 1) {
                index--
            }
            binding.phoneNumberInput.setText(sb.toString())
            binding.phoneNumberInput.setSelection(index.coerceIn(0, sb.length))
        }
    }

    override fun initData() {
        val version = UserSession.helper.protocolVersion
        // A stored version of zero or less means the protocol has not been accepted: accepting
        // saves 1 and enables the crash report before the checks run, and declining closes the
        // activity.
        if (version <= 0) {
            val dialog = ProtocolDialog()
            dialog.setListener(object : ProtocolDialog.ProtocolCallback {
                override fun onPositive() {
                    UserSession.helper.protocolVersion = 1
                    MyApplication.getInstance().initCrashReport(true)
                    checkRamAndNetwork()
                }

                override fun onNegative() {
                    finish()
                }
            })
            dialog.show(supportFragmentManager, ProtocolDialog::class.java.name)
        } else {
            checkRamAndNetwork()
        }
    }

    fun checkRamAndNetwork() {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // Total RAM in GB, rounded up
        val ram = ceil((mi.totalMem / 1024.0 / 1024.0 / 1024.0))
        if (ram >= 1f) {
            NetworkUtils.isConnected().let { connected ->
                if (connected == true) {
                    showSuccessMessage(StringResources.login_test)
                } else {
                    val dialog = SelfTestDialog(getString(StringResources.dialog_net_error))
                    dialog.show(supportFragmentManager, SelfTestDialog::class.java.name)
                }
            }
        } else {
            // Only the RAM failure dialog gets a callback that finishes this activity; the network
            // failure dialog leaves the screen open.
            val dialog = SelfTestDialog(getString(StringResources.dialog_ram_error)) {
                finish()
            }
            dialog.show(supportFragmentManager, SelfTestDialog::class.java.name)
        }
    }

    private fun getPhoneNumber(): String = binding.phoneNumberInput.text.toString().replace(" ", "")
}
