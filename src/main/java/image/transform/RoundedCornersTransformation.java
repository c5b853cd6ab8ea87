/*
 * Produces a copy of a bitmap with four independently rounded corners. computeOutputSize picks the
 * output width and height from dstSize or the source bitmap. transform allocates that bitmap,
 * clears it, shades the input through a centered, scaled BitmapShader and fills a rounded-rect
 * Path with it. The four radii also build the key string and drive equals and hashCode.
 */
package image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import coil.decode.j_2;
import coil.size.c_2;
import coil.size.h_2;
import coil.size.i;

import kotlin.coroutines.Continuation;

import math.RoundingUtils;

import pair.Frame;
import pair.PairFactory;

public final class RoundedCornersTransformation implements Transformation {
    private final String cacheKey;
    private final float bottomLeft;
    private final float bottomRight;
    private final float topLeft;
    private final float topRight;

    public RoundedCornersTransformation(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        // A zero radius gives a square corner; a negative radius, or NaN because every comparison
        // with it is false, makes the constructor throw.
        boolean valid = topLeft >= 0.0f && topRight >= 0.0f && bottomLeft >= 0.0f && bottomRight >= 0.0f;
        if (!valid) {
            throw new IllegalArgumentException("All radii must be >= 0.".toString());
        }
        // For radius 8 the key is the class name plus -8.0,8.0,8.0,8.0, in top-left, top-right,
        // bottom-left, bottom-right order.
        this.cacheKey = RoundedCornersTransformation.class.getName() + "-" + topLeft + "," + topRight + "," + bottomLeft + "," + bottomRight;
    }

    public RoundedCornersTransformation(float radius) {
        this(radius, radius, radius, radius);
    }

    private Frame computeOutputSize(Bitmap sourceBitmap, i dstSize) {
        // When b_2.b(dstSize) holds, the source bitmap's own dimensions are kept.
        if (coil.size.b_2.b(dstSize)) {
            return PairFactory.of(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        }
        c_2 widthDim = dstSize.a();
        c_2 heightDim = dstSize.b();

        // both dimensions are given in pixels: use them as the output size
        if (widthDim instanceof c_2.a_2 && heightDim instanceof c_2.a_2) {
            return PairFactory.of(((c_2.a_2) widthDim).a, ((c_2.a_2) heightDim).a);
        }

        int origWidth = sourceBitmap.getWidth();
        int origHeight = sourceBitmap.getHeight();

        // A dimension that is not c_2.a_2 is passed on as Integer.MIN_VALUE instead of a pixel
        // count.
        c_2 widthRequest = dstSize.d();
        int requestedWidth = (widthRequest instanceof c_2.a_2)
                ? ((c_2.a_2) widthRequest).a
                : Integer.MIN_VALUE;
        c_2 heightRequest = dstSize.c();
        int requestedHeight = (heightRequest instanceof c_2.a_2)
                ? ((c_2.a_2) heightRequest).a
                : Integer.MIN_VALUE;

        double scale = j_2.c(origWidth, origHeight, requestedWidth, requestedHeight, h_2.FILL);

        // Both sides share one factor, so proportions hold up to rounding: a factor of 0.5 on a
        // 1000x600 source gives 500x300.
        int scaledWidth = RoundingUtils.roundToInt(scale * origWidth);
        int scaledHeight = RoundingUtils.roundToInt(scale * origHeight);

        return PairFactory.of(scaledWidth, scaledHeight);
    }

    @Override
    public Object transform(Bitmap inputBitmap, i dstSize, Continuation<? super Bitmap> continuation) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        Frame outSize = computeOutputSize(inputBitmap, dstSize);
        int outWidth = ((Number) outSize.first()).intValue();
        int outHeight = ((Number) outSize.second()).intValue();

        Bitmap outBitmap = Bitmap.createBitmap(
                outWidth,
                outHeight,
                coil.util.a_2.c(inputBitmap)
        );

        Canvas canvas = new Canvas(outBitmap);

        // Clear the canvas before drawing anything.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Use a Matrix to scale+center-crop the input without stretching
        Matrix srcMatrix = new Matrix();
        float scale = (float) j_2.c(
                inputBitmap.getWidth(),
                inputBitmap.getHeight(),
                outWidth,
                outHeight,
                h_2.FILL
        );
        float dx = outWidth - scale * inputBitmap.getWidth();
        float dy = outHeight - scale * inputBitmap.getHeight();
        // Translating by half the leftover space centers the scaled input: with scale 1, a
        // 200-wide input in a 100-wide output gives dx of -100, a 50px left shift that shows the
        // middle columns.
        srcMatrix.setTranslate(dx / 2f, dy / 2f);
        // setTranslate resets the matrix, so it must run before preScale; a source x then maps to
        // scale*x + dx/2.
        srcMatrix.preScale(scale, scale);

        BitmapShader shader = new BitmapShader(inputBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(srcMatrix);

        paint.setShader(shader);

        // addRoundRect reads x/y pairs clockwise from top-left, so bottomRight comes before
        // bottomLeft here, unlike the constructor's order.
        float[] radii = new float[8];
        radii[0] = topLeft;
        radii[1] = topLeft;
        radii[2] = topRight;
        radii[3] = topRight;
        radii[4] = bottomRight;
        radii[5] = bottomRight;
        radii[6] = bottomLeft;
        radii[7] = bottomLeft;

        Path path = new Path();
        // The rect covers the whole output; pixels outside the rounded outline stay transparent
        // from the earlier clear.
        path.addRoundRect(new RectF(0f, 0f, (float) canvas.getWidth(), (float) canvas.getHeight()), radii, Path.Direction.CW);

        canvas.drawPath(path, paint);

        return outBitmap;
    }


    @Override
    public String key() {
        return cacheKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoundedCornersTransformation)) return false;

        RoundedCornersTransformation that = (RoundedCornersTransformation) other;

        // Compares the raw radii with ==; the key string is not consulted.
        return (topLeft == that.topLeft
                && topRight == that.topRight
                && bottomRight == that.bottomRight
                && bottomLeft == that.bottomLeft);
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(topLeft);
        result = 31 * result + Float.floatToIntBits(topRight);
        result = 31 * result + Float.floatToIntBits(bottomLeft);
        result = 31 * result + Float.floatToIntBits(bottomRight);
        return result;
    }
}
