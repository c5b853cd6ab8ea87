/*
 * Drives the doctor tab, doctor search, city choice, doctor detail, following and ratings screens
 * through the `Device` helper, each test signing in with its own phone number. `Device` starts
 * screens from intents and follows the activities the app starts and finishes, and `waitFor` polls
 * the main looper while network replies arrive. The small helpers read views only from the rows a
 * RecyclerView has laid out, not from its adapter. `CityGeocoder` is installed as a shadow so that
 * `Device.locate` decides which province and city the app's geocoder reports.
 */
package cc.rallatec.hardboiled.patient

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.support.UserSession
import cc.rallatec.hardboiled.patient.paging.FooterLoadStateAdapter
import cc.rallatec.hardboiled.patient.repository.ChatListRepository
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.ui.doctor.detail.DoctorDetailActivity
import cc.rallatec.hardboiled.patient.ui.doctor.introduce.DoctorIntroduceActivity
import cc.rallatec.hardboiled.patient.ui.doctor.rate.DoctorRateActivity
import cc.rallatec.hardboiled.patient.ui.doctor.search.SearchDoctorActivity
import cc.rallatec.hardboiled.patient.ui.doctor.search.address.SelectCityActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The doctor tab and the screens it leads to, signed in against the stand-in's doctors. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Device.CityGeocoder::class])
class DoctorTabTest {

    /**
     * A new `Device` per test, built in `signedIn` and closed in `closeApp`.
     */
    private lateinit var device: Device

    @Before
    fun signedIn() {
        // `pastIntroduction` clears the app's preferences and marks consent and introduction done,
        // so launching goes straight to the verification-code screen that `Device.signIn` expects.
        device = Device.pastIntroduction()
    }

    @After
    fun closeApp() = device.close()

    private fun signIn(phone: String) {
        device.signIn(phone)
        // `Device.signIn` only taps login, so the main screen has to be awaited here.
        assertTrue(device.waitFor { device.top() is MainActivity })
    }

    /**
     * The cast throws if the id names no view or a view that is not a RecyclerView.
     */
    private fun list(id: String) = device.find(id) as RecyclerView

    /** The texts of the views with this id in the list's laid-out rows. */
    private fun texts(list: String, id: String): List<String> {
        // Looks only in the app's own ids; a name the app lacks gives 0, and no row has a view
        // with that id.
        val viewId = device.app.resources.getIdentifier(id, "id", device.app.packageName)
        // Reads only rows that are attached as children, so items scrolled out of view are not
        // counted, and rows without the view are skipped.
        return (0 until list(list).childCount).mapNotNull { list(list).getChildAt(it).findViewById<TextView>(viewId)?.text?.toString() }
    }

    /**
     * Searches each row's view tree recursively for a TextView with exactly this text; `first`
     * throws when no laid-out row has it.
     */
    private fun row(list: String, text: String): View =
        (0 until list(list).childCount).map { list(list).getChildAt(it) }.first { row ->
            fun has(view: View): Boolean = (view as? TextView)?.text?.toString() == text ||
                (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { has(group.getChildAt(it)) } } == true
            has(row)
        }

    private fun openDoctor(did: Int) {
        // The detail screen reads the doctor's id from the "id" extra.
        device.open(Intent(device.app, DoctorDetailActivity::class.java).putExtra("id", did))
        // The content view is visible only once the detail has loaded, so later reads of the
        // doctor's fields are safe to make.
        assertTrue(device.waitFor { device.find("svContent")?.visibility == View.VISIBLE })
    }

