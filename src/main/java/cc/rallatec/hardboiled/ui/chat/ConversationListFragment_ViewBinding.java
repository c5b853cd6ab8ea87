/*
 * Binds ConversationListFragment's list view and empty-message text to views under a root view.
 * Each lookup fails with the quoted field name if the id is missing or the view has another type.
 * unbind nulls both fields and can run only once; it throws when target is already cleared.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.ui.R;

public class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment target;

  @UiThread
  public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
    this.target = target;

    target.mConversionList = Utils.findRequiredViewAsType(source, R.id.conversion_list, "field 'mConversionList'", ListView.class);
    target.mTvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'mTvNoMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws instead of running twice.
    this.target = null;

    target.mConversionList = null;
    target.mTvNoMessage = null;
  }
}
