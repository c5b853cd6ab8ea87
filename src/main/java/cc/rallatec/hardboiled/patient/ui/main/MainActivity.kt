/*
 * initView builds the tab bar and the back handling. initData subscribes to the LiveEventBus
 * events and the model's LiveData and binds WebSocketService. onDestroy undoes the logout
 * observer, the socket listener and the binding. The socket's callbacks arrive through the
 * ServiceListener methods once the binder has handed over the service. Most bus events only update
 * MainViewModel state, such as the open chat id and the service-screen flag.
 */
package cc.rallatec.hardboiled.patient.ui.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.logging.AppLogger
import app.support.UserSession
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.base.MyApplication
import cc.rallatec.hardboiled.patient.databinding.ActivityMainBinding
import cc.rallatec.hardboiled.patient.push.PushInitializer
import cc.rallatec.hardboiled.patient.service.WebSocketService
import cc.rallatec.hardboiled.patient.ui.doctor.DoctorFragment
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import cc.rallatec.hardboiled.patient.ui.mine.MineFragment
import cc.rallatec.hardboiled.patient.ui.monitor.MonitorFragment
import cc.rallatec.hardboiled.patient.ui.version.VersionActivity
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.rallatec.ble.protocol.BleService
import kotlinx.coroutines.launch

/**
 * The main screen: a bottom bar of three tabs (monitor, doctor, mine) over the tab's content. It
 * holds the message socket while it lives, and signs the user out on "EVENT_LOGOUT" (posted on
 * every 401 and by the sign-out buttons) and when the account signs in on another device. Its
 * model (MainViewModel) fetches the messages on the socket's notice and keeps the doctor tab's
 * unread badge.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding>(), WebSocketService.ServiceListener {

    /**
     * The index order matches pages: 0 monitor, 1 doctor, 2 mine.
     */
    private val tabs by lazy { listOf(binding.clMonitor, binding.clDoctor, binding.clMine) }
    /** Each tab's screen, shown in fl_container while its tab is selected (none yet for a tab whose screen is not in). */
    private val pages: List<Fragment?> by lazy { listOf(MonitorFragment(), DoctorFragment(), MineFragment()) }
    /**
     * Time in milliseconds of the back press that armed the exit; 0 before the first press.
     */
    private var lastBackPress = 0L
    private var socket: WebSocketService? = null
    val viewModel: MainViewModel by viewModels()

    private val socketConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast holds only for WebSocketService's LocalBinder. The activity sets itself as
            // listener so that onKicked and onAuthenticated reach it.
            socket = (service as WebSocketService.LocalBinder).getService().also { it.listener = this@MainActivity }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            socket = null
        }
    }

    /**
     * Kept in a field so that the same instance can be removed in onDestroy, because
     * observeForever does not end with the lifecycle.
     */
    private val logoutObserver = Observer<String?> { logout() }

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        selectTab(0)
        // Back twice within two seconds leaves the app; the first press only says so.
        onBackPressedDispatcher.addCallback(this) {
            // Example: presses at 10000 and 11500 ms differ by 1500, which is under 2000, so the
            // app closes. A press at 12500 instead would differ by 2500 and only arm the exit
            // again.
            if (System.currentTimeMillis() - lastBackPress < 2000) {
                finish()
            } else {
                lastBackPress = System.currentTimeMillis()
                ToastUtils.showShort(StringResources.double_click_exit)
            }
        }
    }

    override fun initData() {
        // Observed forever, not with this lifecycle, so a logout posted while the screen is
        // stopped is still handled.
        LiveEventBus.get<String?>("EVENT_LOGOUT").observeForever(logoutObserver)
        // BIND_AUTO_CREATE starts the service when needed; it stays bound until onDestroy unbinds
        // it.
        bindService(Intent(this, WebSocketService::class.java), socketConnection, Context.BIND_AUTO_CREATE)
        // Signed in, and consent given before: register with the phone maker's push service.
        PushInitializer.initPush()
        LiveEventBus.get<Int>("EVENT_NOTIFY_UPDATE_DOCTOR").observe(this) { viewModel.updateDoctor(it) }
        LiveEventBus.get<Int>("EVENT_NOTIFY_CHAT_OPEN").observe(this) { viewModel.openChat = it }
        // Only the chat recorded as open can clear the record, so a late close from another chat
        // leaves the id alone; -1 means none is open.
        LiveEventBus.get<Int>("EVENT_NOTIFY_CHAT_CLOSE").observe(this) { if (viewModel.openChat == it) viewModel.openChat = -1 }
        LiveEventBus.get<Int>("EVENT_NOTIFY_SC_OPEN").observe(this) { viewModel.serviceOpen = true }
        LiveEventBus.get<Int>("EVENT_NOTIFY_SC_CLOSE").observe(this) { viewModel.serviceOpen = false }
        // The Boolean payload is ignored; any post starts a sync.
        LiveEventBus.get<Boolean>("EVENT_NOTIFY_SYNC_ED").observe(this) { viewModel.syncRecords() }
        viewModel.chats.observe(this) { showMessage(it) }
        viewModel.messages.observe(this) { startActivity(Intent(this, VersionActivity::class.java).putExtra(VersionActivity.INTENT_KEY_ENTITY, it)) }
        viewModel.unreadCount.observe(this) {
            binding.tvDoctorCount.text = it.toString()
            // A count of 0 or less hides the badge.
            binding.tvDoctorCount.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        // initialize runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { viewModel.initialize() }
    }

    /** Marks the tab at index selected (its icon and text follow) and every other tab not. */
    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        supportFragmentManager.beginTransaction().apply {
            // Only the selected page is shown, and it is added on its first selection. Other added
            // pages are hidden, not removed, so they keep their state; null entries are skipped.
            pages.forEachIndexed { i, page ->
                if (page != null && i == index) (if (page.isAdded) show(page) else add(binding.flContainer.id, page))
                else if (page != null && page.isAdded) hide(page)
            }
        }.commit()
    }

    /** Ends the session, closes every screen and opens the phone-number screen. */
    private fun logout() {
        // Runs for every EVENT_LOGOUT post and for onKicked, so it can run more than once.
        UserSession.helper.isLoggedIn = false
        AppLogger.fileNamePrefix = null
        BleService.bind(null)
        (application as MyApplication).finishAllActivities()
        startActivity(Intent(this, GetVerifyCodeActivity::class.java))
    }

    override fun onKicked() = logout()

    /**
     * This callback does nothing; signing out is driven by EVENT_LOGOUT and onKicked.
     */
    override fun onLoginRequired() {}

    /**
     * The model fetches the messages after every successful socket sign-in.
     */
    override fun onAuthenticated() = viewModel.loadMessages()

    override fun onDestroy() {
        // The bus observer and the socket listener are released before unbinding, so neither calls
        // back into a finished activity.
        LiveEventBus.get<String?>("EVENT_LOGOUT").removeObserver(logoutObserver)
        socket?.listener = null
        unbindService(socketConnection)
        super.onDestroy()
    }
}
