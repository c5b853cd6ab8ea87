/*
 * Wires a ChatFragment's view fields to the views found under a root view, and clears them again.
 * The constructor looks up each required id under source and casts it to the field's type. unbind
 * later nulls the same eight fields, so the fragment stops holding the views. unbind may run only
 * once per binding: a second call finds target already null and throws.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.ui.R;
import cc.rallatec.hardboiled.ui.widget.NoScrollViewPager;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind. Null afterwards marks the binding as cleared.
   */
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing under source or the view
    // is of another type, so a layout mismatch shows up at bind time rather than later.
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", TextView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", Button.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind call hits the check above instead of
    // running twice.
    this.target = null;

    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.mChatList = null;
  }
}
