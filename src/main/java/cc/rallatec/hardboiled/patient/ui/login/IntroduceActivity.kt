/*
 * Shows a swipeable introduction built from two inflated pages, with radio buttons acting as a
 * page indicator. A start button marks the introduction as seen and opens the main screen or the
 * verify-code screen, depending on login state. On a first run, when no protocol has been
 * accepted, a protocol dialog appears over the pages. Accepting it records version 1 and starts
 * crash reporting; declining closes the activity.
 */
package cc.rallatec.hardboiled.patient.ui.login

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton

import androidx.viewpager.widget.ViewPager

import app.support.UserSession

import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.adapter.IntroductionViewAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.base.MyApplication
import cc.rallatec.hardboiled.patient.databinding.ActivityIntroduceBinding
import cc.rallatec.hardboiled.patient.dialog.ProtocolDialog
import cc.rallatec.hardboiled.patient.ui.login.verify.GetVerifyCodeActivity
import cc.rallatec.hardboiled.patient.ui.main.MainActivity

class IntroduceActivity : BaseVBActivity<ActivityIntroduceBinding>() {


    /**
     * Page order matches pager position, which is also the index that showPageIndicator receives.
     */
    private val pages: ArrayList<View> = ArrayList()


    private var adapter: IntroductionViewAdapter? = null

    private fun addIntroductionViews() {
        // Inflating with a null parent means the root view's layout_ attributes from the XML are
        // not applied.
        val firstPage = LayoutInflater.from(this).inflate(LayoutIds.layout_introduction_first, null)
        val secondPage =
            LayoutInflater.from(this).inflate(LayoutIds.layout_introduction_second, null)
        pages.add(firstPage)
        pages.add(secondPage)
    }

    /**
     * The selected dot gets width 60 and the others get 30, in pixels. For example, index 1 checks
     * the second radio, shows the start button, and sets the widths to 30/60/30. Index 0 hides the
     * start button, and any other index changes nothing.
     */
    private fun showPageIndicator(index: Int) {
        when (index) {
            0 -> {
                binding.firstPageRadio.isChecked = true
                binding.startButton.visibility = View.GONE

                setButtonWidth(binding.firstPageRadio, 60)
                setButtonWidth(binding.secondPageRadio, 30)
                setButtonWidth(binding.thirdPageRadio, 30)
            }

            1 -> {
                binding.secondPageRadio.isChecked = true
                binding.startButton.visibility = View.VISIBLE

                setButtonWidth(binding.firstPageRadio, 30)
                setButtonWidth(binding.secondPageRadio, 60)
                setButtonWidth(binding.thirdPageRadio, 30)
            }

            2 -> {
                binding.thirdPageRadio.isChecked = true
                binding.startButton.visibility = View.VISIBLE

                setButtonWidth(binding.firstPageRadio, 30)
                setButtonWidth(binding.secondPageRadio, 30)
                setButtonWidth(binding.thirdPageRadio, 60)
            }
        }

    }

    /**
     * The params must be assigned back to the button, because only changing the width field would
     * not request a new layout.
     */
    private fun setButtonWidth(radioButton: RadioButton, width: Int) {
        val layoutParams = radioButton.layoutParams
        layoutParams.width = width
        radioButton.layoutParams = layoutParams
    }

    override fun initView() {
        addIntroductionViews()
        // Set directly because onPageSelected does not fire for the page shown at start. The
        // widths and start-button visibility stay as defined in the layout until the first swipe.
        binding.firstPageRadio.isChecked = true

        adapter = IntroductionViewAdapter(pages)
        binding.introductionPager.adapter = adapter


        binding.introductionPager.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                showPageIndicator(position)
            }

            override fun onPageScrolled(state: Int, position: Float, offset: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Sets the introduction flag before leaving, then chooses the screen by login state. The
        // finish call removes this activity from the back stack.
        binding.startButton.setOnClickListener {
            UserSession.helper.isInitIntroduction = true
            if (UserSession.helper.isLoggedIn) {
                startActivity(
                    Intent(this, MainActivity::class.java)
                )
            } else {
                startActivity(
                    Intent(this, GetVerifyCodeActivity::class.java)
                )
            }
            finish()
        }
        if (UserSession.helper.protocolVersion == 0) {
            val dialog = ProtocolDialog()
            dialog.setListener(object : ProtocolDialog.ProtocolCallback {
                // Version 1 stops the dialog from appearing again, and crash reporting is only
                // started once the user has accepted.
                override fun onPositive() {
                    UserSession.helper.protocolVersion = 1
                    MyApplication.getInstance().initCrashReport(true)
                }

                override fun onNegative() {
                    // The version stays 0, so the dialog is shown again the next time this screen
                    // opens.
                    finish()
                }
            })
            dialog.show(supportFragmentManager, ProtocolDialog::class.java.name)
        }
    }
}
