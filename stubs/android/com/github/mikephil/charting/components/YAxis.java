// Small stand-in for MPAndroidChart's YAxis, written from the app's calls.
package com.github.mikephil.charting.components;

/** A y axis, left or right; each data set is scaled against the side it depends on. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    /** Styling without effect here. */
    public void setDrawZeroLine(boolean enabled) {}
}
