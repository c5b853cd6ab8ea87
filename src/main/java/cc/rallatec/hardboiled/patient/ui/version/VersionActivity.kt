/*
 * Shows an update prompt for the NewVersion passed in the intent extra and lets the user download
 * and install it through VersionViewModel. Tapping upgrade starts the download; onAfterInit wires
 * the view model's LiveData back into the screen, so progress fills the bar, the loading flag
 * toggles the button, errors show as messages and a finished Uri is handed to the installer. When
 * force is 2 the screen cannot be left by cancel or back.
 */
package cc.rallatec.hardboiled.patient.ui.version

import android.net.Uri
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityVersionBinding
import cc.rallatec.hardboiled.patient.http.response.NewVersion
import com.blankj.utilcode.util.AppUtils

class VersionActivity : BaseVBActivity<ActivityVersionBinding>() {

    val viewModel: VersionViewModel by viewModels()

    companion object {
        const val INTENT_KEY_ENTITY = "INTENT_KEY_ENTITY"
    }

    private var newVersion: NewVersion? = null

    override fun initData() {}

    private fun onDownloadClick(view: View) {
        // A missing version or url makes the tap do nothing; for version "1.2" the download name
        // becomes "Hisensor_1.2".
        val version = newVersion ?: return
        val url = version.url ?: return
        viewModel.startDownload("Hisensor_${version.version}", url)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun initView() {
        newVersion = intent.getParcelableExtra(INTENT_KEY_ENTITY)
        val version = newVersion

        // A forced update cannot be dismissed
        if (version?.force == 2) {
            binding.tvCancel.visibility = View.GONE
        }

        binding.tvContent.text = version?.content

        binding.tvCancel.setOnClickListener { onCloseClick(it) }
        binding.tvUpgrade.setOnClickListener { onDownloadClick(it) }
    }

    private fun updateProgress(progress: Int) {
        // The initial progress value of 0 is skipped, so the bar stays hidden until real progress
        // arrives; once shown it is never hidden again here and the upgrade button stays disabled.
        if (progress > 0) {
            binding.progressBar.isVisible = true
            binding.tvUpgrade.isEnabled = false
            binding.progressBar.progress = progress
        }
    }

    private val openUri: (Uri?) -> Unit = { uri ->
        if (uri != null) {
            AppUtils.installApp(uri)
        }
    }

    private fun updateButton(loading: Boolean) {
        binding.tvUpgrade.isEnabled = !loading
    }

    override fun onAfterInit() {
        viewModel.progress.observe(this, ::updateProgress)
        viewModel.downloadUri.observe(this, openUri)
        viewModel.loading.observe(this, ::updateButton)
        // Empty messages are ignored rather than shown as blank text.
        viewModel.message.observe(this) {
            if (it.isNotEmpty()) {
                showMessage(it)
            }
        }
    }

    override fun onBackPressed() {
        // Uses the same force check as initView, so back is swallowed whenever cancel is hidden.
        if (newVersion?.force != 2) {
            super.onBackPressed()
        }
    }
}
