package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

/**
 * Attaches debounced click listeners to two row views of HistoricRecordActivity, one listener per
 * navigation method, and removes them again in unbind. No activity field is assigned; the views
 * are stored here only so unbind can detach the listeners. Both lookups are required lookups, so a
 * missing id throws while binding. A second call to unbind throws IllegalStateException.
 */
public class HistoricRecordActivity_ViewBinding implements Unbinder {
  private HistoricRecordActivity target;

  private View viewNptHistoricRecord;

  private View viewSpecificHistoricRecord;

  @UiThread
  public HistoricRecordActivity_ViewBinding(HistoricRecordActivity target) {
    // The decor view is the window's root, so both rows are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricRecordActivity_ViewBinding(final HistoricRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the method, so the exception thrown for a missing id shows
    // which click handler needed it.
    view = Utils.findRequiredView(source, R.id.ll_npt_historic_record, "method 'navigateToNPTHistoricRecord'");
    viewNptHistoricRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToNPTHistoricRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_specific_historic_record, "method 'navigateToSpecificHistoricRecord'");
    viewSpecificHistoricRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToSpecificHistoricRecord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No local copy of target is taken, because this binding has no activity fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewNptHistoricRecord.setOnClickListener(null);
    viewNptHistoricRecord = null;
    viewSpecificHistoricRecord.setOnClickListener(null);
    viewSpecificHistoricRecord = null;
  }
}
