/*
 * Overwrites the app's display metrics so layout units scale with the screen's shorter side
 * measured against a 750x1334 reference, damped by DELTA_FACTOR when the result would exceed the
 * device's own density.
 */
package app.support;

import android.content.Context;
import android.util.DisplayMetrics;

public   abstract    class      DensityAdapter
{
    private static final float  BASIC_SCREEN_HEIGHT = 1334f;

    private static final float  BASIC_SCREEN_WIDTH = 750f;

    /**
     * sqrt(750² + 1334²) ≈ 1530.4 px, which gives BASIC_DPI ≈ 306 and BASIC_DENSITY ≈ 1.91.
     */
    private static final float  BASIC_DIAGONAL = (float) Math.sqrt(
            BASIC_SCREEN_WIDTH * BASIC_SCREEN_WIDTH + BASIC_SCREEN_HEIGHT * BASIC_SCREEN_HEIGHT);

    // reference screen assumed to be 5 inches diagonal
    private static final float  BASIC_DPI = BASIC_DIAGONAL / 5f;

    private static final float  BASIC_DENSITY = BASIC_DPI  / 160f;

    private static final float  DELTA_FACTOR = 0.8f;

    private static float        sOriginalDensity = -1f;

    public static void  adjustDensity(Context   context) {
        final DisplayMetrics  displayMetrics = context.getResources().getDisplayMetrics();
        float screenHeight = displayMetrics.heightPixels;
        float screenWidth = displayMetrics.widthPixels;
        float deltaDensity = Math.min(screenHeight, screenWidth) / Math.min(BASIC_SCREEN_HEIGHT, BASIC_SCREEN_WIDTH);
        // scale the reference density by the ratio of the shorter screen sides
        float density = BASIC_DENSITY * deltaDensity;
        // Captured once, before the first overwrite, so later calls compare against the system
        // density rather than an adjusted one.
        if(sOriginalDensity == -1f) {
            sOriginalDensity = displayMetrics.density;
        }
        // Example: a 1080 px short side gives 1.91 × 1.44 ≈ 2.75; with system density 2.0 only 80%
        // of the excess is kept, 2.0 + 0.75 × 0.8 ≈ 2.60, while with 3.0 the 2.75 is used as is.
        if(density > sOriginalDensity) {
            density -= sOriginalDensity;
            density *= DELTA_FACTOR;
            density += sOriginalDensity;
        }
        displayMetrics.density = density;
        displayMetrics.densityDpi =(int) (160f * density);
        displayMetrics.scaledDensity = density;
    }
}
