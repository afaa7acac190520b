// Small stand-in for MPAndroidChart's LineDataSet, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.Legend;

import java.util.List;

/** Entries drawn as a line with a circle on each point. */
public class LineDataSet extends DataSet<Entry> {
    public enum Mode { CUBIC_BEZIER }

    private float lineWidth = 1f;
    private int circleColor = 0xff8cb4dc;
    private float circleRadius = 4f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** Styling without effect here: lines are straight and unfilled, circles full. */
    public void setMode(Mode mode) {}

    public void setFillColor(int color) {}

    public void setFillAlpha(int alpha) {}

    public void setDrawCircleHole(boolean enabled) {}

    public void setForm(Legend.LegendForm form) {}
}
