/*
 * Shows a paged list of ratings for one doctor, whose id comes from the "id" intent extra, with
 * pull-to-refresh and a retry footer. initView wires the views and the load-state listener,
 * initData starts feeding the view model's paging flow into the adapter, and onAfterInit scrolls
 * to the top after each refresh. The adapter's refresh load state drives both the swipe spinner
 * and whether the list is shown.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.rate

import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.adapter.DoctorRateAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityDoctorRateBinding
import cc.rallatec.hardboiled.patient.paging.FooterLoadStateAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * 医生评价详情列表
 */
class DoctorRateActivity : BaseVBActivity<ActivityDoctorRateBinding>() {

    /**
     * Kept so collectPagingData can cancel an earlier collection first, leaving one stream
     * submitting to the adapter.
     */
    private var pagingJob: Job? = null
    /**
     * Stays 0 if the intent carries no "id" extra; initView must set it before initData collects.
     */
    private var doctorId: Int = 0
    private val viewModel: DoctorRateViewModel by viewModels()
    private val adapter: DoctorRateAdapter = DoctorRateAdapter()

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onRefresh() {
        adapter.refresh()
    }

    private fun collectPagingData() {
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer PagingData arrives.
            viewModel.loadPagingData(doctorId).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    override fun onAfterInit() {
        // Scroll back to the top whenever a refresh has finished loading
        lifecycleScope.launch {
            // distinctUntilChangedBy reacts only when the refresh state changes, so append loads,
            // which leave refresh as NotLoading, never jump the list back to the top.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect { binding.recyclerView.scrollToPosition(0) }
        }
    }

    override fun initView() {
        doctorId = intent.getIntExtra("id", 0)
        binding.titleHead.tvTitle.setText(StringResources.doctor_detail_rate_title)
        binding.titleHead.tvBack.setOnClickListener(::onCloseClick)
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, ColorRes.main))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, DrawableResIds.shape_divider_doctor_rate)?.let {
            decoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(decoration)
        binding.swipeRefresh.setOnRefreshListener(::onRefresh)
        // The footer reflects append load state; its retry button calls adapter.retry to repeat
        // the failed page load.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter(adapter::retry))
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.NotLoading -> {
                    binding.swipeRefresh.isRefreshing = false
                    // A finished refresh with zero items, such as a doctor with no ratings, hides
                    // the list.
                    binding.recyclerView.visibility =
                        if (adapter.itemCount == 0) View.GONE else View.VISIBLE
                }
                is LoadState.Loading -> {
                    binding.swipeRefresh.isRefreshing = true
                    binding.recyclerView.visibility = View.VISIBLE
                }
                is LoadState.Error -> {
                    // The list's visibility is left as set by the preceding Loading state.
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun initData() {
        collectPagingData()
    }
}
