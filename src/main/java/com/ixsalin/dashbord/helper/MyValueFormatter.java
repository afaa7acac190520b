/*
 * Formats chart numbers through Formatter and adds a suffix, so 1500 with suffix " %" becomes
 * "1,500 %". Axis labels differ: the x axis never gets the suffix, and on other axes only positive
 * values do, so a zero line reads plain.
 */
package com.ixsalin.dashbord.helper;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class MyValueFormatter  extends ValueFormatter {

    private final Formatter mFormat;
    private String suffix;

    public MyValueFormatter(String suffix) {
        mFormat = new Formatter();
        this.suffix = suffix;
    }


    @Override
    public String getFormattedValue(float value) {
        return mFormat.getFormattedValue( value ) + suffix;
    }


    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if(axis instanceof XAxis)
            return mFormat.getFormattedValue( value );
        else if(value > 0)
            return mFormat.getFormattedValue( value ) + suffix;
        else
            return mFormat.getFormattedValue( value );
    }
}
