// Small stand-in for MPAndroidChart's ComponentBase (base of Description, Legend and the axes), written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Shared state of chart components: shown or not, and text colour. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
