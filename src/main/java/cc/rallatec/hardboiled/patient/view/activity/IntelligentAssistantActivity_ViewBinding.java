/*
 * Binds IntelligentAssistantActivity's message list, send button and input field by id, and routes
 * taps on the send button to sendMsg through a debounced listener. All three lookups are required
 * lookups, so a missing id throws during construction. unbind nulls the three activity fields and
 * detaches the listener, and it works only once; a second call throws IllegalStateException.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class IntelligentAssistantActivity_ViewBinding implements Unbinder {
  private IntelligentAssistantActivity target;

  /**
   * Stored apart from the activity so unbind can remove the listener after the activity's field
   * has been nulled.
   */
  private View viewSendMsg;

  @UiThread
  public IntelligentAssistantActivity_ViewBinding(IntelligentAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentAssistantActivity_ViewBinding(final IntelligentAssistantActivity target,
      View source) {
    this.target = target;

    target.mLvMsg = Utils.findRequiredViewAsType(source, R.id.lv_msg, "field 'mLvMsg'", ListView.class);
    View view;
    // A single lookup serves the mTvSendMsg field and the sendMsg click, and castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'mTvSendMsg' and method 'sendMsg'");
    target.mTvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'mTvSendMsg'", TextView.class);
    viewSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    // The order does not matter for clicks, because sendMsg cannot run until the constructor has
    // returned and this field is set.
    target.mEtInputNewMsg = Utils.findRequiredViewAsType(source, R.id.et_input_new_msg, "field 'mEtInputNewMsg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the activity's fields can still be cleared after this.target is
    // nulled to mark the binding as used.
    IntelligentAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvMsg = null;
    target.mTvSendMsg = null;
    target.mEtInputNewMsg = null;

    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
  }
}
