/*
 * Draws a combined chart of one month's daily figures: bars for the getNbrAdm count and a line for
 * the CA value, each placed at its day number. onCreateView fetches the rows from HelloWS through
 * getMois into list_Hospitalises before it configures the view and chart. It then calls
 * generateLineData and generateBarData, which both read that shared field, so the fetch has to
 * come first. The line set is tied to the right axis and the bar set to the left axis, so the two
 * measures keep separate scales, both starting at zero.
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

public class HosMoisFragment extends Fragment {

    /**
     * Rows shared by both data builders; onCreateView replaces this list with the web service
     * result on each view creation.
     */
    ArrayList<HospitaliseSemaine> list_Hospitalises = new ArrayList<>();
    private CombinedChart chart;
    TextView txtTitle;
    VTextView vTextLeft;
    VTextView vTextRight;
    public HosMoisFragment() {
    }

    public static HosMoisFragment newInstance() {

        return new HosMoisFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_combined_chart, container, false);
        OtherFunction.strictMode();
        // Must run before generateLineData and generateBarData below, because they read only this
        // field; the fetch runs on the thread that is creating the view.
        list_Hospitalises = getMois();
        Log.d("list_Hospitalises", list_Hospitalises.toString());

        txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtTitle.setText("Statistiques d'hospitalisation");
        vTextLeft = (VTextView) v.findViewById(R.id.vTextLeft);
        vTextRight = (VTextView) v.findViewById(R.id.vTextRight);
        vTextLeft.setText("Effectif d'hospitalisés");
        vTextRight.setText("CA réalisé");
        vTextRight.setTextColor(getContext().getResources().getColor(R.color.background));
        vTextLeft.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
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

        // Right axis carries the CA line (AxisDependency.RIGHT in generateLineData) and formats
        // its labels through LargeValue.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setValueFormatter(new LargeValue());

        // Left axis carries the admission bars (AxisDependency.LEFT in generateBarData).
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only a starting value: it is replaced by the data-derived minimum once the CombinedData
        // is built.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);



        // CombinedData keeps line and bar data in separate slots, so the order of these two calls
        // does not decide which is painted on top; setDrawOrder above does.
        CombinedData data = new CombinedData();
        data.setData(generateLineData());
        data.setData(generateBarData());
        // Pads the x range by 0.2 on each side so the outer bars, 0.2 wide and centred on their
        // day, are not clipped; days 1 to 30 give an axis from 0.8 to 30.2.
        chart.getXAxis().setAxisMaximum(data.getXMax() + 0.2f);
        chart.getXAxis().setAxisMinimum(data.getXMin() - 0.2f);

        chart.setData(data);
        chart.invalidate();
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        chart.setMarker(mv);

        return v;
    }


    /**
     * Builds one point per row, with x the day number parsed from getJour and y the CA parsed as a
     * float; a row with jour "5" and ca "1200.5" becomes Entry(5, 1200.5), and a non-numeric
     * string throws NumberFormatException out of onCreateView.
     */
    private LineData generateLineData() {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < list_Hospitalises.size(); index++) {
            entries.add(new Entry(Integer.valueOf(list_Hospitalises.get(index).getJour()), Float.parseFloat(list_Hospitalises.get(index).getCa())));
        }
        LineDataSet set = new LineDataSet(entries, "CA réalisé");

        set.setColor(Color.rgb(70, 130, 180));
        set.setLineWidth(2.5f);
        set.setCircleColor(Color.rgb(70, 130, 180));
        set.setCircleRadius(5f);
        set.setFillColor(Color.rgb(70, 130, 180));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        set.setValueTextColor(Color.rgb(70, 130, 180));

        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Ties the line to the right axis, so CA values are not scaled against the admission
        // counts.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);

        return d;
    }

    /**
     * Uses the same day-number x values as generateLineData, so each day's bar sits under that
     * day's line point; y is the getNbrAdm string parsed as a float.
     */
    private BarData generateBarData() {

        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int index = 0; index < list_Hospitalises.size(); index++) {
            entries.add(new BarEntry(Integer.valueOf(list_Hospitalises.get(index).getJour()), Float.parseFloat(list_Hospitalises.get(index).getNbrAdm())));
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
        // Width is in x units, so each bar fills a fifth of the one-unit gap between consecutive
        // days.
        d.setBarWidth(0.2f);
        d.setHighlightEnabled(true);
        return d;
    }

    /**
     * The rows of the chart, one per day of the month.
     */
    protected ArrayList<HospitaliseSemaine> getMois() {
        return HelloWS.findNbrPatientByServicemois();
    }
}
