/*
 * Binds one chat message into whichever of the eight layouts its holder was created with. The
 * constructor looks up every child view once. Each layout has only some of these views, so the
 * missing ones are null and every use goes through ?.. bind shows or hides the time and sets the
 * avatar. It then picks bindText, bindImages or bindAudio by itemViewType, and greeting messages
 * use text and images together.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.support.CountdownFormatter
import app.support.ImageLoader2
import app.support.UserSession
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.room.entity.ChatAudio
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.ChatWithInfo
import com.blankj.utilcode.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 聊天消息界面-消息列表的ViewHolder，基于Item的View优化
 */
class ChatMessagePagedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val rootView = view
    private val timeView = view.findViewById<TextView>(ViewIds.tv_time)
    private val avatarView = view.findViewById<ImageView>(ViewIds.iv_head)
    private val textView = view.findViewById<TextView>(ViewIds.tv_text)
    private val bgView = view.findViewById<View>(ViewIds.viewBg)
    private val imageView = view.findViewById<ImageView>(ViewIds.iv_image)
    private val imageCountView = view.findViewById<TextView>(ViewIds.tv_image)
    private val audioLayout = view.findViewById<ConstraintLayout>(ViewIds.cl_audio)
    private val durationView = view.findViewById<TextView>(ViewIds.tv_duration)
    private val audioIcon = view.findViewById<ImageView>(ViewIds.iv_audio)
    private val audioPlayedIcon = view.findViewById<ImageView>(ViewIds.iv_audio_played)
    private val titleView = view.findViewById<TextView>(ViewIds.tv_title)
    private val contentView = view.findViewById<TextView>(ViewIds.tv_content)
    
    /**
     * 聊天消息界面-消息列表中的音频Item的绑定
     */
    private fun bindAudio(audio: ChatAudio?) {
        audio?.let {
            // An audioDuration of 6000 shows as 6s and gives a width of 6 * 5 / 3 + 100 = 110 dp,
            // which SizeUtils.dp2px converts to pixels. iv_audio_played is visible only while
            // audioPlayed is false.
            durationView?.text = (it.audioDuration / 1000).toString()+"s"
            audioPlayedIcon?.visibility =
                if (audio.audioPlayed) View.GONE else View.VISIBLE
            //根据语音时长动态设置宽度
            val width = SizeUtils.dp2px(audio.audioDuration / 1000f * 5 / 3 + 100)
            val layoutParams = audioLayout?.layoutParams
            layoutParams?.width = width
            audioLayout?.layoutParams = layoutParams
            
            //设置该audioDrawable是否run
            val audioDrawable = audioIcon?.background as AnimationDrawable
            // iv_audio's background must be an AnimationDrawable for the cast above. It runs only
            // while audioPlaying is true: start is called only when it is not already running, and
            // stop is called otherwise.
            if (audio.audioPlaying) {
                if (!audioDrawable.isRunning)
                    audioDrawable.start()
            } else {
                audioDrawable.stop()
            }
        }
    }
    
    /**
     * 聊天消息界面-消息列表中的图片Item的绑定
     */
    private fun bindImages(list: List<ChatImage>?) {
        // A null or empty list hides the background, the count and the image. Otherwise the count
        // shows the number of images, and only the first image is loaded, sized from its own width
        // and height.
        if (list.isNullOrEmpty()) {
            bgView?.visibility = View.GONE
            imageCountView?.visibility = View.GONE
            imageView?.visibility = View.GONE
        } else {
            bgView?.visibility = View.VISIBLE
            imageCountView?.visibility = View.VISIBLE
            imageView?.visibility = View.VISIBLE
            imageCountView?.text = list.size.toString()
            ImageLoader2.loadWithSize(bgView, imageView, list[0].width, list[0].height, 150f, 0f, 45f, 45f, list[0].url)
        }
    }
    
    /**
     * 聊天消息界面-消息列表中的文本Item的绑定
     */
    private fun bindText(text: String?) {
        // Both targets are set, and whichever of tv_text and tv_content the layout contains
        // receives the text.
        textView?.text = text
        contentView?.text = text
    }
    
    /**
     * 聊天消息界面-消息列表的Item的绑定
     */
    fun bind(item: ChatWithInfo?, bindTime: Boolean) {
        item?.let {
            // Both branches set the time view's visibility because a recycled holder may still
            // show the previous message's time.
            if (bindTime) {
                timeView?.text = CountdownFormatter.helper.formatChatTime(item.chat.date)
                timeView?.visibility = View.VISIBLE
            } else {
                timeView?.visibility = View.GONE
            }
            
            when (itemViewType) {
                // RecyclerView reuses holders only within one view type, and sent and received
                // messages have different types. So the sent branch needs no visibility reset,
                // while the received branch sets visibility both ways for service and doctor
                // messages.
                1, 2, 3, 4 -> {
                    avatarView?.let { avatar ->
                        ImageLoader2.loadUrl(UserSession.helper.avatar, avatar)
                    }
                }
                5, 6, 7, 8 -> {
                    if (item.chat.isService) {
                        avatarView?.visibility = View.GONE
                    } else {
                        avatarView?.let { avatar ->
                            avatar.visibility = View.VISIBLE
                            ImageLoader2.loadUrl(
                                item.doctor?.avatar ?: "",
                                avatar,
                                DrawableResIds.head_doctor_default,
                                DrawableResIds.head_doctor_default
                            )
                        }
                    }
                }
            }
            
            when (itemViewType) {
                1, 5 -> {
                    bindText(item.text?.text)
                }
                2, 6 -> {
                    bindImages(item.imageList)
                }
                3, 7 -> {
                    bindAudio(item.audio)
                }
                4, 8 -> {
                    // When UserSession has no health record, the title shows 未知 and
                    // EVENT_HEALTH_RECORD is posted with null on each such bind.
                    if (UserSession.helper.healthRecord.isEmpty()) {
                        LiveEventBus.get<Any>("EVENT_HEALTH_RECORD").post(null)
                        titleView?.text = "未知"
                    } else {
                        titleView?.text = UserSession.helper.healthRecord
                    }
                    bindText(item.text?.text)
                    bindImages(item.imageList)
                }
            }
        }
    }
    
}
