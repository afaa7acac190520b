// Small stand-in for MPAndroidChart's PieEntry, written from the app's calls.
package com.github.mikephil.charting.data;

/** One pie slice: its value (kept as y) and its label. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
