/*
 * Shows the day-hospital counts per category as a donut pie chart. onCreateView fetches the rows
 * through getChiffres and configures the chart: a hole, touch rotation off, a legend along the
 * bottom and no slice labels. It then calls setData, which makes one slice per row. The fetch is a
 * direct HelloWS call made inside onCreateView.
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

public class HJJourFragment extends Fragment {
    /**
     * Rows shown as slices; each val_chiffre must be a whole-number string.
     */
    ArrayList<Chiffre> list_chiffres = new ArrayList<>();
    private PieChart chart;
    TextView txtTitle;

    public static HJJourFragment newInstance() {
        return new HJJourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View chartview = inflater.inflate(R.layout.fragment_pie_chart, container, false);
        // The data is fetched before the chart is configured, and setData is applied only after
        // all chart settings are in place.
        list_chiffres = getChiffres();
        Log.d("listchiffres", list_chiffres.toString());
        chart = chartview.findViewById(R.id.pie_chart);
        txtTitle =chartview.findViewById(R.id.txtTitle);
        txtTitle.setText("Hopital du jour par motif");

        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The transparent circle at 45 is wider than the 40 hole, which leaves a thin translucent
        // ring around the hole.
        chart.setHoleRadius(40f);
        chart.setTransparentCircleRadius(45f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // rotation of the chart by touch is disabled
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        // The slices grow in over 1400 ms with an ease-in-out curve.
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
        setData(list_chiffres);
        return chartview;
    }

    /**
     * Builds one PieEntry per row, using Integer.valueOf of val_chiffre as the value and
     * nom_chiffre as the label; "12" gives a slice of 12, while "3.5" or an empty string throws
     * NumberFormatException.
     */
    private void setData(ArrayList<Chiffre> list_chiffre) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < list_chiffre.size(); i++) {
            entries.add(new PieEntry(Integer.valueOf(list_chiffre.get(i).getVal_chiffre()), list_chiffre.get(i).getNom_chiffre()));
        }
        Log.d("entries", entries.toString());
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        // Colours from six templates are appended in order, followed by holo blue, and slices take
        // their colours by index from this list.
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);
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
        // Slice values are drawn through the app's Formatter, in 15-point dark grey text.
        data.setValueFormatter(new Formatter());
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.DKGRAY);
        chart.setData(data);
        // Clears any selected slice before the redraw, so the new data appears without a
        // highlight.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * The slices of the pie, one per row.
     */
    protected ArrayList<Chiffre> getChiffres() {
        // A direct call: onCreateView waits until HelloWS returns the list.
        return HelloWS.getNbrPatientHopitalJour();
    }
}
