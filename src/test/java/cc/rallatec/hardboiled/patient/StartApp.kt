/*
 * Runs the app inside one Robolectric test and lets commands on standard input drive it, one per
 * line, until quit or end of input. Each command works through find, hold and drag on views,
 * through Device on keys, clock and phone, or through Device.backend on the account's data. After
 * each command, device.settle() is called and show reports and saves the screen. main starts just
 * this test through JUnitCore.
 */
package cc.rallatec.hardboiled.patient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.support.UserSession
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command (see the README): runs the app in Robolectric as Android would, the manifest's
 * application and then its launcher activity, against the stand-in backend, and follows it screen
 * by screen. Each screen it reaches is printed with its visible views and saved as a PNG under
 * app/target/screens. Commands on standard input drive it; at the end of input it stops.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [Device.CityGeocoder::class, Device.Microphone::class])
class StartApp {

    private val device = Device()
    /**
     * The folder is the start.screens system property, else target/screens under the working
     * directory; mkdirs creates it when missing and does nothing when it exists.
     */
    private val screensDir = File(System.getProperty("start.screens", "target/screens")).apply { mkdirs() }
    private var shown = 0
    /**
     * Compared by identity, so a toast that stays the latest prints once, not on every later
     * screen.
     */
    private var lastToast: Toast? = null

