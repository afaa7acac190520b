/*
 * Shows a list of doctors fetched over HTTP from the active clinic's REST entry, under labels for
 * the current month and the two before it. onCreateView loads the active user and clinic from
 * local DAOs and looks up the REST-module clinic whose URL is used. It then creates the progress
 * dialog and Volley queue, and only after that starts getMed. That task shows the dialog and
 * enqueues a GET; Gson turns the JSON response into Medecin objects bound to the RecyclerView. The
 * success and error listeners both dismiss the dialog, and onDestroyView cancels and stops the
 * queue, dismissing the dialog itself.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.ixsalin.dashbord.adapter.MedecinAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VolleyFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Medecin;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedecinFragment extends Fragment {

    RecyclerView rvMed;
    MedecinAdapter medecinAdapter;
    final Gson gson = new Gson();
    ArrayList<Medecin> medecins = new ArrayList<>();
    Clinique clinique = new Clinique();
    CliniqueDAO cliniqueDAO;
    /**
     * Base URL source for getMedecins, looked up by the active clinic's code and the REST module.
     */
    Clinique cliniqueRest = new Clinique();
    User user = new User();
    UserDAO userDAO;
    TextView txtThisMonth, txtPrevMonth, txtLastPrevMonth;
    ProgressDialog progressDialog;
    private RequestQueue queue;

    public static MedecinFragment newInstance() {
        return new MedecinFragment();
    }

    // convert month number to month name
    public static String getNomMois(String mois) {
        // Months are zero-based strings, so "0" gives Janvier and "11" Décembre; any other text,
        // such as "12", yields the empty string. A null argument makes the string switch throw
        // NullPointerException, which the catch swallows, so null also returns "".
        String result = "";
        try {
            switch (mois) {
                case "0":
                    result = "Janvier";
                    break;
                case "1":
                    result = "Février";
                    break;
                case "2":
                    result = "Mars";
                    break;
                case "3":
                    result = "Avril";
                    break;
                case "4":
                    result = "Mai";
                    break;
                case "5":
                    result = "Juin";
                    break;
                case "6":
                    result = "Juillet";
                    break;
                case "7":
                    result = "Août";
                    break;
                case "8":
                    result = "Septembre";
                    break;
                case "9":
                    result = "Octobre";
                    break;
                case "10":
                    result = "Novembre";
                    break;
                case "11":
                    result = "Décembre";
                    break;
                // negative values wrap around to the previous year
                case "-2":
                    result = "Novembre";
                    break;
                case "-1":
                    result = "Décembre";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }


        return  result;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_medecin, container, false);

        rvMed = rootView.findViewById(R.id.rvMed);
        txtThisMonth = rootView.findViewById(R.id.thisMonth);
        txtPrevMonth = rootView.findViewById(R.id.prevMonth);
        txtLastPrevMonth = rootView.findViewById(R.id.lastPrevMonth);
        // Each month string goes through getNomMois, so a value it does not recognise leaves that
        // label blank.
        String thisMonth = OtherFunction.getThisMonth();
        String prevMonth = OtherFunction.getPrevMonth();
        String lastPrevMonth = OtherFunction.getLastPrevMonth();
        txtThisMonth.setText(getNomMois(thisMonth));
        txtPrevMonth.setText(getNomMois(prevMonth));
        txtLastPrevMonth.setText(getNomMois(lastPrevMonth));

        userDAO = new UserDAO(getContext());
        user = userDAO.getUserActive();

        cliniqueDAO = new CliniqueDAO(getContext());
        // The active clinic has to be loaded first because its code selects the REST-module clinic
        // whose URL getMedecins builds on.
        clinique = cliniqueDAO.getCliniqueActive();
        cliniqueRest = cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(), Config.MODULE_REST);
        progressDialog = new ProgressDialog(getContext());
        // Queue and dialog must exist before the task starts, since getMed and getMedecins both
        // use them.
        queue = Volley.newRequestQueue(getContext());

        (new getMed()).execute();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The always-true filter cancels every pending request, so no listener touches the views
        // being destroyed; stop() then halts the queue's dispatchers.
        queue.cancelAll(request -> true);
        queue.stop();
        // The cancelled requests' listeners no longer close the dialog.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void getMedecins() {

        String url = cliniqueRest.getUrlCli() + com.ixsalin.dashbord.param.Config.URL_MED;
        Log.e("url", url);
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // TypeToken keeps the generic List<Medecin> type so Gson builds Medecin objects
                // rather than maps; an empty JSON array gives an empty list.
                Type listType = new TypeToken<List<Medecin>>() {
                }.getType();
                medecins = gson.fromJson(response, listType);
                Log.d("medecin", medecins.toString());
                // A new adapter and layout manager are attached on each response, replacing
                // whatever the list showed before.
                medecinAdapter = new MedecinAdapter(getContext(), medecins);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                rvMed.setLayoutManager(mLayoutManager);
                rvMed.setAdapter(medecinAdapter);
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                // onErrorMessage reports whether it handled the error itself; only when it returns
                // false is the generic alert shown.
                boolean result = VolleyFunction.onErrorMessage(getActivity(), getContext(), volleyError, clinique, userDAO);
                if (!result) {
                    Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("x-auth-token", null);
                return params;
            }
        };
        // The request gets the same tag that cancelAll clears just before the add, so a repeated
        // call drops an earlier request still pending.
        stringRequest.setTag("");
        queue.cancelAll("");
        // Each attempt may take 13000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                13000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        queue.add(stringRequest);
    }

    /**
     * onPreExecute runs on the main thread and shows a dialog the user cannot cancel.
     * doInBackground only enqueues the request and returns at once. The dialog therefore stays up
     * until a Volley listener dismisses it, and onPostExecute has nothing to do.
     */
    private class getMed extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused) {

            getMedecins();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }

    }
}
