/*
 * Robolectric tests of a paid consultation, from the doctor's detail to the rating. Each test runs
 * on a fresh Device with its own phone number against the shared backend. The helpers layer up:
 * signIn waits for the message socket and can save a health file at the backend; askDoctor goes
 * through the consult button and a price row to the question screen; ask submits; toPayScreen
 * chains them. An order is only paid once a test calls markPaid, so until then the app sees unpaid
 * orders after WeChat. historyStatus goes back to the main screen and reads the first order's
 * status, and the rating test calls it after each change.
 */
package cc.rallatec.hardboiled.patient

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.UserSession
import cc.rallatec.hardboiled.patient.Device.Companion.backend
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity
import cc.rallatec.hardboiled.patient.ui.doctor.consultation.ConsultationActivity
import cc.rallatec.hardboiled.patient.ui.doctor.detail.DoctorDetailActivity
import cc.rallatec.hardboiled.patient.ui.doctor.health.HealthRecordActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import cc.rallatec.hardboiled.patient.ui.mine.order.OrderDetailsActivity
import cc.rallatec.hardboiled.patient.ui.mine.order.evaluate.EvaluateDoctorActivity
import cc.rallatec.hardboiled.patient.ui.mine.order.record.OrderRecordActivity
import cc.rallatec.hardboiled.patient.ui.pay.PayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Asking a doctor: the price, the question, WeChat Pay against the stand-in (unpaid unless a test pays), the chat, the order history and its rating. */
@RunWith(RobolectricTestRunner::class)
class ConsultationTest {

    private lateinit var device: Device
    /**
     * Read on every use, so it follows whichever account signed in last.
     */
    private val uid get() = UserSession.helper.uid

    @Before
    fun consentGivenAndIntroductionSeen() {
        device = Device.pastIntroduction()
    }

    @After
    fun closeApp() = device.close()

    /**
     * Looks up a string resource by name; an unknown name has id 0, and getString then throws.
     */
    private fun text(name: String) = device.app.getString(device.app.resources.getIdentifier(name, "string", device.app.packageName))

    /** The text of the toast shown last (the app's toasts have their own view). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Null when the view is missing, is not a TextView or is not shown, so a hidden label counts
     * as absent.
     */
    private fun shown(id: String) = (device.find(id) as? TextView)?.takeIf { it.isShown }?.text?.toString()

    private fun tap(id: String) {
        // Clicks the first clickable view from this one upward, then lets the looper and the
        // screen stack settle.
        generateSequence(device.find(id)!!) { it.parent as? View }.first { it.isClickable }.performClick()
        device.settle()
    }

    /** Signs in (the message socket connects five seconds after the main screen) with a health file saved at the stand-in, or none. */
    private fun signIn(phone: String, withFile: Boolean = true) {
        device.signIn(phone)
        assertTrue(device.waitFor { device.top() is MainActivity })
        device.settle(5)
        assertTrue(device.waitFor { backend.isOnline(phone) })
        // Saved straight at the backend for this account, after sign-in so that uid is set.
        if (withFile) backend.health.answer("POST /v1/user/file", uid, null, """{"name":"张三","birthday":631152000}""")
    }

    /** From the doctor's detail, the consult button and a price row of the dialog, to the question. */
    private fun askDoctor(did: Int, priceRow: String = "ly_tuwen") {
        device.open(Intent(device.app, DoctorDetailActivity::class.java).putExtra("id", did))
        assertTrue(device.waitFor { device.find("svContent")?.visibility == View.VISIBLE })
        tap("tvConsultation")
        tap(priceRow)
        // Waits for the health file row, which shows once the question screen has loaded.
        assertTrue(device.waitFor { device.top() is ConsultationActivity && device.find("tv_myfile")!!.isShown })
    }

    private fun ask(question: String) {
        (device.find("et_consultion") as EditText).setText(question)
        tap("tv_next")
    }

    /** A question of the signed-in account reaches the pay screen. */
    private fun toPayScreen(question: String) {
        askDoctor(101)
        ask(question)
        assertTrue(device.waitFor { device.top() is PayActivity })
    }

