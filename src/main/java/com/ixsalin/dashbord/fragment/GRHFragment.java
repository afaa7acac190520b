/*
 * Loads the HR figures of the active clinic and shows them as a list of labelled values.
 * onCreateView reads the active user and clinic and the "param" configuration, then starts SetGrh,
 * which fetches statistics through HelloWS.findallstat off the main thread. When param equals one
 * fixed literal, getForfaitsSupplementairesByService first sums the realised values from the REST
 * module's endpoint into sumForfaits and only then calls setAdapterGrh; otherwise setAdapterGrh
 * runs at once. setAdapterGrh reads three statistics, sends a GET for the HR entries, and its
 * response listener fills list_grh with fourteen rows in a fixed order and binds a new GRHAdapter.
 * The val_* fields, sumForfaits and the lists are fields shared by these steps and their
 * callbacks.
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
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.GRHAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.VolleyFunction;
import com.ixsalin.dashbord.model.AchatStock;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Grh;
import com.ixsalin.dashbord.model.Indice;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GRHFragment extends Fragment {
    /**
     * One Gson instance serves both response listeners, each turning a JSON array into a typed
     * list.
     */
    final Gson gson = new Gson();
    CliniqueDAO cliniqueDAO;
    RecyclerView rv_grh;
    GRHAdapter grhAdapter;
    TextView txt_grh;
    ProgressDialog progressDialog;
    /**
     * Value of the "param" configuration, read once in onCreateView; SetGrh and the GRH listener
     * compare it case-insensitively with the same literal to decide whether the forfait sum is
     * fetched and shown.
     */
    String param;
    public User user = new User();
    UserDAO userDAO;
    /**
     * Raw strings of the NbrHeureSup and NbrJourSup codes, passed unchanged to GRHAdapter; they
     * stay null when no response has carried those codes.
     */
    String nbhuere;
    String nbjours;
    /**
     * Rows handed to GRHAdapter; the GRH listener clears it before filling it, so a repeated load
     * replaces the rows instead of appending.
     */
    ArrayList<Chiffre> list_grh = new ArrayList<>();
    ArrayList<Grh> list = new ArrayList<>();
    /**
     * Statistics returned by HelloWS.findallstat; setAdapterGrh reads only the entries with ids
     * 14, 15 and 58.
     */
    ArrayList<Indice> listGrh = new ArrayList<>();
    /**
     * Figures taken from the GRH response. They start at 0, and since they are fields, a code
     * missing from a later response keeps the value from the earlier one.
     */
    Float val_ratio = 0.0F, val_eff = 0.0F, val_masse = 0.0f, val_masse_cum = 0.0f,val_entrant = 0.0F, val_sortant = 0.0F;
    Float val_conge = 0.0F, val_absence = 0.0F, val_heureSup = 0.0F, val_jourSupp = 0.0F;
    Float val_forfaitSupp = 0.0F, val_contrat = 0.0F, val_passage = 0.0F, id_15=0.0f, id_58=0.0f;
    /**
     * Prints at most two decimals and drops trailing zeros: 12.5 shows as "12.5", 3.0 as "3" and
     * 2.456 as "2.46".
     */
    DecimalFormat df = new DecimalFormat("#.##");
    Clinique clinique = new Clinique();
    /**
     * Sum of the realised values from the forfait endpoint; it is shown only when param matches
     * the literal.
     */
    Float sumForfaits = 0.0F;
    Toolbar toolbar;
    /**
     * One Volley queue per view: created in onCreateView, emptied and stopped in onDestroyView.
     */
    private RequestQueue queue;

    public static GRHFragment newInstance() {
        return new GRHFragment();
    }

    /**
     * The views, DAOs, param, dialog and queue are all set before SetGrh starts, because the task
     * and both requests read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_grh, container, false);
        rv_grh = layout.findViewById(R.id.rv_grh);
        txt_grh = layout.findViewById(R.id.txt_grh);
        cliniqueDAO = new CliniqueDAO(getContext());
        userDAO = new UserDAO(getContext());
        user = userDAO.getUserActive();
        clinique = cliniqueDAO.getCliniqueActive();
        param = OtherFunction.getConfigurationByParam(getActivity(), "param").getValeur();
        progressDialog = new ProgressDialog(getContext());
        queue = Volley.newRequestQueue(getContext());
        SetGrh setGrh = new SetGrh();
        setGrh.execute();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The filter accepts every request, so all pending requests are cancelled and none of
        // their listeners runs against the destroyed views; stop then halts the queue's
        // dispatchers.
        queue.cancelAll(request -> true);
        queue.stop();
        // The cancelled requests' listeners no longer close the dialog.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    /**
     * Shows a blocking dialog, loads the statistics in the background and starts the request
     * chain. The dialog is closed by the request listeners or by onDestroyView, so onPostExecute
     * has nothing to do.
     */
    private class SetGrh extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            // Not cancelable, so the back key cannot close the dialog while the data is loading.
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Assigned before either branch, because setAdapterGrh reads listGrh on both paths.
            listGrh = HelloWS.findallstat();
            // The matching case chains two requests, so that sumForfaits is computed before the
            // GRH response is handled.
            if (param.equalsIgnoreCase("Ho@rizOn*21")) {
                getForfaitsSupplementairesByService();
            } else {
                setAdapterGrh();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Works out the ratio from the statistics, then sends the GRH GET; all view updates happen in
     * the response listener. It is called from doInBackground or from the forfait listener.
     */
    public void setAdapterGrh() {
        // Ids are compared case-insensitively, other ids are ignored, and when an id occurs twice
        // the last entry wins.
        for (int i = 0; i < listGrh.size(); i++) {
            if (listGrh.get(i).getId().equalsIgnoreCase("14")) {
                val_eff = listGrh.get(i).getMontant();
            }
            if (listGrh.get(i).getId().equalsIgnoreCase("15")) {
                id_15 = listGrh.get(i).getMontant();
            }
            if (listGrh.get(i).getId().equalsIgnoreCase("58")) {
                id_58 = listGrh.get(i).getMontant();
            }
        }
        // Percentage of id 15 over id 58. For example, 30 and 120 give 25.0, which df shows as
        // "25%". Without id 58, or with 0, the ratio shows 0 like the other absent ids.
        val_ratio = id_58 == 0 ? 0.0F : (id_15 / id_58) * 100;
        Log.d("ratio", listGrh.toString());
        // The address is the active clinic's base URL followed by Config.URL_GRH.
        String url = clinique.getUrlCli() + Config.URL_GRH;
        Log.e("url", url);
        StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        list = gson.fromJson(response, new TypeToken<List<Grh>>() {
                        }.getType());
                        Log.d("grhList", list.toString());
                        list_grh.clear();
                        // An empty response still yields the same fourteen labels in the same
                        // order, but with blank values.
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Each entry is checked against every code, and a later entry with
                                // the same code overwrites an earlier one. Each numeric code's
                                // valeur must parse with Float.valueOf.
                                if (list.get(i).getCode().equalsIgnoreCase("NumSession")) {
                                    txt_grh.setText("GRH relatif à " + list.get(i).getDescription());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("Entrants")) {
                                    val_entrant = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("Sortants")) {
                                    val_sortant = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("MasseSal")) {
                                    val_masse = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("NbrJourConge")) {
                                    val_conge = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("NbrJourAbscence")) {
                                    val_absence = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("MntJourSup")) {
                                    val_jourSupp = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("ForfaitSup")) {
                                    val_forfaitSupp = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("EmpFinPassGrille")) {
                                    val_passage = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("EmpFinContrat")) {
                                    val_contrat = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("MasseSalcumuler")) {
                                    val_masse_cum = Float.valueOf(list.get(i).getValeur());
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("NbrJourSup")) {
                                    nbjours = list.get(i).getValeur();
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("NbrHeureSup")) {
                                    nbhuere = list.get(i).getValeur();
                                }
                                if (list.get(i).getCode().equalsIgnoreCase("MntHeureSup")) {
                                    val_heureSup = Float.valueOf(list.get(i).getValeur());
                                }
                            }
                            // With the matching param, the sum from the REST endpoint takes the
                            // place of the ForfaitSup value from this response.
                            if (param.equalsIgnoreCase("Ho@rizOn*21")) {
                                val_forfaitSupp = sumForfaits;
                            }
                            Chiffre ratio = new Chiffre("Ratio masse/CA", df.format(val_ratio).toString()+"%");
                            list_grh.add(ratio);
                            Chiffre effectif = new Chiffre("Effectif actuel", "" + df.format(val_eff).toString());
                            list_grh.add(effectif);
                            // Rounded to a long and grouped by the locale's thousands separator:
                            // 1234567.6 becomes "1,234,568" in an English locale.
                            Chiffre massSalar = new Chiffre("Masse salariale", "" + String.format("%,d", Math.round(val_masse)));
                            list_grh.add(massSalar);
                            Chiffre massSalarcumule = new Chiffre("Masse salariale cumulée", "" + String.format("%,d", Math.round(val_masse_cum)));
                            list_grh.add(massSalarcumule);
                            Chiffre entrant = new Chiffre("Entrants du mois", "" + df.format(val_entrant).toString());
                            list_grh.add(entrant);
                            Chiffre sortant = new Chiffre("Sortants du mois", "" + df.format(val_sortant).toString());
                            list_grh.add(sortant);
                            Chiffre conge = new Chiffre("Total des jours de congé", "" + df.format(val_conge).toString());
                            list_grh.add(conge);
                            Chiffre absence = new Chiffre("Total des jours d'absence", "" + df.format(val_absence).toString());
                            list_grh.add(absence);
                            // The three amount rows use the same rounding and grouping, followed
                            // by the " DT" suffix.
                            Chiffre prime = new Chiffre("Heures supplémentaires", String.format("%,d", Math.round(val_heureSup)) + " DT");
                            list_grh.add(prime);
                            Chiffre jourSup = new Chiffre("Jours supplémentaires", String.format("%,d", Math.round(val_jourSupp)) + " DT");
                            list_grh.add(jourSup);
                            Chiffre forfaitSup = new Chiffre("Forfaits supplémenatires", String.format("%,d", Math.round(val_forfaitSupp)) + " DT");
                            list_grh.add(forfaitSup);
                            // A heading row with a blank value, placed just before the two
                            // end-of-contract and end-of-grid counts.
                            Chiffre alerte = new Chiffre("Alertes", "");
                            list_grh.add(alerte);
                            Chiffre fin_contrat = new Chiffre("Nombre d'employés qui sont à la fin de leurs contrats", "" + df.format(val_contrat).toString());
                            list_grh.add(fin_contrat);
                            Chiffre fin_passage = new Chiffre("Nombre d'employés qui sont à la fin de leurs passage de grille", "" + df.format(val_passage).toString());
                            list_grh.add(fin_passage);

                        } else {
                            // Placeholder rows for an empty response; their labels must stay in
                            // step with the filled branch above.
                            Chiffre ratio = new Chiffre("Ratio masse/CA", "");
                            list_grh.add(ratio);
                            Chiffre effectif = new Chiffre("Effectif actuel", "");
                            list_grh.add(effectif);
                            Chiffre massSalar = new Chiffre("Masse salariale", "");
                            list_grh.add(massSalar);
                            Chiffre massSalarcumule = new Chiffre("Masse salariale cumulée","");
                            list_grh.add(massSalarcumule);
                            Chiffre entrant = new Chiffre("Entrants du mois", "");
                            list_grh.add(entrant);
                            Chiffre sortant = new Chiffre("Sortants du mois", "");
                            list_grh.add(sortant);
                            Chiffre conge = new Chiffre("Total des jours de congé", "");
                            list_grh.add(conge);
                            Chiffre absence = new Chiffre("Total des jours d'absence", "");
                            list_grh.add(absence);
                            Chiffre prime = new Chiffre("Heures supplémentaires", "");
                            list_grh.add(prime);
                            Chiffre jourSup = new Chiffre("Jours supplémentaires","");
                            list_grh.add(jourSup);
                            Chiffre forfaitSup = new Chiffre("Forfaits supplémenatires", "");
                            list_grh.add(forfaitSup);
                            Chiffre alerte = new Chiffre("Alertes", "");
                            list_grh.add(alerte);
                            Chiffre fin_contrat = new Chiffre("Nombre d'employés qui sont à la fin de leurs contrats", "");
                            list_grh.add(fin_contrat);
                            Chiffre fin_passage = new Chiffre("Nombre d'employés qui sont à la fin de leurs passage de grille", "");
                            list_grh.add(fin_passage);
                        }
                        // A new adapter on each response receives the rows together with the raw
                        // hour and day strings.
                        grhAdapter = new GRHAdapter(getContext(), list_grh, nbhuere, nbjours);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        rv_grh.setLayoutManager(linearLayoutManager);
                        rv_grh.setAdapter(grhAdapter);
                        // Closes the dialog opened in SetGrh.onPreExecute once the list is shown.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed first; VolleyFunction.onErrorMessage handles the error, and
                // when it returns false, a generic alert is shown.
                progressDialog.dismiss();
                //Failure Callback
                Boolean onErrorMsg = VolleyFunction.onErrorMessage(getActivity(), getContext(),
                        error, clinique, userDAO);
                if (!onErrorMsg) {
                    Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
                }

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("x-auth-token", "");
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        req.setTag("");
        // Cancels any pending request with the same tag before this one is added, so only the
        // latest load can reach the listeners.
        queue.cancelAll("");
        // The first attempt times out after 5000 ms; retries and backoff use Volley's defaults.
        req.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }

    /**
     * Finds the clinic record that has the active clinic's code and the REST module, then GETs its
     * forfait endpoint. The listener sums the realised values and only then calls setAdapterGrh.
     * If this request fails, setAdapterGrh never runs and no list is built.
     */
    public void getForfaitsSupplementairesByService() {
        Clinique cliniqueREST = cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(), Config.MODULE_REST);
        String url = cliniqueREST.getUrlCli() + Config.URL_FORFAIT_SUUPLEMENTAIRE;
        Log.e("url", url);
        StringRequest req = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<AchatStock> list = gson.fromJson(response, new TypeToken<List<AchatStock>>() {
                        }.getType());
                        Log.d("listForfaits", list.toString());
                        // Each getRealiser value must parse with Float.parseFloat. sumForfaits
                        // starts again at 0 for each response.
                        sumForfaits = 0.0F;
                        for (int i = 0; i < list.size(); i++) {
                            // For example, realised values "120.5" and "79.5" give 200.0, which
                            // the Forfaits row shows as "200 DT".
                            sumForfaits = sumForfaits + Float.parseFloat(list.get(i).getRealiser());
                        }
                        // Called only after the sum is complete, so the GRH listener reads the
                        // final sumForfaits.
                        setAdapterGrh();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error handling as the GRH request: close the dialog, then let
                // VolleyFunction report the error or fall back to the generic alert.
                progressDialog.dismiss();
                //Failure Callback
                Boolean onErrorMsg = VolleyFunction.onErrorMessage(getActivity(), getContext(),
                        error, clinique, userDAO);
                if (!onErrorMsg) {
                    Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
                }
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<>();
                headers.put("x-auth-token", null);
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        req.setTag("");
        queue.cancelAll("");
        // This endpoint gets a longer first timeout of 13000 ms, with Volley's default retries and
        // backoff.
        req.setRetryPolicy(new DefaultRetryPolicy(13000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }
}
