/*
 * Truncates the value toward zero and groups thousands by the default locale, so 1234567.8 becomes
 * 1,234,567 in an English locale.
 */
package com.ixsalin.dashbord.helper;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class Formatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        int m = (int) value;
        return ( "" + String.format( "%,d", m ) );
    }
}
