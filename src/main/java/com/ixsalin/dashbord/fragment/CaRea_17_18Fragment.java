/*
 * Builds a grouped bar chart comparing monthly turnover for two years. onCreateView fetches the
 * records for both years from HelloWS.getCa_2_year, sorts them by month and splits them by year
 * into listFact2018 and listFact2017. setAllMonths then pads each year with one record per missing
 * month 1 to 12. generateBarData turns each list into one bar set and groups the bars so that each
 * month gets a pair. The lists and the month labels are instance fields filled in onCreateView, so
 * the chart helpers only work after that method has filled them.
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
import com.ixsalin.dashbord.model.CaFacture;
import com.ixsalin.dashbord.param.Config;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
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

public class CaRea_17_18Fragment extends Fragment {
    VTextView vTextLeft;
    CombinedChart combinedChart;
    TextView txtTitle;
    /**
     * Every record returned by the web service for both years, before it is split by year.
     */
    ArrayList<CaFacture> listFactures = new ArrayList<>();
    public static CaRea_17_18Fragment newInstance() {
        return new CaRea_17_18Fragment();
    }

    /**
     * Months holds the twelve short labels shown on the x axis, and MonthsInt holds the matching
     * month numbers "1" to "12" as strings. setAllMonths reads MonthsInt to find gaps.
     */
    ArrayList<String> Months = new ArrayList<>();
    ArrayList<String> MonthsInt = new ArrayList<>();

    /**
     * Month numbers already present for each year. They are collected before padding so that
     * setAllMonths can tell which months are missing.
     */
    List<Integer> months2017 = new ArrayList<>();
    List<Integer> months2018 = new ArrayList<>();
    ArrayList<CaFacture> listFact2017;
    ArrayList<CaFacture> listFact2018;

    /**
     * Maps a month number string to a three-letter French abbreviation. Only the exact strings "1"
     * to "12" match, so "01" or " 3" do not.
     */
    public static String getNomMois(String mois) {

        try {
            switch (mois) {
                case "1":
                    return "Jan";
                case "2":
                    return "Fev";
                case "3":
                    return "Mar";
                case "4":
                    return "Avr";
                case "5":
                    return "Mai";
                case "6":
                    return "Jun";
                case "7":
                    return "Jul";
                case "8":
                    return "Aou";
                case "9":
                    return "Sep";
                case "10":
                    return "Oct";
                case "11":
                    return "Nov";
                case "12":
                    return "Dec";
            }
        }catch (Exception ex){

        }

        // Any unmatched input reaches this line, including null, whose NullPointerException from
        // the switch is caught above.
        return "Mars";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combined_chart, container, false);
        listFact2017 = new ArrayList<>();
        listFact2018 = new ArrayList<>();
        // The web service call runs right here in onCreateView, and its list is used at once, so
        // the view is built only after the data has come back.
        listFactures = HelloWS.getCa_2_year(String.valueOf(OtherFunction.getPreviousYear(-2)),String.valueOf(OtherFunction.getPreviousYear(-1)));
        Log.d("listCa_2_year",listFactures.toString());
        Log.d("date2Log", String.valueOf(OtherFunction.getPreviousYear(-2)));
        Log.d("date1Log", String.valueOf(OtherFunction.getPreviousYear(-1)));
        txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText("Comparatif du CA réalisé entre " + Config.LASTYEAR + " et " + Config.LASTPREVIOUSYEAR);
        vTextLeft = view.findViewById(R.id.vTextLeft);
        vTextLeft.setText("Chiffre d'affaires (TND)");
        // Sorts by month parsed as an integer, so "10" comes after "9" rather than after "1". A
        // month that is not numeric throws NumberFormatException here.
        Collections.sort(listFactures, (facture, facture1) -> Integer.valueOf(facture.getMois()).compareTo(Integer.valueOf(facture1.getMois())));
        Log.d("listFact",listFactures.toString());
        // Records whose year equals Config.LASTYEAR go to listFact2018, and every other record
        // goes to listFact2017, whatever its year. The sort above is stable, so both lists stay in
        // month order.
        for(int i=0;i<listFactures.size();i++){
            if(listFactures.get(i).getAnnee().equals(Config.LASTYEAR)){
                listFact2018.add(listFactures.get(i));
                Log.d("listfact2018",listFact2018.toString());
            } else{
                listFact2017.add(listFactures.get(i));
                Log.d("listfact2017",listFact2017.toString());
            }
        }
        months2018.clear();
        for(int j=0;j<listFact2018.size();j++){
            months2018.add(Integer.valueOf(listFact2018.get(j).getMois()));
        }
        months2017.clear();
        for(int m=0;m<listFact2017.size();m++){
            months2017.add(Integer.valueOf(listFact2017.get(m).getMois()));
        }
        Months.clear();
        MonthsInt.clear();
        // MonthsInt must be filled before the setAllMonths calls below, because with an empty
        // MonthsInt no padding happens.
        for(int z=1;z<13;z++){
            Months.add(getNomMois(String.valueOf(z)));
            MonthsInt.add(String.valueOf(z));
        }

        // After padding, each list has one entry per month 1 to 12 if the service returned each
        // month at most once. Equal set sizes are what groupBars expects.
        setAllMonths(Config.LASTYEAR,months2018,listFact2018);
        setAllMonths(Config.LASTPREVIOUSYEAR,months2017,listFact2017);
        combinedChart = view.findViewById(R.id.chart1);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setBackgroundColor(Color.WHITE);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(combinedChart); // For bounds control
        combinedChart.setMarker(mv); // Set the marker to the chart


        Legend l = combinedChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setTextSize(15f);
        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);
        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new LargeValue());
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        // Centred labels sit in the middle of each month's group rather than at its left edge. The
        // formatter below relies on this.
        xAxis.setCenterAxisLabels(true);
        combinedChart.getXAxis().setLabelCount(Months.size());
        // Group i spans x from i to i+1, so its centred label is asked for at i+0.5. Subtracting
        // 0.5 gives back index i, so 0.5 gives 0, which is "Jan", and 11.5 gives "Dec".
        combinedChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(Months) {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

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
     * Each entry takes its x from the parsed month and its y from the parsed turnover. groupBars
     * later moves the x positions into the group slots. A turnover that is not numeric throws
     * NumberFormatException.
     */
    private ArrayList<BarEntry> getBar1Enteries(ArrayList<BarEntry> barEntries)
    {
        for (int i = 0; i < listFact2018.size(); i++)
        {
            barEntries.add(new BarEntry(Float.parseFloat(listFact2018.get(i).getMois()),Float.parseFloat(listFact2018.get(i).getCa())));
        }
        Log.d("entry2018Log",barEntries.toString());
        return barEntries;
    }

    private ArrayList<BarEntry> getBar2Enteries(ArrayList<BarEntry> barEntries)
    {
        for (int i = 0; i < listFact2017.size(); i++)
        {
            barEntries.add(new BarEntry(Float.parseFloat(listFact2017.get(i).getMois()),Float.parseFloat(listFact2017.get(i).getCa())));
        }
        Log.d("entry2017Log",barEntries.toString());
        return barEntries;
    }



    /**
     * Builds the two bar sets, one per year, with separate colours, and groups them so that each
     * month shows the two years side by side.
     */
    private BarData generateBarData() {

        ArrayList<BarEntry> barEntries1 = new ArrayList<>();
        ArrayList<BarEntry> barEntries2 = new ArrayList<>();
        BarDataSet barDataSet1 = new BarDataSet(getBar1Enteries(barEntries1),Config.LASTYEAR);
        barDataSet1.setColor(Color.rgb(70, 130, 180));
        barDataSet1.setValueTextColor(Color.rgb(70, 130, 180));
        barDataSet1.setValueTextSize(8f);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet barDataSet2 = new BarDataSet(getBar2Enteries(barEntries2),Config.LASTPREVIOUSYEAR);
        barDataSet2.setColor(Color.rgb(210, 105, 30));
        barDataSet2.setValueTextColor(Color.rgb(210, 105, 30));
        barDataSet2.setValueTextSize(8f);
        barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet2.setHighLightColor(getResources().getColor(R.color.light_orange));

        // With two sets, the group width is groupSpace + 2 × (barWidth + barSpace) = 0.06 + 2 ×
        // 0.47 = 1.0. So each month takes exactly one x unit, which is what the label offset of
        // 0.5 assumes.
        float groupSpace = 0.06f;
        float barSpace = 0.02f; // x2 dataset
        float barWidth = 0.45f; // x2 dataset
        // The order of the sets sets the order of the bars inside a group: the LASTPREVIOUSYEAR
        // bar is drawn first and the LASTYEAR bar second.
        BarData barData = new BarData(barDataSet2,barDataSet1);
        barData.setBarWidth(barWidth);
        barData.setValueFormatter(new LargeValue());
        // Grouping starts at x = 0, matching the x axis minimum of 0, so the first group fills the
        // range 0 to 1.
        barData.groupBars(0, groupSpace, barSpace);
        barData.setHighlightEnabled(true);
        return barData;
    }



    /**
     * Adds a record for each month in MonthsInt that is not in months, using the given year, then
     * re-sorts fact by month. The months list is not updated, so calling this twice with the same
     * list would add the same months again.
     */
    public void setAllMonths(String annee, List<Integer> months, ArrayList<CaFacture> fact){

        for(int i=0;i<MonthsInt.size();i++){
            if(!months.contains(Integer.valueOf(MonthsInt.get(i)))){
                fact.add(new CaFacture(annee,"0",String.valueOf(i),MonthsInt.get(i),"saisie"));
            }
        }
        // The padded records are appended at the end, so this sort puts them back into month order
        // before the bar entries are built from list positions.
        Collections.sort(fact, (facture, facture1) -> Integer.valueOf(facture.getMois()).compareTo(Integer.valueOf(facture1.getMois())));

    }

}
