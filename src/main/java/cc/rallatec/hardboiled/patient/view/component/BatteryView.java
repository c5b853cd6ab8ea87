/*
 * Draws a battery level gauge: a background bitmap with a grey horizontal bar over it whose length
 * follows the last value passed to setBatteryValue. The bitmap is decoded once at construction and
 * also drives the measured size, so the bar geometry in onDraw is relative to the bitmap's bounds.
 * Each setBatteryValue call stores a 0..1 ratio and invalidates, and onDraw reads that ratio on
 * the next frame.
 */
package cc.rallatec.hardboiled.patient.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.utils.ScreenUtils;

public class BatteryView extends View {
    private Bitmap mBgBitmap;
    private Paint mPaint;
    private float ratio = 0f;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        initPaint();
        mBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_ic_battery);
    }

    private void initPaint() {
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored; the measured size is derived from the bitmap's
        // pixel dimensions.
        int measureWidth = View.MeasureSpec.makeMeasureSpec(mBgBitmap.getWidth(), View.MeasureSpec.EXACTLY);
        int measureHeight = View.MeasureSpec.makeMeasureSpec(mBgBitmap.getHeight(), View.MeasureSpec.EXACTLY);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(mBgBitmap, 0, 0, mPaint);

        float padding = ScreenUtils.dp2px(getResources(), 2);
        float paddingRight = ScreenUtils.dp2px(getResources(), 3);
        // The stroke is the view height minus 2dp per side and is centred on y, so the bar leaves
        // a 2dp margin above and below.
        mPaint.setStrokeWidth(getHeight() - 2 * padding);
        float startX = padding;
        float y = getHeight() / 2.0f;
        // The fill runs from 2dp in to 3dp short of the right edge; value 50 gives ratio 0.5, so
        // the bar ends halfway across that span.
        float endX = startX + ratio * (getWidth() - padding - paddingRight);
        canvas.drawLine(startX, y, endX, y, mPaint);
    }

    /**
     * @param value 0~100
     */
    public void setBatteryValue(int value) {
        // Dividing by 100f keeps fractions (37 gives 0.37); the value is not clamped, so 150 gives
        // 1.5 and a bar longer than the inner span.
        ratio = value / 100f;
        invalidate();
    }
}
