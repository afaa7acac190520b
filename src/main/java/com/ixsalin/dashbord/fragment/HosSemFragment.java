/*
 * Draws a combined chart of one week's figures: bars for the getNbrAdm count and a line for the CA
 * value, with the day names as x-axis labels. onCreateView fetches rows through getSemaine into
 * list_Hospitalises and copies each row's getNomJour into days. It gives that list to a
 * DayAxisValueFormatter, then builds the line and bar data from the same rows. Unlike the monthly
 * chart, points are placed at their list index (0, 1, 2, …), so days.get(i) labels the point at x
 * = i. The line uses the right axis and the bars use the left axis.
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
import com.ixsalin.dashbord.helper.LargeValue;
import com.ixsalin.dashbord.helper.MyMarkerView;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VTextView;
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

public class HosSemFragment extends Fragment {

    /**
     * Day names in the same order as list_Hospitalises, so position i holds the name for the
     * points at x = i; the x-axis formatter reads it.
     */
    ArrayList<String> days = new ArrayList<>();
    private CombinedChart chart;
    /**
     * Shared by onCreateView, generateLineData and generateBarData; it is reassigned from the web
     * service on each view creation.
     */
    ArrayList<HospitaliseSemaine> list_Hospitalises = new ArrayList<>();
    TextView txtTitle;
    VTextView vTextLeft;
    VTextView vTextRight;
    public HosSemFragment() {
    }

    public static HosSemFragment newInstance() {

        return new HosSemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_combined_chart, container, false);
        OtherFunction.strictMode();
        // Must come before the days loop and the data builders, which all read this field.
        list_Hospitalises = getSemaine();
        Log.d("list_Hospitalises", list_Hospitalises.toString());

        txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtTitle.setText("Statistiques d'hospitalisation");
        vTextLeft = (VTextView) v.findViewById(R.id.vTextLeft);
        vTextRight = (VTextView) v.findViewById(R.id.vTextRight);
        vTextLeft.setText("Effectif d'hospitalisés");
        vTextRight.setText("CA réalisé");
        vTextRight.setTextColor(getContext().getResources().getColor(R.color.background));
        vTextLeft.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        // The field lives as long as the fragment instance, so without clearing it a recreated
        // view would append a second set of names and labels would stop matching indices.
        days.clear();
        for (int i = 0; i < list_Hospitalises.size(); i++) {
            days.add(list_Hospitalises.get(i).getNomJour());
        }
        chart = v.findViewById(R.id.chart1);
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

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
        rightAxis.setValueFormatter(new LargeValue());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);



        // Receives the days list that was filled above by index, matching the index-based x values
        // used in generateLineData and generateBarData.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chart, days);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Replaced below by the data-derived minimum; with index x values the axis runs from -0.2
        // to n - 0.8, e.g. -0.2 to 6.2 for seven rows.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        // Granularity 1 above keeps labels on whole x values, the only positions that have a name
        // in days.
        xAxis.setValueFormatter(xAxisFormatter);



        // Each data type has its own slot in CombinedData; which is painted on top is decided by
        // setDrawOrder, not by the order of these calls.
        CombinedData data = new CombinedData();
        data.setData(generateLineData());
        data.setData(generateBarData());
        // Adds 0.2 on each side so the outer 0.2-wide bars, centred on their index, stay inside
        // the chart area.
        chart.getXAxis().setAxisMaximum(data.getXMax() + 0.2f);
        chart.getXAxis().setAxisMinimum(data.getXMin() - 0.2f);

        chart.setData(data);
        chart.invalidate();
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        chart.setMarker(mv);

        return v;
    }

    /**
     * One point per row at x = row index and y = the CA string parsed as a float; a non-numeric
     * value throws NumberFormatException and stops the view from being built.
     */
    private LineData generateLineData() {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < list_Hospitalises.size(); index++) {
            entries.add(new Entry(index, Float.parseFloat(list_Hospitalises.get(index).getCa())));
        }
        LineDataSet set = new LineDataSet(entries, "CA réalisé");

        set.setColor(Color.rgb(70, 130, 180));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(70, 130, 180));
        set.setCircleRadius(5f);
        set.setFillColor(Color.rgb(70, 130, 180));
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(70, 130, 180));

        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The legend shows this set as a line sample, setting it apart from the bar set's legend
        // entry.
        set.setForm(Legend.LegendForm.LINE);
        // Right axis, formatted by LargeValue in onCreateView, so CA values get their own scale
        // apart from the counts.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);

        return d;
    }

    /**
     * Same index x values as the line, so bar i and line point i share one day label; y is
     * getNbrAdm parsed as a float and plotted on the left axis.
     */
    private BarData generateBarData() {

        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int index = 0; index < list_Hospitalises.size(); index++) {
            entries.add(new BarEntry(index, Float.parseFloat(list_Hospitalises.get(index).getNbrAdm())));
        }
        Log.d("entries1", entries.toString());
        BarDataSet set1 = new BarDataSet(entries, "Hospitalisés");
        set1.setColor(Color.rgb(210, 105, 30));
        set1.setValueTextColor(Color.rgb(210, 105, 30));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setHighLightColor(getResources().getColor(R.color.light_orange));


        BarData d = new BarData(set1);
        d.setBarWidth(0.2f);
        d.setHighlightEnabled(true);
        return d;
    }

    /**
     * The rows of the chart, one per day of the week.
     */
    protected ArrayList<HospitaliseSemaine> getSemaine() {
        return HelloWS.findNbrPatientByServicesemaine();
    }
}
