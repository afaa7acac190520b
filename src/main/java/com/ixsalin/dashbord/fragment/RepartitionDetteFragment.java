/*
 * Fetches three result sets from HelloWS.getDettesAchatsFournisseurs, one for each code passed in.
 * A background task joins them into one list, which is shown in a single RecyclerView. A
 * non-cancelable progress dialog is shown in onPreExecute and closed in onPostExecute after the
 * adapter is bound, so the list appears as the dialog goes away. No screen orientation is forced
 * here.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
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
import com.ixsalin.dashbord.adapter.RepartitionDetteAdapter;
import com.ixsalin.dashbord.model.Dette;

import java.util.ArrayList;

public class RepartitionDetteFragment extends Fragment {

    /**
     * Null until the background task creates it, so setRepartitionDetteAdapter must run only after
     * that; onPostExecute ensures this.
     */
    ArrayList<Dette> listAllRepartitions;
    RecyclerView rv_repartition;
    ProgressDialog progressDialog;

    public static RepartitionDetteFragment newInstance() {
        return new RepartitionDetteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repartition_dette, container, false);
        progressDialog = new ProgressDialog(getContext());
        rv_repartition = view.findViewById(R.id.rv_repartition);

        new GetRepartition().execute();

        return view;
    }

    public void setRepartitionDetteAdapter(){
        RepartitionDetteAdapter repartitionDetteAdapter = new RepartitionDetteAdapter(getContext(), listAllRepartitions);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_repartition.setLayoutManager(linearLayoutManager);

        rv_repartition.setAdapter(repartitionDetteAdapter);
    }

    private class GetRepartition extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            // A fresh list is made on each run, so results from earlier runs are never doubled.
            // Rows keep call order: all rows for the first code, then the second, then the third.
            listAllRepartitions = new ArrayList<>();

            listAllRepartitions.addAll(HelloWS.getDettesAchatsFournisseurs("PF_Pharm_D"));
            // Each log prints the list built so far, so the second and third logs also include the
            // earlier rows.
            Log.d("listRepartPharma", listAllRepartitions.toString());

            listAllRepartitions.addAll(HelloWS.getDettesAchatsFournisseurs("PF_Econ_D"));
            Log.d("listRepartEconoma", listAllRepartitions.toString());

            listAllRepartitions.addAll(HelloWS.getDettesAchatsFournisseurs("PF_Immo_D"));
            Log.d("listRepartImmo", listAllRepartitions.toString());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setRepartitionDetteAdapter();
            // Closed after binding; if binding throws, the non-cancelable dialog stays on screen.
            progressDialog.dismiss();
        }
    }
}
