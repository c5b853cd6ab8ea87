/*
 * Builds a vertical chart: a caption, then a row with a fixed-width Y axis beside a horizontally
 * scrolling bar chart, then a second caption. setData replaces the record list and recomputes the
 * value scale, while append adds one entry, widens the chart and scrolls to its end. One Holder
 * instance is shared by YAxis and DayBarChart, so both read the same tick values, pixels per unit
 * and origin Y, computed live from this view's fields and the chart's measured height. The bar
 * chart joins the scroll view on the first layout pass, and later size changes go through its
 * layout params and requestLayout.
 */
package cc.rallatec.hardboiled.patient.view.component.daychart;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.rallatec.hardboiled.data.database.model.Ed;
import cc.rallatec.hardboiled.data.database.model.EdInfo;
import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 单「天」勃起数据的统计图页面
 */
public class DayChartView extends LinearLayout {


    //预留空间 默认20dp
    static float TOP_BOTTOM_RESERVE_SPACE = ScreenUtils.dp2px(AppApplication.get(), 20);

    private HorizontalScrollView horizontalScrollView;
    private LinearLayout chart;
    private DayBarChart dayBarChart;
    private YAxis yAxis;

    /**
     * Scale top used when no record is set. mMaxErectionStrength is the top of the value axis,
     * mAvgStrength the step between its five ticks, and mReserveSpace the top margin kept free
     * above the highest tick.
     */
    private static final int DEFAULT_MAX_STRENGTH = 635;
    private int mMaxErectionStrength = DEFAULT_MAX_STRENGTH;
    private int mAvgStrength;
    private float mReserveSpace = TOP_BOTTOM_RESERVE_SPACE;


    private Ed mEd;
    /**
     * A private copy of the record's entries, so append can add entries without touching the list
     * held by the Ed.
     */
    private List<EdInfo> edInfoList = new ArrayList<>();

    public DayChartView(Context context) {
        this(context, null);
    }

    public DayChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null Ed clears the entries and falls back to the default scale.
     */
    public void setData(Ed ed) {
        this.mEd = ed;
        List<EdInfo> edInfos = null;
        if (this.mEd != null) {
            edInfos = this.mEd.getEdInfos();
        }
        edInfoList.clear();
        if (edInfos != null) {
            edInfoList.addAll(edInfos);
        }

        dayBarChart.setList(edInfos);
        this.mMaxErectionStrength = mEd != null ? mEd.getMaxStrength() : DEFAULT_MAX_STRENGTH;
        // Rounds the maximum up to a multiple of four so the four tick steps are whole numbers,
        // e.g. 635 gives 635/4 = 158.75, ceil 159, and a top of 636. A maximum of 0 gives a step
        // of 1 and a top of 4, which keeps the divisor in getPixelsPerUnitAbove above zero.
        this.mAvgStrength = (int) Math.ceil(Math.max(1, this.mMaxErectionStrength / 1f / 4));
        this.mMaxErectionStrength = this.mAvgStrength * 4;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The chart is never narrower than the visible scroll area, so a short record still fills
        // it; before the first measure the measured width is 0 and newWidth alone decides.
        layoutParams.width = Math.max(horizontalScrollView.getMeasuredWidth(), newWidth());
        dayBarChart.setLayoutParams(layoutParams);
        //requestLayout();会触发onLayout方法刷新图表数据
        this.requestLayout();
    }

