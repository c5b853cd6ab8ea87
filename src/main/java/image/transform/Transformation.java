/*
 * Declares a bitmap transform that takes a target size and a continuation, plus a string key.
 */
package image.transform;

import android.graphics.Bitmap;

import coil.size.i;

import kotlin.coroutines.Continuation;

public interface Transformation {

    Object transform(Bitmap bitmap, i dstSize, Continuation<? super Bitmap> continuation);

    String key();
}
