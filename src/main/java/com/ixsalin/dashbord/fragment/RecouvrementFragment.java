/*
 * Shows, in landscape, the list returned by HelloWS.getTopdetailcreanceorganisme. onCreateView
 * reads the active clinic from CliniqueDAO and checks whether its server URL is reachable, showing
 * a warning if it is not. It then starts a background task that shows a non-cancelable progress
 * dialog and fetches the list off the main thread. On the main thread the task binds the list to
 * the RecyclerView and closes the dialog. The list, the RecyclerView and the dialog are fragment
 * fields shared with the inner task.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.RecouvrementAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Recouvrement;

import java.util.ArrayList;

public class RecouvrementFragment extends Fragment {

    ArrayList<Recouvrement> recouvrements = new ArrayList<>();
    RecyclerView recyclerView;
    RecouvrementAdapter recouvrementAdapter;
    ProgressDialog progressDialog;
    CliniqueDAO cliniqueDAO;
    /**
     * Overwritten in onCreateView by the active clinic before the URL check reads it.
     */
    Clinique clinique = new Clinique();

    public static RecouvrementFragment newInstance() {
        return new RecouvrementFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recouvrement, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        recyclerView = view.findViewById(R.id.rvRecouvrement);

        cliniqueDAO = new CliniqueDAO(getContext());
        clinique = cliniqueDAO.getCliniqueActive();

        // The result only decides whether the alert is shown; the load below starts either way.
        boolean isConnected = OtherFunction.isConnectedToServer(clinique.getUrlCli());
        if (!isConnected) {
            Alerte.getAlerte(getContext(), false, "Veuillez vérifier votre connexion !");
        }

        // Must exist before execute, which calls onPreExecute synchronously and shows this dialog.
        progressDialog = new ProgressDialog(getContext());

        // The task is not stored in a field, so nothing in this class can cancel it once it has
        // started.
        new GetRecouv().execute();
        return view;
    }


    private class GetRecouv extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            // Replaces the field reference off the main thread; the adapter reads the list only
            // after onPostExecute.
            recouvrements = HelloWS.getTopdetailcreanceorganisme();

            Log.d("recouvvv", recouvrements.toString());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setAdapterRecouv();
        }

        /**
         * Declared inside the task and called from onPostExecute, so it runs on the main thread,
         * where the RecyclerView may be touched. It uses the fragment's context and fields.
         */
        public void setAdapterRecouv() {
            recouvrementAdapter = new RecouvrementAdapter(getContext(), recouvrements);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(recouvrementAdapter);

            progressDialog.dismiss();
        }
    }
}
