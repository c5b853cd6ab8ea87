/*
 * Fills one chat-list row from a ChatListWithInfo: the doctor's avatar and name, the last message,
 * the formatted time and an unread badge. When the doctor's name or avatar is missing, it posts
 * the row's showId as an EVENT_NOTIFY_UPDATE_DOCTOR event on LiveEventBus.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.CountdownFormatter
import app.support.ImageLoader2
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.databinding.ItemChatBinding
import cc.rallatec.hardboiled.patient.room.entity.ChatListWithInfo
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 聊天列表界面-医生列表的ViewHolder，基于DataBinding优化
 */
class ChatListPagedViewHolder(private val binding: ItemChatBinding) :
    RecyclerView.ViewHolder(binding.root) {
    
    
    /**
     * 聊天列表界面-医生列表的DataBinding绑定数据
     */
    fun bind(item: ChatListWithInfo) {
        // 医生名称或头像缺失时请求更新医生信息
        if (item.doctor?.name.isNullOrEmpty() || item.doctor?.avatar.isNullOrEmpty()) {
            // Service chats are skipped. For other chats the showId is posted on every bind that
            // still lacks the name or avatar, so scrolling can post the same id many times.
            if (!item.chatList.isService) {
                LiveEventBus.get<Int>("EVENT_NOTIFY_UPDATE_DOCTOR")
                    .post(item.chatList.showId)
            }
        }
        
        ImageLoader2.loadUrl(
            item.doctor?.avatar ?: "",
            binding.ivAvator,
            DrawableResIds.head_doctor_default,
            DrawableResIds.head_doctor_default
        )
        binding.tvUsername.text = item.doctor?.name
        binding.tvDesc.text = item.chatList.lastMessage
        binding.tvTime.text =
            CountdownFormatter.helper.formatChatTime(item.chatList.timestamp)
        binding.tvDoctorMessageCount.text = item.chatList.noReadCount.toString()
        // The badge is hidden when the count is zero or less. Both branches set visibility because
        // holders are recycled and may still show an earlier badge.
        if (item.chatList.noReadCount > 0) {
            binding.tvDoctorMessageCount.visibility = View.VISIBLE
        } else {
            binding.tvDoctorMessageCount.visibility = View.GONE
        }
    }
}