    @Test
    fun doctorTabShowsTheConsultationsAndMyDoctors() {
        signIn("13700000001")
        // A local chat entry for doctor 101 owned by the signed-in user; its 2 is the unread count
        // that the row's badge is checked against.
        runBlocking { ChatListRepository().insertChatLists(ChatList(null, UserSession.helper.uid, 101, false, 2, "你好", 1000L)) }
        device.find("clDoctor")!!.performClick()
        // Exactly one row is expected, the entry inserted above.
        assertTrue(device.waitFor { device.find("rvCurrent")?.let { list("rvCurrent").childCount } == 1 })
        assertEquals(listOf("2"), texts("rvCurrent", "tv_doctor_message_count"))
        // The row's doctor, unknown until the main screen fetched it.
        assertTrue(device.waitFor { texts("rvCurrent", "tv_username") == listOf("王建国") })
        // The paging footer is appended after the chat rows, so it is the last adapter in the
        // ConcatAdapter.
        assertTrue((list("rvCurrent").adapter as ConcatAdapter).adapters.last() is FooterLoadStateAdapter)

        (device.find("viewpager_doctor") as ViewPager).currentItem = 1
        device.settle()
        assertTrue(device.find("tvFollowedTitle")!!.isShown)
        device.find("iv_doctor_add")!!.performClick()
        device.settle()
        assertTrue(device.top() is SearchDoctorActivity)
    }

    @Test
    fun searchFindsANameFragmentNarrowsByCityAndShowsWhenNoneMatch() {
        signIn("13700000002")
        device.open(Intent(device.app, SearchDoctorActivity::class.java))
        (device.find("edittext_search_doctor") as EditText).setText("王")
        // Both matches for the one-character fragment, in the order the backend returns them.
        assertTrue(device.waitFor { texts("listview_search_doctor", "tv_username") == listOf("王建国", "王丽") })

        device.find("tv_city")!!.performClick()
        device.settle()
        // The province list is loaded from the backend, so its three rows are awaited before one
        // is tapped.
        assertTrue(device.waitFor { device.top() is SelectCityActivity && list("rvProvince").childCount == 3 })
        row("rvProvince", "广东省").performClick()
        device.settle()
        row("rvCity", "深圳市").performClick()
        // Picking a city narrows the earlier search to the single match in that city, and the
        // chosen city becomes the button's label.
        assertTrue(device.waitFor { texts("listview_search_doctor", "tv_username") == listOf("王丽") })
        assertEquals("深圳市", (device.find("tv_city") as TextView).text)

        (device.find("edittext_search_doctor") as EditText).setText("没有这个医生")
        // A name with no match shows the empty layout rather than a list.
        assertTrue(device.waitFor { device.find("ly_noDoctor")!!.isShown })
    }

    @Test
    fun detailShowsTheDoctorAndFollowingPutsHimOnMyDoctors() {
        signIn("13700000003")
        // Opening the doctor tab first means that, once the detail closes, the main screen shows
        // the followed list that is checked below.
        device.find("clDoctor")!!.performClick()
        openDoctor(101)
        assertEquals("王建国", (device.find("doctor_name") as TextView).text)
        assertEquals("主任医师", (device.find("doctor_zhiwei") as TextView).text)
        assertEquals("99.00元", (device.find("tv_onePackagePrice") as TextView).text)
        assertEquals("299.00元", (device.find("tv_morePackagePrice") as TextView).text)
        // The detail's own list has five items for doctor 101.
        assertEquals(5, list("rvDoctor").adapter!!.itemCount)
        assertTrue(device.find("tvAll")!!.isShown && device.find("tvConsultation")!!.isShown)

        device.find("tv_followed")!!.performClick()
        assertTrue(device.waitFor { (device.find("tv_followed") as TextView).text == "已关注" })
        // Finishing the top screen makes `Device` resume the main screen, which has to reload the
        // followed doctors.
        device.top()!!.finish()
        assertTrue(device.waitFor { device.top() is MainActivity && texts("rvFollowed", "tv_username") == listOf("王建国") })

        // Tapping follow again on the same doctor unfollows him, and the list empties.
        openDoctor(101)
        device.find("tv_followed")!!.performClick()
        assertTrue(device.waitFor { (device.find("tv_followed") as TextView).text == "+ 关注" })
        device.top()!!.finish()
        assertTrue(device.waitFor { device.top() is MainActivity && texts("rvFollowed", "tv_username").isEmpty() })
    }

