// Small stand-in for MPAndroidChart's MPPointF, written from the app's calls.
package com.github.mikephil.charting.utils;

/** A point or offset in pixels. */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
