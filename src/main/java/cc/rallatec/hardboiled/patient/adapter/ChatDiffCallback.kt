/*
 * Tells a paged chat-list adapter which ChatListWithInfo rows are the same conversation and when
 * one needs redrawing. This lets DiffUtil move and update rows instead of rebuilding the whole
 * list.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.DiffUtil
import cc.rallatec.hardboiled.patient.room.entity.ChatListWithInfo

class ChatDiffCallback : DiffUtil.ItemCallback<ChatListWithInfo>() {
    /**
     * Rows are the same conversation when the chat list row's id matches; any change to the row or
     * its doctor redraws it.
     */
    override fun areItemsTheSame(oldItem: ChatListWithInfo, newItem: ChatListWithInfo): Boolean {
        return oldItem.chatList.id == newItem.chatList.id
    }

    override fun areContentsTheSame(oldItem: ChatListWithInfo, newItem: ChatListWithInfo): Boolean {
        // Depends on ChatListWithInfo's equals.
        return oldItem == newItem
    }
}
