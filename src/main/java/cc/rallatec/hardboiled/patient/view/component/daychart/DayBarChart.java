/*
 * Draws a horizontal bar chart of EdInfo records: each bar's width follows its duration and its
 * height follows erectile strength, scaled by a DayChartView.Holder. setList stores the records
 * and clears the initialized flag. The next onDraw with a holder set rebuilds the bar rectangles
 * in initRectList, then draws the bars, the baseline, the dotted reference lines and the cursor
 * label. Taps pass through the GestureDetector to GestureListener, which looks up the touched
 * rectangle, stores it as mClickedRectF and redraws. The chart's width is taken from its layout
 * params rather than from the parent.
 */
package cc.rallatec.hardboiled.patient.view.component.daychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cc.rallatec.hardboiled.data.database.model.EdInfo;
import cc.rallatec.hardboiled.patient.AppApplication;
import cc.rallatec.hardboiled.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayBarChart extends View {
    private Paint mPaint;
    /**
     * Horizontal scale shared by every bar: one minute of duration or gap takes 4 dp. It is
     * computed once from the application context when the class loads.
     */
    public static float PIXELS_PER_MIN = ScreenUtils.dp2px(AppApplication.get(), 4);
    /**
     * Gap added before the first bar and after each bar; at 0 dp, bars touch unless a time gap
     * separates them.
     */
    public static float INTERVAL = ScreenUtils.dp2px(AppApplication.get(), 0);

    private GestureDetector mGestureDetector;
    /**
     * Cleared by setList so that onDraw rebuilds the bar rectangles on its next pass with a holder
     * set.
     */
    private boolean initialized;

    private List<EdInfo> mEdInfoList = new ArrayList<>();
    /**
     * Bar rectangles are kept in the same order as mEdInfoList, so drawEdBarChart can look up both
     * with one index.
     */
    private List<RectF> mErectionStrengthRectFList = new ArrayList<>();
    /**
     * Maps each rectangle back to its record for taps and the cursor label. RectF hashes by its
     * coordinates, so lookups rely on the rectangles staying unchanged.
     */
    private Map<RectF, EdInfo> mEDMap = new HashMap<>();

    private DayChartView.Holder holder;

    private List<Integer> erectionStrengthList;

    /**
     * Selected bar for the cursor; when it is null, no cursor is drawn.
     */
    private RectF mClickedRectF;

    private int mWidth;
    private int mOriginY;

    public DayBarChart(Context context) {
        this(context, null);
    }

    public DayBarChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayBarChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setList(List<EdInfo> list) {
        this.mEdInfoList = list;
        initialized = false;
        invalidate();
    }

    /**
     * Lays the bars out left to right in list order. Clock time affects the layout only through
     * the fixed gap between records.
     */
    private void initRectList(List<EdInfo> edInfoList) {
        mErectionStrengthRectFList.clear();
        mEDMap.clear();
        float originY = this.holder.getOriginY();
        float offsetX = INTERVAL;
        float pixelsPerUnitAbove = this.holder.getPixelsPerUnitAbove();
        long endTime = 0;
        for (int i = 0, size = edInfoList.size(); i < size; ++i) {
            EdInfo edInfo = edInfoList.get(i);
            // Duration becomes whole minutes, rounded up and at least 1. For example, 150000 ms
            // gives 150 s, which is 2.5 min, rounded up to 3, for a width of 3 * PIXELS_PER_MIN.
            // 30000 ms gives 0.5 min, which is raised to 1.
            int duration = (int) Math.ceil(Math.max(1, (edInfo.getDuration() / 1000) * 1.0f / 60));
            float width = duration * PIXELS_PER_MIN;
            // endTime holds the previous record's end. A record that starts after it gets a
            // 3-minute gap, while overlapping or adjacent records sit flush.
            int timeSpace = getTimeSpace(i, edInfo.getStartTime(), endTime);
            offsetX += timeSpace * PIXELS_PER_MIN;
            RectF rectF = new RectF();
            rectF.left = offsetX;
            // Bar height grows with strength and is measured up from the holder's origin line.
            rectF.top = originY - (edInfo.getErectileStrength() * pixelsPerUnitAbove);
            rectF.right = rectF.left + width;
            rectF.bottom = originY;
            mErectionStrengthRectFList.add(rectF);
            mEDMap.put(rectF, edInfo);
            offsetX += INTERVAL + width;
            if (i == 0) {
                // Preselects the first bar so that the cursor shows before any tap.
                mClickedRectF = rectF;
            }

            endTime = edInfo.getEndTime();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes straight from the layout params, so the caller sets the chart width there;
        // height follows the parent's measure spec.
        setMeasuredDimension(getLayoutParams().width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        // The baseline sits TOP_BOTTOM_RESERVE_SPACE above the bottom edge; h / 1 is just h.
        this.mOriginY = (int) (h / 1 - DayChartView.TOP_BOTTOM_RESERVE_SPACE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Returns the first rectangle containing the touch, in map iteration order. It returns null
     * when the tap hits no bar, which clears the cursor.
     */
    private RectF inWhichRect(MotionEvent e) {
        RectF res = null;
        for (Map.Entry<RectF, EdInfo> entry : mEDMap.entrySet()) {
            if (inRect(entry.getKey(), e)) {
                res = entry.getKey();
                break;
            }
        }
        return res;
    }

    private boolean inRect(RectF rectF, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // All four edges count as inside.
        return x >= rectF.left && x <= rectF.right && y >= rectF.top && y <= rectF.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bars and the cursor need the holder's scale and a non-empty list; otherwise only the
        // reference lines are drawn.
        if (this.holder != null && mEdInfoList != null && mEdInfoList.size() != 0) {
            if (!initialized) {
                initRectList(mEdInfoList);
                initialized = true;
            }
            for (int i = 0, size = mEdInfoList.size(); i < size; ++i) {
                drawEdBarChart(canvas, i, mPaint);
            }

            // Baseline and dotted lines are drawn after the bars so they appear on top, and the
            // cursor is drawn last so it covers everything.
            drawBaseline(canvas, mPaint);

            drawDottedLine(canvas, mPaint);

            drawCursor(canvas, mPaint);
        } else {
            drawBaseline(canvas, mPaint);

            drawDottedLine(canvas, mPaint);
        }
    }

    private void drawBaseline(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(ScreenUtils.sp2px(getContext(), 3));
        paint.setColor(Color.parseColor("#fed05b"));
        canvas.drawLine(0, mOriginY, mWidth, mOriginY, paint);
    }

    private void drawEdBarChart(Canvas canvas, int position, Paint paint) {
        paint.setColor(Color.parseColor("#33ffcf5c"));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = mErectionStrengthRectFList.get(position);
        // The strength band replaces the fill color's own alpha. The 3 dp top edge drawn next uses
        // a different color and no alpha change.
        setPaintAlpha(mEdInfoList.get(position).getErectileStrength(), paint);
        canvas.drawRect(rectF, paint);

        paint.setColor(Color.parseColor("#ffcf5f"));
        paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 3));
        canvas.drawLine(rectF.left, rectF.top, rectF.right, rectF.top, paint);
    }

    private void drawDottedLine(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#cccccc"));
        paint.setStrokeWidth(1);
        float width = ScreenUtils.dp2px(getContext(), 5);
        float gap = ScreenUtils.dp2px(getContext(), 5);
        float pixelsPerUnitAbove = this.holder.getPixelsPerUnitAbove();
        float originY = this.holder.getOriginY();
        this.erectionStrengthList = this.holder.getErectionStrengthList();
        for (Integer integer : this.erectionStrengthList) {
            // Zero is skipped because the baseline already marks that level.
            if (integer != 0) {
                float y = originY - integer * pixelsPerUnitAbove;
                // Dashes of 5 dp with 5 dp gaps repeat across the full width; the compound
                // assignment truncates each step to an int.
                for (int i = 0; i < mWidth; i += width + gap) {
                    canvas.drawLine(i, y, i + width, y, paint);
                }
            }
        }
    }

    private void drawNormalErectionStrength(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#fcd978"));
        paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
        float originY = this.holder.getOriginY();
        float y = originY - (this.holder.getNormalErectionStrength() * this.holder.getPixelsPerUnitAbove());
        canvas.drawLine(0, y, mWidth, y, paint);
    }

    private void drawCursor(Canvas canvas, Paint paint) {
        if (mClickedRectF != null) {
            paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
            paint.setColor(Color.parseColor("#555555"));
            paint.setStyle(Paint.Style.FILL);
            EdInfo edInfo = mEDMap.get(mClickedRectF);
            float cx = (mClickedRectF.left + mClickedRectF.right) / 2;
            // Vertical line through the bar's center, running from half the reserved space at the
            // top down to the reserved space above the bottom.
            canvas.drawLine(cx, DayChartView.TOP_BOTTOM_RESERVE_SPACE / 2, cx, getMeasuredHeight() - DayChartView.TOP_BOTTOM_RESERVE_SPACE, paint);
            float width = ScreenUtils.dp2px(getContext(), 70);

            RectF backRectF = new RectF();
            // Keeps the 70 dp label inside the view by moving it to the left of the line. With a
            // measured width of 1000, cx of 960 and a 210 px label, the label starts at 750.
            if (cx + width > getMeasuredWidth()) {
                cx = cx - width;
            }
            backRectF.left = cx;
            backRectF.top = getMeasuredHeight() * 0.15f;
            backRectF.right = backRectF.left + width;
            backRectF.bottom = backRectF.top + ScreenUtils.dp2px(getContext(), 30);
            canvas.drawRect(backRectF, paint);

            paint.setColor(Color.parseColor("#ffffff"));
            paint.setTextSize(ScreenUtils.dp2px(getContext(), 10));
            canvas.save();
            TextPaint textPaint = new TextPaint(paint);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String endTimeStr = sdf.format(new Date(edInfo.getEndTime()));
            // The start time is derived as end minus duration.
            String startTimeStr = sdf.format(new Date(edInfo.getEndTime() - edInfo.getDuration()));
            // The label is the strength with a g suffix, then a new line with start~end in HH:mm;
            // the layout wraps it and centers it in 70 dp.
            String text = String.format("%dg\r\n%s~%s", edInfo.getErectileStrength(), startTimeStr, endTimeStr);
            DynamicLayout myStaticLayout = new DynamicLayout(text, textPaint, (int) ScreenUtils.dp2px(getContext(), 70), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
            // The layout draws from the canvas origin, so the canvas is translated to the label
            // box and restored afterwards to leave later drawing unshifted.
            canvas.translate(backRectF.left, backRectF.top);
            myStaticLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void init() {
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
    }

    public void setHolder(DayChartView.Holder holder) {
        this.holder = holder;
    }

    /**
     * For example, a record at index 2 starting at 10:05 after a record ending at 10:00 gets 3
     * minutes; the first record never gets a gap.
     */
    private int getTimeSpace(int index, long startTime, long endTime) {
        if (index > 0) {
            if ((startTime - endTime) > 0) {
                return 3;
            }
        }
        return 0;
    }

    private void setPaintAlpha(int erectileStrength, Paint paint) {
        // Strength bands map to alpha: 200 gives 80, 400 gives 100, 500 gives 120 and 600 gives
        // 140. Above 635 no alpha is set, so the fill color's own alpha remains.
        if (erectileStrength <= 283) {
            mPaint.setAlpha(80);
        } else if (erectileStrength <= 425) {
            mPaint.setAlpha(100);
        } else if (erectileStrength <= 567) {
            mPaint.setAlpha(120);
        } else if (erectileStrength <= 635) {
            mPaint.setAlpha(140);
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down keeps the detector receiving the rest of the gesture, so
            // onSingleTapUp can fire.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap outside every bar stores null, which hides the cursor.
            DayBarChart.this.mClickedRectF = DayBarChart.this.inWhichRect(e);
            invalidate();
            return true;
        }
    }
}
