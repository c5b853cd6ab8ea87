/*
 * Runs the IIEF-5 and EHS questionnaires and the health file form as new users, checking both what
 * the screens show and what the shared backend recorded. open signs in, waits for MainActivity,
 * then opens the target screen by intent and returns it typed. answer finds a questionnaire page
 * by its resolved title string and clicks an option by index. String resources are looked up by
 * name, so assertions compare against the app's own texts.
 */
package cc.rallatec.hardboiled.patient

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.support.UserSession
import cc.rallatec.hardboiled.patient.ui.doctor.health.HealthRecordActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import cc.rallatec.hardboiled.patient.ui.monitor.assess.AssessActivity
import cc.rallatec.hardboiled.patient.ui.monitor.ehs.EHSScoreActivity
import cc.rallatec.hardboiled.patient.ui.monitor.iief5.IIEF5ScoreActivity
import cc.rallatec.hardboiled.patient.widge.pickerview.lib.WheelView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The score pages with their questionnaire, and the health file, as a new user reaches them. */
@RunWith(RobolectricTestRunner::class)
class HealthFileAndScoresTest {

    /**
     * The backend is shared through Device's companion, so the tests read its records back
     * directly by uid.
     */
    private val backend = Device.backend
    private lateinit var device: Device

    @Before
    fun consentGivenAndIntroductionSeen() {
        device = Device.pastIntroduction()
    }

    @After
    fun closeApp() = device.close()

    /** A new user's screen, opened with the intent its caller builds. */
    private fun <T : Activity> open(phone: String, screen: Class<T>): T {
        device.signIn(phone)
        assertTrue(device.waitFor { device.top() is MainActivity })
        device.open(Intent(device.app, screen))
        device.settle()
        // cast throws if another activity ended up on top, which fails the test at the first wrong
        // screen.
        return screen.cast(device.top())!!
    }

    private fun text(name: String) = device.app.getString(device.app.resources.getIdentifier(name, "string", device.app.packageName))

    /** On the questionnaire, picks option n (from 0) of the question with this title. */
    private fun answer(title: String, option: Int) {
        val pager = (device.top() as AssessActivity).binding.viewpagerAssess
        // Only pages the ViewPager has created are its children, so the question must be among
        // them, or first throws.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.tv_assess_title).text.toString() == text(title) }
        (page.findViewById<RadioGroup>(ViewIds.rgrp_assess).getChildAt(option) as RadioButton).performClick()
    }

    private fun tap(id: String) {
        device.find(id)!!.performClick()
        device.settle()
    }

    @Test
    fun answeringAllIief5QuestionsShowsTheTotal() {
        open("13700000001", IIEF5ScoreActivity::class.java).binding.assessButton.performClick()
        device.settle()
        // The options picked are indexes 5, 4, 5, 3 and 5 for questions 0 to 4. The expected total
        // of 27 equals each index plus one, summed: 6+5+6+4+6.
        listOf(5, 4, 5, 3, 5).forEachIndexed { question, option -> answer("assess_subject${question}_title", option) }
        tap("btn_sumbit")
        assertTrue(device.waitFor { (device.top() as? IIEF5ScoreActivity)?.binding?.scoreView?.score == 27 })
        assertEquals(text("iief5_score_normal"), (device.find("tv_score") as TextView).text.toString())
    }

    @Test
    fun answeringTheEhsQuestionShowsItsGrade() {
        open("13700000002", EHSScoreActivity::class.java).binding.assessButton.performClick()
        device.settle()
        answer("ehs_assess_subject0_title", 2)
        tap("btn_sumbit")
        assertTrue(device.waitFor { device.top() is EHSScoreActivity && (device.find("tv_score") as TextView).text.toString() == text("ehs_assess_level_third_result") })
        // Option index 2 is stored as an EHS score of 3, in the only record for this user.
        assertEquals(3, backend.health.ehsScores(UserSession.helper.uid).single().get("score").asInt)
    }

