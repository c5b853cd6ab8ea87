/*
 * Robolectric tests of the chat screens. Each test signs in its own phone number on a fresh
 * Device, waits until the shared backend sees the message socket, then drives the screens. It
 * checks both the chat rows on screen and what the backend recorded. The helpers build on each
 * other: signIn, then chatWithDoctor opens an order and the chat; tap and send press views and let
 * the looper run; rows reads one text view out of each laid-out chat row. Distinct phone numbers
 * keep the tests apart on the one backend that lasts the whole run.
 */
package cc.rallatec.hardboiled.patient

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.support.UserSession
import cc.rallatec.hardboiled.patient.Device.Companion.backend
import cc.rallatec.hardboiled.patient.ui.PreviewPictureActivity
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity
import cc.rallatec.hardboiled.patient.ui.doctor.detail.DoctorDetailActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** The chat with a doctor whose consultation is open, and with customer service, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Device.Microphone::class])
class ChatTest {

    private lateinit var device: Device
    /**
     * Read on every use, so after signIn it is the signed-in account's id.
     */
    private val uid get() = UserSession.helper.uid

    @Before
    fun signedIn() {
        device = Device.pastIntroduction()
    }

    @After
    fun closeApp() = device.close()

    /** Signs in and waits for the message socket, which connects five seconds after the main screen starts. */
    private fun signIn(phone: String) {
        device.signIn(phone)
        assertTrue(device.waitFor { device.top() is MainActivity })
        device.settle(5)
        assertTrue(device.waitFor { backend.isOnline(phone) })
    }

    /** Signs in, opens a consultation with the doctor at the stand-in and opens its chat from the doctor's detail. */
    private fun chatWithDoctor(phone: String, did: Int) {
        signIn(phone)
        // The order is opened at the backend first, so the consult button leads straight into the
        // chat.
        backend.messages.openOrder(uid, did)
        device.open(Intent(device.app, DoctorDetailActivity::class.java).putExtra("id", did))
        assertTrue(device.waitFor { device.find("svContent")?.visibility == View.VISIBLE })
        tap("tvConsultation")
        assertTrue(device.waitFor { device.top() is ChatMessageActivity && device.find("ly_chat")!!.isShown })
    }

    /** A tap on the view with this id, which the first clickable view around it takes. */
    private fun tap(id: String) {
        // Walks up the parents until one is clickable; first() throws if none is, which fails the
        // test.
        generateSequence(device.find(id)!!) { it.parent as? View }.first { it.isClickable }.performClick()
        device.settle()
    }

    private fun send(text: String) {
        (device.find("et_content") as EditText).setText(text)
        device.find("tv_send")!!.performClick()
        device.settle()
    }

    /** The texts of the views with this id in the chat's laid-out rows, newest first. */
    private fun rows(id: String): List<String> {
        val list = device.find("rvChat") as RecyclerView
        val viewId = device.app.resources.getIdentifier(id, "id", device.app.packageName)
        // mapNotNull skips rows without that view, so asking for tv_text ignores picture and voice
        // rows.
        return (0 until list.childCount).mapNotNull { (list.getChildAt(it).findViewById<View>(viewId) as? TextView)?.text?.toString() }
    }

    @Test
    fun textAndPictureReachTheStandInAndShowInTheChat() {
        chatWithDoctor("13600000001", 101)
        // An empty text goes first; the single() below shows it reached neither the chat nor the
        // backend.
        send("")
        send("医生您好")
        assertTrue(device.waitFor { rows("tv_text") == listOf("医生您好") })
        assertEquals("医生您好", backend.messages.sent(uid).single().content.asJsonObject["text"].asString)

        tap("ivImage")
        assertTrue(device.waitFor { device.find("btnCheck") != null }) // the picker lists the pictures on a thread of its own
        tap("btnCheck")
        tap("ps_tv_complete")
        assertTrue(device.waitFor(20) { device.top() is ChatMessageActivity && rows("tv_image") == listOf("1") })
        // A picture message's content is an array; the first entry's url must hold bytes in the
        // backend store.
        val url = backend.messages.sent(uid).last().content.asJsonArray[0].asJsonObject["url"].asString
        assertNotNull(backend.mine.store.bytesAt(url))
        tap("fl_image")
        assertEquals(arrayListOf(url), (device.top() as PreviewPictureActivity).intent.getStringArrayListExtra("path"))
    }

