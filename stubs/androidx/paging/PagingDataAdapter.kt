// Stand-in for paging-runtime's PagingDataAdapter (androidx.paging:paging-runtime is not served
// here), with the members the app calls: a RecyclerView adapter that presents PagingData through
// paging-common's PagingDataPresenter on the main thread. Reading an item tells the presenter which
// rows are shown, so the next page loads as the list nears its end.
package androidx.paging

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * setHasStableIds is RecyclerView.Adapter's own here, while paging-runtime's PagingDataAdapter
 * throws UnsupportedOperationException from it.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            // A refresh's diff is computed here on the main thread, where the presenter runs;
            // paging-runtime computes it on a background dispatcher.
            when (event) {
                is PagingDataEvent.Refresh -> DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                    override fun getOldListSize() = event.previousList.dataCount
                    override fun getNewListSize() = event.newList.dataCount
                    override fun areItemsTheSame(old: Int, new: Int) =
                        diffCallback.areItemsTheSame(event.previousList.getItem(old), event.newList.getItem(new))
                    override fun areContentsTheSame(old: Int, new: Int) =
                        diffCallback.areContentsTheSame(event.previousList.getItem(old), event.newList.getItem(new))
                }).dispatchUpdatesTo(this@PagingDataAdapter)
                is PagingDataEvent.Append -> notifyItemRangeInserted(event.startIndex, event.inserted.size)
                is PagingDataEvent.Prepend -> notifyItemRangeInserted(0, event.inserted.size)
                is PagingDataEvent.DropAppend -> notifyItemRangeRemoved(event.startIndex, event.dropCount)
                is PagingDataEvent.DropPrepend -> notifyItemRangeRemoved(0, event.dropCount)
            }
        }
    }

    val loadStateFlow: Flow<CombinedLoadStates> = presenter.loadStateFlow.filterNotNull()

    private val loadStateListeners = CopyOnWriteArrayList<(CombinedLoadStates) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    private var inGetItem = false

    init {
        // Reading an item can start the next page's load while the list is laying out, when the
        // list may not change: the new state then reaches the listeners just after.
        presenter.addLoadStateListener { states ->
            if (!inGetItem) loadStateListeners.forEach { it(states) }
            else handler.post { presenter.loadStateFlow.value?.let { now -> loadStateListeners.forEach { it(now) } } }
        }
    }

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    protected fun getItem(position: Int): T? {
        inGetItem = true
        try {
            return presenter[position]
        } finally {
            inGetItem = false
        }
    }

    override fun getItemCount(): Int = presenter.size

    fun refresh() = presenter.refresh()

    fun retry() = presenter.retry()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        loadStateListeners += listener
        presenter.loadStateFlow.value?.let(listener)
    }

    /** This adapter followed by the footer, which shows the state of loading the next page. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}
