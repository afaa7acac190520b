/*
 * Fetches activity-trend rows for the active clinic over HTTP with Volley and draws them as two
 * line curves, one for the current year and one for the previous year. onCreateView loads the
 * clinic records from the DAOs, creates the request queue, queues the GET, and then configures the
 * chart. The response listener parses the JSON with Gson, builds the axis labels and the two
 * per-year lists in fields, and calls setData to fill the chart. The x-axis formatter reads the
 * label field heures, and setData reads the two year lists. onDestroyView cancels whatever is
 * still pending on the queue.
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.Formatter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VTextView;
import com.ixsalin.dashbord.helper.VolleyFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Tendance;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TendanceFragment extends Fragment {
    CliniqueDAO cliniqueDAO;
    private LineChart chart;
    final Gson gson = new Gson();
    ArrayList<Tendance> tendances = new ArrayList<>();
    /**
     * Both year lists stay null until the first successful response creates them, and setData is
     * only called after that point.
     */
    ArrayList<Tendance> tendancesThisYear;
    ArrayList<Tendance> tendancesLastYear;
    TextView txtTitle;
    VTextView vTextView;
    Clinique clinique = new Clinique();
    Clinique cliniqueRest = new Clinique();
    User user = new User();
    UserDAO userDAO;
    /**
     * Holds the axis labels, one for each parsed row in response order across both years. The
     * x-axis formatter indexes into this list.
     */
    ArrayList<String> heures;
    /**
     * Created in onCreateView and stopped in onDestroyView. The fragment's only request goes
     * through it.
     */
    private RequestQueue queue;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_bloc_jour, container, false);
        chart = view.findViewById(R.id.chart1);
        txtTitle= view.findViewById(R.id.txtTitle);
        txtTitle.setText("Tendance de l'occupation du bloc");
        vTextView= view.findViewById(R.id.vText);
        vTextView.setText("Nombre d'actes");
        cliniqueDAO=new CliniqueDAO(getContext());
        clinique=cliniqueDAO.getCliniqueActive();
        // The REST-module record is looked up by the active clinic's code, and its URL is the base
        // that getTendances uses. Both lookups must therefore run before that call.
        cliniqueRest=cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(), Config.MODULE_REST);
        userDAO=new UserDAO(getContext());
        user=userDAO.getUserActive();

        // The queue must exist before getTendances adds to it. Volley delivers responses on the
        // main thread, so setData runs after onCreateView has returned and the chart settings
        // below are already in place.
        queue = Volley.newRequestQueue(getContext());
        getTendances();

//        LineChart specifications
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.animateX(1500);

        Legend l = chart.getLegend();

        l.setForm(Legend.LegendForm.LINE);
        l.setFormSize(15f);
        l.setTextSize(15f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis index is wrapped modulo the label count before the hour suffix is
                // appended. For example, with 24 labels a value of 25.0 shows heures.get(1)
                // followed by "h".
                return heures.get((int)value%heures.size())+"h";
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setTextColor(Color.DKGRAY);
        // The axis starts at zero because the plotted values are act counts.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(Color.RED);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setEnabled(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling every pending request stops Volley from calling listeners that touch the
        // chart after the view is gone. Calling stop then ends the queue's dispatcher threads.
        queue.cancelAll(request -> true);
        queue.stop();
    }


    public void getTendances() {
        String URL = cliniqueRest.getUrlCli() + Config.URL_Tendance;
        Log.e("url", URL);
        StringRequest reequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The TypeToken tells Gson the target is a List of Tendance, so the whole JSON
                // array becomes one list that replaces the previous contents of the field.
                tendances= gson.fromJson(response,new TypeToken<List<Tendance>>(){}.getType());
                Log.d("tendance", tendances.toString());
                tendancesThisYear= new ArrayList<Tendance>();
                tendancesLastYear= new ArrayList<Tendance>();
                heures= new ArrayList<>();
                for(int i=0;i<tendances.size();i++){
                    heures.add(tendances.get(i).getMois());
                }
                Log.d("heuuure", heures.toString());
                // A row whose year matches neither the current-year string nor the previous year
                // is dropped. Within each list, rows keep the response order, and that order
                // becomes the x index in setData.
                for (int i = 0; i < tendances.size(); i++) {
                    if (tendances.get(i).getAnnee().equals(OtherFunction.getThisyear())) {
                        tendancesThisYear.add(tendances.get(i));
                    }else if (tendances.get(i).getAnnee().equals(String.valueOf(OtherFunction.getPreviousYear(-1)))) {
                        tendancesLastYear.add(tendances.get(i));
                    }
                }
                Log.d("tend2018", tendancesLastYear.toString());
                Log.d("tend2019", tendancesThisYear.toString());
                setData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // onErrorMessage reports whether it handled the error itself. The generic alert is
                // shown only when it returns false.
                if(!VolleyFunction.onErrorMessage(getActivity(), getContext() ,error, clinique, userDAO)){
                    Alerte.getAlerte(getContext(),false,"Une erreur est survenue !");
                }

            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("x-auth-token", null);
                return params;
            }
        };
        //Adding request to the queue
        queue.add(reequest);
    }

    /**
     * Each year's rows become entries whose x is the row's position and whose y is getRealiser
     * parsed as a float. A non-numeric value makes parseFloat throw. Because both series use
     * position as x, the third row of this year lines up with the third row of last year.
     */
    private void setData() {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < tendancesThisYear.size(); i++) {
            values.add(new Entry(i, Float.parseFloat(tendancesThisYear.get(i).getRealiser())));
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < tendancesLastYear.size(); i++) {
            values2.add(new Entry(i, Float.parseFloat(tendancesLastYear.get(i).getRealiser())));
        }
        // On a later response, the two existing data sets are refilled in place: index 0 holds
        // this year and index 1 holds last year. Both notify calls make the chart recompute its
        // bounds. The first response takes the else branch and builds the sets instead.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
            set1.setValues(values);
            set2.setValues(values2);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, OtherFunction.getThisyear());

            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setColor(Color.rgb(210,105,30) );
            set1.setCircleColor( Color.BLACK );
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(Color.RED);
            set1.setDrawCircleHole(false);
            set1.setHighLightColor(getResources().getColor(R.color.light_orange));
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Styled like set1 but with a blue line, and labelled with the previous year so it
            // matches the filter used in onResponse.
            LineDataSet set2 = new LineDataSet(values2, String.valueOf(OtherFunction.getPreviousYear(-1)));
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.rgb(70,130,180));
            set2.setCircleColor( Color.BLACK );
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(getResources().getColor(R.color.light_orange));
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(13f);
            // Formatter is the project's own class and controls how the point value labels are
            // printed.
            data.setValueFormatter(new Formatter());

             // set data
            chart.setData(data);
        }
    }
}
