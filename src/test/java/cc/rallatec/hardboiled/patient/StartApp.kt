package cc.rallatec.hardboiled.patient

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (see the README): runs the app in Robolectric as Android would, the manifest's
 * application and then its launcher activity, and follows it screen by screen. Each screen it
 * reaches is printed with its visible views and saved as a PNG under app/target/screens.
 * Commands on standard input drive it; at the end of input it stops.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val screensDir = File(System.getProperty("start.screens", "target/screens")).apply { mkdirs() }
    private var shown = 0

    @Test
    fun run() {
        // The device: 4 GB of memory (the sign-in screen's self-test asks for at least 1 GB).
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 2L shl 30 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        settle(3)
        println(HELP)
        for (line in generateSequence { readLine() }) {
            val words = line.trim().split(Regex("\\s+"), limit = 3)
            when (words[0]) {
                "" -> continue
                "quit" -> break
                "wait" -> settle(words.getOrNull(1)?.toLongOrNull() ?: 1)
                "back" -> top()?.onBackPressed().also { settle(1) }
                "tap" -> find(words.getOrNull(1))?.performClick().also { settle(1) }
                "type" -> (find(words.getOrNull(1)) as? EditText)?.let { field ->
                    words.getOrElse(2) { "" }.forEach { field.text.append(it) }
                    settle(1)
                }
                "swipe" -> (find(words.getOrNull(1)) as? ViewPager)?.let { it.currentItem = it.currentItem + 1; settle(1) }
                else -> println(HELP)
            }
        }
        stack.reversed().forEach { it.pause().stop().destroy() }
    }

    /** Lets time pass on the main looper, then follows started and finished activities. */
    private fun settle(seconds: Long) {
        repeat(seconds.toInt().coerceAtLeast(1)) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        var changed = true
        while (changed) {
            changed = false
            stack.filter { it.get().isFinishing }.forEach { finished ->
                stack.remove(finished)
                finished.pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                changed = true
            }
            shadowOf(app).nextStartedActivity?.let { open(it); changed = true }
            ShadowLooper.idleMainLooper()
        }
        show()
    }

    private fun open(intent: Intent) {
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(top()?.window?.decorView, dialog()?.window?.decorView)

    /** The view with this id name, in the dialog first and then in the screen. */
    private fun find(idName: String?): View? {
        val id = app.resources.getIdentifier(idName ?: "", "id", app.packageName)
        val view = roots().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) }
        if (id == 0 || view == null) println("No view '$idName' on this screen")
        return view
    }

    private fun show() {
        val activity = top() ?: return println("The app has closed.")
        println("\n== Screen: ${activity.javaClass.simpleName}" + (dialog()?.let { " with a dialog" } ?: ""))
        roots().forEach { describe(it) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { decor ->
            val location = IntArray(2).also { decor.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            decor.draw(canvas)
            canvas.restore()
        }
        val file = File(screensDir, "%02d-%s.png".format(++shown, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }

    private fun describe(view: View) {
        if (!view.isShown) return
        val name = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.let { if (it is EditText && it.text.isEmpty()) it.hint else it.text }
        if (name != null && (view.isClickable || text != null || view is EditText || view is ViewPager))
            println("   [$name] ${view.javaClass.simpleName}" + (text?.let { " \"$it\"" } ?: ""))
        else if (name == null && !text.isNullOrBlank()) println("   ${view.javaClass.simpleName} \"$text\"")
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { describe(group.getChildAt(it)) } }
    }

    companion object {
        const val HELP = "Commands: tap <id> | type <id> <text> | swipe <pager id> | back | wait <seconds> | quit"

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Request.method(StartApp::class.java, "run"))
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
