// Small stand-in for MPAndroidChart's PieData, written from the app's calls.
package com.github.mikephil.charting.data;

/** The single data set of a pie chart. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        super(set);
    }
}
