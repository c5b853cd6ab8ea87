/*
 * Fills and clears the six view fields of ChatAcceptViewHolder. The constructor looks up each view
 * by id inside the row view and casts it to the field's type. unbind sets all six fields back to
 * null and drops the holder, and it works only once per binding object.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.ui.R;
import cc.rallatec.hardboiled.ui.widget.GifTextView;

public class ChatAcceptViewHolder_ViewBinding implements Unbinder {
  private ChatAcceptViewHolder target;

  @UiThread public ChatAcceptViewHolder_ViewBinding(ChatAcceptViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.chatItemDate = Utils.findRequiredViewAsType(source, R.id.chat_item_date, "field 'chatItemDate'", TextView.class);
    target.chatItemContentText = Utils.findRequiredViewAsType(source, R.id.chat_item_content_text, "field 'chatItemContentText'", GifTextView.class);
    target.chatItemContentImage = Utils.findRequiredViewAsType(source, R.id.chat_item_content_image, "field 'chatItemContentImage'", ImageView.class);
    target.chatItemVoice = Utils.findRequiredViewAsType(source, R.id.chat_item_voice, "field 'chatItemVoice'", ImageView.class);
    target.chatItemLayoutContent = Utils.findRequiredViewAsType(source, R.id.chat_item_layout_content, "field 'chatItemLayoutContent'", LinearLayout.class);
    target.chatItemVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_item_voice_time, "field 'chatItemVoiceTime'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    ChatAcceptViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatItemDate = null;
    target.chatItemContentText = null;
    target.chatItemContentImage = null;
    target.chatItemVoice = null;
    target.chatItemLayoutContent = null;
    target.chatItemVoiceTime = null;
  }
}
