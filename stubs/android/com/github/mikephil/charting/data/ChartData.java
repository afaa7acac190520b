// Small stand-in for MPAndroidChart's ChartData (base of the Bar, Line, Pie and Combined data), written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart; the value settings set here apply to every set it holds. */
public class ChartData<T extends DataSet<? extends Entry>> {
    final List<T> dataSets = new ArrayList<>();
    private boolean highlightEnabled = true;

    @SafeVarargs
    ChartData(T... sets) {
        for (T set : sets) dataSets.add(set);
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The set at index, or null when index is out of range. */
    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public float getXMin() {
        return xBound(true);
    }

    public float getXMax() {
        return xBound(false);
    }

    private float xBound(boolean min) {
        float bound = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (int i = 0; i < getDataSetCount(); i++) {
            DataSet<?> set = getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                float x = set.getEntryForIndex(j).getX();
                bound = min ? Math.min(bound, x) : Math.max(bound, x);
            }
        }
        return Math.abs(bound) == Float.MAX_VALUE ? 0 : bound;
    }

    /** Nothing is cached: bounds are computed from the entries each time they are read. */
    public void notifyDataChanged() {}

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) set.setValueFormatter(formatter);
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) set.setValueTextSize(size);
    }

    /** Whether a tap on the chart highlights a value. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }
}
