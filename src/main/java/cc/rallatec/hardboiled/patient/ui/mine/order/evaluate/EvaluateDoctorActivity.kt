/*
 * Shows a rating screen for one order: it fills the doctor's avatar, name and title from the order
 * item passed in the intent, then lets the user choose one to five stars and type a comment before
 * submitting through EvaluateDoctorViewModel. Every star and submit click goes through onClick,
 * which updates the score and then refreshes the submit button. The outgoing request is stored in
 * a field before the view model call, so that when success turns true the same request can be
 * posted on the event bus and the screen closed.
 */
package cc.rallatec.hardboiled.patient.ui.mine.order.evaluate

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import app.support.DoctorTitles
import app.support.ImageLoader2
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityEvaluateDoctorBinding
import cc.rallatec.hardboiled.patient.http.request.SendOrderRateRequest
import cc.rallatec.hardboiled.patient.http.response.QueryOrderRate
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class EvaluateDoctorActivity : BaseVBActivity<ActivityEvaluateDoctorBinding>(),
    TextWatcher {
    /**
     * Read from the intent in initView; if it is null, submitEvaluation builds no request and
     * sends nothing.
     */
    private var orderRate: QueryOrderRate? = null
    /**
     * Kept only so the success observer can post what was sent; it stays null until a submission
     * passes validation.
     */
    private var request: SendOrderRateRequest? = null
    private val viewModel by viewModels<EvaluateDoctorViewModel>()
    /**
     * Zero means no star has been chosen yet; onClick sets it to a value from 1 to 5.
     */
    private var score = 0
    override fun initView() {
        orderRate = intent.getParcelableExtra("INTENT_KEY_ITEM")
        binding.titleHead.tvTitle.setText(StringResources.evaluate_doctor_title)
        binding.titleHead.tvBack.setOnClickListener { finish() }
        ImageLoader2.loadUrl(
            orderRate?.doctor_avatar ?: "",
            binding.headImage,
            DrawableResIds.head_doctor_default,
            DrawableResIds.head_doctor_default
        )
        binding.name.text = orderRate?.doctor_name
        binding.level.text = DoctorTitles.helper.getDoctorLevelText(orderRate?.doctor_title)
        binding.submit.setOnClickListener { onClick(it) }
        binding.star1.setOnClickListener { onClick(it) }
        binding.star2.setOnClickListener { onClick(it) }
        binding.star3.setOnClickListener { onClick(it) }
        binding.star4.setOnClickListener { onClick(it) }
        binding.star5.setOnClickListener { onClick(it) }
        binding.editContent.addTextChangedListener(this)
    }

    override fun onAfterInit() {
        // Reacts only to true. The view model resets this to false at the start of each request,
        // so a stale true from an earlier request does not linger.
        viewModel.success.observe(this) {
            if (it) {
                ToastUtils.showShort(StringResources.evaluate_doctor_success)
                LiveEventBus.get<SendOrderRateRequest>("EVENT_EVALUATE_DOCTOR")
                    .post(request)
                finish()
            }
        }
        viewModel.loading.observe(this) {
            if (it) showLoadingDialog() else dismissLoadingDialog()
        }
        // An empty string is ignored, so only real error messages are shown.
        viewModel.error.observe(this) {
            if (it.isNotEmpty()) {
                showMessage(it)
            }
        }
    }

    override fun initData() {
    }

    override fun beforeTextChanged(
        character: CharSequence?, start: Int,
        count: Int, after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Uses the full current length, so typing past 200 shows, for example, "215/200"; the
        // limit is enforced only when the user submits.
        binding.num.text = "${s.toString().length}/200"
    }

    override fun afterTextChanged(character: Editable?) {
    }

    private fun submitEvaluation() {
        val content = binding.editContent.text.toString()
        // Checked before the length check, so a missing score is reported first.
        if (score == 0) {
            showMessage(getString(StringResources.evaluate_doctor_score))
            return
        }
        if (content.length > 200) {
            showMessage(getString(StringResources.evaluate_doctor_length_error))
            return
        } else {
            orderRate?.let {
                // Stars are scaled to a 0–100 style value, for example 3 stars gives 60 and 5
                // stars gives 100. The request is assigned before the call so it is ready when
                // success fires.
                request = SendOrderRateRequest(it.oid, content, score * 20)
                viewModel.submitOrderRate(it.oid, content, score * 20)
            }
        }
    }

    private fun updateSubmitButton() {
        if (score > 0) {
            binding.submit.setBackgroundColor(resources.getColor(ColorRes.rallatec_blue))
            binding.submit.isEnabled = true
        } else {
            binding.submit.setBackgroundColor(resources.getColor(ColorRes.font_DDDDDD))
            binding.submit.isEnabled = false
        }
    }

    /**
     * Each star click sets all five checkboxes explicitly, so stars up to the chosen one are
     * checked and all later ones are cleared.
     */
    fun onClick(view: View) {
        when (view.id) {
            ViewIds.iv_star_one -> {
                binding.star1.isChecked = true
                binding.star2.isChecked = false
                binding.star3.isChecked = false
                binding.star4.isChecked = false
                binding.star5.isChecked = false
                score = 1
            }

            ViewIds.iv_star_two -> {
                binding.star1.isChecked = true
                binding.star2.isChecked = true
                binding.star3.isChecked = false
                binding.star4.isChecked = false
                binding.star5.isChecked = false
                score = 2
            }

            ViewIds.iv_star_three -> {
                binding.star1.isChecked = true
                binding.star2.isChecked = true
                binding.star3.isChecked = true
                binding.star4.isChecked = false
                binding.star5.isChecked = false
                score = 3
            }

            ViewIds.iv_star_four -> {
                binding.star1.isChecked = true
                binding.star2.isChecked = true
                binding.star3.isChecked = true
                binding.star4.isChecked = true
                binding.star5.isChecked = false
                score = 4
            }

            ViewIds.iv_star_five -> {
                binding.star1.isChecked = true
                binding.star2.isChecked = true
                binding.star3.isChecked = true
                binding.star4.isChecked = true
                binding.star5.isChecked = true
                score = 5
            }

            ViewIds.tv_submit -> submitEvaluation()
        }
        // Runs after every click, including submit, so the button's colour and enabled state
        // always follow the current score.
        updateSubmitButton()
    }

    companion object
}
