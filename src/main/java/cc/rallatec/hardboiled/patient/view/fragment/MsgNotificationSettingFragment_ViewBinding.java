/*
 * Binds the two setting rows and three switches of MsgNotificationSettingFragment from its layout
 * by id. unbind nulls the same five fields and throws if called a second time.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.SwitchButton;

public class MsgNotificationSettingFragment_ViewBinding implements Unbinder {
  private MsgNotificationSettingFragment target;

  @UiThread
  public MsgNotificationSettingFragment_ViewBinding(MsgNotificationSettingFragment target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the given class, so a
    // layout mismatch fails here rather than at first use.
    target.mRlSound = Utils.findRequiredViewAsType(source, R.id.rl_sound, "field 'mRlSound'", RelativeLayout.class);
    target.mRlVibration = Utils.findRequiredViewAsType(source, R.id.rl_vibration, "field 'mRlVibration'", RelativeLayout.class);
    target.mSbMsgNotification = Utils.findRequiredViewAsType(source, R.id.sb_msg_notification, "field 'mSbMsgNotification'", SwitchButton.class);
    target.mSbSound = Utils.findRequiredViewAsType(source, R.id.sb_sound, "field 'mSbSound'", SwitchButton.class);
    target.mSbVibration = Utils.findRequiredViewAsType(source, R.id.sb_vibration, "field 'mSbVibration'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNotificationSettingFragment target = this.target;
    // target is set to null below, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSound = null;
    target.mRlVibration = null;
    target.mSbMsgNotification = null;
    target.mSbSound = null;
    target.mSbVibration = null;
  }
}