    @Test
    fun run() {
        println("Stand-in backend at ${Device.backend.baseUrl} and ${Device.backend.socketUrl}")
        device.launch()
        show()
        println(HELP)
        // At end of input readLine gives null, which ends the loop as quit does, so device.close
        // still runs.
        for (line in generateSequence { readLine() }) {
            // At most three words, the last keeping the rest of the line whole: type field hello
            // there types hello there into field.
            val words = line.trim().split(Regex("\\s+"), limit = 3)
            // A name that matches nothing is reported and leaves view null, so the view command
            // then does nothing.
            val view = words.getOrNull(1)?.takeIf { words[0] in VIEW_COMMANDS }
                ?.let { name -> find(name) ?: null.also { println("No view '$name' here") } }
            // tap clicks the first of the view and its ancestors that is clickable or is a row of
            // an AdapterView, and clicks a row through performItemClick at its position. swipe
            // turns a ViewPager one page, scrolls a RecyclerView to its last item, and otherwise
            // drags. device silent sets monitor.answering to false, device out clears inRange, and
            // any other word, or none, sets inRange.
            when (words[0]) {
                "" -> continue
                "quit" -> break
                // Real time and the app's time pass together, so that work on other threads goes on.
                "wait" -> device.waitFor(words.getOrNull(1)?.toLongOrNull() ?: 1) { false }
                // The back key goes to an open dialog first (which closes if it is cancelable), else to the screen.
                "back" -> device.dialog()?.onBackPressed() ?: device.top()?.onBackPressed()
                "restart" -> device.restart()
                // A disabled view takes the finger and does nothing.
                "tap" -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> }?.takeIf { it.isEnabled }
                    ?.let { (it.parent as? AdapterView<*>)?.run { performItemClick(it, getPositionForView(it), 0) } ?: it.performClick() }
                "type" -> (view as? EditText)?.let { field -> words.getOrElse(2) { "" }.forEach { field.text.append(it) } }
                "swipe" -> (view as? ViewPager)?.let { it.currentItem = it.currentItem + 1 }
                    ?: (view as? RecyclerView)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) } ?: view?.let { drag(it) }
                "open" -> device.open(Intent().setClassName(device.app, "cc.rallatec.hardboiled.patient." + words.getOrElse(1) { "" }))
                "device" -> if (words.getOrNull(1) == "silent") device.monitor.answering = false
                    else device.monitor.inRange = words.getOrNull(1) != "out"
                "locate" -> device.locate(words[1], words[2])
                // The stand-in's side of the signed-in account: a consultation opened with a doctor, a doctor's (or, 0, customer service's) reply.
                "order" -> Device.backend.messages.openOrder(UserSession.helper.uid, words[1].toInt(), words.getOrNull(2)?.toIntOrNull() ?: 30)
                "reply" -> Device.backend.messages.reply(UserSession.helper.uid, words[1].toInt(), words.getOrElse(2) { "" })
                "version" -> Device.backend.versions.publish(words[1].toInt(), words.getOrNull(2) == "forced")
                // WeChat on the phone; leaving the app (for WeChat's payment, which pays nothing here) and coming back.
                "install" -> device.install(if (words.getOrNull(1) == "wechat") "com.tencent.mm" else words.getOrElse(1) { "" })
                "away" -> device.leaveAndComeBack()
                "hold" -> view?.let { hold(it, words.getOrNull(2)?.toLongOrNull() ?: 1) }
                else -> println(HELP)
            }
            // An empty line skips this and show by continue; an unknown command still settles and
            // reprints the screen.
            device.settle()
            show()
        }
        device.close()
    }

    private fun show() {
        // The phone's own screens (system settings, the package installer) are not shown here; what the app asked of them is.
        device.systemIntents.forEach { println("\n== The phone's own screen for: $it ${it.dataString.orEmpty()}") }.also { device.systemIntents.clear() }
        val activity = device.top() ?: return println("The app has closed.")
        println("\n== Screen: ${activity.javaClass.simpleName}" + (device.dialog()?.let { " with a dialog" } ?: ""))
        device.roots().forEach { describe(it) }
        // ShadowToast keeps returning the last toast shown, so identity with lastToast tells a new
        // toast from one already printed.
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { toast ->
            lastToast = toast
            println("   toast \"${toast.view?.findViewById<TextView>(android.R.id.message)?.text}\"")
        }
        val root = activity.window.decorView
        // Before layout the decor view can be 0 wide or high, which createBitmap rejects, so each
        // side is at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // The dialog is a separate window, so its decor view is drawn on the same canvas after the
        // activity, shifted by its position on screen: at (40, 200) the canvas moves 40 right and
        // 200 down.
        device.dialog()?.window?.decorView?.let { decor ->
            val location = IntArray(2).also { decor.getLocationOnScreen(it) }
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            decor.draw(canvas)
        }
        // ++shown numbers the file before use, so the first screen is 01-<activity>.png and a
        // MainActivity shown fifth is 05-MainActivity.png; from 100 on the number has three
        // digits.
        val file = File(screensDir, "%02d-%s.png".format(++shown, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }

    /**
     * The view with this id name (the app's, else Android's), or else this text, on screen first (pages of a pager and rows
     * of a list repeat ids); while a dialog is open, a finger reaches only the dialog's views.
     */
    private fun find(name: String): View? {
        val id = device.id(name)
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
        // Only the last of device.roots() is searched, and with no roots find gives null.
        val found = device.roots().takeLast(1).flatMap { all(it) }
            .filter { it.isShown && (id != 0 && it.id == id || (it as? TextView)?.text?.toString() == name) }
        // An on-screen match wins, since getGlobalVisibleRect is false for a view wholly off
        // screen, such as a pager's other page; otherwise the first match in tree order.
        return found.firstOrNull { it.getGlobalVisibleRect(Rect()) } ?: found.firstOrNull()
    }

    /** A finger held on the view for the given seconds, as on the hold-to-talk button. */
    private fun hold(view: View, seconds: Long) {
        fun touch(action: Int) = SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, 1f, 1f, 0) }.also { view.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN)
        // A condition that is never true makes waitFor run the full seconds, as the wait command
        // does, so the finger stays down that long.
        device.waitFor(seconds) { false }
        touch(MotionEvent.ACTION_UP)
    }

    /** A finger drawn down the whole view, as on a picker's wheel. */
    private fun drag(view: View) {
        // All events share one time and run from top centre (height × 0) to bottom centre (height
        // × 1): on a view 300 pixels high, y goes from 0 to 300.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f).forEach { (action, at) ->
            MotionEvent.obtain(time, time, action, view.width / 2f, view.height * at, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * Prints a shown view that has an id name and is clickable, has text or is a ViewPager, or one
     * that has no id name but non-blank text. Returning on a hidden view skips its whole subtree.
     */
    private fun describe(view: View) {
        if (!view.isShown) return
        val app = device.app
        // An id the resources don't know throws Resources.NotFoundException, which runCatching
        // turns into no name.
        val name = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // An empty EditText is described by its hint, as a user sees it.
        val text = (view as? TextView)?.let { if (it is EditText && it.text.isEmpty()) it.hint else it.text }
        if (name != null && (view.isClickable || text != null || view is ViewPager))
            println("   [$name] ${view.javaClass.simpleName}" + (text?.let { " \"$it\"" } ?: ""))
        else if (name == null && !text.isNullOrBlank()) println("   ${view.javaClass.simpleName} \"$text\"")
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { describe(group.getChildAt(it)) } }
    }

    companion object {
        const val HELP = "Commands: tap <id or text> | type <id> <text> | swipe <pager, list or wheel id> | hold <id> <seconds> | open <activity> | locate <province> <city> | back | wait <seconds> | restart | device in|out|silent | order <doctor id> [minutes] | reply <doctor id, 0 for customer service> <text> | version <code> [optional|forced] | install wechat | away | quit"
        private val VIEW_COMMANDS = setOf("tap", "type", "swipe", "hold")

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Request.method(StartApp::class.java, "run"))
            result.failures.forEach { println(it.trace) }
            // System.exit ends the JVM even while threads the app started are still running.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
