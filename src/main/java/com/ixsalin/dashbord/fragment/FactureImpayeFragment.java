/*
 * Lists yesterday's unpaid invoices in a RecyclerView, with three totals above it. The active
 * clinic is read from a local DAO, and its URL is checked for connectivity. That check only shows
 * an alert, and the load is started either way. GetFacture fetches the invoices on a worker thread
 * and then, on the main thread, totals three amounts, sorts the list and binds the adapter. The
 * ProgressDialog is shared by the fragment and the task: it is shown in onPreExecute and closed at
 * the end of setAdapterFacture, or in onDestroyView.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.FactureImpayeAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.FactureImpayee;

import java.util.ArrayList;
import java.util.Collections;

public class FactureImpayeFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Written by doInBackground on the worker thread and read in onPostExecute on the main thread.
     * The task's completion orders these two steps.
     */
    ArrayList<FactureImpayee> factureimpaye = new ArrayList<>();
    FactureImpayeAdapter factureimpayeadapter;
    CliniqueDAO cliniqueDAO;
    Clinique clinique = new Clinique();
    TextView txtSommeSolde, txtSommeAvance, txtSommeMnt;
    ProgressDialog progressDialog;
    /**
     * Kept in a field so onDestroyView can cancel the running task.
     */
    GetFacture getFacture;

    public static FactureImpayeFragment newInstance() {
        return new FactureImpayeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facture_impaye, container, false);

        // Applies to the whole host activity, not only to this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        recyclerView = view.findViewById(R.id.rvFacture);
        cliniqueDAO = new CliniqueDAO(getContext());
        // The active clinic's URL is only used for the reachability check below.
        clinique=cliniqueDAO.getCliniqueActive();
        txtSommeSolde = view.findViewById(R.id.txtSommeSolde);
        txtSommeAvance = view.findViewById(R.id.txtSommeAvance);
        txtSommeMnt = view.findViewById(R.id.txtSommeMnt);

        // Only warns the user. The invoice load below still starts when the server is unreachable.
        if (!OtherFunction.isConnectedToServer(clinique.getUrlCli())) {
            Alerte.getAlerte(getContext(), false, "Veuillez vérifier votre connexion !");
        }

        // Must exist before execute(), because onPreExecute shows it and onDestroyView checks it.
        progressDialog = new ProgressDialog(getContext());
        getFacture = new GetFacture();
        getFacture.execute();
        return view;
    }

    /**
     * The forced landscape can recreate the host while the load runs: the task is cancelled so
     * that it never updates this old view, and its dialog is closed with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cancelled, AsyncTask calls onCancelled instead of onPostExecute. Cancelling a task
        // that has already finished has no effect.
        getFacture.cancel(true);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private class GetFacture extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            // Cannot be dismissed by the user. Only setAdapterFacture or onDestroyView closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the worker thread. It passes yesterday's date string and replaces the shared
            // list with the result.
            factureimpaye = HelloWS.detailSessionHierNonPaye(OtherFunction.getYesterdayDateString());
            Log.d("yesterday", factureimpaye.toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, so views can be updated here.
            setAdapterFacture();
        }

        /**
         * ArrayList with data for the unpaid invoices
         */
        public void setAdapterFacture() {
            // Boxed accumulators, so each += unboxes, adds and reboxes. Example: mntHo values
            // "100" and "50" give sommeT = 150.
            Float sommeT = 0f;
            Float sommeA = 0f;
            Float sommeS = 0f;
            for (int i = 0; i < factureimpaye.size(); i++) {
                sommeT += Float.valueOf(factureimpaye.get(i).getMntHo());
                sommeA += Float.parseFloat(factureimpaye.get(i).getAvance());
                sommeS += Float.parseFloat(factureimpaye.get(i).getMntCli());
                // totals over all unpaid invoices
                txtSommeMnt.setText(String.format(String.valueOf(sommeT)));
                txtSommeAvance.setText(String.format(String.valueOf(sommeA)));
                txtSommeSolde.setText(String.format(String.valueOf(sommeS)));
            }


            // sort by mntHo + avance, descending
            Collections.sort(factureimpaye,
                    (h, h1) -> Float.valueOf(Float.valueOf(h1.getMntHo()) + Float.valueOf(h1.getAvance())
                    ).compareTo(Float.valueOf(Float.valueOf(h.getMntHo()) + Float.valueOf(h.getAvance()))));

            Log.d("logfactureimpaye", factureimpaye.toString());
            // The adapter receives the list after sorting, so rows appear in descending order.
            factureimpayeadapter = new FactureImpayeAdapter(getContext(), factureimpaye);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(factureimpayeadapter);
            // On a normal load, the dialog is closed only here, after the list is bound.
            progressDialog.dismiss();

        }
    }
}
