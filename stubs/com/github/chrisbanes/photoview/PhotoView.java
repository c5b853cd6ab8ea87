// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves: a plain
// ImageView, without PhotoView's pinch and double-tap zoom, with only what the app uses.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
