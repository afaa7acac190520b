/*
 * Draws a grouped bar chart that compares monthly turnover for Config.THISYEAR with
 * Config.LASTYEAR. onCreateView takes the CaFacture list from HelloWS, sorts it by month and
 * splits it by year into listFact2019 and listFact2018. setAllMonths then pads each year to one
 * row per month, 1 to 12. generateBarData turns the two padded lists into bar sets, and
 * BarData.groupBars lays them out one group per month. The x-axis formatter maps each group's
 * centre back to a month name by entry position, so the padding must finish before generateBarData
 * runs.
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
import com.ixsalin.dashbord.helper.LargeValue;
import com.ixsalin.dashbord.helper.MyMarkerView;
import com.ixsalin.dashbord.helper.VTextView;
import com.ixsalin.dashbord.model.CaFacture;
import com.ixsalin.dashbord.param.Config;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CaRea_18_19Fragment extends Fragment {
    VTextView vTextLeft;
    TextView txtTitle;
    CombinedChart combinedChart;

    /**
     * Replaced in onCreateView by the HelloWS result, so this initial empty list only lasts until
     * the view is created.
     */
    ArrayList<CaFacture> listFactures = new ArrayList<>();
    /**
     * Holds every row whose year is not exactly Config.THISYEAR, padded to twelve months by
     * setAllMonths; it is drawn as the second bar of each month group.
     */
    ArrayList<CaFacture> listFact2018;
    /**
     * Holds the rows whose year equals Config.THISYEAR; it is drawn as the first bar of each month
     * group.
     */
    ArrayList<CaFacture> listFact2019;
    /**
     * Twelve short month names, with index 0 being "Jan". Months and MonthsInt are parallel lists:
     * the same index is the same month, and the x-axis formatter reads Months by group index.
     */
    ArrayList<String> Months = new ArrayList<>();
    /**
     * Month numbers "1" to "12" as strings, with no leading zero; setAllMonths checks each year's
     * months against them.
     */
    ArrayList<String> MonthsInt = new ArrayList<>();

    /**
     * Month strings present in each year's list before padding; both lists are cleared and
     * refilled on every onCreateView.
     */
    List<String> months2019 = new ArrayList<>();
    List<String> months2018 = new ArrayList<>();


    public static CaRea_18_19Fragment newInstance() {
        return new CaRea_18_19Fragment();
    }

    /**
     * Any string other than "1" to "12", such as "01" or "13", keeps the default "Mars". A null
     * argument makes the String switch throw NullPointerException, which the catch swallows, so
     * null also yields "Mars".
     */
    public static String getNomMois(String moisN) {
        String mois = "Mars" ;
        try {
            switch (moisN) {
                case "1":
                    mois = "Jan";
                    break;
                case "2":
                    mois = "Fev";
                    break;
                case "3":
                    mois = "Mar";
                    break;
                case "4":
                    mois = "Avr";
                    break;
                case "5":
                    mois = "Mai";
                    break;
                case "6":
                    mois = "Jun";
                    break;
                case "7":
                    mois = "Jul";
                    break;
                case "8":
                    mois = "Aou";
                    break;
                case "9":
                    mois = "Sep";
                    break;
                case "10":
                    mois = "Oct";
                    break;
                case "11":
                    mois = "Nov";
                    break;
                case "12":
                    mois = "Dec";
                    break;
            }
        } catch (Exception e) {
            // doing nothing
        }
        return mois;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combined_chart, container, false);

        listFactures = HelloWS.getEvolutionChiffreDaffaireByType("saisie");

        Log.d("listFactures", listFactures.toString());
        txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText("Comparatif du CA réalisé entre " + Config.THISYEAR + " et " + Config.LASTYEAR);

        vTextLeft = view.findViewById(R.id.vTextLeft);
        vTextLeft.setText("Chiffre d'affaires (TND)");

        // Sorts months numerically so "10" comes after "9" instead of after "1". A month that is
        // not an integer string makes Integer.valueOf throw NumberFormatException here.
        Collections.sort(listFactures, (facture, t1) -> Integer.valueOf(facture.getMois()).compareTo(Integer.valueOf(t1.getMois())));
        Log.d("listFact", listFactures.toString());

        listFact2018 = new ArrayList<>();
        listFact2019 = new ArrayList<>();

        // The year is matched as an exact string, so a row from any year other than
        // Config.THISYEAR goes to listFact2018, not only rows from Config.LASTYEAR.
        for (int i = 0; i < listFactures.size(); i++) {
            if (listFactures.get(i).getAnnee().equals(Config.THISYEAR)) {
                listFact2019.add(listFactures.get(i));
                Log.d("listfact2019", listFact2019.toString());

            } else {
                listFact2018.add(listFactures.get(i));
                Log.d("listfact2018", listFact2018.toString());
            }
        }

        months2018.clear();
        for (int i = 0; i < listFact2018.size(); i++) {
            months2018.add(listFact2018.get(i).getMois());
        }
        months2019.clear();
        for (int i = 0; i < listFact2019.size(); i++) {
            months2019.add(listFact2019.get(i).getMois());
        }
        // MonthsInt must be filled before the setAllMonths calls below, because they loop over it.
        // Clearing it first keeps a re-created view from ending up with 24 entries.
        Months.clear();
        MonthsInt.clear();
        for (int i = 1; i < 13; i++) {
            Months.add(getNomMois(String.valueOf(i)));
            MonthsInt.add(String.valueOf(i));
        }

        // After these calls each list holds one row per month from 1 to 12, sorted, as long as
        // each fetched month appears once per year. For example, if Config.LASTYEAR has only
        // months 3 and 7, ten rows are added for the other months.
        setAllMonths(Config.LASTYEAR,months2018,listFact2018);
        setAllMonths(Config.THISYEAR,months2019,listFact2019);


        combinedChart = view.findViewById(R.id.chart1);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setBackgroundColor(Color.WHITE);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        IMarker marker = new MyMarkerView(getContext(), R.layout.custom_marker_view); // set custom marker
        ((MyMarkerView) marker).setChartView(combinedChart); // for displaying relative label to highlighted point
        combinedChart.setMarker(marker);

        Legend l = combinedChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(15f);

        YAxis rightAxis = combinedChart.getAxisRight();

        rightAxis.setDrawGridLines(false);
        // Both years' bars are bound to the left axis, so this hidden axis plays no part in
        // their scale.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new LargeValue());

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Matches the fromX of 0 passed to groupBars, so the first group starts at the left edge
        // of the axis.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        // With centred labels the axis asks for labels at group centres (0.5, 1.5, ...), and the
        // formatter below shifts those back to whole indexes.
        xAxis.setCenterAxisLabels(true);


        combinedChart.getXAxis().setLabelCount(Months.size());
        combinedChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(Months) {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // groupBars puts the k-th group between x = k and k + 1, so its centre k + 0.5
                // minus 0.5 gives index k into Months. For example, 0.5 gives 0 and "Jan"; 11.5
                // gives 11 and "Dec".
                return super.getFormattedValue(value - 0.5f, axis);
            }
        });

        CombinedData data = new CombinedData();
        data.setData(generateBarData());
        combinedChart.setData(data);
        combinedChart.invalidate();
        return view;
    }

    /**
     * Appends one entry per Config.THISYEAR row to the given list and returns that same list. x is
     * the parsed month and y is the parsed getCa() string; a non-numeric value makes
     * Float.parseFloat throw NumberFormatException. groupBars later overwrites the x values.
     */
    private ArrayList<BarEntry> getBar1Enteries(ArrayList<BarEntry> entries1){
        for (int i = 0; i < listFact2019.size(); i++) {
            entries1.add(new BarEntry(Float.parseFloat(listFact2019.get(i).getMois()), Float.parseFloat(listFact2019.get(i).getCa())));
        }
        Log.d("entry2019Log", entries1.toString());
        return entries1;
    }
    /**
     * Works like getBar1Enteries but reads listFact2018.
     */
    private ArrayList<BarEntry> getBar2Enteries(ArrayList<BarEntry> entries2){

        for (int i = 0; i < listFact2018.size(); i++) {
            entries2.add(new BarEntry(Float.parseFloat(listFact2018.get(i).getMois()), Float.parseFloat(listFact2018.get(i).getCa())));
        }
        Log.d("entry2018Log", entries2.toString());
        return entries2;
    }

    /**
     * Puts the Config.THISYEAR set first and the Config.LASTYEAR set second, and binds both to the
     * left axis so they share one scale that starts at 0.
     */
    private BarData generateBarData()
    {

        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();

        ArrayList<BarEntry> bar1EntryList= getBar1Enteries(entries1);
        BarDataSet set1 = new BarDataSet(bar1EntryList, Config.THISYEAR);
        set1.setColor(Color.rgb(210, 105, 30));
        set1.setValueTextColor(Color.rgb(210, 105, 30));
        set1.setValueTextSize(8f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // getResources() needs the fragment to be attached to a context, which is the case while
        // onCreateView runs.
        set1.setHighLightColor(getResources().getColor(R.color.light_orange));

        ArrayList<BarEntry> bar2EntryList= getBar2Enteries(entries2);
        BarDataSet set2 = new BarDataSet(bar2EntryList , Config.LASTYEAR);
        set2.setColors(new int[]{Color.rgb(70, 130, 180)});
        set2.setValueTextColor(Color.rgb(70, 130, 180));
        set2.setValueTextSize(8f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        float groupSpace = 0.06f;
        float barSpace = 0.02f; // x2 dataset
        float barWidth = 0.45f; // x2 dataset
        // (0.45 + 0.02) * 2 + 0.06 = 1.00 -> interval per "group"

        BarData barData = new BarData(set1, set2);
        barData.setBarWidth(barWidth);

        barData.setValueFormatter(new LargeValue());

        // groupBars reassigns each entry's x from its position in its set, so the i-th entry of
        // both sets lands in group i. This is why both lists must be padded and sorted to twelve
        // months.
        barData.groupBars(0f, groupSpace, barSpace); // start at x = 0

        barData.setHighlightEnabled(true);
        return barData;
    }

    /**
     * Adds a CaFacture for each month in MonthsInt that is missing from mois, built from annee,
     * "0", the loop index and the month string, then re-sorts listFact by month. mois must list
     * the months already in listFact. A month that appears twice in listFact is neither removed
     * nor merged.
     */
    public void setAllMonths(String annee, List<String> mois, ArrayList<CaFacture> listFact){
        for (int i = 0; i < MonthsInt.size(); i++) {
            if (!mois.contains(MonthsInt.get(i))) {
                listFact.add(new CaFacture(annee, "0", String.valueOf(i), MonthsInt.get(i), "saisie"));
            }
        }

        Collections.sort(listFact, (facture, t1) -> Integer.valueOf(facture.getMois()).compareTo(Integer.valueOf(t1.getMois())));
    }
}
