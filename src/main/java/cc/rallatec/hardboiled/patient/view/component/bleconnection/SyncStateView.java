/*
 * Draws a round status badge for a Bluetooth sync flow: a filled circle whose color shows
 * completion, with an icon or text centered on it. The stage is read once from a styled attribute
 * at construction. setText and setCompleted change what onDraw shows and request a redraw. All
 * four icons are decoded once in init and reused on every draw.
 */
package cc.rallatec.hardboiled.patient.view.component.bleconnection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.utils.ScreenUtils;

public class SyncStateView extends View {

    private Paint mPaint;

    /**
     * Stage read at construction. 0 shows the bare circle and 1 the plain Bluetooth icon. 2 and 3
     * show their own icons unless completion or text takes over.
     */
    private int state;

    private Bitmap mBluetoothBitmap;
    private Bitmap mWaitingConnectBitmap;
    private Bitmap mSyncDataBitmap;
    private Bitmap mCompletedBitmap;

    private String text = "";

    private int brightColor = Color.parseColor("#68dc86");
    private int dimColor = Color.parseColor("#dddddd");

    private boolean isCompleted = false;


    public SyncStateView(Context context) {
        this(context, null);
    }

    public SyncStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyncStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SyncStateView, defStyleAttr, 0);
        // Index 0 is the first attribute in R.styleable.SyncStateView; when attrs is null or omits
        // it, state stays 0.
        state = typedArray.getInteger(0, 0);
        typedArray.recycle();

        init();
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
        // Clearing the text means a later setCompleted(false) falls back to the stage icon instead
        // of showing old text.
        setText("");
        postInvalidate();
    }

    private void init() {
        mBluetoothBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_ic_bluetooth01);
        mWaitingConnectBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_ic_bluetooth02);
        mSyncDataBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_ic_bluetooth03);
        mCompletedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_ic_bluetooth04);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is half the shorter side so the circle fits inside a non-square view. The
        // circle is centered using integer halves of width and height.
        int r = (Math.min(getWidth(), getHeight()) / 2);
        mPaint.setColor(isCompleted ? brightColor : dimColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, r, mPaint);

        // States above 1 show the completed icon first, then the text, then the state icon
        if (state <= 1) {
            if (state == 1) {
                // The bitmap is centered by offsetting it by half the leftover space, so a 48 px
                // icon in a 120 px view starts at 36.
                int left = (getWidth() - mBluetoothBitmap.getWidth()) / 2;
                int top = (getHeight() - mBluetoothBitmap.getHeight()) / 2;
                canvas.drawBitmap(mBluetoothBitmap, left, top, mPaint);
            }
        } else if (isCompleted) {
            int left = (getWidth() - mCompletedBitmap.getWidth()) / 2;
            int top = (getHeight() - mCompletedBitmap.getHeight()) / 2;
            canvas.drawBitmap(mCompletedBitmap, left, top, mPaint);
        } else if (!TextUtils.isEmpty(text)) {
            // These text settings stay on the shared paint after this draw. The next onDraw resets
            // the color before drawing the circle, and the alignment and size affect only text.
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(ScreenUtils.dp2px(getContext(), 17));
            mPaint.setColor(Color.parseColor("#ffffff"));
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float x = getWidth() / 2;
            // Ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // to center the glyphs vertically. With ascent -40 and descent 10, the baseline sits
            // 15 px below the middle.
            float y = getHeight() / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2;
            canvas.drawText(text, x, y, mPaint);
        } else if (state == 2) {
            int left = (getWidth() - mWaitingConnectBitmap.getWidth()) / 2;
            int top = (getHeight() - mWaitingConnectBitmap.getHeight()) / 2;
            canvas.drawBitmap(mWaitingConnectBitmap, left, top, mPaint);
        } else if (state == 3) {
            int left = (getWidth() - mSyncDataBitmap.getWidth()) / 2;
            int top = (getHeight() - mSyncDataBitmap.getHeight()) / 2;
            canvas.drawBitmap(mSyncDataBitmap, left, top, mPaint);
        }
    }
}
