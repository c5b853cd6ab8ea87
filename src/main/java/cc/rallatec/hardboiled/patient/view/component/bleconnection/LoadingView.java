/*
 * Draws three equal circles across the view's width as a progress indicator and lights them left
 * to right once per second while running. A Timer thread started in the constructor bumps count
 * every second, but only while isRunning is set. onDraw maps count modulo 4 to how many circles
 * are bright. start, reset and completed only change count and isRunning, while stop also cancels
 * the timer; detaching from the window calls stop.
 */
package cc.rallatec.hardboiled.patient.view.component.bleconnection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingView extends View {

    private float mRadius;
    private float mSpacing;
    private int brightColor = Color.parseColor("#68dc86");
    private int dimColor = Color.parseColor("#dddddd");

    private Paint mPaint;

    /**
     * Number of ticks since start. Only count % 4 matters for drawing, so values 0 to 3 select
     * zero to three bright circles and the cycle then repeats.
     */
    private int count;
    private boolean isRunning;

    /**
     * Runs on the Timer's background thread, which is why it requests a redraw with postInvalidate
     * rather than invalidate.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (isRunning) {
                count++;
                postInvalidate();
            }
        }
    };

    private Timer timer = new Timer();

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The first tick fires immediately and then every 1000 ms, but ticks have no effect until
        // start sets isRunning.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);

        initPaint();
    }


    public void start() {
        this.count = 0;
        this.isRunning = true;
    }

    public void stop() {
        timer.cancel();
        this.isRunning = false;
        this.count = 0;
        postInvalidate();
    }

    public void reset() {
        this.isRunning = false;
        this.count = 0;
        postInvalidate();
    }

    public void completed() {
        this.isRunning = false;
        // 3 is the case where all three circles are bright, so the view stays fully lit after
        // completion.
        this.count = 3;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radius and spacing make the three circles span exactly the width. For w = 320, the
        // radius is 35 and the spacing is (320 - 210) / 2 = 55, which puts the centers at 35, 160
        // and 285 and the last right edge at 320.
        mRadius = w * 0.109375f;
        mSpacing = (w - 6 * mRadius) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Vertical center of the view; the first circle's center starts one radius in from the
        // left edge.
        float ci = getHeight() / 2;
        float rx = mRadius;


        switch (count % 4) {
            case 0:
                mPaint.setColor(dimColor);
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                // Each step moves one diameter plus the spacing to the next circle's center.
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                break;
            case 1:
                mPaint.setColor(brightColor);
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                mPaint.setColor(dimColor);
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                break;
            case 2:
                mPaint.setColor(brightColor);
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                mPaint.setColor(dimColor);
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                break;
            case 3:
                mPaint.setColor(brightColor);
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                rx = rx + mRadius * 2 + mSpacing;
                canvas.drawCircle(rx, ci, mRadius, mPaint);
                break;
            default:
                break;
        }

    }

}
