/*
 * Shows a bar chart of today's bed occupancy as a percentage per service. onCreateView fetches
 * OccupationService rows from HelloWS into occupationServices and copies each service name into
 * services, in row order. That list labels the x axis and also feeds the marker, both through one
 * DayAxisValueFormatter. generateBarData then turns each row into a bar at its index whose height
 * is occupied beds over total beds, times 100, rounded.
 */
package com.ixsalin.dashbord.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.helper.DayAxisValueFormatter;
import com.ixsalin.dashbord.helper.Formatter;
import com.ixsalin.dashbord.helper.MyValueFormatter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.XYMarkerView;
import com.ixsalin.dashbord.model.OccupationService;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

public class LitFragment extends Fragment {
    /**
     * Rows read by generateBarData; reassigned from the web service each time the view is created.
     */
    ArrayList<OccupationService> occupationServices = new ArrayList<>();
    /**
     * Service names kept in the same order as occupationServices, so the name at position i labels
     * the bar at x = i.
     */
    ArrayList<String> services = new ArrayList<>();

    BarChart chart;
    TextView txtTitle;
    public LitFragment() {
    }

    public static LitFragment newInstance() {

        return new LitFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_lit, container, false);
        OtherFunction.strictMode();
        occupationServices = HelloWS.occupatioservice();
        Log.d("listoccup", occupationServices.toString());
        chart = v.findViewById(R.id.bar_chart);
        txtTitle = v.findViewById(R.id.txtTitle);
        txtTitle.setText("Occupation du jour par service");

        // Cleared first because the field outlives a single view; otherwise names from an earlier
        // creation would stay at the front and shift every label.
        services.clear();
        for (int i = 0; i < occupationServices.size(); i++) {
            services.add(occupationServices.get(i).getNomSer());
            Log.d("services", services.toString());

        }

        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(15f);

        // Left axis labels go through MyValueFormatter built with "%", and the right axis is
        // turned off, so one percent scale serves every bar.
        MyValueFormatter formatter = new MyValueFormatter("%");
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(formatter);
        chart.getAxisRight().setEnabled(false);

        // The same formatter instance is passed to the XYMarkerView below, so axis labels and
        // marker text both resolve names from the services list.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chart,services);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        // Rotates the service names to vertical so long labels under neighbouring bars do not run
        // into each other.
        xAxis.setLabelRotationAngle(-90);
        xAxis.setValueFormatter(xAxisFormatter);
        BarData data = generateBarData();
        chart.setData(data);
        chart.invalidate();
        XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter);
        chart.setMarker(mv);

        return v;
    }

    /**
     * The float from getNbr is divided by the bed count from getNbLit (widened to float), then
     * multiplied by 100 and rounded; nbr "12" and nbLit "40" give 0.3, then 30, so BarEntry(index,
     * 30). A bed count of "0" divides by zero in float arithmetic instead of throwing an
     * exception.
     */
    private BarData generateBarData() {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int index = 0; index < occupationServices.size(); index++) {

            // occupancy percentage: occupied beds / total beds
            entries.add(new BarEntry(index, Math.round((Float.parseFloat(occupationServices.get(index).getNbr())) / (Integer.valueOf(occupationServices.get(index).getNbLit())) *100)));
        }
        Log.d("entries1", entries.toString());

        BarDataSet set1 = new BarDataSet(entries, "Occupation en %");
        set1.setColor(Color.rgb(210, 105, 30));
        set1.setValueTextColor(Color.rgb(210, 105, 30));
        set1.setValueTextSize(10f);
        set1.setHighLightColor(getResources().getColor(R.color.light_orange));
        set1.setDrawValues(false);
        BarData d = new BarData(set1);
        // Half of the one-unit gap between services, leaving room between the bars.
        d.setBarWidth(0.5f);
        d.setValueFormatter(new Formatter());
        d.setHighlightEnabled(true);
        d.setValueFormatter(new PercentFormatter());
        return d;
    }

}
