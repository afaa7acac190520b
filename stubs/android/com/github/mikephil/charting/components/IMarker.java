// Small stand-in for MPAndroidChart's IMarker, written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** What a chart draws at the highlighted value. */
public interface IMarker {
    /** Updates the content for the highlighted entry; called before each draw. */
    void refreshContent(Entry e, Highlight highlight);

    /** Offset in pixels of the marker's top-left corner from the highlighted point. */
    MPPointF getOffset();

    void draw(Canvas canvas, float posX, float posY);
}