    /**
     * Appends one entry; the maximum is rescanned over all entries and can only grow here, while
     * mAvgStrength keeps its value from setData.
     */
    public void append(EdInfo edInfo) {
        edInfoList.add(edInfo);
        dayBarChart.setList(edInfoList);
        for (int i = 0; i < edInfoList.size(); i++) {
            int strength = edInfoList.get(i).getErectileStrength();
            this.mMaxErectionStrength = Math.max(this.mMaxErectionStrength, strength);
        }

        ViewGroup.LayoutParams layoutParams = dayBarChart.getLayoutParams();
        final int width = Math.max(horizontalScrollView.getMeasuredWidth(), newWidth());
        layoutParams.width = width;
        dayBarChart.setLayoutParams(layoutParams);
        requestLayout();
        invalidate();
        // Waits 100 ms on the main thread so the new width has gone through layout before
        // scrolling; scrolling to the full width brings the chart's end into view.
        Observable.just(true).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) {
                horizontalScrollView.smoothScrollTo(width, 0);
            }
        });
    }

    // 供Y轴和柱状图共用的刻度与坐标数据
    class Holder {

        /**
         * Five ticks from zero to the rounded maximum.
         */
        List<Integer> getErectionStrengthList() {
            return DayChartView.this.getErectionStrengthList(mMaxErectionStrength);
        }

        int getNormalErectionStrength() {
            return 100;
        }

        float getPixelsPerUnitAbove() {
            return DayChartView.this.getPixelsPerUnitAbove();
        }

        /**
         * Pixel y of value zero: the chart's height minus the bottom reserve.
         */
        float getOriginY() {
            return chart.getMeasuredHeight() / 1f - TOP_BOTTOM_RESERVE_SPACE;
        }
    }

    /**
     * One Holder is made and handed to both children, so the axis and the bars always use the same
     * scale.
     */
    private void init() {
        initChildViews();
        Holder holder = new Holder();
        yAxis.setHolder(holder);
        dayBarChart.setHolder(holder);
    }

    private void initChildViews() {
        setOrientation(VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(getResources().getString(R.string.max_erectile_count_with_unit));
        textView.setTextColor(Color.parseColor("#999999"));
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        chart = new LinearLayout(getContext());
        chart.setOrientation(HORIZONTAL);

        yAxis = new YAxis(getContext());
        // The Y axis gets a fixed 27dp width; the scroll view takes the rest of the row.
        chart.addView(yAxis, (int) ScreenUtils.dp2px(getContext(), 27), LayoutParams.MATCH_PARENT);

        horizontalScrollView = new HorizontalScrollView(getContext());
        dayBarChart = new DayBarChart(getContext());
        chart.addView(horizontalScrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Weight 1 lets the chart take all vertical space the two captions leave free.
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));

        TextView textView2 = new TextView(getContext());
        textView2.setTextSize(13);
        textView2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textView2.setText(getResources().getString(R.string.circumference_variation));
        textView2.setTextColor(Color.parseColor("#999999"));
        addView(textView2, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (horizontalScrollView.getChildCount() == 0) {
            final int width = Math.max(horizontalScrollView.getMeasuredWidth(), newWidth());
            horizontalScrollView.addView(dayBarChart, width, LayoutParams.MATCH_PARENT);
        }
    }

    private List<Integer> getErectionStrengthList(int maxErectionStrength) {
        List<Integer> erectionStrengthList = new ArrayList<>();
        erectionStrengthList.add(0);
        erectionStrengthList.add(this.mAvgStrength * 1);
        erectionStrengthList.add(this.mAvgStrength * 2);
        erectionStrengthList.add(this.mAvgStrength * 3);
        erectionStrengthList.add(mAvgStrength * 4);
        return erectionStrengthList;
    }

    /**
     * Drawable height between the two reserves divided by the scale top, e.g. a 400px chart with
     * both reserves at 60px and a top of 636 gives 280/636, about 0.44px per unit.
     */
    private float getPixelsPerUnitAbove() {
        float top = chart.getMeasuredHeight() - mReserveSpace * 1f - TOP_BOTTOM_RESERVE_SPACE;
        return top / mMaxErectionStrength;
    }

    /**
     * One INTERVAL, plus, when a record is set, another INTERVAL and PIXELS_PER_MIN for each
     * minute of its span; minutes round up with a floor of 1, so a 90 second span counts as 2. The
     * 0.5f rounds to the nearest pixel.
     */
    private int newWidth() {
        float newWidth = DayBarChart.INTERVAL;
        if (mEd != null) {
            int minute = (int) Math.ceil(Math.max(1, (mEd.getEndTimestamp() - mEd.getStartTimestamp()) / 1000 * 1f / 60));
            float w = minute * DayBarChart.PIXELS_PER_MIN;
            newWidth += DayBarChart.INTERVAL + w;
        }
        return (int) (0.5f + newWidth);
    }

}
