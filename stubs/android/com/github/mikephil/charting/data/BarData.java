// Small stand-in for MPAndroidChart's BarData, written from the app's calls.
package com.github.mikephil.charting.data;

/** The bar data sets of a bar or combined chart, with the bar width in x units. */
public class BarData extends ChartData<BarDataSet> {
    private float barWidth = 0.85f;

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width of a group holding one bar of each set: sets × (barWidth + barSpace) + groupSpace. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Puts the i-th bar of each set side by side in group i, which spans
     * [fromX + i × groupWidth, fromX + (i + 1) × groupWidth); this changes the entries' x.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int j = 0; j < dataSets.size(); j++) {
            BarDataSet set = dataSets.get(j);
            for (int i = 0; i < set.getEntryCount(); i++)
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2
                        + j * (barWidth + barSpace) + barSpace / 2 + barWidth / 2);
        }
    }
}
