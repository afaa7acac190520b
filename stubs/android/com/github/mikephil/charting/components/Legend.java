// Small stand-in for MPAndroidChart's Legend, written from the app's calls.
package com.github.mikephil.charting.components;

/** The legend: one coloured box and label per data set (per slice in a pie), in rows above or below the chart. */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { LINE }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private float textSize = 10f;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    /** Styling without effect here: entries are always laid out in wrapping rows outside the chart. */
    public void setOrientation(LegendOrientation orientation) {}

    public void setWordWrapEnabled(boolean enabled) {}

    public void setDrawInside(boolean inside) {}

    public void setXEntrySpace(float space) {}

    public void setYEntrySpace(float space) {}

    public void setYOffset(float offset) {}

    public void setForm(LegendForm form) {}

    public void setFormSize(float size) {}
}