    private fun toMainScreen() {
        // Finishes the top screen one at a time; settle lets follow drop it and resume the one
        // beneath.
        while (device.top() !is MainActivity) device.top()!!.finish().also { device.settle() }
    }

    /** The status of the first row of the order history, opened from the mine tab. */
    private fun historyStatus(): String? {
        toMainScreen()
        tap("clMine")
        tap("ll_wenzhen")
        val list = device.find("rv_order_record") as RecyclerView
        // Its result is not checked: a list that never fills leaves shown returning null.
        device.waitFor { list.childCount > 0 && shown("tv_status") != null }
        return shown("tv_status")
    }

    @Test
    fun theConsultButtonLeadsThroughThePriceToTheQuestionWhereFiveCharactersAreRefused() {
        signIn("13500000001")
        device.open(Intent(device.app, DoctorDetailActivity::class.java).putExtra("id", 101))
        assertTrue(device.waitFor { device.find("svContent")?.visibility == View.VISIBLE })
        tap("tvConsultation")
        // The dialog shows both prices before a row is chosen.
        assertEquals("99.00元", shown("tv_tuwen_price"))
        assertEquals("299.00元", shown("tv_package_price"))
        tap("ly_tuwen")
        // The file row starts with the name that signIn saved.
        assertTrue(device.waitFor { device.top() is ConsultationActivity && shown("tv_myfile")?.startsWith("张三") == true })

        // Five characters, which the screen refuses with a toast while it stays on top.
        ask("医生您好啊")
        assertEquals(text("consultation_describe_error"), toast())
        assertTrue(device.top() is ConsultationActivity)
    }

    @Test
    fun withoutAHealthFileTheQuestionWaitsAndTheRowOpensTheFile() {
        signIn("13500000002", withFile = false)
        askDoctor(101)
        assertEquals(text("consultation_record_empty"), shown("tv_myfile"))
        // A question long enough to pass, so the refusal below comes from the missing file.
        ask("最近一个月晨勃明显减少，想咨询原因")
        assertEquals(text("consultation_record_error"), toast())
        tap("rl_myFile")
        assertTrue(device.top() is HealthRecordActivity)
    }

    @Test
    fun aQuestionWithTwoPicturesReachesThePayScreenWhereWeChatPaysNothing() {
        signIn("13500000003")
        // This row leads to the 299.00 price checked on the pay screen.
        askDoctor(101, "ly_wenzhen")
        (device.find("et_consultion") as EditText).setText("最近一个月晨勃明显减少，想咨询原因")
        tap("cl_add")
        assertTrue(device.waitFor { device.find("btnCheck") != null }) // the picker lists the pictures on a thread of its own
        tap("btnCheck")
        tap("ps_tv_complete")
        // One picture plus the add tile makes 2 entries.
        assertTrue(device.waitFor(20) { device.top() is ConsultationActivity && (device.find("gv_addpic") as GridView).adapter.count == 2 })
        val grid = device.find("gv_addpic") as GridView
        grid.adapter.getView(1, null, grid).performClick() // the add tile, after the picture
        device.settle()
        assertTrue(device.waitFor { device.find("btnCheck") != null })
        tap("btnCheck")
        tap("ps_tv_complete")
        // Two pictures and the add tile.
        assertTrue(device.waitFor(20) { device.top() is ConsultationActivity && grid.adapter.count == 3 })
        tap("tv_next")
        assertTrue(device.waitFor(20) { device.top() is PayActivity })
        assertEquals("299.00元", shown("tv_price"))

        tap("tv_pay_now")
        assertTrue(device.waitFor { shown("snackbar_text") == text("pay_not_installed_wechat") })
        // Without WeChat no order is placed at the backend.
        assertTrue(backend.orders.placed(uid).isEmpty())

        device.install("com.tencent.mm")
        tap("tv_pay_now")
        // Only intents without a component reach systemIntents, so the WeChat intent was kept
        // there rather than opened.
        assertTrue(device.waitFor { device.systemIntents.any { it.`package` == "com.tencent.mm" } })
        val order = backend.orders.placed(uid).single()
        // The fee is in hundredths: 299.00 becomes 29900.
        assertEquals("29900", order.fee)
        // The pay screen resumes and finds the order unpaid, since no markPaid was called.
        device.leaveAndComeBack()
        assertTrue(device.waitFor { shown("snackbar_text") == text("error_order_status") })
        assertEquals(text("pay_continue"), shown("tv_pay_now"))
        assertFalse(order.paid)
        assertTrue(device.top() is PayActivity)
    }

