/*
 * Shows the signed-in user's records as a month-grouped list and draws two charts from the past
 * year's records. Both come from flows in the view model, collected while the screen is at least
 * created, and each emission rebuilds its part of the screen. Tapping a row asks the view model to
 * load that record's details. An observer on detailLiveData then opens the detail screen and
 * resets the value.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.record

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.support.ChartUtils
import app.support.CountdownFormatter
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.bean.HeadTitleModel
import cc.rallatec.hardboiled.patient.databinding.ActivityRecordBinding
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import cc.rallatec.hardboiled.patient.ui.monitor.record.detail.RecordDetailActivity
import cc.rallatec.hardboiled.patient.adapter.RecordAdapter
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

class RecordActivity : BaseVBActivity<ActivityRecordBinding>(), AdapterView.OnItemClickListener {

    private val viewModel by viewModels<RecordViewModel>()
    private val adapter = RecordAdapter(this)

    override fun onAfterInit() {
        // The value starts as null and is reset after each use, so only a detail produced by
        // loadDetail opens the detail screen, keyed by the record id.
        viewModel.detailLiveData.observe(this) { detail: EdWithInfo? ->
            if (detail != null) {
                startActivity(
                    Intent(this@RecordActivity, RecordDetailActivity::class.java).apply {
                        putExtra("INTENT_KEY_ID", detail.ed.id)
                    }
                )
                // Consumed once opened, so a recreated screen's observer does not open it again.
                viewModel.detailLiveData.value = null
            }
        }
        lifecycleScope.launchWhenCreated {
            // collectLatest cancels work for an older list when a newer one arrives, but
            // dispatchRecords does not suspend, so each list is applied in full.
            viewModel.latestRecords.collectLatest {
                dispatchRecords(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.yearRecords.collectLatest {
                // Both chart views are redrawn from the same year-range list on every emission.
                ChartUtils.updateCharts(binding.monitorRecordChart, binding.monitorRecordChart2, it)
            }
        }
    }

    /**
     * Builds one title model per record, in record order, so titles[i] belongs to records[i]. The
     * group id goes up when monthsBetween reports a nonzero gap from the previous record. For
     * example, if the gaps are 0 and then 1, three records get ids "1", "1", "2".
     */
    private fun dispatchRecords(records: List<Ed>?) {
        val models: MutableList<HeadTitleModel> = ArrayList()
        var group = 1
        // A null or empty list clears the rows, and the titles are set to the empty models list
        // below.
        if (records == null || records.isEmpty()) {
            adapter.records = ArrayList()
        } else {
            val count = records.size
            for (index in 0 until count) {
                val model = HeadTitleModel()
                model.title = CountdownFormatter.helper.formatTimestamp(
                    records[index].startTimestamp,
                    getString(StringResources.pattern_format_year_month)
                )
                // A new group starts whenever a record differs from the previous one
                if (records.size > 1 && index > 0) {
                    val currentDate = records[index].startTimestamp
                    val currentTimestamp = currentDate.let { Date(it) }
                    val lastDate = records[index - 1].startTimestamp
                    val lastTimestamp = lastDate.let { Date(it) }
                    if (CountdownFormatter.helper.monthsBetween(currentTimestamp, lastTimestamp) != 0) {
                        group++
                    }
                }
                model.titleId = "$group"
                models.add(model)
            }
            adapter.records = records
        }
        // Titles and records are assigned before notifying, so the adapter never redraws with
        // mismatched lists.
        adapter.titles = models
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        binding.titleHead.tvTitle.setText(StringResources.record_title)
        binding.titleHead.tvBack.setOnClickListener { onCloseClick(it) }
        binding.monitorRecordList.adapter = adapter
        binding.monitorRecordList.setOnItemClickListener(this)
    }

    override fun initData() {}

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The adapter item is cast to Ed. The result comes back through detailLiveData, not from
        // this call.
        viewModel.loadDetail(adapter.getItem(position) as Ed)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

}
