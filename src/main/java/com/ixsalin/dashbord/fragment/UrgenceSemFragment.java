/*
 * Builds a weekly emergency chart that plots, for each row, the number of admissions as bars and
 * the revenue (CA) as a curved line. onCreateView fetches the rows from HelloWS into
 * list_Hospitalises and copies each row's day name into days, in the same order. Both generate
 * methods use the row index as X. A DayAxisValueFormatter built from the chart and days then
 * labels each X position with a name. Line and bar data are merged into one CombinedData, and the
 * X range is fitted to it before drawing; bars use the left axis and the line uses the right axis.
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

public class UrgenceSemFragment extends Fragment {

    private CombinedChart chart;
    /**
     * Day names in row order. Position i here must describe the entry with X = i, because the
     * entries use the index as X.
     */
    ArrayList<String> days = new ArrayList<>();
    /**
     * Replaced in onCreateView. Both generate methods read this field, so it must be assigned
     * before they are called.
     */
    ArrayList<HospitaliseSemaine> list_Hospitalises = new ArrayList<>();
    TextView txtTitle ;
    VTextView vTextLeft,vTextRight;


    public static UrgenceSemFragment newInstance() {
        return new UrgenceSemFragment();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_combined_chart, container, false);

        // Runs before the HelloWS call below, which returns its list directly inside onCreateView.
        OtherFunction.strictMode();

        list_Hospitalises = HelloWS.findNbrPatienturgencesemaine();
        Log.d("list_Hospitalises", list_Hospitalises.toString());

        txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtTitle.setText("Statistiques d'urgence");

        // The vertical captions name the two Y axes: the left one is admissions (bars) and the
        // right one is CA (line).
        vTextLeft = (VTextView) v.findViewById(R.id.vTextLeft);
        vTextRight = (VTextView) v.findViewById(R.id.vTextRight);
        vTextLeft.setText("Nombre d'admissions");
        vTextRight.setText("CA réalisé");
        vTextRight.setTextColor(getContext().getResources().getColor(R.color.background));
        vTextLeft.setTextColor(getContext().getResources().getColor(R.color.colorAccent));


        // The fields outlive the view, so onCreateView can run again on the same fragment. Without
        // clearing, names would be appended a second time and no longer line up with indices
        // 0..n-1.
        days.clear();
        for (int index = 0; index < list_Hospitalises.size(); index++)
        days.add(list_Hospitalises.get(index).getNomJour());

        chart = (CombinedChart) v.findViewById(R.id.chart1);
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        // draw bars behind lines
        chart.setDrawOrder(new CombinedChart.DrawOrder[] {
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
        // Only the right axis, which carries CA amounts, formats its labels through LargeValue.
        rightAxis.setValueFormatter(new LargeValue());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);


        // Receives the same days list that is filled just above, so its labels follow the row
        // order used for X.
        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(chart,days);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Provisional: replaced below by the padded minimum of the data.
        xAxis.setAxisMinimum(0f);
        // A granularity of 1 keeps labels on whole indices, one per day name.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisFormatter);



        CombinedData data = new CombinedData();


        // Both sets are attached before the X range is read, so getXMin/getXMax span the line and
        // the bars together.
        data.setData(generateLineData());


        data.setData(generateBarData());
        // Adds 0.2 of padding on each side so the edge bars stay visible. For example, seven rows
        // give X from 0 to 6 and an axis from -0.2 to 6.2.
        chart.getXAxis().setAxisMaximum(data.getXMax() + 0.2f);
        chart.getXAxis().setAxisMinimum(data.getXMin() - 0.2f);

        chart.setData(data);
        chart.invalidate();


        MyMarkerView mv = new MyMarkerView (getContext(), R.layout.custom_marker_view);
        chart.setMarker(mv);



        return v;
    }


    private LineData generateLineData() {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<Entry>();

        // X is the row index, not a parsed day, so labelling depends entirely on days. Y is the CA
        // parsed as float, and a non-numeric amount throws NumberFormatException.
        for (int index = 0; index < list_Hospitalises.size(); index++)
            entries.add(new Entry(index, Float.parseFloat(list_Hospitalises.get(index).getCa())));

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
        // Draws this set's legend key as a line rather than the default shape.
        set.setForm(Legend.LegendForm.LINE);
        // Ties the CA line to the right axis, whose labels use LargeValue.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);

        return d;
    }

    private BarData generateBarData() {

        ArrayList<BarEntry> entries = new ArrayList<>();

        // Uses the same index X as the line, so bar i and CA point i belong to the same day name
        // in days.
        for (int index = 0; index < list_Hospitalises.size(); index++)
            entries.add(new BarEntry(index, Float.parseFloat(list_Hospitalises.get(index).getNbrAdm())));
        Log.d("entries1", entries.toString());

        BarDataSet set1 = new BarDataSet(entries, "nombre d'admissions");
        set1.setColor(Color.rgb(210, 105, 30));
        set1.setValueTextColor(Color.rgb(210, 105, 30));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setHighLightColor(getResources().getColor(R.color.light_orange));



        BarData barData = new BarData(set1);
        // A width of 0.2 in X units leaves wide gaps between the bars, which are one index apart.
        barData.setBarWidth(0.2f);
        barData.setHighlightEnabled(true);

        return barData;
    }



}
