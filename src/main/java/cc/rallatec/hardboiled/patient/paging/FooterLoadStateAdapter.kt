/*
 * Shows the load state at the foot of a paged list. LoadStateAdapter shows this item only while
 * the next page is loading or has failed, with a spinner in the first case and the error text and
 * retry button in the second.
 */
package cc.rallatec.hardboiled.patient.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import cc.rallatec.hardboiled.patient.databinding.ViewLoadStateFooterBinding

/**
 * 列表底部的加载状态：加载下一页时显示进度，失败时显示错误与重试按钮
 */
class FooterLoadStateAdapter(private val retry: () -> Unit) : LoadStateAdapter<FooterLoadStateAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewLoadStateFooterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
        val binding = ViewLoadStateFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * Wired once per holder, because retry does not depend on the state being bound.
         */
        binding.retryButton.setOnClickListener { retry() }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        // Only Loading shows the spinner; NotLoading and Error hide it.
        holder.binding.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        val failed = loadState is LoadState.Error
        holder.binding.retryButton.visibility = if (failed) View.VISIBLE else View.GONE
        holder.binding.errorMsg.visibility = if (failed) View.VISIBLE else View.GONE
        // Null for any state other than Error, which clears the text of a reused holder.
        holder.binding.errorMsg.text = (loadState as? LoadState.Error)?.error?.message
    }
}
