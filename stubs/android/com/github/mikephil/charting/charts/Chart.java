// Small stand-in for MPAndroidChart's Chart (base of the chart views), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/** A view that keeps its chart data and draws it plainly, with a legend above or below. */
public abstract class Chart<T extends ChartData<?>> extends View {
    static final ValueFormatter PLAIN = new ValueFormatter() {};
    protected T data;
    protected IMarker marker;
    protected Highlight highlight;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float dp;
    private final Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Drawn at the highlighted value. */
    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** Highlights the first of highs; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** No animation here: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    /** No scrolling here. */
    public void setDragDecelerationFrictionCoef(float coef) {}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (legend.isEnabled()) drawLegend(canvas, area);
        drawChart(canvas, area);
    }

    /** Adds the label and colour of each legend entry. */
    protected abstract void legendEntries(List<String> labels, List<Integer> colors);

    /** Draws the data inside area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Draws the legend in wrapping rows at the top or bottom of area and takes that room from area. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        legendEntries(labels, colors);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(legend.getTextSize() * dp);
        float box = paint.getTextSize() * 0.8f, gap = 6 * dp, line = paint.getTextSize() * 1.5f;
        List<Float> rows = new ArrayList<>(); // width of each row
        for (String label : labels) {
            float w = box + paint.measureText(label) + 2 * gap, last = rows.isEmpty() ? area.width() : rows.get(rows.size() - 1);
            if (last + w > area.width()) rows.add(w);
            else rows.set(rows.size() - 1, last + w);
        }
        boolean top = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean center = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER;
        float y = (top ? area.top : area.bottom - rows.size() * line) + line / 2, x = 0, used = area.width();
        for (int i = 0, r = -1; i < labels.size(); i++) {
            float w = box + paint.measureText(labels.get(i)) + 2 * gap;
            if (used + w > area.width()) {
                r++;
                y += r > 0 ? line : 0;
                x = center ? area.centerX() - rows.get(r) / 2 : area.left;
                used = 0;
            }
            paint.setColor(colors.get(i));
            canvas.drawRect(x, y - box / 2, x + box, y + box / 2, paint);
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x + box + gap / 2, y + paint.getTextSize() / 3, paint);
            x += w;
            used += w;
        }
        if (top) area.top += rows.size() * line;
        else area.bottom -= rows.size() * line;
    }
}
