/*
 * Builds a combined chart of external-patient activity: admissions as bars on the left axis and
 * revenue as a line on the right axis. In onCreateView, a blocking web-service call fills
 * list_Hospitalises, the labels and chart are set up, and then generateLineData and
 * generateBarData each read that field. Both series use each record's getJour value as x, so a bar
 * and a line point for the same record share one x position. The fetch must happen before the two
 * generators run.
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

public class ExtMoisFragment extends Fragment {

    private CombinedChart chart;
    /**
     * Shared by onCreateView and both generators. It is replaced by the fetch result, so the
     * generators see an empty list only if they run before the fetch.
     */
    ArrayList<HospitaliseSemaine> list_Hospitalises = new ArrayList<>();
    TextView txtTitle;
    VTextView vTextLeft;
    VTextView vTextRight;


    public static ExtMoisFragment newInstance() {
        return new ExtMoisFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_combined_chart, container, false);
        // Runs right before the fetch on the next line. That fetch happens on the main thread
        // during view creation, so keep this call ahead of it.
        OtherFunction.strictMode();
        // The call blocks until its result returns. A null result would throw a
        // NullPointerException on the log line below, before any view is set up.
        list_Hospitalises = HelloWS.findNbrPatientexternemois();
        Log.d("list_Hospitalises", list_Hospitalises.toString());

        txtTitle=v.findViewById(R.id.txtTitle);
        txtTitle.setText("Statistiques des externes");

        vTextLeft = (VTextView) v.findViewById(R.id.vTextLeft);
        vTextRight = (VTextView)v.findViewById(R.id.vTextRight);
        // The two vertical captions name the axes: the left axis carries the bar series
        // (admissions) and the right axis carries the line series (CA).
        vTextLeft.setText("Nombre d'admissions");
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
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        // Places the legend under the plot, centered and wrapping, so the two series names are not
        // drawn over the data.
        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(15);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both y axes start at 0, so a small value is not shown as if it were near zero.
        rightAxis.setAxisMinimum(0f);
        // Only right-axis (revenue) labels pass through LargeValue. Left-axis admission counts use
        // the default formatting.
        rightAxis.setValueFormatter(new LargeValue());

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        // Granularity 1 keeps x ticks on whole numbers, which fits the integer getJour values.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);

        CombinedData data = new CombinedData();
        // CombinedData keeps line and bar data in separate slots, so these two calls can come in
        // either order.
        data.setData(generateLineData());
        data.setData(generateBarData());

        // Must follow both setData calls, because getXMax and getXMin cover both series. The 0.2
        // padding overrides the 0 minimum set above and keeps the edge bars (0.2 wide, 0.1 per
        // side) inside the plot. For example, x values 1 to 31 give an axis from 0.8 to 31.2.
        chart.getXAxis().setAxisMaximum(data.getXMax() + 0.2f);
        chart.getXAxis().setAxisMinimum(data.getXMin() - 0.2f);

        chart.setData(data);
        chart.invalidate();

        // The marker view is shown for the point or bar the user highlights by touching the chart.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        chart.setMarker(mv);
        return v;
    }

    /**
     * Maps each record to a line point: x is getJour parsed as an integer and y is getCa parsed as
     * a float. The set is tied to the right axis.
     */
    private LineData generateLineData() {

        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < list_Hospitalises.size(); index++) {
            // Example: getJour "12" with getCa "3500.5" gives Entry(12, 3500.5). Text that is not
            // numeric throws NumberFormatException and stops view creation.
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
        // Uses the right axis, which starts at 0 and is formatted by LargeValue, so revenue is
        // scaled apart from the admission counts.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);

        d.addDataSet(set);

        return d;
    }

    /**
     * Builds one bar per record on the left axis, with the same x as the line (getJour) and height
     * getNbrAdm.
     */
    private BarData generateBarData() {

        ArrayList<BarEntry> entries1 = new ArrayList<>();


        for (int index = 0; index < list_Hospitalises.size(); index++) {
            // Example: getJour "12" with getNbrAdm "8" gives a bar of height 8 at x = 12, under
            // the line point for the same record.
            entries1.add(new BarEntry(Integer.valueOf(list_Hospitalises.get(index).getJour()), Float.parseFloat(list_Hospitalises.get(index).getNbrAdm())));
        }

        Log.d("entries1", entries1.toString());
        BarDataSet set1 = new BarDataSet(entries1, "nombre d'admissions");
        set1.setColor(Color.rgb(210, 105, 30));
        set1.setValueTextColor(Color.rgb(210, 105, 30));
        set1.setValueTextSize(10f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setDrawValues(false);
        set1.setHighLightColor(getResources().getColor(R.color.light_orange));

        BarData d = new BarData(set1);

        // Width is in x units: 0.2 makes the bar at x = 12 span 11.9 to 12.1. That is why the axis
        // is padded by 0.2 on each side.
        d.setBarWidth(0.2f);
        d.setHighlightEnabled(true);

        return d;
    }
}
