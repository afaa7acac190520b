// Small stand-in for MPAndroidChart's AxisBase, written from the app's calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Range, label and grid settings shared by the x and y axes. */
public abstract class AxisBase extends ComponentBase {
    private static final ValueFormatter PLAIN = new ValueFormatter() {};
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private float granularity = 1f;
    private boolean drawGridLines = true;
    private boolean centerAxisLabels;
    private ValueFormatter valueFormatter;

    /** Fixes the lower end of the axis; unset (NaN) means taken from the data. */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    /** Draws each label in the middle of its step instead of on it. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabels() {
        return centerAxisLabels;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The formatter set, or a plain number formatter. */
    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : PLAIN;
    }

    /** Styling without effect here. */
    public void setGranularityEnabled(boolean enabled) {}

    public void setDrawAxisLine(boolean enabled) {}

    public void setLabelCount(int count) {}
}
