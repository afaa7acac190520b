// Small stand-in for MPAndroidChart's IndexAxisValueFormatter, written from the app's calls.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Labels x value i with the i-th string. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values.toArray(new String[0]);
    }

    /** values[round(value)], or "" when that index is out of range. */
    @Override
    public String getFormattedValue(float value) {
        int i = Math.round(value);
        return i >= 0 && i < values.length ? values[i] : "";
    }
}
