// Small stand-in for MPAndroidChart's ValueFormatter, written from the app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns values into text; charts ask getAxisLabel for axis labels and getFormattedValue for drawn values. */
public abstract class ValueFormatter {
    /** Whole numbers without decimals, others rounded to two decimals. */
    public String getFormattedValue(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100f);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** @deprecated charts call getAxisLabel; kept because the app overrides it. */
    @Deprecated
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
