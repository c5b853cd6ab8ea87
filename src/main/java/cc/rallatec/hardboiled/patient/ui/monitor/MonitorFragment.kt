/*
 * Runs the monitor screen: it shows the Bluetooth device's connection and battery state, the
 * latest IIEF-5 and EHS results, an ED summary and chart, and starts two kinds of device sync.
 * initView sets up click handling, initializes the BLE service and starts collecting its
 * connection and battery flows. initData links event-bus refreshes and the ViewModel's LiveData
 * and flow to the views, and onAfterInit makes the first loads for the current uid. Every sync
 * path checks connection against UserSession.helper.bleDevice, which is set when connection status
 * 2 arrives. The pre-wear sync runs only after SyncDataActivity returns RESULT_OK through
 * syncLauncher.
 */
package cc.rallatec.hardboiled.patient.ui.monitor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.FragmentMonitorBinding
import cc.rallatec.hardboiled.patient.http.response.GetHealthEhs
import cc.rallatec.hardboiled.patient.http.response.GetHealthIIEF
import cc.rallatec.hardboiled.patient.ui.doctor.health.HealthRecordActivity
import cc.rallatec.hardboiled.patient.ui.monitor.ehs.EHSScoreActivity
import cc.rallatec.hardboiled.patient.ui.monitor.iief5.IIEF5ScoreActivity
import cc.rallatec.hardboiled.patient.ui.monitor.record.RecordActivity
import cc.rallatec.hardboiled.patient.ui.monitor.record.detail.RecordDetailActivity
import cc.rallatec.hardboiled.patient.ui.monitor.sync.SyncDataActivity
import com.rallatec.ble.protocol.BleService
import com.jeremyliao.liveeventbus.LiveEventBus
import app.support.ChartUtils
import app.support.SdkLog
import app.support.UserSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlin.math.roundToInt

/**
 * The fragment is its own click listener, so every view registered in initView is handled by
 * onClick, which switches on view id.
 */
class MonitorFragment : BaseVBFragment<FragmentMonitorBinding>(), View.OnClickListener {

    private val viewModel: MonitorViewModel by viewModels()
    /**
     * Lazy, so requireActivity() is not called until first use in initView, when the fragment is
     * already attached to its activity.
     */
    private val bleService: BleService by lazy { BleService.getInstance(requireActivity()) }

    // 打开同步数据页面，返回成功后执行佩戴前同步
    private val syncLauncher = registerForActivityResult(SyncResultContract()) { result: Boolean ->
        if (result) syncBeforeWear()
    }

    // ─── 连接状态 ─────────────────────────────────────────────────────────────

    private fun applyConnectionState(connected: Boolean?) {
        // Three states: true means connected, false means offline, and null means connecting. The
        // null branch leaves the battery views and sync panel as they were. The false branch also
        // collapses the opened sync panel back to the single tvMonitorSync button.
        when (connected) {
            true -> {
                binding.tvBattery.visibility = View.VISIBLE
                binding.ivBattery.visibility = View.VISIBLE
                binding.tvHomeDisconnect.visibility = View.GONE
                binding.ivHomeRing.setBackgroundResource(DrawableResIds.home_icon_ring02)
            }
            false -> {
                binding.tvBattery.visibility = View.GONE
                binding.ivBattery.visibility = View.GONE
                binding.tvHomeDisconnect.setText(StringResources.monitor_device_offline)
                binding.tvHomeDisconnect.visibility = View.VISIBLE
                binding.tvMonitorSync.visibility = View.VISIBLE
                binding.lySync.visibility = View.GONE
                binding.ivHomeRing.setBackgroundResource(DrawableResIds.home_icon_ring01)
            }
            null -> {
                binding.tvHomeDisconnect.setText(StringResources.monitor_device_connecting)
                binding.tvHomeDisconnect.visibility = View.VISIBLE
                binding.ivHomeRing.setBackgroundResource(DrawableResIds.home_icon_ring01)
            }
        }
    }

    // ─── 同步操作 ─────────────────────────────────────────────────────────────

