/*
 * Shows one chat's messages as a paged list with eight layouts. getItemViewType sorts each
 * ChatWithInfo by sender and cmd, and onCreateViewHolder inflates that type's layout.
 * onBindViewHolder decides whether the timestamp shows, binds the holder and attaches a click
 * handler to the type's clickable view. Every click ends in the same listener from setListener,
 * which can read holder.itemViewType to tell message kinds apart.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.support.UserSession
import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.room.entity.ChatWithInfo

/**
 * 聊天消息界面-消息列表适配器，PagingDataAdapter
 */
open class ChatMessageAdapter :
    PagingDataAdapter<ChatWithInfo, ChatMessagePagedViewHolder>(ChatMessageDiffCallback()) {
    /**
     * Shared by all four click handlers. It is null until setListener is called, so clicks do
     * nothing before then.
     */
    private var listener: ((ChatMessagePagedViewHolder, ChatWithInfo) -> Unit)? = null
    
    /**
     * ViewHolder在onCreateViewHolder时填充的布局id与 bindItemClick时使用的闭包函数有关
     */
    private fun getLayoutResId(viewType: Int) = when (viewType) {
        // Types 1 to 4 are sent messages and 5 to 8 received messages of the same four kinds. Any
        // other type returns 0, which onCreateViewHolder reads as having no layout.
        1 -> LayoutIds.item_chat_text_send

        2 -> LayoutIds.item_chat_image_send

        3 -> LayoutIds.item_chat_audio_send

        4 -> LayoutIds.item_chat_greet_send


        5 -> LayoutIds.item_chat_text_receive

        6 -> LayoutIds.item_chat_image_receive

        7 -> LayoutIds.item_chat_audio_receive

        8 -> LayoutIds.item_chat_greet_receive
        else -> {
            0
        }
    }
    
    
    /**
     * ViewHolder中的Item的点击事件
     */
    private fun bindItemClick(holder: ChatMessagePagedViewHolder, info: ChatWithInfo) {
        if (holder.layoutPosition == RecyclerView.NO_POSITION) //即将被回收
            return
        // Each layout must contain the view looked up here, for example tv_text for types 1 and 5.
        // Type 0 rows match no branch and get no handler.
        when (holder.itemViewType) {
            1, 5 -> {
                holder.itemView.findViewById<TextView>(ViewIds.tv_text).setOnClickListener { view ->
                    onTextClick(this, holder, info, view)
                }
            }

            2, 6 -> {
                holder.itemView.findViewById<FrameLayout>(ViewIds.fl_image).setOnClickListener { view ->
                    onImageClick(this, holder, info, view)
                }
            }

            3, 7 -> {
                holder.itemView.findViewById<ConstraintLayout>(ViewIds.cl_audio).setOnClickListener { view ->
                    onAudioClick(this, holder, info, view)
                }
            }

            4, 8 -> {
                holder.itemView.findViewById<ConstraintLayout>(ViewIds.cl_greet).setOnClickListener { view ->
                    onGreetClick(this, holder, info, view)
                }
            }
        }
    }
    
    private fun onTextClick(
        adapter: ChatMessageAdapter,
        holder: ChatMessagePagedViewHolder,
        info: ChatWithInfo,
        view: View
    ) {
        adapter.listener?.invoke(holder, info)
    }
    
    private fun onImageClick(
        adapter: ChatMessageAdapter,
        holder: ChatMessagePagedViewHolder,
        info: ChatWithInfo,
        view: View
    ) {
        adapter.listener?.invoke(holder, info)
    }
    
    private fun onAudioClick(
        adapter: ChatMessageAdapter,
        holder: ChatMessagePagedViewHolder,
        info: ChatWithInfo,
        view: View
    ) {
        adapter.listener?.invoke(holder, info)
    }
    
    private fun onGreetClick(
        adapter: ChatMessageAdapter,
        holder: ChatMessagePagedViewHolder,
        info: ChatWithInfo,
        view: View
    ) {
        adapter.listener?.invoke(holder, info)
    }
    
    override fun onBindViewHolder(holder: ChatMessagePagedViewHolder, position: Int) {
        getItem(position)?.let {
            //最后一条消息或与下一条消息相隔不少于5分钟时显示时间
            val bindTime =
                if (position == itemCount - 1) true else it.chat.date - (getItem(position + 1)?.chat?.date
                    ?: 0L) >= 300000L
            
            // bindTime is true for the last position. It is also true when this message's date is
            // at least 300000 ms (5 minutes) after that of position + 1. For example, 10:06:00
            // against 10:00:00 gives 360000 and shows the time, while 10:04:00 gives 240000 and
            // hides it. An unloaded neighbour counts as date 0, so the time shows.
            holder.bind(it, bindTime)
            bindItemClick(holder, it)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessagePagedViewHolder {
        val layoutResId = getLayoutResId(viewType)
        // An unknown type gets a blank View. ChatMessagePagedViewHolder then finds none of its
        // child views, so binding leaves the row empty.
        val itemView = if (layoutResId == 0) View(parent.context)
        else LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return ChatMessagePagedViewHolder(itemView)
    }
    
    
    /**
     * 自己发送的消息为1-4，收到的消息为5-8，未知类型为0
     */
    override fun getItemViewType(position: Int): Int {
        val ci = getItem(position)
        // A message counts as sent when its senderId equals the uid from UserSession. cmd 1 to 4
        // keep their number when sent and become 5 to 8 when received; for example, a received cmd
        // 3 gives 7. Any other cmd gives 0.
        return if (ci?.chat?.senderId == UserSession.helper.uid) {
            when (ci.chat.cmd) {
                1 -> {
                    1
                }
                2 -> {
                    2
                }
                3 -> {
                    3
                }
                4 -> {
                    4
                }
                else -> 0
            }
        } else {
            when (ci?.chat?.cmd) {
                1 -> {
                    5
                }
                2 -> {
                    6
                }
                3 -> {
                    7
                }
                4 -> {
                    8
                }
                else -> 0
            }
        }
    }
    
    fun setListener(listener: (ChatMessagePagedViewHolder, ChatWithInfo) -> Unit) {
        this.listener = listener
    }
    
}
