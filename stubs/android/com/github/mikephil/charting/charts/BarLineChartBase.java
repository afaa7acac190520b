// Small stand-in for MPAndroidChart's BarLineChartBase (base of the bar, line and combined charts), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws bar and line data sets against the x axis and the left and right y axes (each set is scaled
 * to the side it depends on). X labels come from the x axis formatter's getAxisLabel. A tap
 * highlights the nearest value, where the marker is drawn.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    boolean barsFirst = true;
    private boolean touchEnabled = true;
    // Mapping of the last drawing from values to pixels, also used to find the tapped value.
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float[] leftRange;
    private float[] rightRange;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Styling and gestures without effect here: no grid background, bar shadow, drag or zoom. */
    public void setDrawGridBackground(boolean enabled) {}

    public void setDrawBarShadow(boolean enabled) {}

    public void setHighlightFullBarEnabled(boolean enabled) {}

    public void setDragEnabled(boolean enabled) {}

    public void setScaleEnabled(boolean enabled) {}

    public void setHighlightPerDragEnabled(boolean enabled) {}

    public void setPinchZoom(boolean enabled) {}

    @Override
    protected void legendEntries(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        BarData bars = data instanceof BarData ? (BarData) data
                : data instanceof CombinedData ? ((CombinedData) data).getBarData() : null;
        float bw = bars == null ? 0 : bars.getBarWidth();
        xMin = or(xAxis.getAxisMinimum(), data.getXMin() - bw / 2);
        xMax = or(xAxis.getAxisMaximum(), data.getXMax() + bw / 2);
        if (xMax <= xMin) xMax = xMin + 1;
        leftRange = yRange(axisLeft, YAxis.AxisDependency.LEFT);
        rightRange = yRange(axisRight, YAxis.AxisDependency.RIGHT);
        if (leftRange == null) leftRange = rightRange;
        if (rightRange == null) rightRange = leftRange;
        if (leftRange == null) return;

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(10 * dp);
        float text = paint.getTextSize(), longest = 0, step = Math.max(xAxis.getGranularity(), (float) Math.ceil((xMax - xMin) / 40));
        float first = (float) Math.ceil(xMin / step) * step, shift = xAxis.isCenterAxisLabels() ? step / 2 : 0;
        for (float v = first; v + shift <= xMax; v += step)
            longest = Math.max(longest, paint.measureText(xAxis.getValueFormatter().getAxisLabel(v, xAxis)));
        boolean vertical = Math.abs(xAxis.getLabelRotationAngle()) > 45;
        content.set(area.left + yAxisWidth(axisLeft, leftRange), area.top + text,
                area.right - yAxisWidth(axisRight, rightRange), area.bottom - (vertical ? longest : text) - 6 * dp);
        drawYAxis(canvas, axisLeft, leftRange, true);
        drawYAxis(canvas, axisRight, rightRange, false);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(vertical ? Paint.Align.RIGHT : Paint.Align.CENTER);
        float y = content.bottom + 4 * dp;
        for (float v = first; v + shift <= xMax; v += step) {
            String label = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
            int saved = canvas.save();
            if (vertical) canvas.rotate(-90, px(v + shift), y);
            canvas.drawText(label, px(v + shift), y + (vertical ? text / 3 : text), paint);
            canvas.restoreToCount(saved);
        }
        paint.setTextAlign(Paint.Align.LEFT);

        for (int pass = 0; pass < 2; pass++) {
            boolean drawBars = (pass == 0) == barsFirst;
            for (int i = 0; i < data.getDataSetCount(); i++) {
                DataSet<?> set = data.getDataSetByIndex(i);
                if (drawBars && set instanceof BarDataSet) drawBars(canvas, set, i, bw);
                if (!drawBars && set instanceof LineDataSet) drawLine(canvas, (LineDataSet) set);
            }
        }
        DataSet<?> set = highlight == null || marker == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        for (int j = 0; set != null && j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (!isHighlighted(highlight.getDataSetIndex(), e)) continue;
            marker.refreshContent(e, highlight);
            marker.draw(canvas, px(e.getX()), py(e.getY(), range(set)));
            break;
        }
    }

    private void drawBars(Canvas canvas, DataSet<?> set, int index, float bw) {
        float[] range = range(set);
        float base = py(Math.max(range[0], Math.min(0, range[1])), range);
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            float top = Math.min(py(e.getY(), range), base), bottom = Math.max(py(e.getY(), range), base);
            // Only a highlighted bar shows the highlight, by its colour; a highlighted line value
            // gets no indicator lines here, unlike MPAndroidChart, whose line data sets draw
            // highlight lines through the value by default.
            paint.setColor(isHighlighted(index, e) ? set.getHighLightColor() : set.getColor(j));
            canvas.drawRect(px(e.getX() - bw / 2), top, px(e.getX() + bw / 2), bottom, paint);
            drawValue(canvas, set, e, px(e.getX()), top - 3 * dp);
        }
    }

    /**
     * Each line is drawn straight from point to point with a filled circle at every value, unlike
     * MPAndroidChart, where a line data set can turn its circles off or use a curved mode.
     */
    private void drawLine(Canvas canvas, LineDataSet set) {
        float[] range = range(set);
        Path path = new Path();
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (j == 0) path.moveTo(px(e.getX()), py(e.getY(), range));
            else path.lineTo(px(e.getX()), py(e.getY(), range));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * dp);
        paint.setColor(set.getColor(0));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        float radius = set.getCircleRadius() * dp;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px(e.getX()), py(e.getY(), range), radius, paint);
            drawValue(canvas, set, e, px(e.getX()), py(e.getY(), range) - radius - 3 * dp);
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        if (!set.isDrawValues()) return;
        ValueFormatter f = set.getValueFormatter() != null ? set.getValueFormatter() : PLAIN;
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize() * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(f.getFormattedValue(e.getY()), x, y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Room for the five labels of an enabled y axis. */
    private float yAxisWidth(YAxis axis, float[] range) {
        float w = 0;
        for (int k = 0; axis.isEnabled() && k <= 4; k++)
            w = Math.max(w, paint.measureText(axis.getValueFormatter().getAxisLabel(tick(range, k), axis)) + 6 * dp);
        return Math.max(w, 4 * dp);
    }

    /** Five labels from the bottom to the top of the axis, with grid lines when enabled. */
    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, boolean left) {
        if (!axis.isEnabled()) return;
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        // The y axis always gets five labels at exact quarters of its range and ignores any label
        // count, unlike MPAndroidChart, which picks rounded label values from the axis label
        // count.
        for (int k = 0; k <= 4; k++) {
            float y = py(tick(range, k), range);
            paint.setColor(Color.LTGRAY);
            if (axis.isDrawGridLines()) canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getAxisLabel(tick(range, k), axis),
                    left ? content.left - 3 * dp : content.right + 3 * dp, y + paint.getTextSize() / 3, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private static float tick(float[] range, int k) {
        return range[0] + (range[1] - range[0]) * k / 4;
    }

    /** {min, max} for the sets on one side: from 0 (or the axis minimum) to 10% above the highest value. */
    private float[] yRange(YAxis axis, YAxis.AxisDependency side) {
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getDataSetByIndex(i);
            for (int j = 0; set.getAxisDependency() == side && j < set.getEntryCount(); j++) {
                lo = Math.min(lo, set.getEntryForIndex(j).getY());
                hi = Math.max(hi, set.getEntryForIndex(j).getY());
            }
        }
        if (lo > hi) return null;
        lo = or(axis.getAxisMinimum(), Math.min(lo, 0));
        hi = or(axis.getAxisMaximum(), hi + (hi - lo) * 0.1f);
        return new float[]{lo, hi > lo ? hi : lo + 1};
    }

    private float[] range(DataSet<?> set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
    }

    private boolean isHighlighted(int index, Entry e) {
        return highlight != null && highlight.getDataSetIndex() == index && highlight.getX() == e.getX() && highlight.getY() == e.getY();
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, float[] range) {
        return content.bottom - (y - range[0]) / (range[1] - range[0]) * content.height();
    }

    private static float or(float value, float fallback) {
        return Float.isNaN(value) ? fallback : value;
    }

    /** A tap highlights the nearest value; tapping it again clears the highlight. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || leftRange == null) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        // Every value on screen is a candidate, however far from the tap, so a tap anywhere on the
        // chart highlights or clears something, unlike MPAndroidChart, which ignores taps farther
        // than its maximum highlight distance from any value.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            DataSet<?> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                double d = Math.hypot(px(e.getX()) - event.getX(), py(e.getY(), range(set)) - event.getY());
                if (d >= bestDistance) continue;
                bestDistance = d;
                best = isHighlighted(i, e) || !data.isHighlightEnabled() ? null : new Highlight(e.getX(), e.getY(), i);
            }
        }
        highlight = best;
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
