// Small stand-in for MPAndroidChart's PieDataSet, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/** Entries drawn as pie slices, one colour each. */
public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Styling without effect here: no icons, no gaps or shift between slices. */
    public void setDrawIcons(boolean enabled) {}

    public void setSliceSpace(float space) {}

    public void setIconsOffset(MPPointF offset) {}

    public void setSelectionShift(float shift) {}
}
