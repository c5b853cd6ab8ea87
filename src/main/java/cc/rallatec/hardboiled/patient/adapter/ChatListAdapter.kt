/*
 * Binds paged ChatListWithInfo rows. ChatDiffCallback decides which rows change, each row inflates
 * ItemChatBinding, and each bind fills the holder and sends the row click through onItemClick to
 * the single listener from setListener.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import cc.rallatec.hardboiled.patient.databinding.ItemChatBinding
import cc.rallatec.hardboiled.patient.room.entity.ChatListWithInfo

/**
 * 聊天列表界面-医生列表适配器
 */
class ChatListAdapter :
    PagingDataAdapter<ChatListWithInfo, ChatListPagedViewHolder>(ChatDiffCallback()) {
    /**
     * Stays null until setListener is called, and it is invoked with ?., so clicks before then do
     * nothing.
     */
    private var listener: ((ChatListPagedViewHolder, ChatListWithInfo) -> Unit)? = null


    override fun onBindViewHolder(holder: ChatListPagedViewHolder, position: Int) {
        // Placeholder rows, where getItem returns null, get neither data nor a click handler.
        getItem(position)?.let {
            holder.bind(it)
            // The handler is replaced on every bind, so a recycled row reports the item it was
            // last bound to.
            holder.itemView.setOnClickListener { view ->
                onItemClick(position, this, holder, it, view)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListPagedViewHolder {
        val binding = ItemChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatListPagedViewHolder(binding)
    }

    private fun onItemClick(
        position: Int,
        adapter: ChatListAdapter,
        holder: ChatListPagedViewHolder,
        info: ChatListWithInfo,
        view: View
    ) {
        if (position == -1)                        //即将被回收
            return
        adapter.listener?.invoke(holder, info)
    }

    fun setListener(listener: (ChatListPagedViewHolder, ChatListWithInfo) -> Unit) {
        this.listener = listener
    }

}
