/*
 * Maps an axis position to a label from a string list, wrapping around the list. Each constructor
 * stores its own chart and sets the other chart field to null.
 */
package com.ixsalin.dashbord.helper;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public class DayAxisValueFormatter extends ValueFormatter {

    private final BarChart chart;
    private final CombinedChart Cchart;
    private ArrayList<String> service = new ArrayList<String>();

    public DayAxisValueFormatter(BarChart chart, ArrayList<String> service) {
        this.chart = chart;
        this.service = service;
        this.Cchart = null;
    }

    public DayAxisValueFormatter(CombinedChart chart, ArrayList<String> service) {
        this.Cchart = chart;
        this.service = service;
        this.chart = null;
    }

    @Override
    public String getFormattedValue(float value) {

        // The cast binds before %, so the value is truncated and then wrapped: 9.7 with four
        // labels gives index 9 % 4 = 1. An empty list makes the modulo throw ArithmeticException.
        return service.get((int) value % service.size());

    }
}
