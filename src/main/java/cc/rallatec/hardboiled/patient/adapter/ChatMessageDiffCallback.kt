/*
 * Lets DiffUtil match ChatWithInfo rows in a paged message list across updates, so a message keeps
 * its place and is rebound only when its data changes.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.DiffUtil
import cc.rallatec.hardboiled.patient.room.entity.ChatWithInfo

class ChatMessageDiffCallback : DiffUtil.ItemCallback<ChatWithInfo>() {
    /**
     * Rows are the same message when the message's id matches; any change to it or its parts (an
     * audio's playing flag, a doctor loaded later) redraws it.
     */
    override fun areItemsTheSame(oldItem: ChatWithInfo, newItem: ChatWithInfo): Boolean {
        return oldItem.chat.id == newItem.chat.id
    }

    override fun areContentsTheSame(oldItem: ChatWithInfo, newItem: ChatWithInfo): Boolean {
        // Depends on ChatWithInfo's equals.
        return oldItem == newItem
    }
}
