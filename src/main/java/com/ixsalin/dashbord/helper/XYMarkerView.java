package com.ixsalin.dashbord.helper;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.ixsalin.dashbord.R;

/**
 * Marker of custom_marker_view showing the highlighted entry as "x: label, y: value", the label
 * coming from the x axis formatter.
 */
public class XYMarkerView extends MyMarkerView {

    private final ValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
    }

    @Override
    protected String getText(Entry e) {
        return "x: " + xAxisValueFormatter.getFormattedValue(e.getX()) + ", y: " + super.getText(e);
    }
}
