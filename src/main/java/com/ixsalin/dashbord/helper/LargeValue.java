package com.ixsalin.dashbord.helper;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Writes large amounts short, with at most one decimal: 950 → "950", 12500 → "12.5k",
 * 3200000 → "3.2M".
 */
public class LargeValue extends ValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "M", "G", "T"};

    @Override
    public String getFormattedValue(float value) {
        double v = Math.abs(value);
        int i = 0;
        // Compares the rounded value, so 999960 gives "1M" rather than "1000k".
        while (Math.round(v * 10) / 10.0 >= 1000 && i < SUFFIXES.length - 1) {
            v /= 1000;
            i++;
        }
        String s = String.format(Locale.US, "%.1f", v);
        if (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        return (value < 0 && !s.equals("0") ? "-" : "") + s + SUFFIXES[i];
    }
}
