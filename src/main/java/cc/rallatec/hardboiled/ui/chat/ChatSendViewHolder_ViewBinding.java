/*
 * Wires the eight annotated view fields of a ChatSendViewHolder to views under a root view, and
 * nulls them again on unbind. Lookups run in the constructor, and each fails with the quoted field
 * name when the id is missing or the view has another type. unbind may be called only once; it
 * clears target first, so a second call throws.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.ui.R;
import cc.rallatec.hardboiled.ui.widget.GifTextView;

public class ChatSendViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what the guard in unbind checks.
   */
  private ChatSendViewHolder target;

  @UiThread
  public ChatSendViewHolder_ViewBinding(ChatSendViewHolder target, View source) {
    this.target = target;

    target.chatItemDate = Utils.findRequiredViewAsType(source, R.id.chat_item_date, "field 'chatItemDate'", TextView.class);
    // Looked up as GifTextView, so the layout element with this id must be that class or a
    // subclass, or the cast fails.
    target.chatItemContentText = Utils.findRequiredViewAsType(source, R.id.chat_item_content_text, "field 'chatItemContentText'", GifTextView.class);
    target.chatItemContentImage = Utils.findRequiredViewAsType(source, R.id.chat_item_content_image, "field 'chatItemContentImage'", ImageView.class);
    target.chatItemFail = Utils.findRequiredViewAsType(source, R.id.chat_item_fail, "field 'chatItemFail'", ImageView.class);
    target.chatItemProgress = Utils.findRequiredViewAsType(source, R.id.chat_item_progress, "field 'chatItemProgress'", ProgressBar.class);
    target.chatItemVoice = Utils.findRequiredViewAsType(source, R.id.chat_item_voice, "field 'chatItemVoice'", ImageView.class);
    target.chatItemLayoutContent = Utils.findRequiredViewAsType(source, R.id.chat_item_layout_content, "field 'chatItemLayoutContent'", LinearLayout.class);
    target.chatItemVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_item_voice_time, "field 'chatItemVoiceTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the view fields can still be cleared after this.target is set to
    // null.
    ChatSendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is released so the holder no longer keeps references to the row's views.
    target.chatItemDate = null;
    target.chatItemContentText = null;
    target.chatItemContentImage = null;
    target.chatItemFail = null;
    target.chatItemProgress = null;
    target.chatItemVoice = null;
    target.chatItemLayoutContent = null;
    target.chatItemVoiceTime = null;
  }
}
