/*
 * Binds WeekMonthFragment's views. The constructor finds six views by id in the inflated layout
 * and writes them into the fragment's fields. unbind nulls those fields and the stored target.
 * Each view must exist with the stated type, or construction fails.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.HistoryChartView;

public class WeekMonthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; clearing it marks the bindings as released.
   */
  private WeekMonthFragment target;

  @UiThread
  public WeekMonthFragment_ViewBinding(WeekMonthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type. The
    // quoted text names the field in the error message.
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mSvDataContainer = Utils.findRequiredViewAsType(source, R.id.sv_data_container, "field 'mSvDataContainer'", ScrollView.class);
    target.mChartViewErectCount = Utils.findRequiredViewAsType(source, R.id.chartview_erect_count, "field 'mChartViewErectCount'", HistoryChartView.class);
    target.mChartViewPersistentPeriod = Utils.findRequiredViewAsType(source, R.id.chartview_persistent_period, "field 'mChartViewPersistentPeriod'", HistoryChartView.class);
    target.mChartViewErectStrength = Utils.findRequiredViewAsType(source, R.id.chartview_erect_strength, "field 'mChartViewErectStrength'", HistoryChartView.class);
    target.mChartViewCircumferenceVariation = Utils.findRequiredViewAsType(source, R.id.chartview_circumference_variation, "field 'mChartViewCircumferenceVariation'", HistoryChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekMonthFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the charts and containers be released with the view
    // hierarchy.
    target.mTvNoData = null;
    target.mSvDataContainer = null;
    target.mChartViewErectCount = null;
    target.mChartViewPersistentPeriod = null;
    target.mChartViewErectStrength = null;
    target.mChartViewCircumferenceVariation = null;
  }
}
