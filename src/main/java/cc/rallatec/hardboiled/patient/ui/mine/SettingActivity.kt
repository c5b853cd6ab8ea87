/*
 * Settings screen whose push switch shows whether notifications are on for the app. Tapping the
 * switch opens the system notification settings for this package, and onResume reads the real
 * state again when the user returns, so the switch ends up showing the system setting whatever the
 * tap toggled.
 */
package cc.rallatec.hardboiled.patient.ui.mine

import android.content.Intent
import android.os.Build
import android.view.View
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivitySettingBinding
import com.blankj.utilcode.util.NotificationUtils

class SettingActivity : BaseVBActivity<ActivitySettingBinding>() {

    override fun initView() {
        binding.appBar.tvTitle.setText(StringResources.mine_setting)
        binding.appBar.tvBack.setOnClickListener(this::onBackClick)
        binding.scPush.setOnClickListener(this::onNotificationClick)
    }

    override fun onResume() {
        super.onResume()
        binding.scPush.isChecked = NotificationUtils.areNotificationsEnabled()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onNotificationClick(v: View) {
        openNotificationSettings()
    }

    private fun openNotificationSettings() {
        val intent = Intent()
        // API 26 and later take the package under the APP_PACKAGE extra, and older releases take
        // the app_package and app_uid extras, with the same action string in both cases.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", application.packageName);
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", application.packageName);
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        // NEW_TASK starts the system settings screen in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
