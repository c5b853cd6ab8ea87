/*
 * initView reads the extras, builds one question view per page into the pager and sizes answers to
 * the page count. Each radio choice records its score. submit checks for gaps and sends the
 * answers to AssessViewModel. The model's LiveData results post the matching bus event and close
 * the screen.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.assess

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityAssessBinding
import cc.rallatec.hardboiled.patient.databinding.LayoutAssessBinding
import cc.rallatec.hardboiled.patient.widge.ViewPagerCompat
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The questionnaire of the EHS and IIEF-5 score pages, one question a page. The caller's extras
 * give the number of pages, the options per question, the prefix of the questions' string names
 * ("<namestart><page>_title", "<namestart><page>_option<n>"), the title and the introduction.
 * Option n scores n + 1. One page is the EHS grade, more are the IIEF-5 answers; once saved, the
 * score page's event is posted so that it reloads.
 */
class AssessActivity : BaseVBActivity<ActivityAssessBinding>() {

    private val viewModel by viewModels<AssessViewModel>()

    /** The score of each page's answer, 0 while unanswered. */
    private lateinit var answers: IntArray

    override fun initView() {
        // Without extras the screen has one page of six options, the most the card layout holds.
        val pages = intent.getIntExtra("pagecount", 1)
        val options = intent.getIntExtra("maxoption", 6)
        val nameStart = intent.getStringExtra("namestart") ?: ""
        answers = IntArray(pages)
        binding.appBar.tvTitle.text = intent.getStringExtra("title")
        binding.appBar.tvBack.setOnClickListener { finish() }
        binding.tvInputWarning.text = intent.getStringExtra("intro")
        // Every question view is built up front and handed to the pager as a fixed list.
        binding.viewpagerAssess.adapter = ViewPagerCompat.PagerAdapterImpl((0 until pages).map { question(it, options, nameStart) })
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun question(page: Int, options: Int, nameStart: String): View {
        val card = LayoutAssessBinding.inflate(layoutInflater, binding.viewpagerAssess, false)
        // Example: with nameStart "q" and page 2, the strings q2_title and q2_option0 up to
        // q2_option{options - 1} are read.
        card.title.text = text("$nameStart${page}_title")
        val buttons = listOf(card.option0, card.option1, card.option2, card.option3, card.option4, card.option5)
        buttons.forEachIndexed { n, button ->
            if (n < options) button.text = text("$nameStart${page}_option$n") else button.visibility = View.GONE
        }
        // Option n scores n + 1 (option2 scores 3), which keeps 0 free to mark a question as
        // unanswered. A checked id that matches no button gives -1 + 1 = 0.
        card.optionGroup.setOnCheckedChangeListener { _, checkedId ->
            answers[page] = buttons.indexOfFirst { it.id == checkedId } + 1
            // An answer moves on to the next question.
            if (page < answers.size - 1) binding.viewpagerAssess.currentItem = page + 1
        }
        return card.root
    }

    /**
     * getIdentifier returns 0 for a missing name and getString then throws, so every page needs
     * its title and each shown option in the string resources.
     */
    private fun text(name: String): String = getString(resources.getIdentifier(name, "string", packageName))

    /** An unanswered question is refused: its page comes back with the introduction as a warning. */
    private fun submit() {
        // Example: answers [3, 0, 5, 0, 2] stop at index 1, the first gap.
        val unanswered = answers.indexOfFirst { it == 0 }
        if (unanswered >= 0) {
            binding.viewpagerAssess.currentItem = unanswered
            binding.tvInputWarning.setTextColor(ContextCompat.getColor(this, ColorRes.alert_fail))
            return
        }
        if (answers.size == 1) {
            viewModel.submitScore(answers[0])
        } else {
            // With more than one page there must be exactly five, and the IIEF-5 answers are sent
            // in page order.
            viewModel.submitAssessment(answers[0], answers[1], answers[2], answers[3], answers[4])
        }
    }

    override fun onAfterInit() {
        // Only a true value closes the screen; false leaves it open for another try.
        viewModel.scoreSaved.observe(this) { if (it) saved("EVENT_EHS") }
        viewModel.assessmentSaved.observe(this) { if (it) saved("EVENT_IIEF5") }
        viewModel.errorMessage.observe(this) { showMessage(it) }
    }

    private fun saved(event: String) {
        // The event is posted before finish, so the score page gets it as this screen closes.
        LiveEventBus.get<Boolean>(event).post(true)
        finish()
    }
}