    @Test
    fun bothPricesZeroHideConsulting() {
        signIn("13700000004")
        // Doctor 103 has both package prices at zero, so the consult type and the consultation
        // entry are both hidden.
        openDoctor(103)
        assertEquals(View.GONE, device.find("ly_consolution_type")!!.visibility)
        assertEquals(View.GONE, device.find("tvConsultation")!!.visibility)
    }

    @Test
    fun introductionAndAllRatingsOpenAndTheRatingsPageThrough() {
        signIn("13700000005")
        openDoctor(101)
        device.find("doctor_introduce")!!.performClick()
        device.settle()
        assertTrue(device.top() is DoctorIntroduceActivity)
        assertTrue(device.waitFor { (device.find("tv_doctor_goodAt") as TextView).text == "勃起功能障碍、前列腺炎" })
        device.top()!!.finish()
        device.settle()

        // The ratings screen opens, its list watched before its first page can arrive.
        device.find("tvAll")!!.performClick()
        // Building the screen from the next started intent uses that intent up, so `Device` does
        // not open a second copy; only `create` runs, so the list exists before any page is
        // requested.
        val screen = Robolectric.buildActivity(DoctorRateActivity::class.java, shadowOf(device.app).nextStartedActivity).create()
        val ratings = screen.get().binding.recyclerView
        val footer = (ratings.adapter as ConcatAdapter).adapters.last()
        var footerShown = false
        // The observer is registered before the screen starts, so the footer's first insertion is
        // not missed.
        footer.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { footerShown = true }
        })
        screen.start().resume().visible()
        // 25 ratings, 20 a page: the second page loads as the list nears the end of the first.
        assertTrue(device.waitFor { ratings.adapter!!.itemCount >= 20 })
        // Scrolling to the last item brings the list near its end, which requests the second page:
        // 20 + 5 = 25.
        ratings.scrollToPosition(ratings.adapter!!.itemCount - 1)
        assertTrue(device.waitFor { ratings.adapter!!.itemCount == 25 })
        assertTrue(footer is FooterLoadStateAdapter && footerShown)
    }

    @Test
    fun cityScreenTakesTheLocatedCity() {
        signIn("13700000006")
        // Grants the location permissions and sets the fix and the geocoder's answer before the
        // city screen asks for them.
        device.locate("广东省", "深圳市")
        device.open(Intent(device.app, SelectCityActivity::class.java))
        // The screen stores the geocoded city in the session.
        assertTrue(device.waitFor { UserSession.helper.cityName == "深圳市" })
        // A second city screen lists the city from the last fix first.
        device.open(Intent(device.app, SelectCityActivity::class.java))
        assertTrue(device.waitFor { texts("rvCity", "tvContent").firstOrNull() == "深圳市(上次定位)" })
    }

    @Test
    fun cityScreenTakesTheGpsFixWhenItUsedSatellites() {
        signIn("13700000008")
        // With a satellite count the fix comes from the GPS provider, and the city is still taken
        // from it.
        device.locate("辽宁省", "大连市", satellites = 7)
        device.open(Intent(device.app, SelectCityActivity::class.java))
        assertTrue(device.waitFor { UserSession.helper.cityName == "大连市" })
    }

    @Test
    fun cityScreenWithoutAFixStaysUsable() {
        signIn("13700000007")
        // Location is not allowed: the phone's dialog is answered no.
        device.refused += listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        device.open(Intent(device.app, SelectCityActivity::class.java))
        assertTrue(device.waitFor { device.top() is SelectCityActivity && list("rvProvince").childCount == 3 })
        // Without a fix no city is stored, yet the province and city lists still load.
        assertNull(UserSession.helper.cityName)
        row("rvCity", "广州市").performClick()
        device.settle()
        assertEquals("广州市", UserSession.helper.cityName)
        // Choosing a city closes the screen.
        assertTrue(device.top() !is SelectCityActivity)
    }
}
