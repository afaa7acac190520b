// Small stand-in for MPAndroidChart's BarDataSet, written from the app's calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** Entries drawn as bars. */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
