// Small stand-in for MPAndroidChart's Easing, written from the app's calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves for animations; the stand-in charts draw at once and don't apply them. */
public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease in and out: slow start, fast middle, slow end. */
    public static final EasingFunction EaseInOutQuad = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
}
