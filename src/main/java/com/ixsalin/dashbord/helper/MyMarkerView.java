package com.ixsalin.dashbord.helper;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixsalin.dashbord.R;

/**
 * Marker showing the highlighted entry's value in the TextView tvContent of the given layout,
 * centred above the point.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final Formatter formatter = new Formatter();

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(getText(e));
        super.refreshContent(e, highlight);
    }

    /**
     * The text shown for e: its value, whole numbers with thousands separators, others with two
     * decimals.
     */
    protected String getText(Entry e) {
        float y = e.getY();
        return y == (int) y ? formatter.getFormattedValue(y) : String.format("%,.2f", y);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
