/*
 * Shows the user's EHS assessment result and lets them start or repeat the assessment. initData
 * requests the data through EHSViewModel for the session uid, and onAfterInit observes three
 * LiveData values. ehsData feeds bindScore, loading swaps the loading view with the score layout,
 * and errorMessage shows a message. The assess button opens AssessActivity, and any "EVENT_EHS"
 * bus event triggers a fresh fetch, so a new result appears without reopening the screen.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.ehs

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.support.UserSession
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityEhsScoreBinding
import cc.rallatec.hardboiled.patient.ui.monitor.assess.AssessActivity
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class EHSScoreActivity : BaseVBActivity<ActivityEhsScoreBinding>() {

    private val viewModel: EHSViewModel by viewModels()

    override fun onAfterInit() {
        viewModel.ehsData.observe(this) {
            // Null emissions are ignored, so whatever score was last bound stays on screen.
            it?.let {
                bindScore(it.score, it.date)
            }
        }
        viewModel.loading.observe(this) {
            // The loading view and the score layout are always toggled as a pair, so exactly one
            // of them is visible.
            if (it) {
                binding.scoreLayout.visibility = View.GONE
                binding.loadingPointView.visibility = View.VISIBLE
            } else {
                binding.scoreLayout.visibility = View.VISIBLE
                binding.loadingPointView.visibility = View.GONE
            }
        }
        viewModel.errorMessage.observe(this) {
            // Empty strings are skipped, so posting "" never shows a blank message.
            if (it.isNotEmpty()) {
                showMessage(it)
            }
        }
    }

    override fun initView() {
        binding.titleHead.tvTitle.setText(StringResources.ehs_score_title)
        binding.titleHead.tvBack.setOnClickListener {
            finish()
        }
        // The title and intro are resolved to text here and passed as strings under fixed extra
        // keys, not as resource ids.
        binding.assessButton.setOnClickListener {
            val intent = Intent(this@EHSScoreActivity, AssessActivity::class.java)
            intent.putExtra("pagecount", 1)
            intent.putExtra("maxoption", 4)
            intent.putExtra("namestart", "ehs_assess_subject")
            intent.putExtra("title", getString(StringResources.ehs_score_title))
            intent.putExtra("intro", getString(StringResources.ehs_score_intro))
            startActivity(intent)
        }

        // The Boolean payload is ignored: any post on this key refetches for the current session
        // uid, and the observer is bound to this activity's lifecycle.
        LiveEventBus.get<Boolean>("EVENT_EHS").observe(this) {
            viewModel.fetchEhs(UserSession.helper.uid)
        }
    }

    private fun bindScore(score: Int, date: Int?) {
        binding.scoreView.setScore(score)

        // A negative score means no assessment yet, so the start prompt is shown. From 0 up, the
        // button offers a reassessment and the hint is chosen at the cutoff of 4. For example, 3
        // gives the exception hint and 4 the normal one.
        if (score < 0) {
            binding.assessButton.setText(StringResources.ehs_score_start_assess)
            binding.scoreHint.setText(StringResources.ehs_score_hint)
        } else {
            binding.assessButton.setText(StringResources.ehs_score_reassess)
            if (score >= 4) {
                binding.scoreHint.setText(StringResources.ehs_score_normal)
            } else {
                binding.scoreHint.setText(StringResources.ehs_score_exception)
            }
        }

        // Only 1 to 4 have level labels and colours. Any other score, such as -1, 0 or 5, shows
        // the reassess text in the level-four colour.
        when (score) {
            1 -> {
                binding.score.setText(StringResources.ehs_assess_level_first_result)
                binding.score.setTextColor(ContextCompat.getColor(this, ColorRes.level_one))
            }

            2 -> {
                binding.score.setText(StringResources.ehs_assess_level_second_result)
                binding.score.setTextColor(ContextCompat.getColor(this, ColorRes.level_two))
            }

            3 -> {
                binding.score.setText(StringResources.ehs_assess_level_third_result)
                binding.score.setTextColor(ContextCompat.getColor(this, ColorRes.level_three))
            }

            4 -> {
                binding.score.setText(StringResources.ehs_assess_level_fourth_result)
                binding.score.setTextColor(ContextCompat.getColor(this, ColorRes.level_four))
            }

            else -> {
                binding.score.setText(StringResources.ehs_score_reassess)
                binding.score.setTextColor(ContextCompat.getColor(this, ColorRes.level_four))
            }

        }
        // date is taken as seconds and widened with 1000L before multiplying, so the millisecond
        // value cannot overflow Int. For example, 1700000000 becomes 1700000000000 ms. Null or 0
        // shows "--".
        binding.assessTime.setText(
            if (date != null && date != 0) {
                getString(StringResources.ehs_score_time) + TimeUtils
                    .millis2String(date * 1000L)
            } else {
                getString(StringResources.ehs_score_time) + "--"
            }
        )

    }

    override fun initData() {
        viewModel.fetchEhs(UserSession.helper.uid)
    }

}
