/*
 * Shows a paged list in a RecyclerView with pull-to-refresh, a retry footer and an empty view.
 * Each page set comes from CurrentViewModel's LiveData and goes to the adapter. The adapter's
 * load-state listener then drives the spinner and chooses between the list and the empty view.
 * Tapping an item opens ChatMessageActivity.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.current

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.adapter.ChatListAdapter
import cc.rallatec.hardboiled.patient.base.BaseVBFragment
import cc.rallatec.hardboiled.patient.databinding.FragmentCurrentBinding
import cc.rallatec.hardboiled.patient.paging.FooterLoadStateAdapter
import cc.rallatec.hardboiled.patient.ui.chat.ChatMessageActivity

class CurrentFragment :
    BaseVBFragment<FragmentCurrentBinding>() {
    val viewModel by viewModels<CurrentViewModel>()
    private val adapter = ChatListAdapter()
    override fun onAfterInit() {
    }
    override fun initData() {
        // The fragment's lifecycle is passed to submitData, so the adapter stops collecting the
        // previous PagingData once a new one is submitted.
        viewModel.pagingData.observe(this@CurrentFragment) { pagingData ->
            adapter.submitData(lifecycle, pagingData)
        }
    }
    override fun initView() {
        binding.rvCurrent.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, false
        )
        // This plain assignment is overwritten further down by the footer-wrapped adapter, which
        // is what the list finally shows.
        binding.rvCurrent.adapter = adapter
        binding.swipeLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireActivity(),
                ColorRes.main,
            )
        )
        adapter.setListener { _, agentTaskBean ->
            val intent = Intent(activity, ChatMessageActivity::class.java)
            // The item's chatList.showId travels under the "INTENT_KEY_ID" key, which the opened
            // activity must read back under the same key.
            intent.putExtra("INTENT_KEY_ID", agentTaskBean.chatList.showId)
            startActivity(intent)
        }
        binding.swipeLayout.setOnRefreshListener {
            // refresh() reloads from the first page, and the listener below turns the spinner off
            // once loading ends.
            adapter.refresh()
        }
        // The list shows the adapter with the footer after it.
        binding.rvCurrent.adapter = adapter.withLoadStateFooter(
            FooterLoadStateAdapter(retry = {adapter.retry() })
        )
        // Only the refresh state is handled here, while append failures and retries are shown by
        // the footer.
        adapter.addLoadStateListener { state->
            when (state.refresh) {
                is LoadState.Error -> {
                    // On error only the spinner stops, and the list and empty view keep their
                    // previous visibility.
                    binding.swipeLayout.isRefreshing = false
                    val error = state.refresh as LoadState.Error
                }
                is LoadState.Loading -> {
                    binding.swipeLayout.isRefreshing = true
                    binding.rvCurrent.visibility = View.VISIBLE
                    binding.llEmpty.visibility = View.GONE
                }
                is LoadState.NotLoading -> {
                    binding.swipeLayout.isRefreshing = false
                    // show the empty view when the list has no items
                    if (adapter.itemCount == 0) {
                        binding.rvCurrent.visibility = View.GONE
                        binding.llEmpty.visibility = View.VISIBLE
                    } else {
                        binding.rvCurrent.visibility = View.VISIBLE
                        binding.llEmpty.visibility = View.GONE
                    }
                }
            }

        }
    }
}
