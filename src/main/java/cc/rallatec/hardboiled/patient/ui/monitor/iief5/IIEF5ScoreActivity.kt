/*
 * Shows a patient's IIEF-5 questionnaire result. The view model's score data is summed into a
 * total and rendered as a score, a severity band with its colour, a hint and the assessment time.
 * Data is requested once in initData and again whenever an EVENT_IIEF5 bus event arrives. The view
 * model's loading flag swaps the score layout for the loading view. The assess button opens
 * AssessActivity, configured entirely through intent extras, to take or retake the questionnaire.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.iief5

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.support.UserSession
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityIief5ScoreBinding
import cc.rallatec.hardboiled.patient.ui.monitor.assess.AssessActivity
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class IIEF5ScoreActivity : BaseVBActivity<ActivityIief5ScoreBinding>() {

	val viewModel by viewModels<IIEF5ViewModel>()

	/**
	 * A score of zero or less counts as not yet assessed. For example, 15 gives the reassess
	 * button, the exception hint (because it is below 26) and the slight band in level_three
	 * colour, while 8 falls through to the serious band.
	 */
	private fun showScore(score: Int, time: Int?) {
		binding.scoreView.score = score
		if (score <= 0) {
			binding.assessButton.setText(StringResources.ehs_score_start_assess)
			binding.scoreHintText.setText(StringResources.ehs_score_hint)
		} else {
			binding.assessButton.setText(StringResources.ehs_score_reassess)
			if (score >= 26) {
				binding.scoreHintText.setText(StringResources.ehs_score_normal)
			} else {
				binding.scoreHintText.setText(StringResources.ehs_score_exception)
			}
		}

		// Severity band of the total IIEF-5 score
		if (score >= 26) {
			binding.scoreText.setText(StringResources.iief5_score_normal)
			binding.scoreText.setTextColor(ContextCompat.getColor(this, ColorRes.level_four))
		} else if(score >= 14){
			binding.scoreText.setText(StringResources.iief5_score_slight)
			binding.scoreText.setTextColor(ContextCompat.getColor(this, ColorRes.level_three))
		} else if(score >= 9){
			binding.scoreText.setText(StringResources.iief5_score_medium)
			binding.scoreText.setTextColor(ContextCompat.getColor(this, ColorRes.level_two))
		} else if(score >= 1){
			binding.scoreText.setText(StringResources.iief5_score_serious)
			binding.scoreText.setTextColor(ContextCompat.getColor(this, ColorRes.level_one))
		} else {
			binding.scoreText.setText(StringResources.iief5_score_empty)
			binding.scoreText.setTextColor(ContextCompat.getColor(this, ColorRes.level_four))
		}
		// The time is taken as seconds and scaled to milliseconds for formatting, and null or 0
		// shows a dash placeholder instead.
		binding.assessTimeText.text = if (time != null && time != 0) {
			getString(StringResources.ehs_score_time) + TimeUtils.millis2String(1000L * time)
		} else {
			getString(StringResources.ehs_score_time) + "--"
		}
	}

	override fun onAfterInit() {
		viewModel.scoreData.observe(this) {
			// Null values are ignored, so the last rendered score stays on screen. The total is
			// the sum of the five item scores, for example 5+5+4+4+3 = 21.
			if (it != null) {
				showScore(
					it.s_1 + it.s_2 + it.s_3 + it.s_4 + it.s_5,
					it.date
				)
			}
		}

		viewModel.loading.observe(this) {
			if (it) {
				binding.scoreLayout.isVisible = false
				binding.loadingPointView.isVisible = true
			} else {
				binding.scoreLayout.isVisible = true
				binding.loadingPointView.isVisible = false
			}
		}

		viewModel.errorMessage.observe(this) {
			if (it.isNotEmpty()) {
				showMessage(it)
			}
		}
	}

	override fun initView() {
		binding.titleHeadBack.tvTitle.setText(StringResources.iief5_score_title)
		binding.titleHeadBack.tvBack.setOnClickListener { finish() }
		binding.loadingPointView.isVisible = true
		binding.assessButton.setOnClickListener {
			startActivity(Intent(this, AssessActivity::class.java).apply {
				putExtra("pagecount", 5)
				putExtra("maxoption", 6)
				putExtra("namestart", "assess_subject")
				putExtra("title", getString(StringResources.iief5_score_title))
				putExtra("intro", getString(StringResources.iief5_score_intro))
			})
		}
		// Any post on this key reloads the score, whatever Boolean it carries.
		val bus = LiveEventBus.get<Boolean>("EVENT_IIEF5")
		bus.observe(this) {
			viewModel.loadScore(UserSession.helper.uid)
		}
		// Renders the empty state until the first load delivers data.
		showScore(0, null)
	}

	override fun initData() {
		viewModel.loadScore(UserSession.helper.uid)
	}

}
