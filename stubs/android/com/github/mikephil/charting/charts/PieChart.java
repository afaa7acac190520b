// Small stand-in for MPAndroidChart's PieChart, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** Draws the entries of its single data set as slices, with values (and labels) on them. */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;
    private final RectF extraOffsets = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Extra room around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets.set(left, top, right, bottom);
    }

    /** Styling and gestures without effect here: no transparent circle, centre text, rotation or tap. */
    public void setTransparentCircleColor(int color) {}

    public void setTransparentCircleAlpha(int alpha) {}

    public void setTransparentCircleRadius(float percent) {}

    public void setDrawCenterText(boolean enabled) {}

    public void setRotationEnabled(boolean enabled) {}

    public void setHighlightPerTapEnabled(boolean enabled) {}

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        PieDataSet set = data.getDataSetByIndex(0);
        for (int j = 0; set != null && j < set.getEntryCount(); j++) {
            labels.add(String.valueOf(set.getEntryForIndex(j).getLabel()));
            colors.add(set.getColor(j));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = data.getDataSetByIndex(0);
        float total = 0;
        for (int j = 0; set != null && j < set.getEntryCount(); j++) total += Math.abs(set.getEntryForIndex(j).getValue());
        area.set(area.left + extraOffsets.left * dp, area.top + extraOffsets.top * dp,
                area.right - extraOffsets.right * dp, area.bottom - extraOffsets.bottom * dp);
        float radius = Math.min(area.width(), area.height()) / 2, inner = drawHole ? radius * holeRadius / 100 : 0;
        if (total == 0 || radius <= 0) return;
        RectF oval = new RectF(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : PLAIN;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * dp);
        for (int pass = 0; pass < 2; pass++) {
            float angle = rotationAngle;
            for (int j = 0; j < set.getEntryCount(); j++) {
                PieEntry e = set.getEntryForIndex(j);
                float sweep = 360 * Math.abs(e.getValue()) / total;
                double mid = Math.toRadians(angle + sweep / 2);
                float x = oval.centerX() + (radius + inner) / 2 * (float) Math.cos(mid);
                float y = oval.centerY() + (radius + inner) / 2 * (float) Math.sin(mid);
                paint.setColor(pass == 0 ? set.getColor(j) : set.getValueTextColor());
                if (pass == 0) canvas.drawArc(oval, angle, sweep, true, paint);
                if (pass == 1 && set.isDrawValues()) canvas.drawText(f.getFormattedValue(e.getValue()), x, y, paint);
                // Entry labels use the data set's value text colour and size and sit one text line
                // below the value, unlike MPAndroidChart, which draws them with the chart's own
                // entry label colour and size.
                if (pass == 1 && drawEntryLabels && e.getLabel() != null) canvas.drawText(e.getLabel(), x, y + paint.getTextSize(), paint);
                angle += sweep;
            }
            paint.setColor(holeColor);
            if (pass == 0 && drawHole) canvas.drawCircle(oval.centerX(), oval.centerY(), inner, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
