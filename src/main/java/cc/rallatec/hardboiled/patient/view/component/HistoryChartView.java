/*
 * Builds a line chart under a header row: a vertical LinearLayout holds a row with a legend on the
 * left and a description on the right, then an inner ChartView that takes the remaining height.
 * ChartView maps each DataModel to a pixel point, either by matching its xValue against string
 * labels set with setXAxises or, with no labels, by treating it as a 1-based integer position up
 * to mXMax. Points depend on the view size, so initValue builds them both from setData and from
 * onSizeChanged. onDraw then paints the dashed grid, the axis labels, an optional cursor line, and
 * the data polyline with its shaded area and dots.
 */
package cc.rallatec.hardboiled.patient.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryChartView extends LinearLayout {

    private final int mLegendTextSize;
    private final int mLegendColor = Color.parseColor("#999999");
    private final int mDescriptionColor;
    private final int mDescriptionTextSize;
    private String mLegendText = "勃起次数(次)";
    private TextView tvDescription;
    private ChartView chartView;

    public HistoryChartView(Context context) {
        this(context, null);
    }

    public HistoryChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HistoryChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLegendTextSize = 12;
        mDescriptionColor = Color.parseColor("#ff807a");
        mDescriptionTextSize = 12;
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        initAttrs(context, attrs);
        initChildView(context, attrs);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Reads index 2 of the same styleable that ChartView reads; whatever that index yields
        // replaces the field's initial legend text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryChartView);
        mLegendText = typedArray.getString(2);
        typedArray.recycle();
    }

    private void initChildView(Context context, @Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);
        // 添加描述
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // 添加legend TextView，用于显示图例文字
        TextView tvLegend = new TextView(getContext());
        tvLegend.setTextColor(mLegendColor);
        tvLegend.setTextSize(mLegendTextSize);
        tvLegend.setGravity(Gravity.CENTER);
        tvLegend.setText(mLegendText);
        RelativeLayout.LayoutParams legendParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        legendParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        legendParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvLegend.setLayoutParams(legendParams);
        // 添加到父布局
        relativeLayout.addView(tvLegend);
        // 添加description TextView，用于显示当前选中项的描述
        tvDescription = new TextView(getContext());
        tvDescription.setTextColor(mDescriptionColor);
        tvDescription.setTextSize(mDescriptionTextSize);
        tvDescription.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        descriptionParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tvDescription.setLayoutParams(descriptionParams);
        // 添加到父布局
        relativeLayout.addView(tvDescription);
        // 添加RelativeLayout到当前控件
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 10dp margins above and below the header row separate it from the top edge and from the
        // chart.
        relativeLayoutParams.setMargins(0, (int) ScreenUtils.dp2px(getContext(), 10f), 0, (int) ScreenUtils.dp2px(getContext(), 10f));
        addView(relativeLayout, relativeLayoutParams);

        // 添加Y轴、X轴、曲线、阴影视图到当前控件
        chartView = new ChartView(context, attrs);
        // ChartView receives the same attrs, so its colours and y maximum come from this view's
        // XML; height 0 with weight 1 lets it fill whatever height the header row leaves.
        LinearLayout.LayoutParams chartViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        chartView.setLayoutParams(chartViewLayoutParams);
        addView(chartView);

        // 设置Padding
        int margin = (int) ScreenUtils.dp2px(getContext(), 10f);
        // The padding applies to the whole column: 10dp on the left, right and bottom, with none
        // on top, where the header's own margin gives the gap.
        setPadding(margin, 0, margin, margin);
    }

    private void setDescriptionText(String description) {
        tvDescription.setText(description);
    }

    /**
     * Nothing is recomputed or invalidated here: existing points keep the old spacing until the
     * next setData or size change.
     */
    public void setXMax(int xMax) {
        this.chartView.mXMax = xMax;
    }

    /**
     * A non-empty list switches both point placement and the x labels to label mode, where every
     * model's xValue must be a String; as with setXMax, points follow only at the next initValue.
     */
    public void setXAxises(List<String> xAxises) {
        this.chartView.mXAxises = xAxises;
    }

    /**
     * Points are computed from the current size and are recomputed when the size changes.
     */
    public void setData(List<DataModel> models) {
        this.chartView.dataModels = models;
        this.chartView.initValue();
        this.chartView.invalidate();
    }

    /**
     * xValue is cast to String in label mode and to Integer in numeric mode, so its type must
     * match the mode in use; list order is also the order in which the curve joins the points.
     */
    public static class DataModel<T> {
        public T xValue;
        public float yValue;
        public String description;
    }

    /**
     * Does all sizing and drawing; it is non-static, so the outer setters write its fields
     * directly.
     */
    private class ChartView extends View {

        private List<DataModel> dataModels;

        private int mDottedLineColor = Color.parseColor("#cccccc");

        private int mYNormal = 6;
        private int mYMax = 12;
        /**
         * Step between grid lines and y labels, fixed at construction as ceil(mYMax / 4): both 12
         * and 10 give 3.
         */
        private final int mYInterval;
        private int mXMax = 31;
        private List<String> mXAxises;
        private int xAxisColor = Color.parseColor("#999999");
        private int yAxisColor = Color.parseColor("#494949");
        private int axisTextSize = (int) ScreenUtils.dp2px(getContext(), 12);

        /**
         * Width of the y label column; becomes origin.x.
         */
        private float xAxisWidth = ScreenUtils.dp2px(getContext(), 27);
        /**
         * Height of the x label strip below the baseline.
         */
        private float yAxisHeight = ScreenUtils.dp2px(getContext(), 12);
        /**
         * Stroke width of the baseline; half of it is kept clear above the label strip.
         */
        private float xZeroLineWidth = ScreenUtils.dp2px(getContext(), 3);
        private PointF origin = new PointF();
        /**
         * Gap at the top: a value equal to mYMax is plotted this far below the top edge.
         */
        private float topReserveSpace = ScreenUtils.dp2px(getContext(), 6);
        /**
         * Inset at both ends of the x range, so the first and last slots do not touch the edges.
         */
        private float leftAndRightReserveSpace = ScreenUtils.dp2px(getContext(), 12);

        private int chartColor = Color.parseColor("#ffcf5c");
        private int shadeColor = Color.parseColor("#19ffcf5c");

        private List<PointF> pathPoints;
        private Path path = new Path();
        /**
         * Only points whose model has a non-empty description get an entry, keyed by the point
         * object itself.
         */
        private Map<PointF, DataModel> dataModelMap;

        /**
         * When non-null, drawCursor draws a vertical line at its x.
         */
        private PointF clickedPoint;
        private int mWidth;
        private int mHeight;

        private Paint mPaint;

        public ChartView(Context context) {
            this(context, null);
        }

        public ChartView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryChartView);
            // With no max set the field default is kept, so mYInterval stays above zero.
            mYMax = typedArray.getInteger(3, mYMax);
            mYNormal = typedArray.getInteger(4, -1);
            chartColor = typedArray.getColor(0, chartColor);
            shadeColor = typedArray.getColor(1, shadeColor);
            typedArray.recycle();

            // Computed after mYMax is read, so a maximum from the attributes sets the step.
            mYInterval = (int) Math.ceil(mYMax / 4f);

            initPaint();
        }

        private void initPaint() {
            mPaint = new Paint();
            mPaint.setDither(true);
            mPaint.setAntiAlias(true);
        }

        /**
         * Rebuilds both collections from scratch; with no models they stay empty and nothing is
         * plotted. Models whose x lands on no axis slot are dropped, and the rest keep their list
         * order.
         */
        private void initValue() {
            pathPoints = new ArrayList<>();
            dataModelMap = new HashMap<>();

            if (dataModels == null || dataModels.size() <= 0) return;
            int index;
            DataModel dataModel;
            float intervalX;
            if (mXAxises != null && mXAxises.size() > 0) {
                for (int i = 0; i < dataModels.size(); i++) {
                    dataModel = dataModels.get(i);
                    PointF point = new PointF();
                    index = -1;
                    for (int j = 0; j < mXAxises.size(); j++) {
                        // The first label equal to xValue wins; a null or empty xValue matches
                        // nothing, so that model is skipped.
                        if (!TextUtils.isEmpty((String) dataModel.xValue) && dataModel.xValue.equals(mXAxises.get(j))) {
                            index = j;
                            break;
                        }
                    }
                    if (index >= 0) {
                        // The usable width is the view width minus the label column and both
                        // insets, split into count minus one gaps; with a single label the divisor
                        // is clamped to 1 and that slot sits at the left inset.
                        intervalX = (mWidth - origin.x - leftAndRightReserveSpace * 2) * 1.0f / Math.max(1, mXAxises.size() - 1);
                        addPoint(point, dataModel, index, intervalX);
                    }
                }
            } else {
                for (int i = 0; i < dataModels.size(); i++) {
                    dataModel = dataModels.get(i);
                    PointF point = new PointF();
                    index = -1;
                    // Value k lands at index k-1 only when 1 <= k <= mXMax, and any other value is
                    // skipped; xValue must be a non-null Integer here.
                    for (int j = 0; j < mXMax; j++) {
                        if ((j + 1) == ((Integer) dataModel.xValue)) {
                            index = j;
                            break;
                        }
                    }
                    if (index >= 0) {
                        // Example: width 1080px, origin.x 81px and insets of 36px leave 927px;
                        // mXMax 31 gives 927/30 = 30.9px per step, so position 1 sits at x 117 and
                        // position 31 at x 1044.
                        intervalX = (mWidth - origin.x - leftAndRightReserveSpace * 2) * 1.0f / Math.max(1, mXMax - 1);
                        addPoint(point, dataModel, index, intervalX);
                    }
                }
            }
        }

        private void addPoint(PointF point, DataModel dataModel, int index, float intervalX) {
            // mYMax maps to topReserveSpace from the top: with origin.y 200px, topReserveSpace
            // 12px and mYMax 12, each unit is about 15.67px and yValue 6 lands near y 106; larger
            // values are not clamped.
            float pixelsPerYValue = (origin.y - topReserveSpace) * 1.0f / mYMax;
            point.x = origin.x + index * intervalX + leftAndRightReserveSpace;
            point.y = origin.y - dataModel.yValue * pixelsPerYValue;
            pathPoints.add(point);
            if (!TextUtils.isEmpty(dataModel.description)) {
                dataModelMap.put(point, dataModel);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            mWidth = w;
            mHeight = h;

            origin.x = xAxisWidth;
            // The baseline sits above the label strip by half its stroke, so the 3dp line does not
            // overlap the x labels.
            origin.y = mHeight - yAxisHeight - xZeroLineWidth / 2f;
            // Points are rebuilt for the new size, since setData may have run while the size was
            // still zero.
            initValue();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Uses the same scale as addPoint so grid lines and labels line up with the points;
            // the grid is drawn first and the curve last, so the curve and dots paint over
            // everything else.
            float pixelsPerYValue = (origin.y - topReserveSpace) * 1.0f / mYMax;
            // 绘制轴线
            drawAxisLine(canvas, pixelsPerYValue, mPaint);
            // 绘制X轴
            drawXAxis(canvas, mPaint);
            // 绘制Y轴
            drawYAxis(canvas, pixelsPerYValue, mPaint);
            // 绘制光标
            drawCursor(canvas, mPaint);
            // 绘制数据曲线、阴影和点
            drawValueLine(canvas, mPaint);
        }

        private void drawAxisLine(Canvas canvas, float pixelsPerYValue, Paint paint) {
            float lineWidth = ScreenUtils.dp2px(getContext(), 5);
            float lineInterval = ScreenUtils.dp2px(getContext(), 5);
            paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
            paint.setColor(mDottedLineColor);
            int x;
            float y;
            // For this one maximum the grid uses three fixed values, matched by the labels in
            // drawYAxis, instead of even steps.
            if (mYMax == 567) {
                // 和Y轴数值对应
                y = origin.y - 283 * pixelsPerYValue;
                // Dashes are lineWidth long with lineInterval gaps; x is an int, so each step is
                // truncated to whole pixels.
                for (x = (int) origin.x; x <= mWidth; x += (lineWidth + lineInterval)) {
                    canvas.drawLine(x, y, (x + lineWidth), y, paint);
                }
                y = origin.y - 428 * pixelsPerYValue;
                for (x = (int) origin.x; x <= mWidth; x += (lineWidth + lineInterval)) {
                    canvas.drawLine(x, y, (x + lineWidth), y, paint);
                }
                y = origin.y - 567 * pixelsPerYValue;
                for (x = (int) origin.x; x <= mWidth; x += (lineWidth + lineInterval)) {
                    canvas.drawLine(x, y, (x + lineWidth), y, paint);
                }
            } else {
                // With mYMax 12 and step 3, lines fall at 3, 6, 9 and 12; with mYMax 10 and step
                // 3, only at 3, 6 and 9, so no line marks the maximum.
                for (int i = mYInterval; i <= mYMax; i += mYInterval) {
                    // 和Y轴数值对应
                    y = origin.y - i * pixelsPerYValue;
                    for (x = (int) origin.x; x <= mWidth; x += (lineWidth + lineInterval)) {
                        canvas.drawLine(x, y, (x + lineWidth), y, paint);
                    }
                }
            }
            // The solid baseline along origin.y, in the chart colour and 3dp wide.
            paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 3));
            paint.setColor(chartColor);
            canvas.drawLine(origin.x, origin.y, mWidth, origin.y, paint);
        }

        private void drawXAxis(Canvas canvas, Paint paint) {
            paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
            paint.setColor(yAxisColor);
            paint.setTextSize(axisTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The paint argument is mPaint, so these metrics reflect the text size just set;
            // subtracting the middle of top and bottom centres each label vertically on y.
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float offsetY = (fontMetrics.bottom + fontMetrics.top) / 2;
            // y is the middle of the x label strip.
            float x, y = mHeight - yAxisHeight / 2;
            if (mXAxises != null && mXAxises.size() > 0) {// 显示字符
                float intervalX = (mWidth - origin.x - leftAndRightReserveSpace * 2) * 1.0f / Math.max(1, mXAxises.size() - 1);
                String xAxis;
                for (int i = 0; i < mXAxises.size(); i++) {
                    xAxis = mXAxises.get(i);
                    x = origin.x + leftAndRightReserveSpace + i * intervalX;
                    canvas.drawText(xAxis, x, y - offsetY, paint);
                }
            } else {// 显示数字
                float intervalX = (mWidth - origin.x - leftAndRightReserveSpace * 2) * 1.0f / Math.max(1, mXMax - 1);

                int mInterval = 1;
                // Above 12 positions every second number is labelled: 31 gives 1, 3, ..., 31, each
                // still drawn at its own slot.
                mInterval = mXMax > 12 ? 2 : 1;
                for (int i = 1; i <= mXMax; i += mInterval) {
                    x = origin.x + leftAndRightReserveSpace + (i - 1) * intervalX;
                    canvas.drawText(String.valueOf(i), x, y - offsetY, paint);
                }
            }
        }

        private void drawYAxis(Canvas canvas, float pixelsPerYValue, Paint paint) {
            // Reset drops the centre alignment left by drawXAxis, so the y labels start at x
            // instead of being centred on it.
            paint.reset();
            paint.setDither(true);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
            paint.setColor(xAxisColor);
            paint.setTextSize(axisTextSize);

            float x = getPaddingLeft() + getPaddingStart(), y;
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float offsetY = (fontMetrics.bottom + fontMetrics.top) / 2;
            if (mYMax == 567) {
                canvas.drawText("0", x, origin.y - offsetY, paint);
                canvas.drawText("283", x, origin.y - 283 * pixelsPerYValue - offsetY, paint);
                canvas.drawText("428", x, origin.y - 428 * pixelsPerYValue - offsetY, paint);
                canvas.drawText("567", x, origin.y - 567 * pixelsPerYValue - offsetY, paint);
            } else {
                // Labels run from 0 in mYInterval steps up to mYMax, at the same heights as the
                // grid lines.
                for (int i = 0; i <= mYMax; i += mYInterval) {
                    y = origin.y - (i * pixelsPerYValue);
                    canvas.drawText(String.valueOf(i), x, y - offsetY, paint);
                }
            }
        }

        private void drawCursor(Canvas canvas, Paint paint) {
            if (clickedPoint != null) {
                paint.setColor(chartColor);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
                // Spans the full plot height, from the top reserve down to the baseline.
                canvas.drawLine(clickedPoint.x, topReserveSpace, clickedPoint.x, origin.y, paint);
            }
        }

        private void drawValueLine(Canvas canvas, Paint paint) {
            PointF point;
            if (pathPoints != null && pathPoints.size() > 0) {
                path.reset();
                // A single point gets no line or shade, only its dot.
                if (pathPoints.size() != 1) {
                    PointF point1, point2;
                    // Segments join points in list order, so unsorted input draws segments that
                    // run back to the left.
                    for (int i = 0; i < pathPoints.size(); i++) {
                        point = pathPoints.get(i);
                        if (i == 0) {
                            path.moveTo(point.x, point.y);
                        } else {
                            path.lineTo(point.x, point.y);
                        }
                    }
                    paint.setColor(chartColor);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
                    canvas.drawPath(path, paint);
                    // 绘制阴影
                    Path shadowPath = new Path(path);
                    // The copied path is closed down to the baseline under the last and first
                    // points, which gives the filled area under the curve.
                    point1 = pathPoints.get(pathPoints.size() - 1);
                    point2 = pathPoints.get(0);
                    shadowPath.lineTo(point1.x, origin.y);
                    shadowPath.lineTo(point2.x, origin.y);
                    shadowPath.close();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(shadeColor);
                    canvas.drawPath(shadowPath, paint);
                }
                // 绘制点
                paint.setStyle(Paint.Style.FILL);
                // Dots are drawn after the shade so they stay on top: a 3dp dot in the chart
                // colour with a 1.5dp white centre.
                for (PointF pointF : pathPoints) {
                    paint.setColor(chartColor);
                    canvas.drawCircle(pointF.x, pointF.y, ScreenUtils.dp2px(getContext(), 3), paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(pointF.x, pointF.y, ScreenUtils.dp2px(getContext(), 1.5f), paint);
                }
            }
        }
    }
}
