// Small stand-in for MPAndroidChart's Description, written from the app's calls.
package com.github.mikephil.charting.components;

/** The chart's description label; this stand-in draws none. */
public class Description extends ComponentBase {
}
