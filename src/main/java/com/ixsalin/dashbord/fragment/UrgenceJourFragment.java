/*
 * Draws a grouped bar chart that sets per-hour emergency counts from one source beside a per-hour
 * daily average computed from a monthly source. onCreateView derives the day of the month, then
 * calls urgenceMois and urgenceHeure, which fetch lists from HelloWS. Each of those methods
 * collapses its list to one Service per hour value (montant) and stores that hour's occurrence
 * count in the Service's id. generateBarData then turns the two collapsed lists into bar sets
 * placed by hour. It depends on both lists and on jourDuMois already being set, so the order in
 * onCreateView matters.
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
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Service;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;

public class UrgenceJourFragment extends Fragment {
    BarChart  chart;
    TextView txtTitle;
    String date;
    BarChart mChart;
    /**
     * Divisor that turns a month-to-date count into an average per day. It is set before
     * generateBarData reads it.
     */
    int jourDuMois;
    public static UrgenceJourFragment newInstance() {
        return new UrgenceJourFragment();
    }
    /**
     * The services1 lists end up with one entry per hour. The services2 lists keep every fetched
     * entry so that each hour's occurrences can be counted against them.
     */
    ArrayList<Service> services1_heure = new ArrayList<Service>();
    ArrayList<Service> services2_heure = new ArrayList<Service>();
    ArrayList<Service> services1_mois = new ArrayList<Service>();
    ArrayList<Service> services2_mois = new ArrayList<Service>();
    ArrayList<String> heure = new ArrayList<String>();
    /**
     * Scratch counters for the counting loops. They are reset to zero after each hour's count is
     * stored.
     */
    int somme_mois =0;
    int somme_heure =0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_lit, container, false);

        chart = (BarChart) view.findViewById(R.id.bar_chart);
        txtTitle= view.findViewById(R.id.txtTitle);
        txtTitle.setText("Nombre d'urgence par heure");
        // The first two characters of the current date are parsed as the day of month and used as
        // the divisor jourDuMois. For example, "07" gives 7. parseInt throws if they are not digits.
        date = OtherFunction.getCurrentDate();
        date = date.substring(0,2);
        Log.d("dateLog", date);
        jourDuMois = Integer.parseInt(date);
        // Both calls must finish before generateBarData runs further down, because it reads
        // services1_mois and services1_heure.
        urgenceMois();
        urgenceHeure();

        // There are 24 labels, from "0" to "23", so the label at index h is the hour h.
        heure.add("0");
        heure.add("1");
        heure.add("2");
        heure.add("3");
        heure.add("4");
        heure.add("5");
        heure.add("6");
        heure.add("7");
        heure.add("8");
        heure.add("9");
        heure.add("10");
        heure.add("11");
        heure.add("12");
        heure.add("13");
        heure.add("14");
        heure.add("15");
        heure.add("16");
        heure.add("17");
        heure.add("18");
        heure.add("19");
        heure.add("20");
        heure.add("21");
        heure.add("22");
        heure.add("23");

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
        l.setTextSize(11f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        // The label count is 24, one for each hour label.
        chart.getXAxis().setLabelCount(heure.size());
        // labels are centered, so shift back by half a bar to hit the hour index
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(heure){
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // For example, an axis value of 8.5 becomes 8.0 and looks up index 8, giving the
                // label "8".
                return super.getFormattedValue(value-0.5f, axis);
            }
        });
        BarData data = generateBarData();

        chart.setData(data);
        chart.invalidate();




        return view;
    }
    private ArrayList<BarEntry> getBar1Enteries(ArrayList<BarEntry> entries ) {
        for (int i = 0; i < services1_heure.size(); i++) {
            entries.add(new BarEntry(i, Float.parseFloat(String.valueOf(services1_heure.get(i).getId()))));
        }
        Log.d("entryHeureLog", entries.toString());
        return entries;
    }
    private ArrayList<BarEntry> getBar2Enteries(ArrayList<BarEntry> entries ) {
        for (int i = 0; i < services1_mois.size(); i++) {

            entries.add(new BarEntry(i, Float.parseFloat(String.valueOf(services1_mois.get(i).getId()))/jourDuMois));

            Log.d("YaxisMois", String.valueOf((services1_mois.get(i).getId()/jourDuMois)));
          }
        Log.d("entryMoisLog", entries.toString());
        return entries;

    }


    private BarData generateBarData() {

        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();

        for (int i = 0; i < services1_heure.size(); i++) {
            // Hour bars are placed at montant + 1 and month bars at montant + 0.5. With a width of
            // 0.5, hour "8" draws its month bar over 8.25–8.75 and its hour bar over 8.75–9.25,
            // side by side.
            entries.add(new BarEntry(  Integer.valueOf(services1_heure.get(i).getMontant())+1f, Float.parseFloat(String.valueOf(services1_heure.get(i).getId()))));
        }


        // monthly counts divided by the current day of month give a daily average
        for (int i = 0; i < services1_mois.size(); i++) {

            // For example, 42 month-to-date emergencies at hour 8 on day 7 give a bar of height
            // 6.0.
            entries2.add(new BarEntry(Integer.valueOf(services1_mois.get(i).getMontant())+.5f, Float.parseFloat(String.valueOf(services1_mois.get(i).getId()))/jourDuMois));
        }



        BarDataSet set1 = new BarDataSet(entries, "nbr des admissions d'urgence");
        set1.setColor(Color.rgb(210,105,30));
        set1.setValueTextColor(Color.rgb(210,105,30));
        set1.setValueTextSize(10f);
        set1.setHighLightColor(getResources().getColor(R.color.light_orange));
        set1.setDrawValues(true);

        BarDataSet set2 = new BarDataSet(entries2, "nbr moyen d'urgences du mois");
        set2.setColors(new int[]{Color.rgb(61, 165, 255)});
        set2.setValueTextColor(Color.rgb(61, 165, 255));
        set2.setValueTextSize(8f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData d = new BarData(set1,  set2);
        // A width of 0.5 equals the 0.5 gap between the two x offsets, so the bars of one hour
        // touch without overlapping.
        float barWidth = 0.50f; // x2 dataset
        float groupSpace = 0.05f;
        float barSpace = 0.10f;
        d.setBarWidth(barWidth);
        d.setHighlightEnabled(true);

        float groupWidth = d.getGroupWidth(groupSpace,barSpace);


        return d;
    }
    public void urgenceMois() {

        // services2_mois is a new list that holds the same Service objects. The setId calls below
        // change elements that appear in both lists, but the counting compares only montant.
        services1_mois= HelloWS.urgencebyheuremois();
        services2_mois = new ArrayList<>(services1_mois);
        // Both lists are sorted by montant parsed as an int, so equal hours become adjacent.
        // Integer.valueOf throws if a montant is not numeric.
        Collections.sort(services1_mois, (p1, p2) -> Integer.valueOf(p1.getMontant()).compareTo(Integer.valueOf(p2.getMontant())));
        Collections.sort(services2_mois, (p1, p2) -> Integer.valueOf(p1.getMontant()).compareTo(Integer.valueOf(p2.getMontant())));
        Log.d("srvLogmois", services1_mois.toString());
        Log.d("srvLog2mois", services2_mois.toString());
        // keep one service per hour in services1_mois
        for (int x = 0; x < services1_mois.size(); x++) {
            for (int y = x + 1; y < services1_mois.size(); y++) {
                if (services1_mois.get(x).getMontant().equalsIgnoreCase(services1_mois.get(y).getMontant())) {
                    services1_mois.remove(y);
                    y--;
                }
            }
        }
        Log.d("Logsrvmois", services1_mois.toString());
        Log.d("Logsrv2mois", services2_mois.toString());
        // store the number of occurrences of each hour in the id
        for (int f=0;f<services1_mois.size();f++) {
            for (int d=0;d<services2_mois.size();d++){



                if(services1_mois.get(f).getMontant().equalsIgnoreCase(services2_mois.get(d).getMontant())){
                    somme_mois++;
                }
            }
            services1_mois.get(f).setId(somme_mois);
            somme_mois = 0;
        }
        Log.d("listservicemois", services1_mois.toString());
    }


    /**
     * Applies the same sort, deduplicate and count steps as urgenceMois to the hourly source. It
     * stores each hour's count in the id of the kept Service in services1_heure.
     */
    public void urgenceHeure() {

        services1_heure= HelloWS.urgencebyheure();
        services2_heure = new ArrayList<>(services1_heure);
        Collections.sort(services1_heure, (p1, p2) -> Integer.valueOf(p1.getMontant()).compareTo(Integer.valueOf(p2.getMontant())));
        Collections.sort(services2_heure, (p1, p2) -> Integer.valueOf(p1.getMontant()).compareTo(Integer.valueOf(p2.getMontant())));
        Log.d("srvLogheure", services1_heure.toString());
        Log.d("srvLog2heure", services2_heure.toString());
        // keep one service per hour in services1_heure
        for (int x = 0; x < services1_heure.size(); x++) {
            for (int y = x + 1; y < services1_heure.size(); y++) {
                if (services1_heure.get(x).getMontant().equalsIgnoreCase(services1_heure.get(y).getMontant())) {
                    services1_heure.remove(y);
                    y--;
                }
            }
        }
        Log.d("Logsrvheure", services1_heure.toString());
        Log.d("Logsrv2heure", services2_heure.toString());
        // store the number of occurrences of each hour in the id
        for (int f=0;f<services1_heure.size();f++) {
            for (int d=0;d<services2_heure.size();d++){



                if(services1_heure.get(f).getMontant().equalsIgnoreCase(services2_heure.get(d).getMontant())){
                    somme_heure++;
                }
            }
            services1_heure.get(f).setId(somme_heure);
            somme_heure = 0;
        }
        Log.d("listserviceheure", services1_heure.toString());
    }

}
