/*
 * Draws the month's bloc occupation as a bar chart in hours per day. Rows from HelloWS are grouped
 * by day of the month in a TreeMap that sums their durations. Each day with rows then becomes one
 * bar at the next x index. The day labels go into jours, which is handed to both the axis
 * formatter and the marker, so it is filled before either is built.
 */
package com.ixsalin.dashbord.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.helper.DayAxisValueFormatter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.XYMarkerView;
import com.ixsalin.dashbord.model.Occupation_Bloc_Mois;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Bar chart of the month's bloc occupation: the reserved durations summed per day of the month,
 * in hours.
 */
public class BlocMoisFragment extends Fragment {
    /**
     * Day labels aligned with bar x values: jours[i] names bar i. Cleared before refilling, so a
     * recreated view does not append to old labels.
     */
    ArrayList<String> jours = new ArrayList<>();
    BarChart chart;
    TextView txtTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lit, container, false);
        OtherFunction.strictMode();
        // Minutes per day of the month, in day order.
        TreeMap<Integer, Float> dureeParJour = new TreeMap<>();
        for (Occupation_Bloc_Mois occupation : HelloWS.occupationblocparmois()) {
            // The day number taken from the reservation date is the grouping key, so all rows of
            // one day fold together.
            Integer jour = Integer.valueOf(OtherFunction.getJourMois(occupation.getDateReservation()));
            Float duree = dureeParJour.get(jour);
            // A day's first row starts from 0. For example, durations 90 and 30 on day 5 sum to
            // 120.
            dureeParJour.put(jour, (duree == null ? 0f : duree) + Float.parseFloat(occupation.getDuree()));
        }
        chart = v.findViewById(R.id.bar_chart);
        txtTitle = v.findViewById(R.id.txtTitle);
        txtTitle.setText("Occupation du bloc du mois (heures)");

        ArrayList<BarEntry> entries = new ArrayList<>();
        jours.clear();
        for (Integer jour : dureeParJour.keySet()) {
            // x is the number of labels added so far, not the day number, so days without rows
            // leave no gap. Adding the label right after its entry keeps bar i and jours[i]
            // together. Minutes become hours: 120 gives a bar of 2.
            entries.add(new BarEntry(jours.size(), dureeParJour.get(jour) / 60));
            jours.add(String.valueOf(jour));
        }

        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(15f);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);

        // One formatter instance labels both the x axis and the marker below.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chart, jours);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisFormatter);

        BarDataSet set = new BarDataSet(entries, "Heures d'occupation par jour");
        set.setColor(Color.rgb(210, 105, 30));
        set.setHighLightColor(getResources().getColor(R.color.light_orange));
        set.setDrawValues(false);
        BarData data = new BarData(set);
        // Bars take half of each unit step, leaving a gap between neighbouring days.
        data.setBarWidth(0.5f);
        chart.setData(data);
        chart.invalidate();
        chart.setMarker(new XYMarkerView(getContext(), xAxisFormatter));
        return v;
    }
}
