// Small stand-in for MPAndroidChart's CombinedData, written from the app's calls.
package com.github.mikephil.charting.data;

/** Bar and line data drawn in one chart; its data sets are the bar sets followed by the line sets. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() {}

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    @Override
    public int getDataSetCount() {
        return bars() + (lineData == null ? 0 : lineData.getDataSetCount());
    }

    @Override
    public DataSet<? extends Entry> getDataSetByIndex(int index) {
        if (index < 0) return null;
        if (index < bars()) return barData.getDataSetByIndex(index);
        return lineData == null ? null : lineData.getDataSetByIndex(index - bars());
    }

    private int bars() {
        return barData == null ? 0 : barData.getDataSetCount();
    }
}
