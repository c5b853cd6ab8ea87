/*
 * Binds SettingFragment's account-name TextView. It routes taps on the new-message and exit views
 * to newMsg and exit through DebouncingOnClickListener, which drops rapid repeat taps. The clicked
 * views are kept in fields so unbind can detach their listeners.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View view2131624288;
  private View view2131624289;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_msg, "method 'newMsg'");
    view2131624288 = view;
    // Debouncing keeps a double tap from opening two exit dialogs or firing the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    view2131624289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNameTv = null;

    // Clearing the listeners stops later taps from reaching a fragment whose bindings are gone.
    view2131624288.setOnClickListener(null);
    view2131624288 = null;
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
  }
}
