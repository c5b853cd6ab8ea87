/*
 * Finds the two TextViews by id and assigns them to HistoryDataFragment, throwing if either is
 * missing or has another type. unbind drops the target first, so a second call throws, and then
 * nulls both fields. After that, displayDataDetail treats the layout as unbound and defers the
 * record.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class HistoryDataFragment_ViewBinding implements Unbinder {
  private HistoryDataFragment target;

  @UiThread
  public HistoryDataFragment_ViewBinding(HistoryDataFragment target, View source) {
    this.target = target;

    target.mTvStrongestErection = Utils.findRequiredViewAsType(source, R.id.tv_strongest_erection, "field 'mTvStrongestErection'", TextView.class);
    target.mTvLongestErectionTime = Utils.findRequiredViewAsType(source, R.id.tv_longest_erection_time, "field 'mTvLongestErectionTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStrongestErection = null;
    target.mTvLongestErectionTime = null;
  }
}