    @Test
    fun aPaidOrderOpensTheChatWithTheQuestionThenIsInTheHistoryAndIsRatedOnceEnded() {
        signIn("13500000004")
        val question = "最近一个月晨勃明显减少，想咨询原因"
        toPayScreen(question)
        device.install("com.tencent.mm")
        tap("tv_pay_now")
        assertTrue(device.waitFor { device.systemIntents.any { it.`package` == "com.tencent.mm" } })
        val order = backend.orders.placed(uid).single()
        // Paid at the backend before the return, so the resumed pay screen opens the chat with the
        // question.
        backend.orders.markPaid(order.oid)
        device.leaveAndComeBack()
        assertTrue(device.waitFor(20) { device.top() is ChatMessageActivity && shown("tv_content") == question })
        assertTrue(shown("tv_time_end") != null)

        assertEquals(text("consultation_in_use"), historyStatus())
        tap("tv_status")
        assertTrue(device.top() is OrderDetailsActivity)
        tap("tv_copy")
        val clipboard = device.app.getSystemService(ClipboardManager::class.java)
        // The copy button puts the order id on the clipboard.
        assertEquals(order.oid, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Ending it at the backend moves the status to pending evaluation.
        backend.orders.end(uid, 101)
        assertEquals(text("consultation_pending_evaluation"), historyStatus())
        tap("tv_status")
        tap("tv_pingjia")
        assertTrue(device.top() is EvaluateDoctorActivity)
        // Four of five stars; the checks below show four checked and a score of 80.
        tap("iv_star_four")
        (device.find("edit_content") as EditText).setText("很耐心")
        tap("tv_submit")
        assertTrue(device.waitFor { device.top() is OrderDetailsActivity && shown("tv_status") == text("consultation_evaluated") })
        assertEquals(listOf(true, true, true, true, false),
            listOf("one", "two", "three", "four", "five").map { (device.find("iv_star_$it") as RadioButton).isChecked })
        assertEquals(80, order.rateScore)
        assertEquals(text("consultation_evaluated"), historyStatus())
        tap("tv_status") // the details of a rated order show its stars
        assertEquals(listOf(true, true, true, true, false),
            listOf("one", "two", "three", "four", "five").map { (device.find("iv_star_$it") as RadioButton).isChecked })
    }

    @Test
    fun aPaidUnusedConsultationSkipsThePayAndContinuingAnEndedOneAsksFirst() {
        signIn("13500000005")
        // A paid, unused order for doctor 102 with pack false is placed straight at the backend,
        // so the question skips the pay screen.
        backend.orders.answer("POST /v1/order/place", uid, null, """{"did":102,"pack":false}""")
        backend.orders.markPaid(backend.orders.placed(uid).single().oid)
        askDoctor(102)
        ask("最近一个月晨勃明显减少，想咨询原因")
        assertTrue(device.waitFor(20) { device.top() is ChatMessageActivity && shown("tv_content") != null })
        // started is set once the chat opens on that order.
        assertTrue(backend.orders.placed(uid).single().started > 0)

        backend.orders.answer("POST /v1/order/place", uid, null, """{"did":102,"pack":false}""")
        backend.orders.markPaid(backend.orders.placed(uid).last().oid)
        // Another paid order is placed before end is called for doctor 102.
        backend.orders.end(uid, 102)
        device.top()!!.finish()
        device.open(Intent(device.app, ChatMessageActivity::class.java).putExtra("INTENT_KEY_ID", 102))
        assertTrue(device.waitFor { shown("continue_consultion") != null })
        // The click repeats on each pass until a dialog shows.
        assertTrue(device.waitFor { device.find("continue_consultion")!!.performClick() && device.dialog() != null })
        assertEquals(text("chat_message_usable"), shown("tv_message"))
        tap("tv_sure")
        // Confirming opens the question screen.
        assertTrue(device.waitFor { device.top() is ConsultationActivity })
    }
}
