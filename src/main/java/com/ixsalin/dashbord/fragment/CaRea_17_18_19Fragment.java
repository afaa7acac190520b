/*
 * Builds a grouped bar chart comparing monthly turnover for three years. onCreateView fetches the
 * records from HelloWS.getCa_3_year, sorts them by month and splits them by year into
 * listFact2019, listFact2018 and listFact2017. setAllMonths then pads each year with one record
 * per missing month 1 to 12. generateBarData turns the three lists into three bar sets grouped by
 * month. The lists and the month labels are instance fields filled in onCreateView, so the chart
 * helpers work only after that method has run.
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

public class CaRea_17_18_19Fragment extends Fragment {
    VTextView vTextLeft;

    CombinedChart combinedChart;
    TextView txtTitle;
    ArrayList<CaFacture> listFactures = new ArrayList<>();
    ArrayList<String> Months = new ArrayList<>();
    /**
     * Month numbers already present for each year. They are gathered before padding so that
     * setAllMonths can detect which months are missing.
     */
    List<Integer> months2017 = new ArrayList<>();
    List<Integer> months2018 = new ArrayList<>();
    List<Integer> months2019 = new ArrayList<>();
    ArrayList<CaFacture> listFact2017;
    ArrayList<CaFacture> listFact2018;
    ArrayList<CaFacture> listFact2019;
    public static CaRea_17_18_19Fragment newInstance() {
        return new CaRea_17_18_19Fragment();
    }


    /**
     * Month numbers "1" to "12" as strings, filled in onCreateView and read by setAllMonths to
     * find the months a year lacks.
     */
    ArrayList<String> MonthsInt = new ArrayList<>();

    /**
     * Maps the exact strings "1" to "12" to French three-letter month labels. Padded or spaced
     * forms such as "01" do not match.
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

        // Reached for any unmatched value, including null, whose NullPointerException from the
        // switch is caught above.
        return "Mars";
    }



    /*
     *est une méthode pour obtenir une vue fragment
     * @return vue

    */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_combined_chart, container, false);
        // The three-year web service call is made directly in onCreateView, and its list is used
        // straight away to build the view.
        listFactures = HelloWS.getCa_3_year(String.valueOf(OtherFunction.getPreviousYear(-2)),String.valueOf(OtherFunction.getPreviousYear(-1)),String.valueOf(OtherFunction.getPreviousYear(0)));
        listFact2017 = new ArrayList<>();
        listFact2018 = new ArrayList<>();
        listFact2019 = new ArrayList<>();
        Log.d("listCa_3_year",listFactures.toString());
        Log.d("date2Log1", String.valueOf(OtherFunction.getPreviousYear(-2)));
        Log.d("date1Log1", String.valueOf(OtherFunction.getPreviousYear(-1)));
        Log.d("date1Log1", String.valueOf(OtherFunction.getPreviousYear(0)));
        txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText("Comparatif du CA réalisé entre " + Config.THISYEAR + ", " + Config.LASTYEAR + " et " + Config.LASTPREVIOUSYEAR);
        vTextLeft = view.findViewById(R.id.vTextLeft);
        vTextLeft.setText("Chiffre d'affaires (TND)");
        // Sorting on the month parsed as an integer keeps "10" to "12" after "9". A month that is
        // not numeric throws NumberFormatException.
        Collections.sort(listFactures, (facture, facture1) -> Integer.valueOf(facture.getMois()).compareTo(Integer.valueOf(facture1.getMois())));
        Log.d("listFact",listFactures.toString());
        // Config.THISYEAR records go to listFact2019 and Config.LASTYEAR records go to
        // listFact2018. Every remaining record, whatever its year, goes to listFact2017. The
        // stable sort above keeps each list in month order.
        for(int i=0;i<listFactures.size();i++){
            if(listFactures.get(i).getAnnee().equals(Config.THISYEAR)){
                listFact2019.add(listFactures.get(i));
                Log.d("listfact2019",listFact2019.toString());
            }else if(listFactures.get(i).getAnnee().equals(Config.LASTYEAR)){
                listFact2018.add(listFactures.get(i));
                Log.d("listfact2018",listFact2018.toString());
            }
            else{
                listFact2017.add(listFactures.get(i));
                Log.d("listfact2017",listFact2017.toString());
            }
        }
        months2019.clear();
        for(int i=0;i<listFact2019.size();i++){
            months2019.add(Integer.valueOf(listFact2019.get(i).getMois()));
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
        // This must run before setAllMonths, because an empty MonthsInt would leave the year lists
        // unpadded.
        for(int z=1;z<13;z++){
            Months.add(getNomMois(String.valueOf(z)));
            MonthsInt.add(String.valueOf(z));
        }
        // Padding gives each of the three lists twelve entries if the service returns each month
        // at most once per year. groupBars expects equal set sizes.
        setAllMonths(Config.THISYEAR,months2019,listFact2019);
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
        // Centred labels are placed at the middle of each group, which the offset in the formatter
        // below depends on.
        xAxis.setCenterAxisLabels(true);
        combinedChart.getXAxis().setLabelCount(Months.size());
        combinedChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(Months) {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Each group spans one x unit starting at its index, so its label is requested at
                // index + 0.5. Subtracting 0.5 gives index 0 for 0.5 ("Jan") and index 11 for 11.5
                // ("Dec").
                return super.getFormattedValue(value - 0.5f, axis);
            }
        });
        CombinedData data = new CombinedData();
        data.setData(generateBarData());
        combinedChart.setData(data);
        combinedChart.invalidate();
        return view;
    }


    /*
     *est une méthode d'obtenir un tableau 1er barre entrees
     * @return tableau
    */
    private ArrayList<BarEntry> getBar1Enteries(ArrayList<BarEntry> barEntries)
    {
        // x counts 1, 2, 3 and so on by list position rather than by month value. This matches the
        // month order only because the list was sorted and padded to 12 entries. groupBars then
        // moves these x values into the group slots.
        int x=1;
        for (int i = 0; i < listFact2018.size(); i++)
        {
            // Float.parseFloat throws NumberFormatException if the turnover string is not numeric.
            barEntries.add(new BarEntry(x, Float.parseFloat(listFact2018.get(i).getCa())));
            x++;
        }
        Log.d("entry2018Log1",barEntries.toString());
        return barEntries;
    }

    /*
     *est une méthode d'obtenir un tableau 2er barre entrees
     * @return tableau
    */
    private ArrayList<BarEntry> getBarEnteries(ArrayList<BarEntry> barEntries)
    {
        // Same position-based x counter, here for the Config.THISYEAR list. groupBars repositions
        // these entries as well.
        int x=1;
        for (int i = 0; i < listFact2019.size(); i++)
        {
            barEntries.add(new BarEntry(x, Float.parseFloat(listFact2019.get(i).getCa())));
            x++;
        }
        Log.d("entry2019Log1",barEntries.toString());
        return barEntries;
    }


    /*
     *est une méthode d'obtenir un tableau 3er barre entrees
     * @return tableau
    */
    private ArrayList<BarEntry> getBar2Enteries(ArrayList<BarEntry> barEntries)
    {
        // Same position-based x counter for the list that holds every record outside the two named
        // years.
        int x=1;
        for (int i = 0; i < listFact2017.size(); i++)
        {
            barEntries.add(new BarEntry(x, Float.parseFloat(listFact2017.get(i).getCa())));
            x++;
        }
        Log.d("entry2017Log1",barEntries.toString());
        return barEntries;
    }


    /*
     *est une méthode de obtenir une instance de chiffre d'affaires à partir de l'entree de donnees
 */
    private BarData generateBarData() {

        ArrayList<BarEntry> barEntries1 = new ArrayList<>();
        ArrayList<BarEntry> barEntries2 = new ArrayList<>();
        ArrayList<BarEntry> barEntries3 = new ArrayList<>();


        // Each year gets its own colour. The LASTPREVIOUSYEAR set also gets a smaller value text
        // of 6 instead of 8, which helps it fit the narrower bars.
        BarDataSet barDataSet1 = new BarDataSet(getBar1Enteries(barEntries1),Config.LASTYEAR);
        barDataSet1.setColor(Color.rgb(70, 130, 180));
        barDataSet1.setValueTextColor(Color.rgb(70, 130, 180));
        barDataSet1.setValueTextSize(8f);
        barDataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet barDataSet2 = new BarDataSet(getBarEnteries(barEntries2),Config.THISYEAR);
        barDataSet2.setColor(Color.rgb(210, 105, 30));
        barDataSet2.setValueTextColor(Color.rgb(210, 105, 30));
        barDataSet2.setHighLightColor(getResources().getColor(R.color.light_orange));
        barDataSet2.setValueTextSize(8f);
        barDataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet barDataSet3 = new BarDataSet(getBar2Enteries(barEntries3),Config.LASTPREVIOUSYEAR);
        barDataSet3.setColors(
                Color.rgb(255,191,0)
        );
        barDataSet3.setValueTextColor(Color.rgb(210, 181, 91));
        barDataSet3.setValueTextSize(6f);
        barDataSet3.setAxisDependency(YAxis.AxisDependency.LEFT);

        // With three sets, the group width is groupSpace + 3 × (barWidth + barSpace) = 0.055 + 3 ×
        // 0.315 = 1.0. So each month fills exactly one x unit, which the label offset of 0.5
        // relies on.
        float groupSpace = 0.055f;

        float barSpace = 0.015f; // x3 dataset
        float barWidth = 0.3f; // x3 dataset

        // The order of the sets sets the bar order within each group: Config.THISYEAR, then
        // Config.LASTYEAR, then Config.LASTPREVIOUSYEAR.
        BarData barData = new BarData(barDataSet2,barDataSet1,barDataSet3);

        barData.setBarWidth(barWidth);
        barData.setValueFormatter(new LargeValue());

        // Grouping starts at x = 0, in line with the x axis minimum of 0, so the first month's
        // group spans 0 to 1.
        barData.groupBars(0, groupSpace, barSpace);

        barData.setHighlightEnabled(true);
        return barData;
    }



    /*
     *est une méthode pour configurer tous les mois
 */
    public void setAllMonths(String annee, List<Integer> months, ArrayList<CaFacture> fact){

        // Adds a record for each month number in MonthsInt missing from months, built with the
        // given year. The months list is not updated, so calling this again with the same list
        // would repeat the additions.
        for(int i=0;i<MonthsInt.size();i++){
            if(!months.contains(Integer.valueOf(MonthsInt.get(i)))){
                fact.add(new CaFacture(annee,"0",String.valueOf(i),MonthsInt.get(i),"saisie"));
            }
        }
        // The added records sit at the end of fact, so re-sorting by month restores the order that
        // the position-based x counters depend on.
        Collections.sort(fact, (facture, facture1) -> Integer.valueOf(facture.getMois()).compareTo(Integer.valueOf(facture1.getMois())));

    }

}
