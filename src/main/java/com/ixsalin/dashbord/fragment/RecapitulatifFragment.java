/*
 * Shows a yearly recap list in landscape, with the year appended to the title. A background task
 * fetches the rows from HelloWS while a non-cancelable progress dialog is shown. When the task
 * finishes on the main thread, setAdapterRecap sorts the list in place, binds it to the
 * RecyclerView and closes the dialog. The task is kept in a field so onDestroyView can cancel it,
 * and the dialog is shared by the task, setAdapterRecap and onDestroyView.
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
import com.ixsalin.dashbord.adapter.RecapitulatifAdapter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Recapitulatif;

import java.util.ArrayList;
import java.util.Collections;

public class RecapitulatifFragment extends Fragment {

    /**
     * The background task replaces this reference rather than filling the list, so this empty list
     * is only what the field holds before the first load completes.
     */
    ArrayList<Recapitulatif> recapitulatifs = new ArrayList<>();

    RecyclerView rvRecap;
    RecapitulatifAdapter recapitulatifAdapter;
    TextView txtTitre;
    ProgressDialog progressDialog;
    /**
     * Held so onDestroyView can cancel the load that onCreateView starts.
     */
    GetRecap getRecap;
    public static RecapitulatifFragment newInstance() {
        return new RecapitulatifFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recapitulatif, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        rvRecap = view.findViewById(R.id.rvRecap);
        txtTitre = view.findViewById(R.id.txtTitre);
        txtTitre.append(OtherFunction.getThisyear());
        // Created before execute below, because execute calls onPreExecute synchronously on this
        // thread and that method shows this dialog.
        progressDialog = new ProgressDialog(getContext());

        getRecap = new GetRecap();
        getRecap.execute();
        return view;
    }

    /**
     * The forced landscape can recreate the host while the load runs: the task is cancelled so
     * that it never updates this old view, and its dialog is closed with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getRecap.cancel(true);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setAdapterRecap(){
        // Descending order of numIntv + pa2
        Collections.sort(recapitulatifs, (o2, o1) -> Float.valueOf(Float.valueOf(o1.getNumIntv()) + Float.valueOf(o1.getPa2())).compareTo(Float.valueOf(Float.valueOf(o2.getNumIntv()) + Float.valueOf(o2.getPa2()))));
        Log.d("recapitulatifs", recapitulatifs.toString());

        recapitulatifAdapter = new RecapitulatifAdapter(getContext(), recapitulatifs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvRecap.setLayoutManager(linearLayoutManager);
        rvRecap.setAdapter(recapitulatifAdapter);

        // This closes the dialog opened in onPreExecute (onDestroyView too, when the view goes
        // first). If any step above throws, the non-cancelable dialog stays up.
        progressDialog.dismiss();
    }

    private class GetRecap extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            // Runs off the main thread and only swaps the field reference; sorting and binding
            // wait until onPostExecute runs on the main thread.
            recapitulatifs = HelloWS.getActivitePlateauTechnique();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Never reached after cancel(true), because a cancelled AsyncTask calls onCancelled
            // instead of onPostExecute.
            setAdapterRecap();
        }

    }
}
