/*
 * Goes through the mine tab as a new user: profile rows, nickname and avatar changes, feedback,
 * sign-out and account deletion. Each step is checked both on screen and in the shared backend.
 * Preferences are cleared before each test so that every test starts as a fresh install. onMineTab
 * marks the protocol and introduction as done before signing in, and the sign-in then ends on
 * MainActivity. tap settles after each click, so each tap acts on the screen the previous one
 * opened.
 */
package cc.rallatec.hardboiled.patient

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.support.UserSession
import cc.rallatec.hardboiled.patient.ui.BrowseActivity
import cc.rallatec.hardboiled.patient.ui.EditTextActivity
import cc.rallatec.hardboiled.patient.ui.PreviewPictureActivity
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import cc.rallatec.hardboiled.patient.ui.mine.feedback.FeedbackActivity
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mine tab and its screens, as a new user goes through them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    private val backend = Device.backend
    private lateinit var device: Device

    @Before
    fun freshInstall() {
        // Clears the stored preferences so that no session or flags carry over from an earlier
        // test.
        SPUtils.getInstance("SHARED_PREFERENCES").clear()
        device = Device()
    }

    @After
    fun closeApp() = device.close()

    /** Signed in as a new user with this phone, on the mine tab. */
    private fun onMineTab(phone: String) {
        // These flags are set before signIn, which is why they sit ahead of it.
        UserSession.helper.protocolVersion = 1
        UserSession.helper.isInitIntroduction = true
        device.signIn(phone)
        assertTrue(device.waitFor { device.top() is MainActivity })
        tap("clMine")
    }

    private fun tap(id: String) {
        device.find(id)!!.performClick()
        device.settle()
    }

    private fun type(id: String, text: String) = (device.find(id) as EditText).setText(text)

    private fun text(id: String) = (device.find(id) as TextView).text.toString()

    @Test
    fun mineTabShowsThePhoneAndTheDefaultAvatarAndItsRowsOpenTheirScreens() {
        onMineTab("13900000070")
        assertEquals("13900000070", text("tv_name"))
        // A new user has no avatar, so the head shows the default drawable resource.
        assertEquals(DrawableResIds.head_patient_default, shadowOf((device.find("iv_head") as ImageView).drawable).createdFromResId)

        tap("ll_use_help")
        assertEquals("https://www.vendor.example/help/", (device.top() as BrowseActivity).intent.getStringExtra("INTENT_KEY_URL"))
        tap("tv_back")
        tap("ll_setting")
        assertTrue((device.find("sc_push") as SwitchCompat).isChecked)
        tap("sc_push")
        // Tapping the push switch does not toggle a setting in place; it sends the system's
        // notification settings intent.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", device.systemIntents.last().action)
        tap("tv_back")
        tap("ll_about_us")
        assertEquals("V1.0", text("tvVersion"))
        tap("tvProtocolPrivacy")
        assertEquals("https://www.vendor.example/protocol/privacy/android/", device.top()!!.intent.getStringExtra("INTENT_KEY_URL"))
    }

    @Test
    fun nicknameOfOneCharacterIsRefusedAndANewOneShowsOnTheTab() {
        onMineTab("13900000071")
        tap("tv_name")
        tap("ll_nick_name")
        // A one-character nickname is refused, and the edit screen stays open.
        type("etInput", "明")
        tap("tv_record")
        assertTrue(device.top() is EditTextActivity)
        type("etInput", "小明_01")
        tap("tv_record")
        // The profile screen shows the new nickname once it has been saved.
        assertTrue(device.waitFor { text("tv_nick") == "小明_01" })
        tap("tv_back")
        assertEquals("小明_01", text("tv_name"))
    }

    @Test
    fun pictureFromTheCameraIsUploadedAndShowsAsTheAvatarAfterARestart() {
        onMineTab("13900000072")
        tap("iv_head")
        tap("ll_head_layout")
        tap("tv_carema")
        // Capturing and uploading the picture take longer, hence the longer wait. Once done, the
        // session avatar holds the URL under which the store keeps the bytes.
        assertTrue(device.waitFor(20) { UserSession.helper.avatar.isNotEmpty() })
        val url = UserSession.helper.avatar
        assertNotNull(backend.mine.store.bytesAt(url))

        device.restart()
        tap("clMine")
        val head = device.find("iv_head") as ImageView
        // The picture Glide fetched from the store, no longer the default avatar.
        assertTrue(device.waitFor {
            // What Glide set is a BitmapDrawable that was not built from the default resource.
            head.drawable is BitmapDrawable && shadowOf(head.drawable).createdFromResId != DrawableResIds.head_patient_default
        })
    }

    @Test
    fun feedbackOverTwoHundredCharactersIsRefusedAndAGoodOneReachesTheBackend() {
        onMineTab("13900000073")
        tap("ll_feed_back")
        // 201 characters, one more than the limit, keeps the feedback screen open.
        type("edit_content", "很".repeat(201))
        tap("tv_submit")
        assertTrue(device.top() is FeedbackActivity)
        type("edit_content", "同步后看不到昨晚的记录")
        type("edit_phone", "13900000073")
        tap("tv_submit")
        assertTrue(device.waitFor { device.top() is MainActivity })
        // Only the accepted text reaches the backend, stored under the contact phone.
        assertEquals(listOf("同步后看不到昨晚的记录"), backend.mine.feedback("13900000073").map { it.content })
    }

    @Test
    fun signOutEndsTheSessionAndOpensThePhoneNumberScreen() {
        onMineTab("13900000074")
        tap("iv_head")
        tap("tv_exit")
        // Confirms the dialog through its positive button.
        tap("button1")
        assertTrue(device.waitFor { device.top() is GetVerifyCodeActivity })
        assertFalse(UserSession.helper.isLoggedIn)
        // Signing out leaves the account on the backend.
        assertTrue(backend.hasAccount("13900000074"))
    }

    @Test
    fun deletingTheAccountRemovesItAndOpensThePhoneNumberScreen() {
        onMineTab("13900000075")
        tap("ll_about_us")
        tap("tvLogOff")
        tap("button1")
        assertTrue(device.waitFor { device.top() is GetVerifyCodeActivity })
        assertFalse(UserSession.helper.isLoggedIn)
        // Deleting the account removes it from the backend.
        assertFalse(backend.hasAccount("13900000075"))
    }

    @Test
    fun pictureViewerOpensAtThePictureTapped() {
        // As the consultation and chat screens open it: the paths, and the index as a String.
        val intent = Intent(device.app, PreviewPictureActivity::class.java)
            .putStringArrayListExtra("path", arrayListOf("a.jpg", "b.jpg", "add", "c.jpg"))
            .putExtra("index", "2")
        // Built directly from the intent with setup, without the shared device's navigation.
        val viewer = Robolectric.buildActivity(PreviewPictureActivity::class.java, intent).setup().get()
        assertEquals(2, viewer.binding.viewPager.currentItem)
        // Of the four paths, the title counts three pictures and shows the third. So the "add"
        // entry is not counted, and index 2 is the last picture.
        assertEquals("3/3", viewer.binding.tvTitle.text.toString())
    }
}
