/*
 * Lists yesterday's external files that are not yet closed. onCreateView forces landscape and
 * starts GetDossiers. That task shows a modal progress dialog, runs the web-service call on a
 * background thread, then, back on the UI thread, hands the result to a DossierExterneAdapter and
 * dismisses the dialog.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.DossierExterneAdapter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.DetailsExterne;

import java.util.ArrayList;

/**
 * Yesterday's external files that are still open, in a landscape list, loaded as
 * FactureImpayeFragment loads the unpaid invoices.
 */
public class Details_Dossier_Fragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Replaced from the background thread and read in onPostExecute. AsyncTask runs these in that
     * order, so the adapter receives the finished list.
     */
    ArrayList<DetailsExterne> detailsExternes = new ArrayList<>();
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_dossier, container, false);
        // Applies to the whole activity hosting this fragment, not only to this view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        recyclerView = view.findViewById(R.id.rvDossier);
        progressDialog = new ProgressDialog(getContext());
        new GetDossiers().execute();
        return view;
    }

    private class GetDossiers extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            // The dialog cannot be dismissed by the user, so the list is not touched before it is
            // loaded.
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The call receives yesterday's date as a string.
            detailsExternes = HelloWS.detailsExterneHierNonCloture(OtherFunction.getYesterdayDateString());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new DossierExterneAdapter(getContext(), detailsExternes));
            progressDialog.dismiss();
        }
    }
}
