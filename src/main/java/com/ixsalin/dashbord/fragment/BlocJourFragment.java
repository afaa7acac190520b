/*
 * Draws today's bloc occupation as a line chart. onCreateView fetches the rows for the current
 * date from HelloWS on the thread that creates the view, then turns row i into the point (i, nbr).
 * The x-axis formatter reads each label back from the same occupations list by index, so the list
 * has to stay as fetched while the chart is shown.
 */
package com.ixsalin.dashbord.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.helper.Formatter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VTextView;
import com.ixsalin.dashbord.model.Occupation_Bloc_Heure;

import java.util.ArrayList;

/**
 * Line chart of today's bloc occupation per hour: one point per row, labelled with its hour.
 */
public class BlocJourFragment extends Fragment {
    private LineChart chart;
    ArrayList<Occupation_Bloc_Heure> occupations = new ArrayList<>();
    TextView txtTitle;
    VTextView vTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bloc_jour, container, false);
        OtherFunction.strictMode();
        // This fetch is synchronous and finishes before any chart setup below.
        occupations = HelloWS.occupation_bloc_heure(OtherFunction.getCurrentDate());
        chart = view.findViewById(R.id.chart1);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText("Occupation du bloc du jour");
        vTextView = view.findViewById(R.id.vText);
        vTextView.setText("Nombre d'actes");

        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(15f);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Points sit at whole x values, one per row, so a step of 1 gives at most one label per
        // row.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x is cast to int and wrapped by the row count; with 3 rows, a value of
                // 4 reads row 1. The hour gets an "h" suffix, e.g. "14h".
                return occupations.get((int) value % occupations.size()).getHeure() + "h";
            }
        });
        // Pins the count axis at zero, so the line's height is read against zero rather than
        // against the lowest count.
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < occupations.size(); i++) {
            // nbr arrives as text and is parsed to a float. x is the row index, not the hour, so
            // rows for 8h and 10h sit side by side at x 0 and 1 with no gap for 9h.
            values.add(new Entry(i, Float.parseFloat(occupations.get(i).getNbr())));
        }
        LineDataSet set = new LineDataSet(values, "Actes par heure");
        set.setColor(Color.rgb(210, 105, 30));
        set.setCircleColor(Color.BLACK);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setHighLightColor(getResources().getColor(R.color.light_orange));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        LineData data = new LineData(set);
        data.setValueTextSize(13f);
        data.setValueFormatter(new Formatter());
        chart.setData(data);
        // Redraws the chart now that data is set.
        chart.invalidate();
        return view;
    }
}
