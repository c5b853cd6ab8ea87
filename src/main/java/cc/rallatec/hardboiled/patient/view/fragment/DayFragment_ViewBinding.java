/*
 * Links DayFragment's three view fields to views found in source by id, and sets them back to null
 * on unbind. It writes the fields directly, so DayFragment must keep them non-private and in this
 * package.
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
import cc.rallatec.hardboiled.patient.view.component.daychart.DayChartView;

public class DayFragment_ViewBinding implements Unbinder {
    private DayFragment target;

    @UiThread
    public DayFragment_ViewBinding(DayFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mSvDataContainer = Utils.findRequiredViewAsType(source, R.id.sv_data_container, "field 'mSvDataContainer'", ScrollView.class);
        target.mDayChartView = Utils.findRequiredViewAsType(source, R.id.ed_chart_view, "field 'mDayChartView'", DayChartView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNoData = null;
        target.mSvDataContainer = null;
        // With mDayChartView null again, DayFragment.dateSelected parks any later date instead of
        // loading it.
        target.mDayChartView = null;
    }
}
