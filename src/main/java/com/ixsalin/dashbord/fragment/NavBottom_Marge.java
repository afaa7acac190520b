/*
 * Shows the pharmacy margin table for the active clinic, from January 1 of the current year to
 * today. onCreateView loads the active user and clinic from the local DAOs, finds the clinic's
 * REST module entry, fills the header texts and starts SetMarge. SetMarge shows the progress
 * dialog and calls getMargePh, which queues a Volley GET. The response listener parses the JSON
 * list, sorts it and binds it to the RecyclerView, and both listeners close the dialog.
 * onDestroyView cancels what is still pending and closes the dialog itself.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.adapter.MargeAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VolleyFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.MargePharmacie;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavBottom_Marge extends Fragment {

    final Gson gson = new Gson();
    RecyclerView rvMargePh;
    MargeAdapter margeAdapter;

    TextView txt_marge ,txtDate;
    ProgressDialog progressDialog;
    private RequestQueue queue;

    public User user=new User();

    Toolbar toolbar;
    /**
     * Replaced as a whole by each parsed response, then handed to a new MargeAdapter.
     */
    ArrayList<MargePharmacie> margePharmacies = new ArrayList<>();


    UserDAO userDAO;
    CliniqueDAO cliniqueDAO;

    /**
     * Start of the period, built in onCreateView and read by getMargePh, so onCreateView must set
     * it before the request is built.
     */
    String date ;

   Clinique clinique = new Clinique();
   Clinique cliniqueRest = new Clinique();

    public static NavBottom_Marge newInstance() {
        NavBottom_Marge fragment = new NavBottom_Marge();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_marge,container,false);
        // Changes the orientation of the host activity, not only of this fragment's view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        cliniqueDAO = new CliniqueDAO(getContext());

        userDAO = new UserDAO(getContext());
        user= userDAO.getUserActive();
        clinique=cliniqueDAO.getCliniqueActive();
        // cliniqueRest supplies the base URL for getMargePh, while clinique is what the error
        // handler receives.
        cliniqueRest=cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(),Config.MODULE_REST);

        rvMargePh = (RecyclerView)view.findViewById(R.id.rvMargePh);
        txt_marge=(TextView)view.findViewById(R.id.txt_marge);
        txtDate=(TextView)view.findViewById(R.id.txtDate);
        txtDate.setText(OtherFunction.getCurrentYear());
         // For a current year Y this gives "01/01/Y", which also appears in the title and the
         // request URL.
         date="01/01/"+OtherFunction.getThisyear();
        Log.d("LogDate",date);
        txt_marge.setText("ETAT DES MARGES PHARMACIE"+" Du "+date+" au "+OtherFunction.getCurrentDate());
        progressDialog = new ProgressDialog(getContext());
        // The queue must exist before SetMarge runs, because getMargePh adds to it.
        queue = Volley.newRequestQueue(getContext());
        new SetMarge().execute();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled requests never reach their listeners, so the dialog is closed here instead.
        queue.cancelAll(request -> true);
        queue.stop();
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Shows a non-cancelable dialog before the request starts. The Volley listeners dismiss it,
     * not onPostExecute, so it stays up until a response or an error arrives, or until onDestroyView
     * cancels the request and closes it.
     */
    private class SetMarge extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // getMargePh only enqueues the request, so this returns at once and Volley delivers
            // the result to the listeners later.
            getMargePh();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

        }
    }

    public void getMargePh() {
        // The period is the start date followed by "&date_fin=" and today's date, appended to the
        // REST clinic's base URL and Config.URL_MARGE_PHAR.
        String url = cliniqueRest.getUrlCli() + Config.URL_MARGE_PHAR + date + "&date_fin=" + OtherFunction.getCurrentDate();
        Log.e("url", url);
        StringRequest historyRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                margePharmacies = gson.fromJson(response, new TypeToken<List<MargePharmacie>>() {
                }.getType());
                Log.d("marge", margePharmacies.toString());

                // Sorting
                Collections.sort(margePharmacies, (pharmacie, pharmacie1) -> Float.valueOf(pharmacie1.getVente())
                        .compareTo(Float.valueOf(pharmacie.getVente())));
                // The list has just been ordered by getVente read as a float, highest first:
                // values "80" and "120.5" end up as 120.5 then 80. A vente that is not a number
                // makes Float.valueOf throw NumberFormatException.
                margeAdapter = new MargeAdapter(getContext(), margePharmacies);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                rvMargePh.setLayoutManager(mLayoutManager);
                margeAdapter.setHasStableIds(true);
                rvMargePh.setAdapter(margeAdapter);
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The generic alert is shown only when VolleyFunction.onErrorMessage returns
                // false.
                if (!VolleyFunction.onErrorMessage(getActivity(), getContext(), error, clinique, userDAO)) {
                    Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("x-auth-token","");
                return params;
            }
        };
        historyRequest.setTag("");
        // Cancels any earlier request with the same tag still in the queue, so a repeated call
        // leaves no older response to overwrite the table.
        queue.cancelAll("");
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        historyRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(historyRequest);
    }
}
