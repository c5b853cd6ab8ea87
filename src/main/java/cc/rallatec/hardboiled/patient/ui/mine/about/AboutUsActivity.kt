/*
 * About screen that shows the app version, opens links to the user agreement, privacy policy and
 * licence pages, and offers account log-off. Each link opens BrowseActivity with its URL in the
 * INTENT_KEY_URL extra. Log-off goes through a dialog whose confirm callback calls
 * AboutUsViewModel.logOff. onAfterInit observes logOffLiveData, and once it turns true it finishes
 * all activities and starts the verification-code screen.
 */
package cc.rallatec.hardboiled.patient.ui.mine.about

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.base.MyApplication
import cc.rallatec.hardboiled.patient.databinding.ActivityAboutUsBinding
import cc.rallatec.hardboiled.patient.dialog.LogOffDialog
import cc.rallatec.hardboiled.patient.ui.BrowseActivity
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import com.blankj.utilcode.util.AppUtils

class AboutUsActivity : BaseVBActivity<ActivityAboutUsBinding>() {

    val viewModel by viewModels<AboutUsViewModel>()
    /**
     * Built lazily on the first log-off tap, and the same instance is then reused on later taps.
     */
    private val logOffDialog by lazy {
        LogOffDialog { viewModel.logOff() }
    }

    override fun initView() {
        binding.appBar.tvTitle.setText(StringResources.mine_about_us)
        binding.appBar.tvBack.setOnClickListener(this::onBackClick)

        // Prefixes V to the version name, so 1.2.0 is shown as V1.2.0.
        val version = "V${AppUtils.getAppVersionName()}"
        binding.tvVersion.setText(version)
        binding.tvLogOff.setOnClickListener(this::onLogOffClick)
        binding.tvProtocolUser.setOnClickListener(this::onUserAgreementClick)
        binding.tvProtocolPrivacy.setOnClickListener(this::onPrivacyPolicyClick)
        binding.tvIcp.setOnClickListener(this::onIcpLicenseClick)
    }

    override fun initData() {
    }

    override fun onAfterInit() {
        viewModel.logOffLiveData.observe(this) {
            // The value starts false and logOff posts false before its request, so only a value
            // collected from the request reaches this branch.
            if (it == true) {
                (application as MyApplication).finishAllActivities()
                startActivity(Intent(this, GetVerifyCodeActivity::class.java))
            }
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onLogOffClick(v: View) {
        // The dialog's class name is used as its fragment tag.
        logOffDialog.show(supportFragmentManager, LogOffDialog::class.java.name)
    }

    private fun onUserAgreementClick(v: View) {
        val intent = Intent(this, BrowseActivity::class.java)
        intent.putExtra("INTENT_KEY_URL", "https://www.vendor.example/protocol/user/")
        startActivity(intent)
    }

    private fun onPrivacyPolicyClick(v: View) {
        val intent = Intent(this, BrowseActivity::class.java)
        intent.putExtra("INTENT_KEY_URL", "https://www.vendor.example/protocol/privacy/android/")
        startActivity(intent)
    }

    private fun onIcpLicenseClick(v: View) {
        val intent = Intent(this, BrowseActivity::class.java)
        intent.putExtra("INTENT_KEY_URL", "https://beian.miit.gov.cn")
        startActivity(intent)
    }
}
