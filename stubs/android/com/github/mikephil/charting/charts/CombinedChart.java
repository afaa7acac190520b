// Small stand-in for MPAndroidChart's CombinedChart, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

/** A chart of bar and line data sets together. */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder { BAR, LINE }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The kind listed first is drawn first, behind the other. */
    public void setDrawOrder(DrawOrder[] order) {
        barsFirst = order.length == 0 || order[0] == DrawOrder.BAR;
    }
}