    private fun syncAfterWear() {
        SdkLog.info("monitor --> 佩戴后同步")
        // The permission check only runs on versions above R, where BLUETOOTH_CONNECT is a runtime
        // permission. If the permission is missing, the method only logs and returns, so the user
        // sees nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
            ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            SdkLog.warn("没有权限 BLUETOOTH_CONNECT")
            return
        }
        // Connection is checked against the device stored in UserSession, not against whatever the
        // service last scanned.
        if (bleService.isConnected(UserSession.helper.bleDevice)) {
            viewModel.syncEdData(bleService)
        } else {
            showMessage(StringResources.monitor_device_normal)
        }
    }

    /**
     * Uses the same guards as syncAfterWear but calls syncEdStatus instead of syncEdData. It is
     * reached only from the syncLauncher callback when SyncDataActivity reports success.
     */
    private fun syncBeforeWear() {
        SdkLog.info("monitor --> 佩戴前同步")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
            ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            SdkLog.warn("没有权限 BLUETOOTH_CONNECT")
            return
        }
        if (bleService.isConnected(UserSession.helper.bleDevice)) {
            viewModel.syncEdStatus(bleService)
        } else {
            showMessage(StringResources.monitor_device_normal)
        }
    }

    // ─── 初始化 ───────────────────────────────────────────────────────────────

    override fun onAfterInit() {
        // Loads all three data sets for the signed-in uid. Later refreshes come from the event-bus
        // observers set up in initData.
        viewModel.loadIief(UserSession.helper.uid)
        viewModel.loadEhs(UserSession.helper.uid)
        viewModel.loadUserFile(UserSession.helper.uid)
    }

    override fun initData() {
        // Each event key triggers a reload of one data set when another screen posts it. The
        // payload is ignored, and observing with this ties the subscription to the fragment's
        // lifecycle.
        LiveEventBus.get<Any>("EVENT_HEALTH_RECORD").observe(this) {
            viewModel.loadUserFile(UserSession.helper.uid)
        }
        LiveEventBus.get<Boolean>("EVENT_IIEF5").observe(this) {
            viewModel.loadIief(UserSession.helper.uid)
        }
        LiveEventBus.get<Boolean>("EVENT_EHS").observe(this) {
            viewModel.loadEhs(UserSession.helper.uid)
        }
        // collectLatest cancels a chart draw still in progress when a newer ED list is emitted, so
        // only the newest data ends up drawn.
        lifecycleScope.launchWhenCreated { viewModel.edFlow.collectLatest { ChartUtils.drawCombined(
            binding.lcHomeChart, binding.lcHomeChart2, it
        ) } }
        // One-shot navigation: after opening the detail screen the value is reset to null, so a
        // redelivered value does not reopen it. The reset triggers one more callback with null,
        // which id?.let skips.
        viewModel.savedEdId.observe(this) { id ->
            id?.let {
                startActivity(Intent(activity, RecordDetailActivity::class.java).apply {
                    putExtra("INTENT_KEY_ID", it)
                })
                viewModel.savedEdId.value = null
            }
        }
        // The colour is picked by comparing the shown text with the localized strings. The empty
        // and no-risk texts are grey; any other summary is blue.
        viewModel.edSummary.observe(this) { text ->
            binding.tvEdTest.text = text
            binding.tvEdTest.setTextColor(ContextCompat.getColor(
                requireActivity(),
                when (text) {
                    getString(StringResources.monitor_ed_empty) -> ColorRes.font_999999
                    getString(StringResources.monitor_ed_no_risk) -> ColorRes.font_999999
                    else -> ColorRes.rallatec_blue
                }
            ))
        }
        viewModel.iiefResult.observe(this) { item ->
            item ?: return@observe
            // The IIEF-5 total is the sum of the five item scores. Ranges are checked top down: 26
            // and above, 14–25, 9–13 and 1–8; 0 or less shows the empty text. For example, items
            // 3,3,2,3,3 give 14 and fall into the slight band.
            val v = item.s_1 + item.s_2 + item.s_3 + item.s_4 + item.s_5
            val title = getString(StringResources.monitor_iief5_prompt)
            val color = ForegroundColorSpan(
                ContextCompat.getColor(requireActivity(), ColorRes.rallatec_blue)
            )
            when {
                v >= 26 -> {
                    val desc = getString(StringResources.monitor_iief5_normal)
                    // Only the description after the prompt is coloured. With a 5-character title
                    // and a 4-character description, the span covers indexes 5 to 9.
                    val spannable = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvIiefTest.text = spannable
                    binding.tvIiefShape.setText(StringResources.monitor_iief5_normal_short)
                }
                v >= 14 -> {
                    val desc = getString(StringResources.monitor_iief5_slight)
                    val spannable = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvIiefTest.text = spannable
                    binding.tvIiefShape.setText(StringResources.monitor_iief5_slight_short)
                }
                v >= 9 -> {
                    val desc = getString(StringResources.monitor_iief5_medium)
                    val spannable = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvIiefTest.text = spannable
                    binding.tvIiefShape.setText(StringResources.monitor_iief5_medium_short)
                }
                v >= 1 -> {
                    val desc = getString(StringResources.monitor_iief5_serious)
                    val spannable = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvIiefTest.text = spannable
                    binding.tvIiefShape.setText(StringResources.monitor_iief5_serious_short)
                }
                else -> {
                    binding.tvIiefTest.setText(StringResources.monitor_iief5_empty)
                    binding.tvIiefShape.text = "--"
                }
            }
        }
        // Unlike IIEF-5, the EHS result comes straight from item.score. Only 1 to 4 map to a
        // level; any other score shows the placeholder text and "--".
        viewModel.ehsResult.observe(this) { item ->
            item ?: return@observe
            val title = getString(StringResources.monitor_ehs_prompt)
            val color = ForegroundColorSpan(
                ContextCompat.getColor(requireActivity(), ColorRes.rallatec_blue)
            )
            when (item.score) {
                1 -> {
                    val desc = getString(StringResources.ehs_assess_level_first_result)
                    binding.tvEhsTest.text = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvEhsShape.setText(StringResources.ehs_assess_level_first)
                }
                2 -> {
                    val desc = getString(StringResources.ehs_assess_level_second_result)
                    binding.tvEhsTest.text = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvEhsShape.setText(StringResources.ehs_assess_level_second)
                }
                3 -> {
                    val desc = getString(StringResources.ehs_assess_level_third_result)
                    binding.tvEhsTest.text = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvEhsShape.setText(StringResources.ehs_assess_level_third)
                }
                4 -> {
                    val desc = getString(StringResources.ehs_assess_level_fourth_result)
                    binding.tvEhsTest.text = SpannableString(title + desc).apply {
                        setSpan(color, title.length, title.length + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    binding.tvEhsShape.setText(StringResources.ehs_assess_level_fourth)
                }
                else -> {
                    binding.tvEhsTest.setText(StringResources.monitor_iief5_empty)
                    binding.tvEhsShape.text = "--"
                }
            }
        }
        // syncing and syncActive share one loading dialog, so either one turning false dismisses
        // it, even while the other is still active.
        viewModel.syncing.observe(this) {
            if (it) showLoadingDialog(getString(StringResources.monitor_sync_data_before))
            else dismissLoadingDialog()
        }
        // Reset to false after the toast so the success message shows once and is not repeated
        // when the value is redelivered.
        viewModel.syncDone.observe(this) {
            if (it) {
                showSuccessMessage(StringResources.monitor_sync_data_success)
                viewModel.syncDone.value = false
            }
        }
        viewModel.syncActive.observe(this) {
            if (it) showLoadingDialog(getString(StringResources.monitor_sync_data_after))
            else dismissLoadingDialog()
        }
        // Progress is a fraction turned into a rounded percent; for example, 0.456 shows as 46%. A
        // value of 0 is ignored, so it neither shows nor dismisses the dialog.
        viewModel.syncProgress.observe(this) {
            if (it > 0f) showLoadingDialog(getString(StringResources.monitor_sync_data_after) + " " + (it * 100).roundToInt() + "%")
        }
        // Same one-shot pattern as syncDone: the message is shown, then the flag is cleared.
        viewModel.syncLoading.observe(this) {
            if (it) {
                showSuccessMessage(StringResources.monitor_sync_data_success)
                viewModel.syncLoading.value = false
            }
        }
        // Empty strings are skipped, so the ViewModel can post an empty string without a blank
        // toast appearing.
        viewModel.syncMessage.observe(this) {
            if (it.isNotEmpty()) showMessage(it)
        }
    }

    override fun initView() {
        binding.ivHomeAdd.setOnClickListener(this)
        binding.rlIief5.setOnClickListener(this)
        binding.rlEhs.setOnClickListener(this)
        binding.rlChart.setOnClickListener(this)
        binding.tvMonitorSync.setOnClickListener(this)
        binding.tvSyncBefore.setOnClickListener(this)
        binding.tvSyncAfter.setOnClickListener(this)
        binding.rlEd.setOnClickListener(this)
        // The service is initialized before observeFlows starts collecting its flows.
        bleService.initialize()
        observeFlows()
    }

    private fun observeFlows() {
        lifecycleScope.launchWhenCreated {
            // 连接状态码：0、3 离线，1 连接中，2 已连接，4 设备重启
            bleService.connectionEvents.collectLatest { status ->
                when (status) {
                    0 -> {
                        applyConnectionState(false)
                    }
                    1 -> applyConnectionState(null)
                    2 -> {
                        showSuccessMessage(getString(StringResources.search_device_connected))
                        // Suspends until scanStateFlow has a value, then stores that device as the
                        // session device used by every isConnected check. Because of
                        // collectLatest, a new status arriving during this wait cancels this
                        // branch before the device is stored.
                        val device = bleService.scanStateFlow.first()
                        UserSession.helper.bleDevice = device
                        applyConnectionState(true)
                    }
                    3 -> applyConnectionState(false)
                    4 -> {
                        showMessage(getString(StringResources.search_device_reboot))
                        applyConnectionState(false)
                    }
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            bleService.bluetoothStateFlow.collectLatest { percent ->
                binding.tvBattery.text = if (percent > 0) "$percent%" else ""
                binding.ivBattery.setBackgroundResource(when {
                    percent == 100 -> DrawableResIds.home_icon_battery05
                    percent >= 80 -> DrawableResIds.home_icon_battery04
                    percent >= 60 -> DrawableResIds.home_icon_battery03
                    percent >= 40 -> DrawableResIds.home_icon_battery02
                    else -> DrawableResIds.home_icon_battery01
                })
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.iv_home_add -> {
                startActivity(Intent(activity, SearchDeviceActivity::class.java))
            }
            ViewIds.rl_iief5 -> {
                startActivity(Intent(requireActivity(), IIEF5ScoreActivity::class.java))
            }
            ViewIds.rl_ehs -> {
                startActivity(Intent(requireActivity(), EHSScoreActivity::class.java))
            }
            ViewIds.rl_chart -> {
                startActivity(Intent(requireActivity(), RecordActivity::class.java))
            }
            // When connected, swaps the single sync button for the panel with the before-wear and
            // after-wear buttons. applyConnectionState(false) swaps them back.
            ViewIds.tvMonitorSync -> {
                if (bleService.isConnected(UserSession.helper.bleDevice)) {
                    binding.tvMonitorSync.visibility = View.GONE
                    binding.lySync.visibility = View.VISIBLE
                } else {
                    showMessage(StringResources.monitor_device_normal)
                }
            }
            ViewIds.tvSyncBefore -> {
                if (bleService.isConnected(UserSession.helper.bleDevice)) {
                    // The null input is never read by SyncResultContract.createIntent. The
                    // transition override only sets the animation used for the launched activity.
                    syncLauncher.launch(null)
                    activity?.overridePendingTransition(R.anim.dialog_top_in, R.anim.dialog_top_out)
                } else {
                    showMessage(StringResources.monitor_device_normal)
                }
            }
            ViewIds.tvSyncAfter -> {
                if (bleService.isConnected(UserSession.helper.bleDevice)) {
                    // The connection is checked here and again inside syncAfterWear after its
                    // permission check, so a disconnect in between still shows the message.
                    syncAfterWear()
                } else {
                    showMessage(StringResources.monitor_device_normal)
                }
            }
            ViewIds.rl_ed -> {
                startActivity(Intent(requireActivity(), HealthRecordActivity::class.java))
            }
        }
    }

    /**
     * The input is ignored when building the intent, and any result code other than RESULT_OK,
     * including a cancel, becomes false.
     */
    inner class SyncResultContract : ActivityResultContract<String?, Boolean>() {
        override fun createIntent(context: Context, input: String?): Intent =
            Intent(context, SyncDataActivity::class.java)
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK
    }
}
