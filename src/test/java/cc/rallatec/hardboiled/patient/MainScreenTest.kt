package cc.rallatec.hardboiled.patient

import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun tabsSelectOneAtATimeAndBackTwiceLeaves() {
        Device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.binding.clMonitor.isSelected)
        main.binding.clMine.performClick()
        assertTrue(main.binding.ivMine.isSelected && main.binding.tvMine.isSelected)
        assertFalse(main.binding.clMonitor.isSelected || main.binding.clDoctor.isSelected)

        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun serverErrorsShowTheirOwnTextAndOthersTheScreensText() {
        val app = RuntimeEnvironment.getApplication()
        val busy = DoctorTitles.helper.getErrorMessage(StringResources.error_user_login, Errors.NetworkError(500, "boom"))
        assertEquals(app.getString(StringResources.error_code_500), busy)
        val wrongCode = DoctorTitles.helper.getErrorMessage(StringResources.error_user_login, Errors.NetworkError(400, "x"))
        assertEquals(app.getString(StringResources.error_user_login), wrongCode)
    }
}
