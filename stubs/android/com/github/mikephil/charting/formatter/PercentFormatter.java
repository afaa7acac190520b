// Small stand-in for MPAndroidChart's PercentFormatter, written from the app's calls.
package com.github.mikephil.charting.formatter;

/** Writes a value as a percentage with one decimal, e.g. "42.5 %". */
public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.format("%.1f %%", value);
    }
}
