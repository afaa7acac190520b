/*
 * Compares billed revenue month by month between Config.THISYEAR and Config.LASTYEAR as grouped
 * bars. onCreateView fetches all rows of type "facturee" and sorts them by numeric month. It
 * splits them into listFact2019, the rows whose year equals THISYEAR, and listFact2018, every
 * other row, and takes the x labels from the months of the second list. generateBarData turns each
 * list into one bar set through getBar1Enteries and getBar2Enteries. It then groups the sets so
 * that group i holds the i-th entry of each, which the x-axis formatter maps back to Months[i].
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

public class CaFact_18_19Fragment extends Fragment {

    TextView txtTitle;
    CombinedChart combinedChart;
    /**
     * All fetched rows before the split; sorted in place by month in onCreateView.
     */
    ArrayList<CaFacture> listFactures=new ArrayList<>();
    ArrayList<CaFacture> listFact2018=new ArrayList<>();
    ArrayList<CaFacture> listFact2019=new ArrayList<>();
    /**
     * Short month names in the order of listFact2018, one per bar group.
     */
    ArrayList<String> Months=new ArrayList<>();

    float groupSpace = 0.08f;
    float barSpace = 0.03f;
    float barWidth = 0.2f;
    int startYear =  1980;
    int endYear = startYear+1;

    public static CaFact_18_19Fragment newInstance() {
        CaFact_18_19Fragment fragment = new CaFact_18_19Fragment();
        return fragment;
    }

    public CaFact_18_19Fragment() {
        // Required empty public constructor
    }

    /**
     * Maps a month number given as a string, "1" to "12", to a three-letter label. Any other
     * string falls through to the final return of "Mars". So does null, since switching on a null
     * string throws a NullPointerException that the empty catch swallows.
     */
    public static String getNomMois(String mois){
        try{
            switch (mois)
            {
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
            };
        }catch (Exception e){}
    return "Mars";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_combined_chart, container, false);

        listFactures= HelloWS.getEvolutionChiffreDaffaireByType("facturee");
        Log.d("listFactures",listFactures.toString());

        txtTitle=(TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText("Comparatif du CA facturé entre "+ Config.THISYEAR+" et "+Config.LASTYEAR);

         // Integer.valueOf parses each getMois string, so months sort 1, 2, ... 10 rather than as
         // text, where "10" would come before "2". A month that is not an integer throws
         // NumberFormatException out of onCreateView. Sorting before the split leaves both
         // per-year lists in month order.
         Collections.sort(listFactures, (o1, o2) -> Integer.valueOf(o1.getMois())
                 .compareTo(Integer.valueOf(o2.getMois())));

        Log.d("listFact",listFactures.toString());

        // Cleared before refilling because the lists are fields and onCreateView can run again on
        // the same fragment instance.
        listFact2019.clear();
        listFact2018.clear();
        // Only an exact match with Config.THISYEAR goes to listFact2019; rows of any other year,
        // not only LASTYEAR, go to listFact2018.
        for(int i=0;i<listFactures.size();i++){
            if(listFactures.get(i).getAnnee().equals(Config.THISYEAR)){
                listFact2019.add(listFactures.get(i));
                Log.d("listfact2019",listFact2019.toString());
            }else {
                listFact2018.add(listFactures.get(i));
                Log.d("listfact2018",listFact2018.toString());}
        }


        Months.clear();
        // Labels come from listFact2018 alone, so a month that appears only in the THISYEAR rows
        // adds no label.
        for(int i=0;i<listFact2018.size();i++){
            Months.add(getNomMois(listFact2018.get(i).getMois()));
            Log.d("allmoisLog",Months.toString());
        }

        //combined chart
        combinedChart = view.findViewById(R.id.chart1);
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setBackgroundColor(Color.WHITE);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);

        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        mv.setChartView(combinedChart); // For bounds control
        combinedChart.setMarker(mv);

        Legend l = combinedChart.getLegend();
               l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
               l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
               l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
               l.setDrawInside(false);
               l.setTextSize(15f);

        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        // Only the left axis is shown; both bar sets depend on it.
        rightAxis.setEnabled(false);

        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new LargeValue());

        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A minimum of 0 matches the fromX of 0 passed to groupBars, so the first group starts at
        // the left edge.
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        // Centered labels are placed between axis steps, which puts each one in the middle of a
        // bar group.
        xAxis.setCenterAxisLabels(true);

        combinedChart.getXAxis().setLabelCount(Months.size());
        combinedChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(Months) {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Each bar group is 1.0 wide and starts at its index, so its center is at index +
                // 0.5. Subtracting 0.5 turns a label at 2.5 into 2.0 and shows Months[2].
                return super.getFormattedValue((float) (value - 0.5), axis);
            }
        });

        CombinedData data = new CombinedData();
            // add everything
        data.setData(generateBarData());

        combinedChart.setData(data);
        combinedChart.invalidate();


        return view;
    }

    private ArrayList<BarEntry> getBar1Enteries(ArrayList<BarEntry> entries_bar) {

        // The x value is the month number parsed from getMois. groupBars later moves every entry
        // to its group position, so only the order of this list decides where a bar ends up.
        for(int i=0;i<listFact2019.size();i++){
            entries_bar.add(new BarEntry(
                    Float.parseFloat(listFact2019.get(i).getMois()),
                    Float.parseFloat(listFact2019.get(i).getCa())
            ));
        }
        Log.d("entry2019Log",entries_bar.toString());
        return entries_bar;
    }

    private ArrayList<BarEntry> getBar2Enteries(ArrayList<BarEntry> entries_bar2) {

        for(int i=0;i<listFact2018.size();i++){
            entries_bar2.add(new BarEntry(
                    Float.parseFloat(listFact2018.get(i).getMois()),
                    Float.parseFloat(listFact2018.get(i).getCa())
            ));
        }
        Log.d("entry2018Log",entries_bar2.toString());

        return entries_bar2;
    }

    private BarData generateBarData() {

        ArrayList<BarEntry> entries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> entries2 = new ArrayList<BarEntry>();

        // set1 is passed first to BarData, so this year's bar sits on the left within each group.
        BarDataSet set1 = new BarDataSet(getBar1Enteries(entries1), Config.THISYEAR);
        set1.setColor(Color.rgb(60, 220, 78));
        set1.setValueTextColor(Color.rgb(60, 220, 78));
        set1.setValueTextSize(8f);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarDataSet set2 = new BarDataSet(getBar2Enteries(entries2), Config.LASTYEAR);
        set2.setColors(new int[]{Color.rgb(61, 165, 255)});
        set2.setValueTextColor(Color.rgb(61, 165, 255));
        set2.setValueTextSize(8f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);

        BarData barData = new BarData(set1, set2);
        // With width 0.45, bar space 0.02 and group space 0.06, one group takes 2 × (0.45 + 0.02)
        // + 0.06 = 1.0 on the x axis, which the label formatter's 0.5 offset relies on.
        barData.setBarWidth(0.45f);

        barData.setValueFormatter(new LargeValue());

        // groupBars places the i-th entry of each set in group i, starting at x 0. THISYEAR and
        // LASTYEAR bars therefore pair by position in their lists, and a pair shows the same month
        // only when both years hold the same months.
        barData.groupBars(0f, 0.06f, 0.02f);

        barData.setHighlightEnabled(true);

        return barData;
    }

}
