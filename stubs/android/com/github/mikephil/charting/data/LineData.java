// Small stand-in for MPAndroidChart's LineData, written from the app's calls.
package com.github.mikephil.charting.data;

/** The line data sets of a line or combined chart. */
public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) {
        super(sets);
    }
}
