package cc.rallatec.hardboiled.patient

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.MediaRecorder
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import app.support.ClickDebounce
import app.support.UserSession
import app.support.OssUploader
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.DoubleUtils
import cc.rallatec.hardboiled.patient.room.AppDatabase
import cc.rallatec.hardboiled.patient.ui.login.LoginActivity
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.util.DataSource
import standin.StandInBackend
import standin.StandInDevice
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * What Robolectric leaves to its host: a Huawei phone with 4 GB of memory that starts the activities the
 * app asks for and finishes the ones it closes, as the activity manager would (services bind for
 * real with -Drobolectric.bindRealServices=true). The app talks to the shared stand-in backend.
 */
class Device {
    val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val camera = PhoneCamera()

    /** Intents for the phone's own screens (the system settings and the like), which it does not show here. */
    val systemIntents = ArrayList<Intent>()

    init {
        backend // started, and the app's settings pointing at it, before the app makes any call
        // A new process has seen no tap yet (the tests share one class loader, the app's statics with it).
        ClickDebounce::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        Glide.tearDown() // nor loaded an image,
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null) // nor opened its database,
        OssUploader::class.java.getDeclaredField("tokenIssuedAt").apply { isAccessible = true }.setLong(null, 0) // nor has storage keys,
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0) // nor tapped in the picture picker,
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null) // nor shown a snackbar,
        Utils.init(app) // and its utilities work for this application
        ShadowBuild.setManufacturer("HUAWEI")
        ShadowBuild.setBrand("HUAWEI")
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 2L shl 30 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // The phone's player plays what the URL holds in the stand-in's store: an AMR voice lasts 20 ms a 32-byte frame.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val url = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
            ShadowMediaPlayer.MediaInfo(((backend.mine.store.bytesAt(url)?.size ?: 6) - 6) / 32 * 20, 0)
        }
    }

    /** The stand-in monitoring device, out of the phone's range until a test or the start command brings it. */
    val monitor: StandInDevice by lazy { StandInDevice(app) }

    /** Starts the manifest's launcher activity and lets the app run for the given seconds. */
    fun launch(seconds: Long = 3) {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle(seconds)
    }

    /** Lets time pass on the main looper, following started and finished activities. */
    fun settle(seconds: Long = 1) {
        repeat(seconds.toInt().coerceAtLeast(1)) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            follow()
        }
    }

    /** Runs the main looper until the condition holds or the seconds are up (the network runs in between). */
    fun waitFor(seconds: Long = 10, condition: () -> Boolean): Boolean {
        repeat((seconds * 10).toInt()) {
            follow()
            if (condition()) return true
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        return condition()
    }

    private fun follow() {
        var changed = true
        while (changed) {
            ShadowLooper.idleMainLooper()
            changed = false
            stack.filter { it.get().isFinishing }.forEach { finished ->
                stack.remove(finished)
                finished.pause().stop().destroy()
                stack.lastOrNull()?.let { caller -> giveResult(finished.get(), caller.get()) }
                stack.lastOrNull()?.restart()?.resume()
                changed = true
            }
            shadowOf(app).nextStartedActivity?.let {
                if (!camera.answer(it, top()) && !allowPermissions(it, top())) if (it.component == null) systemIntents += it else open(it)
                changed = true
            }
        }
    }

    /** A screen started for a result hands its result to the screen that started it. */
    private fun giveResult(finished: Activity, caller: Activity) {
        val result = shadowOf(finished)
        runCatching { shadowOf(caller).receiveResult(finished.intent, result.resultCode, result.resultIntent) }
    }

    /** The permissions that the person answers no to in the phone's permission dialog. */
    val refused = HashSet<String>()

    /** The phone's permission dialog, answered as a person would: grants what the screen asked for, but the [refused]. */
    private fun allowPermissions(intent: Intent, from: Activity?): Boolean {
        if (intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" || from == null) return false
        val names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*names.filter { it !in refused }.toTypedArray())
        val answers = IntArray(names.size) { if (names[it] in refused) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers)
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, result)
        return true
    }

    fun open(intent: Intent) {
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    fun top(): Activity? = stack.lastOrNull()?.get()

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun roots(): List<View> = listOfNotNull(top()?.window?.decorView, dialog()?.window?.decorView)

    /** The id of this name: the app's, else Android's (0 if neither has it). */
    fun id(idName: String): Int = app.resources.getIdentifier(idName, "id", app.packageName)
        .takeIf { it != 0 } ?: app.resources.getIdentifier(idName, "id", "android")

    /** The view with this id name (the app's, else Android's), in the dialog first and then in the screen. */
    fun find(idName: String): View? {
        val id = id(idName)
        return if (id == 0) null else roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) }
    }

    /** From the launcher: phone number, the code the stand-in sent, and the login button. */
    fun signIn(phone: String, code: (String) -> String = { it }) {
        launch()
        check(top() is GetVerifyCodeActivity)
        (find("et_input_phone_num") as EditText).text.append(phone)
        find("iv_argeement")!!.performClick()
        find("btn_getverification_code")!!.performClick()
        check(waitFor { top() is LoginActivity })
        (find("et_code") as EditText).setText(code(backend.lastCode(phone)!!))
        Thread.sleep(1000) // a second later, as a person would: a tap within a second of the last is ignored
        find("btn_login")!!.performClick()
    }

    /** Every screen closes and the launcher starts again, as Android starts an app anew; its data and the stand-ins stay. */
    fun restart(seconds: Long = 3) {
        close()
        ClickDebounce::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        launch(seconds)
    }

    /**
     * The phone has a location fix in this city, which its geocoder names (with [CityGeocoder] among
     * the test's shadows), and lets the app read it.
     */
    fun locate(province: String, city: String, satellites: Int? = null) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        CityGeocoder.answer = listOf(Address(Locale.CHINA).apply { adminArea = province; locality = city })
        // With satellites, the fix is the GPS's, which names them in its extras as Android's does.
        val fix = Location(if (satellites == null) LocationManager.NETWORK_PROVIDER else LocationManager.GPS_PROVIDER).apply {
            latitude = 23.13; longitude = 113.26; time = System.currentTimeMillis()
            satellites?.let { extras = Bundle().apply { putInt("satellites", it) } }
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /** Another app on the phone, such as WeChat (com.tencent.mm), which the app can then find installed. */
    fun install(packageName: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })

    /** The phone turns: the top screen is made again from the state that it saved. */
    fun rotate() {
        stack.last().recreate()
        follow()
    }

    /** The person goes to another app, as to WeChat to pay, and comes back: the screen on top stops and starts again. */
    fun leaveAndComeBack() {
        stack.lastOrNull()?.pause()?.stop()?.restart()?.resume()
        follow()
    }

    fun close() {
        stack.reversed().forEach { it.pause().stop().destroy() }
        stack.clear()
    }

    /**
     * The phone's microphone (with [Microphone] among the test's shadows): when the recorder stops,
     * its file holds what it heard, silence, as AMR-NB: the header and a frame a 20 ms recorded.
     */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        private var startedAt = 0L

        @Implementation
        override fun start() = super.start().also { startedAt = SystemClock.elapsedRealtime() }

        @Implementation
        override fun stop() {
            super.stop()
            val frames = ((SystemClock.elapsedRealtime() - startedAt) / 20).toInt()
            File(outputPath).writeBytes("#!AMR\n".toByteArray() + ByteArray(frames * 32) { if (it % 32 == 0) 0x3C else 0 })
        }
    }

    /** The phone's geocoder: every place it is asked about lies in the city of the last [locate]. */
    @Implements(Geocoder::class)
    class CityGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = answer.take(maxResults)

        companion object {
            var answer: List<Address> = emptyList()
        }
    }

    companion object {
        /** A phone whose app has its consent and introduction behind it, and otherwise no preferences. */
        fun pastIntroduction(): Device {
            SPUtils.getInstance("SHARED_PREFERENCES").clear()
            UserSession.helper.protocolVersion = 1
            UserSession.helper.isInitIntroduction = true
            return Device()
        }

        /** One stand-in backend for the whole run; the app's settings point at it. */
        val backend: StandInBackend by lazy {
            StandInBackend().start().also {
                System.setProperty("patient.api.url", it.baseUrl)
                System.setProperty("patient.ws.url", it.socketUrl)
                System.setProperty("patient.oss.endpoint", it.mine.store.endpoint)
            }
        }
    }
}