    @Test
    fun aReplyArrivesByItselfAndIsUnreadOnTheTabAndItsRowUntilItsChatOpens() {
        chatWithDoctor("13600000002", 101)
        backend.messages.reply(uid, 101, "请描述一下症状")
        assertTrue(device.waitFor(20) { rows("tv_text") == listOf("请描述一下症状") })

        // Closes the chat, then the doctor's detail, back to the main screen.
        device.top()!!.finish()
        device.settle()
        device.top()!!.finish()
        device.settle()
        backend.messages.reply(uid, 101, "还在吗")
        tap("clDoctor")
        fun badge(id: String) = (device.find(id) as? TextView)?.takeIf { it.isShown }?.text?.toString()
        // Both badges read 1: only the reply sent while the chat was closed is unread.
        assertTrue(device.waitFor(20) { badge("tvDoctorCount") == "1" && badge("tv_doctor_message_count") == "1" })
        tap("tv_doctor_message_count")
        // A set, since the order of the two rows is not checked.
        assertTrue(device.waitFor { device.top() is ChatMessageActivity && rows("tv_text").toSet() == setOf("还在吗", "请描述一下症状") })
        device.top()!!.finish()
        // badge gives null for a hidden view, so this waits for both counts to disappear.
        assertTrue(device.waitFor { badge("tvDoctorCount") == null && badge("tv_doctor_message_count") == null })
    }

    @Test
    fun aVoiceHeldThreeSecondsIsSentWithItsDurationAndPlaysUntilTappedAgain() {
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects each MediaPlayer the app creates, so the state checks below see the last one.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        chatWithDoctor("13600000003", 101)
        tap("ivAudio")
        val button = device.find("btnAudio")!!
        fun touch(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0)
            .also { button.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN)
        // settle advances the looper clock, which the Microphone shadow reads, so the hold lasts 3
        // s of recorded time.
        device.settle(3)
        touch(MotionEvent.ACTION_UP)
        assertTrue(device.waitFor(20) { rows("tv_duration") == listOf("3s") })
        val voice = backend.messages.sent(uid).single().content.asJsonObject
        assertEquals(3, voice["duration"].asInt)
        // The 6-byte header plus 3000 ms / 20 ms = 150 frames of 32 bytes: 4806 bytes.
        assertEquals(6 + 150 * 32, backend.mine.store.bytesAt(voice["url"].asString)!!.size)

        tap("cl_audio")
        assertEquals(ShadowMediaPlayer.State.STARTED, players.last().state)
        tap("cl_audio")
        assertEquals(ShadowMediaPlayer.State.END, players.last().state)
    }

    @Test
    fun customerServiceTakesAMessageAndItsRepliesCountOnMyDoctorsWhileClosed() {
        signIn("13600000004")
        tap("clDoctor")
        (device.find("viewpager_doctor") as ViewPager).currentItem = 1
        device.settle()
        tap("llService")
        assertEquals(device.app.getString(StringResources.chat_message_customer_service), (device.find("tv_title") as TextView).text)
        send("怎么预约医生")
        assertTrue(device.waitFor { rows("tv_text") == listOf("怎么预约医生") })
        // Customer service is receiver 0, the id the backend replies from below.
        assertEquals(0, backend.messages.sent(uid).single().receiver)
        backend.messages.reply(uid, 0, "您好，请在医生页搜索")
        assertTrue(device.waitFor(20) { "您好，请在医生页搜索" in rows("tv_text") })

        device.top()!!.finish()
        device.settle()
        backend.messages.reply(uid, 0, "还有其他问题吗")
        assertTrue(device.waitFor(20) { (device.find("tvServiceCount") as TextView).let { it.isShown && it.text == "1" } })
    }
}
