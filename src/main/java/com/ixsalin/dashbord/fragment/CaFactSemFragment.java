/*
 * Shows one week of billing as a combined chart: a smooth line of amounts on the right axis and
 * bars of counts on the left axis, one x position per row. onCreateView fetches the rows once
 * through getFactures into list_factures and collects each row's day name into days for the x
 * labels. It then configures the chart and builds the line and bar data from that same list, so
 * row i is drawn at x = i in both series and under label i.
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
import com.ixsalin.dashbord.helper.MyMarkerView;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.HospitaliseSemaine;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

public class CaFactSemFragment extends Fragment {

    private CombinedChart chart;
    TextView txtTitle;
    /**
     * Day labels in row order, filled in onCreateView before the x-axis formatter is built from
     * this list.
     */
    ArrayList<String> days=new ArrayList<String>();

    /**
     * Rows fetched in onCreateView; both generate methods read it by index, so it must be assigned
     * before they run.
     */
    ArrayList<HospitaliseSemaine> list_factures=new ArrayList<>();

    public static CaFactSemFragment newInstance() {
        CaFactSemFragment fragment = new CaFactSemFragment();
        return fragment;
    }

    public CaFactSemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combined_chart, container, false);
        // Runs before getFactures, so whatever it sets up is in place when the rows are fetched.
        OtherFunction.strictMode();


        list_factures=getFactures();
        Log.d("list_factures",list_factures.toString());

        txtTitle=(TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText("Facturation de la semaine");

        // Label i is the day of row i, matching the x index each entry gets in the generate
        // methods.
        for(int i=0;i<list_factures.size();i++){
            days.add(list_factures.get(i).getNomJour());
        }


        chart = (CombinedChart) view.findViewById(R.id.chart1);
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(15f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        // Built after the loop above so it receives the full list of day names, in the same order
        // as the entry x positions.
        final DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chart, days);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // Steps of 1 keep labels on whole x values, which are the row indices.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisFormatter);

        CombinedData data = new CombinedData();

        // The line goes to the right axis and the bars to the left, so amounts and counts each get
        // their own scale starting at zero.
        data.setData(generateLineData());
        data.setData(generateBarData());

        // Pads the x range by 0.2 on each side of the actual data, and the next line replaces the
        // minimum of 0 set above; for seven rows at x 0 to 6 the axis runs from -0.2 to 6.2.
        xAxis.setAxisMaximum(data.getXMax() + 0.2f);
        xAxis.setAxisMinimum(data.getXMin() - 0.2f);

        chart.setData(data);
        chart.invalidate();

        // Attached after the data is set; the chart shows this marker, inflated from
        // custom_marker_view, when a value is highlighted.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        chart.setMarker(mv);

        return view;
    }


    private LineData generateLineData() {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<>();


        for (int index = 0; index <list_factures.size(); index++) {
            // Each row's getCa string is parsed as the y value; a string that is not a number
            // makes Float.parseFloat throw, and onCreateView fails with it.
            entries.add(new Entry(index, Float.parseFloat(list_factures.get(index).getCa())));
        }

        LineDataSet set = new LineDataSet(entries, "montant");
        set.setColor(Color.rgb(70, 130, 180));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(70, 130, 180));
        set.setCircleRadius(5f);
        set.setFillColor(Color.rgb(70, 130, 180));
        // Values are hidden, so the text size and color set next only take effect if value drawing
        // is turned back on.
        set.setDrawValues(false);

        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(70, 130, 180));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setForm(Legend.LegendForm.LINE);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(set);

        return d;
    }

    private BarData generateBarData() {
        ArrayList<BarEntry> entries1 = new ArrayList<>();

        for (int index = 0; index < list_factures.size(); index++) {
            // Bar height is the parsed getNbrAdm of row i, placed at the same x as the line point
            // for that row.
            entries1.add(new BarEntry(index,Float.parseFloat(list_factures.get(index).getNbrAdm())));
        }

        Log.d("entries1",entries1.toString());

        BarDataSet set1 = new BarDataSet(entries1, "nombre de factures");
        set1.setColor(Color.rgb(210, 105, 30));
        set1.setValueTextColor(Color.rgb(210, 105, 30));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        set1.setDrawValues(false);
        // A highlighted bar is drawn in the light_orange color resource instead of its normal
        // color.
        set1.setHighLightColor(getResources().getColor(R.color.light_orange));


        BarData barData = new BarData(set1);
        // With width 0.5 the bar at x = i spans i - 0.25 to i + 0.25, leaving the line point at
        // its center.
        barData.setBarWidth(0.5f);
        barData.setHighlightEnabled(true);

        return barData;
    }

    /**
     * The rows of the chart; getNomJour gives each x label.
     */
    protected ArrayList<HospitaliseSemaine> getFactures() {
        // Protected so a subclass can supply other rows; onCreateView calls it once and keeps the
        // result in list_factures.
        return HelloWS.VTbfacSemainef();
    }
}
