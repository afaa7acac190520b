/*
 * Shows this year's sterilisation figures as a fixed list of labelled rows. onCreateView looks up
 * the active clinic, its REST-module record and the active user, then reads the "param"
 * configuration value. That value picks one of two Volley GET calls: getSterilisationsJGR for the
 * four listed values, getSterilisations otherwise. Each call shows a non-cancelable dialog, parses
 * the JSON with the shared Gson, copies matching values into a preset list of rows in fixed order
 * and binds that list to the RecyclerView. Errors go through VolleyFunction.onErrorMessage, with a
 * generic alert as fallback. The request queue belongs to this view and is emptied and stopped in
 * onDestroyView.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.ixsalin.dashbord.adapter.SterilisationAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VolleyFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.RecapSterilisation;
import com.ixsalin.dashbord.model.Sterilisation;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SterilisationFragment extends Fragment {

    /**
     * Shared by both response listeners, which Volley runs on the main thread, so parsing happens
     * there.
     */
    final Gson gson = new Gson();
    RecyclerView myRecycler;
    SterilisationAdapter sterilisationAdapter;
    ProgressDialog progressDialog;
    /**
     * Only getSterilisations writes this field; the other path parses into a local list of a
     * different type.
     */
    ArrayList<RecapSterilisation> sterilisations = new ArrayList<>();
    UserDAO userDAO;
    CliniqueDAO cliniqueDAO;
    Clinique clinique = new Clinique();
    /**
     * Has the same clinic code as the active clinic but belongs to the REST module; only its URL
     * is read, in getSterilisations.
     */
    Clinique cliniqueRest = new Clinique();
    User user = new User();
    String param = "";
    TextView txt_Titre;
    private RequestQueue queue;

    public static SterilisationFragment newInstance() {
        return new SterilisationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sterilisation, container, false);

        myRecycler = view.findViewById(R.id.rv_sterilisation);

        txt_Titre = view.findViewById(R.id.txt_Titre);
        txt_Titre.append(" " + OtherFunction.getThisyear());

        cliniqueDAO = new CliniqueDAO(getContext());
        clinique = cliniqueDAO.getCliniqueActive();
        // Calls getCodCli on the active clinic, so a null result from getCliniqueActive would
        // throw here before any request is sent.
        cliniqueRest = cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(), Config.MODULE_REST);

        userDAO = new UserDAO(getContext());
        user = userDAO.getUserActive();

        progressDialog = new ProgressDialog(getContext());
        // The returned configuration entry is dereferenced directly, so it must exist; its value
        // decides the data source below.
        param = OtherFunction.getConfigurationByParam(getActivity(), "param").getValeur();
        // Created for each view, because onDestroyView cancels and stops the queue.
        queue = Volley.newRequestQueue(getContext());

        // These configurations read sterilisation data from the web module instead of the REST module
        if (param.equalsIgnoreCase("<PARAM_VALUE_1>") || param.equalsIgnoreCase("<PARAM_VALUE_2>")
                || param.equalsIgnoreCase("<PARAM_VALUE_3>") || param.equalsIgnoreCase("<PARAM_VALUE_4>")) {
            getSterilisationsJGR();
        } else {
            getSterilisations();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The predicate accepts every request, so every pending request is cancelled whatever its
        // tag, and Volley then skips its listeners.
        queue.cancelAll(request -> true);
        queue.stop();
        // The cancelled requests' listeners no longer close the dialog.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void getSterilisationsJGR() {
        progressDialog.setMessage("Loading ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Built from the active clinic's URL, not from the REST clinic URL that getSterilisations
        // uses.
        String urlStr = clinique.getUrlCli() + Config.URL_STERILISATION_WEB;

        Log.e("url", urlStr);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlStr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsed into a local list of Sterilisation, which hides the
                        // RecapSterilisation field of the same name.
                        ArrayList<Sterilisation> sterilisations = gson.fromJson(response, new TypeToken<List<Sterilisation>>() {
                        }.getType());

                        Log.d("aaaaLog", "" + SterilisationFragment.this.sterilisations);

                        // Closed before the rows are built; if parsing above throws, the dialog
                        // stays up.
                        progressDialog.dismiss();

                        // Four fixed rows in display order; each value starts empty and stays
                        // empty when no incoming entry matches that row.
                        ArrayList<Sterilisation> listStercorrected = new ArrayList<>();
                        listStercorrected.add(new Sterilisation("", "Nbr d'opérations sans boites", ""));
                        listStercorrected.add(new Sterilisation("", "Boites non conformes", ""));
                        listStercorrected.add(new Sterilisation("", "Nbr instruments manquants", ""));
                        listStercorrected.add(new Sterilisation("", "Nbr instruments abimés", ""));

                        // Each entry is matched to a row by description, ignoring only case, so
                        // spelling and accents must match exactly. Entries that match no row are
                        // dropped, and a repeated description keeps the last value. For example, a
                        // single entry with description "Boites non conformes" and value "4" sets
                        // row 1 to "4" and leaves rows 0, 2 and 3 empty.
                        for (int i = 0; i < sterilisations.size(); i++) {
                            if (sterilisations.get(i).getDescription().equalsIgnoreCase("Opérations sans boites")) {
                                listStercorrected.get(0).setValeur(sterilisations.get(i).getValeur());
                            }

                            if (sterilisations.get(i).getDescription().equalsIgnoreCase("Boites non conformes")) {
                                listStercorrected.get(1).setValeur(sterilisations.get(i).getValeur());
                            }

                            if (sterilisations.get(i).getDescription().equalsIgnoreCase("Nbr instruments manquants")) {
                                listStercorrected.get(2).setValeur(sterilisations.get(i).getValeur());
                            }

                            if (sterilisations.get(i).getDescription().equalsIgnoreCase("Nbr instruments abimés")) {
                                listStercorrected.get(3).setValeur(sterilisations.get(i).getValeur());
                            }
                        }

                        Log.d("aaaaLog", "" + listStercorrected);
                        // A new adapter is built for each response instead of updating an existing
                        // one.
                        sterilisationAdapter = new SterilisationAdapter(listStercorrected, getContext());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        myRecycler.setLayoutManager(layoutManager);
                        myRecycler.setAdapter(sterilisationAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Returns whether it handled the error itself; the generic alert is shown
                        // only when it did not. The dialog is closed in both cases.
                        boolean handled = VolleyFunction.onErrorMessage(getActivity(), getContext(), error, clinique, userDAO);
                        if(!handled){
                            Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
                        }
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("x-auth-token", null);
                return params;
            }
        };

        // Both request methods use the same empty tag, so this cancels any request still pending
        // from either method before the new one is queued; only the latest response fills the
        // list.
        stringRequest.setTag("");
        queue.cancelAll("");
        // Timeout of 13000 ms for the first attempt. With Volley's default of one retry and a
        // backoff multiplier of 1, the retry's timeout grows to 13000 + 13000 = 26000 ms, so about
        // 39 s can pass before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                13000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    public void getSterilisations() {
        progressDialog.setMessage("Loading ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Uses the REST clinic's base URL, so the REST-module record looked up in onCreateView
        // must exist for this path.
        String urlStr = cliniqueRest.getUrlCli() + Config.URL_STERILISATION;

        Log.e("url", urlStr);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlStr,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Stored in the field, replacing the previous list.
                        sterilisations = gson.fromJson(response, new TypeToken<List<RecapSterilisation>>() {
                        }.getType());

                        Log.d("aaaaLog", "" + sterilisations);

                        progressDialog.dismiss();

                        // Six fixed rows in display order; each value is taken from getAnnee of
                        // the matching entry and stays empty otherwise.
                        ArrayList<Sterilisation> listStercorrected = new ArrayList<>();
                        listStercorrected.add(new Sterilisation("", "Nombre d'actes", ""));
                        listStercorrected.add(new Sterilisation("", "Nombre de sorties boite", ""));
                        listStercorrected.add(new Sterilisation("", "Nombre de boites en rotation", ""));
                        listStercorrected.add(new Sterilisation("", "Nombre d'instruments utilisés", ""));
                        listStercorrected.add(new Sterilisation("", "Nombre d'instruments perdus", ""));
                        listStercorrected.add(new Sterilisation("", "Nombre d'instruments abimés", ""));

                        // Matching is on designation and ignores only case, so the leading and
                        // trailing spaces in the strings below must also appear in the incoming
                        // data. Each if checks a different designation, so their order does not
                        // matter, and entries that match none are ignored. For example, an entry
                        // with designation "nbr_actes" and annee "250" sets row 0 to "250".
                        for (int i = 0; i < sterilisations.size(); i++) {
                            if (sterilisations.get(i).getDesignation().equalsIgnoreCase(" nbr_operations_annee_en_cours")) {
                                listStercorrected.get(1).setValeur(sterilisations.get(i).getAnnee());
                            }

                            if (sterilisations.get(i).getDesignation().equalsIgnoreCase("nbr_boites_utilisés_annee_en_cours ")) {
                                listStercorrected.get(2).setValeur(sterilisations.get(i).getAnnee());
                            }

                            if (sterilisations.get(i).getDesignation().equalsIgnoreCase(" nbr_instruments_utilisés_annee_en_cours")) {
                                listStercorrected.get(3).setValeur(sterilisations.get(i).getAnnee());
                            }

                            if (sterilisations.get(i).getDesignation().equalsIgnoreCase("nbr_instruments_perdus_annee_en_cours ")) {
                                listStercorrected.get(4).setValeur(sterilisations.get(i).getAnnee());
                            }

                            if (sterilisations.get(i).getDesignation().equalsIgnoreCase("nbr_instruments_abimés_annee_en_cours ")) {
                                listStercorrected.get(5).setValeur(sterilisations.get(i).getAnnee());
                            }

                            if (sterilisations.get(i).getDesignation().equalsIgnoreCase("nbr_actes")) {
                                listStercorrected.get(0).setValeur(sterilisations.get(i).getAnnee());
                            }

                        }

                        Log.d("aaaaLog", "" + listStercorrected);
                        sterilisationAdapter = new SterilisationAdapter(listStercorrected, getContext());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        myRecycler.setLayoutManager(layoutManager);
                        myRecycler.setAdapter(sterilisationAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Same error handling as getSterilisationsJGR, and the dialog is closed
                        // either way.
                        boolean handled = VolleyFunction.onErrorMessage(getActivity(), getContext(), error, clinique, userDAO);
                        if(!handled){
                            Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
                        }
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("x-auth-token", null);
                return params;
            }
        };

        // Shares the empty tag with getSterilisationsJGR, so each call cancels the other's pending
        // request.
        stringRequest.setTag("");
        queue.cancelAll("");
        // Same 13000 ms timeout and default retry settings as the other path.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                13000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

}
