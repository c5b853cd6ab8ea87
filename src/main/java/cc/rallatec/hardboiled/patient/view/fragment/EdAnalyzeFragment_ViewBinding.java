/*
 * Binds the two TextViews of EdAnalyzeFragment from the inflated layout and later clears them. The
 * constructor throws if either view id is missing or has another type. unbind drops the target
 * first, so a second call throws, and then nulls the fields that setData tests to detect an
 * unbound layout.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class EdAnalyzeFragment_ViewBinding implements Unbinder {
  private EdAnalyzeFragment target;

  @UiThread
  public EdAnalyzeFragment_ViewBinding(EdAnalyzeFragment target, View source) {
    this.target = target;

    target.mTvMeasurementState = Utils.findRequiredViewAsType(source, R.id.tv_measurement_state, "field 'mTvMeasurementState'", TextView.class);
    target.mTvInterventionFactor = Utils.findRequiredViewAsType(source, R.id.tv_intervention_factor, "field 'mTvInterventionFactor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdAnalyzeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMeasurementState = null;
    target.mTvInterventionFactor = null;
  }
}
