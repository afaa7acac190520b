/*
 * Shows the day's turnover per service as a donut pie chart. onCreateView takes the list from
 * HelloWS.findCaByServicedujour and keeps its first five entries in the order received. It adds
 * the values of all later entries into one extra "autres" slice, styles the chart, and passes the
 * list to setData, which builds colored pie entries and draws them.
 */
package com.ixsalin.dashbord.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.helper.Formatter;
import com.ixsalin.dashbord.model.Chiffre;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class CaRealJourFragment extends Fragment {

    private PieChart chart;
    ArrayList<Chiffre> list_caRealise = new ArrayList<>();
    TextView txtTitle;



    public static CaRealJourFragment newInstance() {
        return new CaRealJourFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pie_chart, container, false);
        final ArrayList<Chiffre> listTop5= new ArrayList<>();
        float sommeAutres = 0;
        list_caRealise = HelloWS.findCaByServicedujour();
        Log.d("list_caRealise", list_caRealise.toString());

        // Entries are kept by position, not by value: nothing is sorted here, so the five kept are
        // whichever come first in the returned list.
        for (int i = 0; i < list_caRealise.size(); i++) {
            if ( i < 5) {
                listTop5.add(list_caRealise.get(i));
            } else
                sommeAutres = sommeAutres + Float.parseFloat(list_caRealise.get(i).getVal_chiffre());
        }
        // This slice is added even when the list has five or fewer entries, in which case it is
        // worth 0. For example, values 100.5 and 200 beyond the fifth give a sum whose
        // String.valueOf is "300.5".
        listTop5.add(new Chiffre("autres", String.valueOf(sommeAutres)));

        chart = v.findViewById(R.id.pie_chart);
        txtTitle = v.findViewById(R.id.txtTitle);
        txtTitle.setText("CA du jour par service");

        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(40f);
        chart.setTransparentCircleRadius(45f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);

        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);
        l.setTextSize(12f);
        chart.getLegend().setWordWrapEnabled(true);

        // entry label styling
        chart.setDrawEntryLabels(false);
        setData(listTop5);

        return v;
    }


    /**
     * Each value is parsed as a float and rounded to the nearest whole number before charting, so
     * "12.6" becomes 13 and slice sizes and labels use whole units. A non-numeric value throws
     * NumberFormatException.
     */
    private void setData(ArrayList<Chiffre> listTop5) {


        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < listTop5.size(); i++) {
            entries.add(new PieEntry(Math.round(Float.parseFloat(listTop5.get(i).getVal_chiffre())), listTop5.get(i).getNom_chiffre()));
        }
        Log.d("entries", entries.toString());
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        // Slices take colors in list order, and there are at most six slices, so only the first
        // six colors of the combined list are used.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new Formatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.DKGRAY);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();
    }

}
