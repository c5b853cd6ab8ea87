/*
 * Displays a paged, pull-to-refresh list of order records and opens an order's details on tap. The
 * view model's paging data is fed into the adapter, whose load states drive the refresh spinner
 * and switch between the list and an empty message. An evaluation event or a swipe makes the
 * adapter reload its data.
 */
package cc.rallatec.hardboiled.patient.ui.mine.order.record

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.adapter.OrderRecordAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityOrderRecordBinding
import cc.rallatec.hardboiled.patient.http.request.SendOrderRateRequest
import cc.rallatec.hardboiled.patient.paging.FooterLoadStateAdapter
import cc.rallatec.hardboiled.patient.ui.mine.order.OrderDetailsActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class OrderRecordActivity: BaseVBActivity<ActivityOrderRecordBinding>() {

    val viewModel by viewModels<OrderRecordViewModel>()
    private var adapter = OrderRecordAdapter()

    override fun onAfterInit() {
        // Any event posted under this key reloads the list, so it is fetched again after an
        // evaluation is sent.
        LiveEventBus.get<SendOrderRateRequest>("EVENT_EVALUATE_DOCTOR").observe(this) {
            adapter.refresh()
        }
        // Submitting with the activity lifecycle ties collection to this screen, and each new
        // PagingData replaces the one shown before.
        viewModel.pagingData.observe(this) { data ->
            adapter.submitData(lifecycle, data)
        }
    }

    override fun initView() {
        binding.rvOrderRecord.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.main))
        binding.swipeLayout.setOnRefreshListener {
            adapter.refresh()
        }
        adapter.setOnItemClickListener { _, item ->
            val intent = Intent(this, OrderDetailsActivity::class.java)
            // The tapped item goes to the details screen under this key, so its type must be one
            // an Intent can carry.
            intent.putExtra("INTENT_KEY_ITEM", item)
            startActivity(intent)
        }

        // The footer shows the append load state at the end of the list, and its callback retries
        // the failed load through the adapter.
        binding.rvOrderRecord.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter { adapter.retry() })

        // Show the empty view instead of the list when a finished refresh returned no items
        adapter.addLoadStateListener { loadStates->
            when (loadStates.refresh) {
                is LoadState.NotLoading -> {
                    binding.swipeLayout.isRefreshing = false
                    // The count is read only once refresh has finished, so a list that is still
                    // loading is never hidden.
                    if (adapter.itemCount == 0) {
                        binding.rvOrderRecord.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    } else {
                        binding.rvOrderRecord.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                    }
                }
                is LoadState.Loading -> {
                    binding.swipeLayout.isRefreshing = true
                    // Unhides the list while loading, but the empty text keeps its visibility
                    // until the refresh completes.
                    binding.rvOrderRecord.visibility = View.VISIBLE
                }
                is LoadState.Error -> {
                    binding.swipeLayout.isRefreshing = false
                    val state = loadStates.refresh as LoadState.Error
                }
            }
        }

        binding.appBar.tvTitle.setText(R.string.order_record_title)
        binding.appBar.tvBack.setOnClickListener { finish() }
    }

    override fun initData() {

    }
}
