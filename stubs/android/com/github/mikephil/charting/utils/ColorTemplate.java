// Small stand-in for MPAndroidChart's ColorTemplate, written from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colour palettes for data sets; the colours are our own choice. */
public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(170, 210, 130), Color.rgb(250, 220, 120), Color.rgb(250, 170, 120), Color.rgb(150, 200, 230), Color.rgb(240, 140, 150)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 60, 90), Color.rgb(250, 150, 40), Color.rgb(250, 215, 50), Color.rgb(100, 190, 90), Color.rgb(50, 150, 210)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 50, 60), Color.rgb(240, 110, 30), Color.rgb(240, 200, 20), Color.rgb(60, 160, 70), Color.rgb(40, 110, 190)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 235, 240), Color.rgb(140, 200, 215), Color.rgb(90, 160, 185), Color.rgb(60, 120, 150), Color.rgb(40, 85, 115)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(110, 90, 140), Color.rgb(120, 150, 190), Color.rgb(150, 190, 170), Color.rgb(200, 190, 140), Color.rgb(190, 140, 150)};
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(30, 136, 229), Color.rgb(67, 160, 71), Color.rgb(251, 140, 0), Color.rgb(229, 57, 53)};

    /** Android's holo light blue (#33B5E5). */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }

    /** color with its alpha replaced by alpha (0-255). */
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0xffffff) | ((alpha & 0xff) << 24);
    }
}
