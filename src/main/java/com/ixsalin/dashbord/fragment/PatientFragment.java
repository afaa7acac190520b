/*
 * Shows the current year's patient statistics for the active clinic as labelled rows, together
 * with a list of percentages. onCreateView loads the active user and clinic, shows a progress
 * dialog and reads the discharge list synchronously through HelloWS.getPatient(3). It then queues
 * a Volley GET in getPatients, whose listener parses the reply into patient_ch. setAdapterpatient
 * turns fixed positions of that list into counts, averages and shares, appends the discharge rows
 * and binds them through PatientAdapter. The dialog lives in mProgressFragment: showProgress opens
 * it, dismissProgress closes it and clears the field, and onDestroyView calls dismissProgress
 * after cancelling the requests.
 */
package com.ixsalin.dashbord.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ixsalin.dashbord.adapter.PatientAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.ProgressDialogFragment;
import com.ixsalin.dashbord.helper.VolleyFunction;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Grh;
import com.ixsalin.dashbord.model.Patient;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientFragment extends Fragment {

    RecyclerView rv_patient;
    PatientAdapter patientAdapter;

    /**
     * Rows shown by the RecyclerView, rebuilt on every setAdapterpatient call.
     */
    ArrayList<Chiffre> list_patient= new ArrayList<>();
    ArrayList<Patient> patient_ch= new ArrayList<>();
    /**
     * Discharge entries from HelloWS, appended under the " Sortie patients" header.
     */
    ArrayList<Grh> list = new ArrayList<>();

    /**
     * Percentages passed to PatientAdapter alongside list_patient. It stays empty when
     * setAdapterpatient had no data.
     */
    ArrayList<String> valPourcent = new ArrayList<>();

    /**
     * These values live in fields, so a call that skips the computation still displays the
     * previous values, or 0 on the first call.
     */
    Float interne = 0f, nbnuite = 0f, nbsejour= 0f, moypatient =0f, externe = 0f, montantmoy=0f
            , urgence = 0f, urgencehos = 0f, exmExt = 0f, sorExm = 0f, readmis = 0f, hosp = 0f, hjour = 0f, extr = 0f, patTun = 0f, patLib = 0f
            , patAlg = 0f, autre=0f, dec = 0f, ftriat = 0f, transfCli = 0f ;

    int tunPat = 0, libPat = 0, algPat = 0 , aut=0 , intr=0 , ext=0, urg=0
            , patientRead=0;

    private static final String PROGRESS_DIALOG_TAG = "ProcessProgressDialog";
    /**
     * Null whenever no dialog from this fragment is open, which lets showProgress create a new
     * one.
     */
    private DialogFragment mProgressFragment;

    UserDAO userDAO;
    CliniqueDAO cliniqueDAO;

    /**
     * Keeps at most two decimals: 3.456 becomes "3.46" and 3.0 becomes "3".
     */
    DecimalFormat df = new DecimalFormat("#.##");

     Clinique cliniqueRest = new Clinique();
     Clinique clinique = new Clinique();
    User user = new User();

    Gson gson = new Gson();

    Toolbar toolbar;
    private RequestQueue queue;

    public static PatientFragment newInstance() {
        PatientFragment fragment = new PatientFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient, container, false);


        rv_patient = view.findViewById(R.id.rv_patient);
        cliniqueDAO = new CliniqueDAO(getContext());

        userDAO = new UserDAO(getContext());
        user = userDAO.getUserActive();
        clinique = cliniqueDAO.getCliniqueActive();
        cliniqueRest = cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(), Config.MODULE_REST);


        OtherFunction.strictMode();
        showProgress();
        // Runs on the UI thread and finishes before getPatients is called, so list is already
        // filled when the response reaches setAdapterpatient.
        list = HelloWS.getPatient(3);
        Log.d("patientLog", list.toString());
        queue = Volley.newRequestQueue(getContext());
        getPatients();

          return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        queue.cancelAll(request -> true);
        queue.stop();
        // The cancelled requests' listeners no longer close the dialog.
        dismissProgress();
    }

    public void getPatients() {
        // Uses the active clinic's base URL, not cliniqueRest, with the current year and flag=0
        // appended.
        String url = clinique.getUrlCli() + Config.URL_PATIENT + OtherFunction.getThisyear() + "&flag=0";
        Log.e("url", url);
        StringRequest historyRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                patient_ch = gson.fromJson(response, new TypeToken<List<Patient>>() {
                }.getType());

                Log.d("sterilisations", patient_ch.toString());
                setAdapterpatient();
                dismissProgress();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                if (!VolleyFunction.onErrorMessage(getActivity(), getContext(), error, clinique, userDAO)) {
                    Alerte.getAlerte(getContext(), false, "Une erreur est survenue !");
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("x-auth-token", null);
                return params;
            }
        };
        // Every request gets the same tag, so the cancelAll below drops any earlier request still
        // waiting before this one is added.
        historyRequest.setTag("");
        queue.cancelAll("");
        // Each attempt waits up to 13000 ms, with Volley's default retry count and backoff
        // multiplier.
        historyRequest.setRetryPolicy(new DefaultRetryPolicy(13000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(historyRequest);
    }
    /**
     * list_patient and valPourcent are rebuilt from scratch. valPourcent gets eight entries per call
     * with data, in the order intr, ext, urg, patientRead, tunPat, libPat, algPat, aut.
     */
    public void setAdapterpatient() {

            // Both lists are cleared first, so repeated calls do not duplicate rows or
            // percentages.
            list_patient.clear();
            valPourcent.clear();

        // When both lists have data, the block reads positions 0 to 16 of patient_ch, so the reply
        // must hold at least 17 entries. Fewer entries make get throw IndexOutOfBoundsException.
        if(patient_ch.size()>0 && list.size()>0) {
            // The internal share of internal plus external patients, truncated by the cast. For 1
            // internal and 2 external patients, 33.3 becomes 33. A zero sum gives NaN, which the
            // cast turns into 0.
            intr =  (int) ((Float.valueOf(patient_ch.get(0).getValeur()) / (Float.valueOf(patient_ch.get(0).getValeur()) + Float.valueOf(patient_ch.get(3).getValeur())))*100);
            valPourcent.add(String.valueOf(intr));
            interne = Float.valueOf(patient_ch.get(0).getValeur());
            nbnuite = Float.valueOf(patient_ch.get(2).getValeur());
            // Nights divided by the number of internal patients: 120 nights for 40 patients gives
            // 3.0.
            nbsejour = Float.valueOf(patient_ch.get(2).getValeur()) / Float.valueOf(patient_ch.get(0).getValeur());
            moypatient = Float.valueOf(patient_ch.get(1).getValeur()) / Float.valueOf(patient_ch.get(0).getValeur());
            externe = Float.valueOf(patient_ch.get(3).getValeur());
            // The external share is the complement, so the two shares always total 100. With the
            // earlier example, 100 - 33 gives 67.
            ext = 100 - intr;
            valPourcent.add(String.valueOf(ext));

            montantmoy = Float.valueOf(patient_ch.get(4).getValeur()) / Float.valueOf(patient_ch.get(3).getValeur());
            urgence = Float.valueOf(patient_ch.get(5).getValeur());
            urgencehos = Float.valueOf(patient_ch.get(7).getValeur());
            // Hospitalised emergencies as a percentage of all emergencies: 15 of 60 gives 25.
            urg =  (int) ((urgencehos/urgence)*100);
            valPourcent.add(String.valueOf(urg));
            exmExt = Float.valueOf(patient_ch.get(14).getValeur());
            // Emergencies that were neither hospitalised nor sent to an external exam: 60 - 15 -
            // 20 gives 25.
            sorExm = Float.valueOf(patient_ch.get(5).getValeur()) - Float.valueOf(patient_ch.get(7).getValeur()) - Float.valueOf(patient_ch.get(14).getValeur());
            // Readmissions as a percentage of internal plus external patients, truncated toward
            // zero.
            patientRead =  (int) ((Float.valueOf(patient_ch.get(8).getValeur())/(Float.valueOf(patient_ch.get(0).getValeur()) + Float.valueOf(patient_ch.get(3).getValeur())))*100);
            valPourcent.add(String.valueOf(patientRead));
            readmis = Float.valueOf(patient_ch.get(8).getValeur());
            hosp = Float.valueOf(patient_ch.get(15).getValeur());
            hjour = Float.valueOf(patient_ch.get(16).getValeur());
            // Readmissions that were neither hospitalised nor day cases: position 8 minus
            // positions 15 and 16.
            extr = Float.valueOf(patient_ch.get(8).getValeur()) - (Float.valueOf(patient_ch.get(16).getValeur()) + Float.valueOf(patient_ch.get(15).getValeur()));
            patTun = Float.valueOf(patient_ch.get(9).getValeur());
            // Each nationality share divides one of positions 9 to 12 by their sum. For counts 50,
            // 30, 15 and 7 (sum 102), the shares come out as 49, 29 and 14 after truncation.
            tunPat =  (int) ((Float.valueOf(patient_ch.get(9).getValeur()) / (Float.valueOf(patient_ch.get(9).getValeur()) + Float.valueOf(patient_ch.get(10).getValeur()) + Float.valueOf(patient_ch.get(11).getValeur())+ Float.valueOf(patient_ch.get(12).getValeur())))*100);
            valPourcent.add(String.valueOf(tunPat));
            patLib = Float.valueOf(patient_ch.get(10).getValeur());
            libPat =  (int) ((Float.valueOf(patient_ch.get(10).getValeur()) / (Float.valueOf(patient_ch.get(9).getValeur()) + Float.valueOf(patient_ch.get(10).getValeur()) + Float.valueOf(patient_ch.get(11).getValeur())+ Float.valueOf(patient_ch.get(12).getValeur())))*100);
            valPourcent.add(String.valueOf(libPat));
            patAlg = Float.valueOf(patient_ch.get(11).getValeur());
            algPat =  (int) ((Float.valueOf(patient_ch.get(11).getValeur()) / (Float.valueOf(patient_ch.get(9).getValeur()) + Float.valueOf(patient_ch.get(10).getValeur()) + Float.valueOf(patient_ch.get(11).getValeur())+ Float.valueOf(patient_ch.get(12).getValeur())))*100);
            valPourcent.add(String.valueOf(algPat));
            autre = Float.valueOf(patient_ch.get(12).getValeur());
            // The last share is the remainder, so the four nationality shares total 100. With the
            // example above, 100 - 92 gives 8, which absorbs the truncation losses.
            aut = 100 -(tunPat + libPat + algPat);
            valPourcent.add(String.valueOf(aut));
        }

            // Rows are built even when the block above was skipped. "%,d" groups digits by the
            // default locale, so 12345 shows as "12,345" in an English locale.
            Chiffre c1 = new Chiffre(" Internes", "" + String.format("%,d", Math.round(interne)));
            list_patient.add(c1);
            Chiffre c2 = new Chiffre("   • Nombre de nuitées total", "" + String.format("%,d", Math.round(nbnuite)));
            list_patient.add(c2);
            Chiffre c3 = new Chiffre("   • Moyenne de séjour par patient", "" + df.format(nbsejour));
            list_patient.add(c3);
            Chiffre c4 = new Chiffre("   • Montant moyen par patient", "" + String.format("%,d", Math.round(moypatient)));
            list_patient.add(c4);

            Chiffre c5 = new Chiffre(" Externes", "" + String.format("%,d", Math.round(externe)));
            list_patient.add(c5);
        // Unlike the other counts, this row is rounded but printed without digit grouping.
        Chiffre c6 = new Chiffre("   • Montant moyen par patient", "" + Math.round(montantmoy));
        list_patient.add(c6);

        Chiffre c7 = new Chiffre(" Urgences", "" + String.format("%,d", Math.round(urgence)));
            list_patient.add(c7);
            Chiffre c8 = new Chiffre("   • Urgences hospitalisées", "" + df.format(urgencehos));
            list_patient.add(c8);
            Chiffre c9 = new Chiffre("   • Urgences  ->  examens externes", "" + df.format(exmExt));
            list_patient.add(c9);
            Chiffre c10 = new Chiffre("   • Urgences  ->  sorties sans examens", "" + String.format("%,d", Math.round(sorExm)));
            list_patient.add(c10);
            Chiffre c11 = new Chiffre(" Patients réadmis", "" + String.format("%,d", Math.round(readmis)));
            list_patient.add(c11);
            Chiffre c12 = new Chiffre("   • Hospitalisées", "" + String.format("%,d", Math.round(hosp)));
            list_patient.add(c12);
            Chiffre c13 = new Chiffre("   • H.de jour", "" + String.format("%,d", Math.round(hjour)));
            list_patient.add(c13);
            Chiffre c14 = new Chiffre("   • Externes", "" + String.format("%,d", Math.round(extr)));
            list_patient.add(c14);
            // Header rows carry an empty value and only label the rows beneath them.
            Chiffre c15 = new Chiffre(" Nationalités", "");
            list_patient.add(c15);
            Chiffre c16 = new Chiffre("   • Patients Tunisiens", "" + String.format("%,d", Math.round(patTun)));
            list_patient.add(c16);
            Chiffre c17 = new Chiffre("   • Patients Libyens", "" + String.format("%,d", Math.round(patLib)));
            list_patient.add(c17);
            Chiffre c18 = new Chiffre("   • Patients Algériens", "" + String.format("%,d", Math.round(patAlg)));
            list_patient.add(c18);
            Chiffre c19 = new Chiffre("   • Autres", "" + String.format("%,d", Math.round(autre)));
            list_patient.add(c19);

            Chiffre cS = new Chiffre(" Sortie patients", "");
            list_patient.add(cS);

        // Each discharge entry becomes an indented row, keeping the description and value exactly
        // as received.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Chiffre chi = new Chiffre("   • " + list.get(i).getDescription(), list.get(i).getValeur());
                list_patient.add(chi);
            }
        }
        // A new adapter is created on every call instead of updating the existing one.
        patientAdapter = new PatientAdapter(getContext(), list_patient, valPourcent);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rv_patient.setLayoutManager(mLayoutManager);
        rv_patient.setAdapter(patientAdapter);

    }

    private void showProgress() {
        // A dialog restored with the activity has no fragment left to close it, so it goes first.
        DialogFragment restored = (DialogFragment) getActivity().getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (restored != null) restored.dismissAllowingStateLoss();
        // A dialog that is still held here is reused, not recreated.
        if (mProgressFragment == null) {
            mProgressFragment = new ProgressDialogFragment(getActivity(), "Loading...", null);
        }
        // The dialog cannot be closed by the user, so only dismissProgress or a restore in
        // showProgress closes it.
        mProgressFragment.setCancelable(false);
        mProgressFragment.show(getActivity().getFragmentManager(), PROGRESS_DIALOG_TAG);
    }

    private void dismissProgress() {
        if (mProgressFragment != null) {
            // isAdded guards against a dialog that was created but never attached.
            if (mProgressFragment.isAdded()) {
                mProgressFragment.dismissAllowingStateLoss();
            }
            // Clearing the field makes the next showProgress build a fresh dialog.
            mProgressFragment = null;
        }
    }
}
