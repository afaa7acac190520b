// Small stand-in for MPAndroidChart's XAxis, written from the app's calls.
package com.github.mikephil.charting.components;

/** The x axis; its labels are drawn below the chart. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private float labelRotationAngle;

    /** Only BOTTOM is used, which is where labels are drawn. */
    public void setPosition(XAxisPosition position) {}

    /** Rotation of the labels in degrees, e.g. -90 for vertical labels. */
    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }
}
