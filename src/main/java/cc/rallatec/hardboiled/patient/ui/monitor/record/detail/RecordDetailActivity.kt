/*
 * Shows the detail screen for one stored record. It reads an id from the intent, asks the view
 * model to load it, and then redraws from two flows and an error LiveData. When a record with
 * samples arrives, updateRecord sorts each 5-second sample by strength into four duration totals
 * and shows the peak and the total sampled time. With at least 120 samples, EdAnalyzer splits the
 * samples into entries that the adapter lists. With no samples, updateRecord asks the view model
 * to fetch them, and it fills the header, total duration and monitor type in either case.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.record.detail

import android.annotation.SuppressLint
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.adapter.EdDetailsAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityRecordDetailBinding
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import kotlinx.coroutines.flow.collectLatest
import app.support.CountdownFormatter
import app.support.EdAnalyzer
import app.support.UserSession
import kotlin.math.max
import kotlin.math.roundToInt

class RecordDetailActivity : BaseVBActivity<ActivityRecordDetailBinding>() {
    private val viewModel: RecordDetailViewModel by viewModels()
    private val detailsAdapter = EdDetailsAdapter(R.layout.ed_details_layout)

    override fun initView() {
        with(binding) {
            edList.layoutManager = LinearLayoutManager(this@RecordDetailActivity)
            edList.adapter = detailsAdapter
            titleHead.rlContent.setBackgroundResource(R.color.main)
            titleHead.rlContent.setBackgroundResource(R.color.main )
            titleHead.tvBack.setImageResource(R.drawable.global_btn_back2)
            titleHead.tvBack.setOnClickListener {
                finish()
            }
        }
    }

    override fun initData() {
        // A missing extra yields -1L, which is passed on unchanged.
        val eId = intent.getLongExtra("INTENT_KEY_ID", -1L)
        viewModel.loadEdDetail(eId)
    }
    override fun onAfterInit() {
        // collectLatest cancels an unfinished update when a newer record is emitted, so only the
        // latest record is drawn to completion.
        lifecycleScope.launchWhenCreated {
            viewModel.selectedEd.collectLatest { p ->
                if (p != null) updateRecord(p)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.chartPoints.collectLatest {
                binding.barChart.setBarChartData(it)
            }
        }
        viewModel.errors.observe(this) {
            if (it!!.isNotEmpty()) showMessage(it)
        }
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun updateRecord(p: EdWithInfo) {
        if (p.infoLists.isNotEmpty()) {
            var t1 = 0L
            var t2 = 0L
            var t3 = 0L
            var t4 = 0L
            // Peak strength over all samples; it stays 0 when every strength is 0 or below, which
            // the check further down shows as a dash.
            var max = 0
            // each sample covers 5 seconds
            p.infoLists.forEach {
                max = max(max, it.strength)
                // Ranges are checked top down, so 190 adds 5000 ms to t1, 150 adds it to t2 and 90
                // adds it to t3, while 89 and anything lower, negatives included, go to t4.
                when (it.strength) {
                    in 190..Int.MAX_VALUE -> {
                        t1 += 5000
                    }
                    in 140..189 -> {
                        t2 += 5000
                    }
                    in 90..139 -> {
                        t3 += 5000
                    }
                    else -> {
                        t4 += 5000
                    }
                }
            }
            binding.tvMonitorTvTime1.text = CountdownFormatter.helper.formatDurationShort(t1)
            binding.tvMonitorTvTime2.text = CountdownFormatter.helper.formatDurationShort(t2)
            binding.tvMonitorTvTime3.text = CountdownFormatter.helper.formatDurationShort(t3)
            binding.tvMonitorTvTime4.text = CountdownFormatter.helper.formatDurationShort(t4)

            if (max != 0) {
                binding.tvMaxStrength.text = "${max}g"
            } else {
                binding.tvMaxStrength.text = "——"
            }
            // Counts samples rather than using timestamps, so 240 samples give 1,200,000 ms, or 20
            // minutes.
            binding.tvBoqiDuration.text =CountdownFormatter.helper.formatDurationShort(p.infoLists.size * 5 * 1000L)

            // Fewer than 120 samples (under 10 minutes at 5 seconds each) skip analysis, which
            // leaves the count at 0 and hides the list header.
            val eds = if (p.infoLists.size >= 120) {
                // Samples sorted by start time are split with a 300,000 ms (5 minute) gap. Each
                // part is then split again with 180,000 ms (3 minutes) before extractEdBeans turns
                // the pieces into entries.
                val ks = EdAnalyzer.splitByGap(p.infoLists.sortedBy { it.startTime } as MutableList<EdInfo>, 300_000L)
                ks.flatMap { EdAnalyzer.extractEdBeans(EdAnalyzer.splitByGap(it, 180_000L)) }
            } else {
                listOf()
            }
            val ct = "${eds.size}${getString(R.string.record_detail_unit)}"
            binding.tvMonitorCount.text = ct
            if (eds.isNotEmpty()) {
                // Shows the highest average among the entries, not a mean over all of them.
                val strength = eds.sortedByDescending { it.average }[0].average
                binding.tvMonitorAverage.text = "${strength.roundToInt()}g"
                binding.titleLayout.visibility = View.VISIBLE
                detailsAdapter.setList(eds.sortedBy { it.startTime }.toMutableList())
            } else {
                binding.tvMonitorAverage.text = "——"
                binding.titleLayout.visibility = View.GONE
            }
        } else {
            // With no samples loaded, this requests them for this record, using the uid of the
            // current session.
            viewModel.fetchDetails(UserSession.helper.uid, p.ed)
            binding.tvBoqiDuration.text="——"
        }
        val pt = CountdownFormatter.helper.formatTimestamp(p.ed.startTimestamp, "yyyy/MM/dd HH:mm") + "-" + CountdownFormatter.helper.formatTimestamp(p.ed.endTimestamp, "HH:mm")
        binding.titleHead.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.font_FFFFFF))
        binding.titleHead.tvTitle.text = pt
        // Adds 5000 ms so that the last sample's 5-second span counts; equal start and end
        // timestamps show 5 seconds.
        binding.tvDuration.text = CountdownFormatter.helper.formatDurationShort(p.ed.endTimestamp - p.ed.startTimestamp + 5000)
        // monitorType 2 selects the avss label and shows the interference factor; any other value
        // selects npt and hides that row.
        if (p.ed.monitorType == 2) {
            binding.tvMonitroType.setText(R.string.record_detail_type_avss)
            binding.llMonitorLayout.visibility = View.VISIBLE
            binding.tvMonitorYinsu.text = p.ed.interferenceFactor
        } else {
            binding.tvMonitroType.setText(R.string.record_detail_type_npt)
            binding.llMonitorLayout.visibility = View.GONE
            binding.tvMonitorYinsu.setText(R.string.record_detail_nothing)
        }
    }

    companion object
}
