/*
 * Lets the user write feedback text and an optional phone number, then sends them through
 * FeedbackViewModel. Typing keeps the submit button's look and enabled state and the "n/200"
 * counter in step with the text length. Submitting rejects content over 200 characters and
 * otherwise calls the view model. The view model's loading, success and error LiveData drive a
 * progress dialog, a success toast that closes the screen, and error messages.
 */
package cc.rallatec.hardboiled.patient.ui.mine.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels

import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityFeedbackBinding

import com.blankj.utilcode.util.ToastUtils

class FeedbackActivity : BaseVBActivity<ActivityFeedbackBinding>() {

    /**
     * The viewModels delegate keeps one view model for this activity across configuration changes,
     * so a submit in flight is not lost on rotation.
     */
    val viewModel by viewModels<FeedbackViewModel>()

    override fun onAfterInit() {
        viewModel.success.observe(this) {
            handleSuccess(it)
        }
        viewModel.loading.observe(this) {
            handleLoading(it)
        }
        viewModel.error.observe(this) {
            // The error LiveData starts with no value, and empty strings are skipped so they never
            // show a blank message.
            if (it.isNotEmpty()) {
                showMessage(it)
            }
        }
    }

    override fun initView() {
        binding.titleHead.tvTitle.setText(StringResources.mine_user_feedback)
        binding.titleHead.tvBack.setOnClickListener {
            onBackClick(it)
        }
        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "hello" gives len 5, which enables submit and shows "5/200"; clearing the
                // field disables it again.
                val len = s.toString().length
                if (len > 0) {
                    binding.submit.setBackgroundResource(DrawableResIds.shape_button_main)
                    binding.submit.isEnabled = true
                } else {
                    binding.submit.setBackgroundResource(DrawableResIds.shape_button_gray)
                    binding.submit.isEnabled = false
                }
                binding.num.text = "$len/200"
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.submit.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        val content = binding.contentEdit.text.toString()
        val phone = binding.phoneEdit.text.toString()
        submitFeedback(content, phone)
    }

    private fun submitFeedback(content: String, phone: String) {
        // The counter only displays the length, so this is where the limit is enforced: 201
        // characters shows the error and nothing is sent.
        if (content.length > 200) {
            showMessage(getString(StringResources.feedback_content_length_error))
            return
        }
        // Phone goes first, matching submit(contact, content).
        viewModel.submit(phone, content)
    }

    private fun handleSuccess(success: Boolean) {
        // Success starts false and is reset to false on each submit, so only a completed send
        // closes the screen.
        if (success) {
            ToastUtils.showShort(StringResources.feedback_success)
            finish()
        }
    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            showLoadingDialog(getString(StringResources.feedback_loading))
        } else {
            dismissLoadingDialog()
        }
    }

    override fun initData() {

    }

}
