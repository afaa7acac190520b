/*
 * Shows a list of service rows for the year from OtherFunction.getThisyear(), sorted by
 * getNbOccupe from largest to smallest, with a "Totaux" row added at the end. onCreate starts
 * SetExternes, whose onPreExecute shows a blocking progress dialog. Its doInBackground then
 * replaces the interExters field with the web service result. On the main thread, onPostExecute
 * either builds the list through setExternesAdapter or just closes the dialog when nothing came
 * back. The activity and the task share interExters and progressDialog.
 */
package com.ixsalin.dashbord.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.ExterneAdapter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Inter_Exter;

import java.util.ArrayList;
import java.util.Collections;

public class ExternesActivity extends AppCompatActivity {
    TextView txtTitle;
    RecyclerView rvExt;
    ExterneAdapter externeAdapter;
    ArrayList<Inter_Exter> interExters = new ArrayList<>();
    ProgressDialog progressDialog;
    AsyncTask<Void, Integer, Void> task;
    /**
     * Running sum of getNbOccupe over the fetched rows, written into the total row; as a field it
     * starts at 0 once per activity instance.
     */
    int sommeAdm = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_externes);
        rvExt = findViewById(R.id.rvExt);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText("Statistiques patients externes relatif à " + OtherFunction.getThisyear());

        progressDialog = new ProgressDialog(this);
        // The task is kept so onDestroy can cancel it; execute() runs onPreExecute on this thread
        // before returning.
        task = new SetExternes().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load still running when the screen goes must not reach the dialog afterwards.
        task.cancel(true);
        progressDialog.dismiss();
    }

    private void setExternesAdapter() {
        // Sorts by getNbOccupe parsed as an int, larger first because p2 is compared to p1, e.g.
        // "12", "3", "40" becomes 40, 12, 3; a value that is not an integer string throws
        // NumberFormatException here.
        Collections.sort(interExters, (p1, p2) -> Integer.valueOf(p2.getNbOccupe()).compareTo(Integer.valueOf(p1.getNbOccupe())));
        // The blank row is added after sorting so it stays last and becomes the total row; the
        // loop below stops one short so it is not summed.
        interExters.add(new Inter_Exter());

        for (int i = 0; i < interExters.size() - 1; i++) {
            // With occupancies 40, 12 and 3 the sum reaches 55, which becomes the total row's
            // value.
            sommeAdm += Integer.valueOf(interExters.get(i).getNbOccupe());
        }
        interExters.get(interExters.size() - 1).setNomSer("Totaux");
        interExters.get(interExters.size() - 1).setNbOccupe(sommeAdm + "");

        Log.d("listexter", interExters.toString());
        externeAdapter = new ExterneAdapter(this, interExters);
        LinearLayoutManager pyramidManager = new LinearLayoutManager(getApplicationContext());
        rvExt.setLayoutManager(pyramidManager);
        // setHasStableIds has to come before setAdapter, because RecyclerView rejects the change
        // once the adapter has registered observers.
        externeAdapter.setHasStableIds(true);
        rvExt.setAdapter(externeAdapter);

        // Closes the dialog that onPreExecute opened, now that the list is in place.
        progressDialog.dismiss();
    }

    /**
     * Asynchrone
     */

    private class SetExternes extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            // Not cancelable, so the user cannot dismiss the dialog while the request is running.
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread and replaces the whole list field. It passes the current
            // year twice and the flag "1", where InternesActivity passes "0".
            interExters = HelloWS.getPatientInterneByService(OtherFunction.getThisyear(), OtherFunction.getThisyear(), "1");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread; an empty result skips building the adapter, so the screen
            // keeps no list.
            if (interExters.size() > 0) {
                setExternesAdapter();
            } else {
                progressDialog.dismiss();
            }
        }
    }
}
