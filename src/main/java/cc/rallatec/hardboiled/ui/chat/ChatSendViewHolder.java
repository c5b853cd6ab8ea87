/*
 * Shows one outgoing chat message in a list row: the formatted timestamp, then text, an image or a
 * voice clip depending on the message type. The constructor inflates the send layout and binds the
 * annotated fields. setData is then called for each message the row displays, so one holder is
 * reused across many messages. Because of that reuse, each handled type sets the visibility of all
 * five content views, so nothing from the previous message stays visible. The click listener and
 * handler come from ChatPanelAdapter and are shared by all its holders.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.rallatec.hardboiled.data.database.model.ChatMessage;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.widget.GifTextView;
import cc.rallatec.hardboiled.utils.ScreenUtils;
import cc.rallatec.hardboiled.utils.TimeUtils;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 发送消息ViewHolder
 *
 */
public class ChatSendViewHolder extends BaseViewHolder<ChatMessage> {
    @BindView(R.id.chat_item_date)
    TextView chatItemDate;
    @BindView(R.id.chat_item_content_text)
    GifTextView chatItemContentText;
    @BindView(R.id.chat_item_content_image)
    ImageView chatItemContentImage;
    @BindView(R.id.chat_item_fail)
    ImageView chatItemFail;
    @BindView(R.id.chat_item_progress)
    ProgressBar chatItemProgress;
    @BindView(R.id.chat_item_layout_content)
    LinearLayout chatItemLayoutContent;
    @BindView(R.id.chat_item_voice_time)
    TextView chatItemVoiceTime;
    @BindView(R.id.chat_item_voice)
    ImageView chatItemVoice;


    /**
     * Receives image and voice taps together with the row's data position.
     */
    private ChatPanelAdapter.onItemClickListener onItemClickListener;

    private Handler handler;

    public ChatSendViewHolder(ViewGroup parent, ChatPanelAdapter.onItemClickListener onItemClickListener, Handler handler) {
        super(parent, cc.rallatec.hardboiled.ui.R.layout.item_chat_send);
        // itemView exists only after the super constructor inflates the layout, so binding has to
        // follow it.
        ButterKnife.bind(this, itemView);
        this.handler = handler;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setData(final ChatMessage message) {
        chatItemDate.setText(TimeUtils.formatTime(message.getTimestamp()));
        // Types 0, 1 and 2 show text, image and voice respectively. Any other type updates only
        // the date and leaves the content views as the previous message set them.
        switch (message.getMessageType()) {
            case 0:
                chatItemContentText.setSpanText(handler, message.getTextMessage(), true);
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                // A text row drops any voice click listener left on the reused content layout by
                // an earlier voice message.
                chatItemLayoutContent.setOnClickListener(null);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                break;
            case 1:
                chatItemVoice.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.VISIBLE);
                // Both sides are 200 dp converted to pixels. With fitCenter, Glide scales the
                // image to fit inside that square while keeping its aspect ratio.
                int width = (int) ScreenUtils.dp2px(getContext(), 200);
                int height = (int) ScreenUtils.dp2px(getContext(), 200);
                Glide.with(getContext())
                        .load(message.getImagePath())
                        .override(width, height)
                        .fitCenter()
                        .into(chatItemContentImage);
                chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured in setData, so
                        // it reflects where the row sits when tapped.
                        onItemClickListener.onImageClick(chatItemContentImage, getDataPosition());
                    }
                });
                break;
            case 2:
                // The voice duration shows in whole seconds, e.g. 3.5 as "3s".
                chatItemVoice.setVisibility(View.VISIBLE);
                chatItemVoiceTime.setVisibility(View.VISIBLE);
                chatItemVoiceTime.setText((int) message.getVoiceTime() + "s");
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                // The whole content layout takes the tap, not just the icon. The icon view is
                // passed to the listener so it can act on it.
                chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition());
                    }
                });
                break;
        }
    }
}
