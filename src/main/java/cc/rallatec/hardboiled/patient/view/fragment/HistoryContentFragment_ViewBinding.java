/*
 * Looks up calendar_view in the fragment's layout and stores it in mHorizontalCalendarView,
 * throwing if the view is missing or has another type. unbind clears the target reference first,
 * so a repeated unbind throws, and then nulls the view field.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.horizontalcalenar.HorizontalCalendarView;

public class HistoryContentFragment_ViewBinding implements Unbinder {
  private HistoryContentFragment target;

  @UiThread
  public HistoryContentFragment_ViewBinding(HistoryContentFragment target, View source) {
    this.target = target;

    target.mHorizontalCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mHorizontalCalendarView'", HorizontalCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHorizontalCalendarView = null;
  }
}
