// Small stand-in for MPAndroidChart's Entry, written from the app's calls.
package com.github.mikephil.charting.data;

/** One value of a data set at position x. */
public class Entry {
    private float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }
}
