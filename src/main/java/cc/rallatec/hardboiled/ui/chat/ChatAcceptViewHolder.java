/*
 * Shows one received chat message as a list row. The date is always set, and the message type
 * chooses which of the text, image and voice views are visible. Image and voice taps go to the
 * adapter's listener together with the row's data position. The Handler given at construction is
 * passed along to GifTextView when text is set.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.rallatec.hardboiled.data.database.model.ChatMessage;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.ui.widget.GifTextView;
import cc.rallatec.hardboiled.utils.TimeUtils;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 对方发送消息
 */

public class ChatAcceptViewHolder extends BaseViewHolder<ChatMessage> {

  private ChatPanelAdapter.onItemClickListener onItemClickListener;

  @BindView(R.id.chat_item_content_text) GifTextView chatItemContentText;
  @BindView(R.id.chat_item_date) TextView chatItemDate;
  @BindView(R.id.chat_item_content_image) ImageView chatItemContentImage;
  @BindView(R.id.chat_item_voice) ImageView chatItemVoice;
  @BindView(R.id.chat_item_layout_content) LinearLayout chatItemLayoutContent;
  @BindView(R.id.chat_item_voice_time) TextView chatItemVoiceTime;

  private Handler handler;

  public ChatAcceptViewHolder(ViewGroup parent, ChatPanelAdapter.onItemClickListener
      onItemClickListener, Handler handler) {
    // The layout comes from the ui module's R while the bound ids use the patient module's R, so
    // both must resolve to the same item_chat_accept views.
    super(parent, cc.rallatec.hardboiled.ui.R.layout.item_chat_accept);
    ButterKnife.bind(this, itemView);
    this.onItemClickListener = onItemClickListener;
    this.handler = handler;
  }

  /**
   * Rows are recycled, so each known type sets the visibility of all five content views. This
   * keeps an earlier binding of another type from showing through.
   */
  @Override public void setData(final ChatMessage data) {
    chatItemDate.setText(TimeUtils.formatTime(data.getTimestamp()));
    switch (data.getMessageType()) {
      // 文字
      case 0:
        chatItemContentText.setSpanText(handler, data.getTextMessage(), true);
        chatItemVoice.setVisibility(View.GONE);
        chatItemContentText.setVisibility(View.VISIBLE);
        chatItemLayoutContent.setVisibility(View.VISIBLE);
        chatItemVoiceTime.setVisibility(View.GONE);
        chatItemContentImage.setVisibility(View.GONE);
        // Clears any voice tap handler left on this recycled layout, so tapping a text row plays
        // nothing.
        chatItemLayoutContent.setOnClickListener(null);
        break;
      // 图片
      case 1:
        chatItemVoice.setVisibility(View.GONE);
        chatItemLayoutContent.setVisibility(View.GONE);
        chatItemVoiceTime.setVisibility(View.GONE);
        chatItemContentText.setVisibility(View.GONE);

        chatItemContentImage.setVisibility(View.VISIBLE);
        // The image is requested at the width and height stored on the message, not at the size of
        // the view.
        Glide.with(getContext())
            .load(data.getImagePath())
            .override(data.getImageWidth(), data.getImageHeight())
            .into(chatItemContentImage);
        // getDataPosition is read at tap time, so the listener gets the row's current position
        // even if rows moved after binding.
        chatItemContentImage.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            onItemClickListener.onImageClick(chatItemContentImage, getDataPosition());
          }
        });
        break;
      // 语音
      case 2:
        // The voice duration shows in whole seconds, e.g. 3.5 as "3s".
        chatItemVoice.setVisibility(View.VISIBLE);
        chatItemVoiceTime.setVisibility(View.VISIBLE);
        chatItemVoiceTime.setText((int) data.getVoiceTime() + "s");
        chatItemLayoutContent.setVisibility(View.VISIBLE);
        chatItemContentText.setVisibility(View.GONE);
        chatItemContentImage.setVisibility(View.GONE);
        // In voice rows the whole content layout takes the tap, but the voice icon is what gets
        // passed on, so the fragment can animate that icon.
        chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition());
          }
        });
        break;
      // Any other type updates only the date and leaves the views as the previous binding set
      // them.
      default:
        break;
    }
  }
}
