/*
 * Binds ResultPredictionFragment's views. The constructor looks up five views by id in the
 * inflated source and writes them into the fragment's fields. unbind nulls them again. Between
 * construction and unbind those fields are non-null, which is what setData's null check relies on.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class ResultPredictionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is cleared so a second unbind is detected.
   */
  private ResultPredictionFragment target;

  @UiThread
  public ResultPredictionFragment_ViewBinding(ResultPredictionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mCtvResultNormal = Utils.findRequiredViewAsType(source, R.id.ctv_result_normal, "field 'mCtvResultNormal'", CheckedTextView.class);
    target.mCtvResultMixed1 = Utils.findRequiredViewAsType(source, R.id.ctv_result_mixed1, "field 'mCtvResultMixed1'", CheckedTextView.class);
    target.mCtvResultMixed2 = Utils.findRequiredViewAsType(source, R.id.ctv_result_mixed2, "field 'mCtvResultMixed2'", CheckedTextView.class);
    target.mCtvResultOrganic = Utils.findRequiredViewAsType(source, R.id.ctv_result_organic, "field 'mCtvResultOrganic'", CheckedTextView.class);
    target.mTvResultWarning = Utils.findRequiredViewAsType(source, R.id.tv_result_warning, "field 'mTvResultWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultPredictionFragment target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's setData sees null views and defers its work again.
    target.mCtvResultNormal = null;
    target.mCtvResultMixed1 = null;
    target.mCtvResultMixed2 = null;
    target.mCtvResultOrganic = null;
    target.mTvResultWarning = null;
  }
}
