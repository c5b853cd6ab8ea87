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
        with(getBinding()) {
            edList.layoutManager = LinearLayoutManager(this@RecordDetailActivity)
            edList.adapter = detailsAdapter
            titleHead.titleBar.setBackgroundResource(R.color.main)
            titleHead.titleBar.setBackgroundResource(R.color.main )
            titleHead.ivBack.setImageResource(R.drawable.global_btn_back2)
            titleHead.ivBack.setOnClickListener {
                finish()
            }
        }
    }

    override fun initData() {
        // A missing extra passes -1 to the view model.
        val eId = intent.getLongExtra("INTENT_KEY_ID", -1L)
        viewModel.loadEdDetail(eId)
    }
    override fun onAfterInit() {
        lifecycleScope.launchWhenCreated {
            // collectLatest drops an unfinished update when a newer record arrives, and null
            // values are skipped.
            viewModel.selectedEd.collectLatest { p ->
                if (p != null) updateRecord(p)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.chartPoints.collectLatest {
                getBinding().barChart.setBarChartData(it)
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
            var max = 0
            // each sample covers 5 seconds
            p.infoLists.forEach {
                max = max(max, it.strength)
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
            getBinding().tvMonitorTvTime1.text = CountdownFormatter.formatDuration(t1)
            getBinding().tvMonitorTvTime2.text = CountdownFormatter.formatDuration(t2)
            getBinding().tvMonitorTvTime3.text = CountdownFormatter.formatDuration(t3)
            getBinding().tvMonitorTvTime4.text = CountdownFormatter.formatDuration(t4)

            // A zero maximum is shown as a dash rather than "0g".
            if (max != 0) {
                getBinding().tvMaxStrength.text = "${max}g"
            } else {
                getBinding().tvMaxStrength.text = "——"
            }
            // The duration is the sample count times 5 s. For example, 36 samples give 180 000 ms,
            // whatever gaps lie between them.
            getBinding().tvBoqiDuration.text =CountdownFormatter.formatDurationMs(p.infoLists.size * 5 * 1000L)

            // Fewer than 120 samples (120 × 5 s = 10 minutes) count as zero events, so the list
            // stays empty and the detail header is hidden.
            val eds = if (p.infoLists.size >= 120) {
                // Samples are sorted by start time first, so gaps are measured between neighbours
                // in time. Runs are split at gaps over 300 000 ms (5 min), and each run is split
                // again at 180 000 ms (3 min) before events are extracted.
                val ks = EdAnalyzer.splitByGap(p.infoLists.sortedBy { it.startTime } as MutableList<EdInfo>, 300_000L)
                ks.flatMap { EdAnalyzer.extractEdBeans(EdAnalyzer.splitByGap(it, 180_000L)) }
            } else {
                listOf()
            }
            val ct = "${eds.size}${getString(R.string.record_detail_unit)}"
            getBinding().tvMonitorCount.text = ct
            if (eds.isNotEmpty()) {
                // The average shown is the highest per-event average, not a mean across all
                // events.
                val strength = eds.sortedByDescending { it.average }[0].average
                getBinding().tvMonitorAverage.text = "${strength.roundToInt()}g"
                getBinding().titleLayout.visibility = View.VISIBLE
                // The list is re-sorted by start time, because the order from the split above is
                // not relied on.
                detailsAdapter.setList(eds.sortedBy { it.startTime }.toMutableList())
            } else {
                getBinding().tvMonitorAverage.text = "——"
                getBinding().titleLayout.visibility = View.GONE
            }
        } else {
            // When no samples are loaded, they are requested for this record. The result is
            // expected to come back through selectedEd, which calls this method again.
            viewModel.fetchDetails(UserSession.getUserId(), p.ed)
            getBinding().tvBoqiDuration.text="——"
        }
        val pt = CountdownFormatter.millisecondTimeToTime(p.ed.startTimestamp, "yyyy/MM/dd HH:mm") + "-" + CountdownFormatter.millisecondTimeToTime(p.ed.endTimestamp, "HH:mm")
        getBinding().titleHead.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.font_FFFFFF))
        getBinding().titleHead.tvTitle.text = pt
        // Timestamps mark sample starts, so the last 5000 ms sample is added. For example, a start
        // of 0 and an end of 10 000 gives 15 000 ms.
        getBinding().tvDuration.text = CountdownFormatter.formatDurationMs(p.ed.endTimestamp - p.ed.startTimestamp + 5000)
        if (p.ed.monitorType == 2) {
            getBinding().tvMonitroType.setText(R.string.record_detail_type_avss)
            getBinding().llMonitorLayout.visibility = View.VISIBLE
            getBinding().tvMonitorYinsu.text = p.ed.interferenceFactor
        } else {
            getBinding().tvMonitroType.setText(R.string.record_detail_type_npt)
            getBinding().llMonitorLayout.visibility = View.GONE
            getBinding().tvMonitorYinsu.setText(R.string.record_detail_nothing)
        }
    }

    companion object
}