    @Test
    fun anUnansweredQuestionIsRefusedWithTheWarning() {
        open("13700000003", IIEF5ScoreActivity::class.java).binding.assessButton.performClick()
        device.settle()
        answer("assess_subject0_title", 5)
        answer("assess_subject1_title", 5)
        tap("btn_sumbit")
        // settle(2) gives the pager time to move back to the first unanswered question.
        device.settle(2)
        val assess = device.top() as AssessActivity
        // Only questions 0 and 1 were answered, so the pager stops at index 2 and the warning
        // takes the fail colour.
        assertEquals(2, assess.binding.viewpagerAssess.currentItem)
        assertEquals(ContextCompat.getColor(assess, ColorRes.alert_fail), assess.binding.tvInputWarning.currentTextColor)
        // Nothing reaches the backend while the form is incomplete.
        assertTrue(backend.health.iiefScores(UserSession.helper.uid).isEmpty())
    }

    @Test
    fun theHealthFileIsSavedAndShownAgain() {
        open("13700000004", HealthRecordActivity::class.java)
        tap("hr_name")
        (device.find("etInput") as EditText).setText("张三")
        tap("tv_record") // the name's screen
        tap("hr_age")
        // The wheel's years run from a hundred years ago, so index 70, set below, is this year
        // minus 30, which is birthYear.
        val birthYear = Calendar.getInstance()[Calendar.YEAR] - 30
        (device.find("year") as WheelView).currentItem = 70 // the years run from a hundred years ago
        tap("btnSubmit")
        // Height and weight are accepted with their default wheel values.
        listOf("hr_height", "hr_weight").forEach { tap(it); tap("btnSubmit") }
        tap("hr_disease")
        (device.find("rvGlobal") as RecyclerView).run { getChildAt(1).performClick(); getChildAt(3).performClick() }
        // Back keeps the disease choice and returns to the form.
        device.top()!!.onBackPressed()
        device.settle()
        tap("hr_medicine")
        (device.find("rvAntihypertensive") as RecyclerView).getChildAt(0).performClick()
        device.top()!!.onBackPressed()
        device.settle()
        tap("tv_record")
        assertTrue(device.waitFor { device.top() is MainActivity })

        val file = backend.health.file(UserSession.helper.uid)!!
        // The backend keeps the birthday in seconds, so it is scaled to milliseconds before the
        // year is read.
        val saved = Calendar.getInstance().apply { timeInMillis = file.get("birthday").asLong * 1000 }
        assertEquals(birthYear, saved[Calendar.YEAR])
        device.open(Intent(device.app, HealthRecordActivity::class.java))
        val again = device.top() as HealthRecordActivity
        assertTrue(device.waitFor { again.binding.nameView.content == "张三" })
        // The two picked diseases are shown joined by a comma, in list order.
        assertEquals(text("concomitant_disease_diabetes") + "," + text("concomitant_disease_coronary_heart"), again.binding.diseaseView.content)
        assertEquals(text("medicine_history_hydragogue"), again.binding.medicineView.content)
        // The age is derived from the birthday and shown as 30 followed by the age unit text.
        assertEquals("30" + text("age"), again.binding.ageView.content)
    }

    @Test
    fun savingWithoutNameOrBirthDateShowsWhatIsMissingAndSavesNothing() {
        open("13700000005", HealthRecordActivity::class.java)
        // With nothing filled in, the name is reported missing first. Once a name is set, the
        // birth date is reported next.
        tap("tv_record")
        assertEquals(text("health_record_name"), (device.find("snackbar_text") as TextView).text.toString())
        tap("hr_name")
        (device.find("etInput") as EditText).setText("李四")
        tap("tv_record") // the name's screen
        tap("tv_record") // the health file's
        assertTrue(device.waitFor { (device.find("snackbar_text") as? TextView)?.text?.toString() == text("health_record_age") })
        // The backend never received a health file for this user.
        assertEquals(null, backend.health.file(UserSession.helper.uid))
    }
}
