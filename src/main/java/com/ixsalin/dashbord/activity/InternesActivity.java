/*
 * Shows, for the year from OtherFunction.getThisyear(), per-service counts of beds, occupancy,
 * nights and a fourth count, with a final "Totaux" row summing each column. SetInternes shows a
 * blocking dialog and fetches the rows on a worker thread into the shared interExters field. On
 * the main thread, setInternesAdapter sorts by getNbOccupe, removes rows whose getCa is "0",
 * appends and fills the total row, and binds the RecyclerView. The four summing fields are filled
 * only by that method.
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
import com.ixsalin.dashbord.adapter.InterneAdapter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Inter_Exter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class InternesActivity extends AppCompatActivity  {
    TextView  txtTitle;
    RecyclerView rvInt;
    InterneAdapter interneAdapter;
    ProgressDialog progressDialog;
    AsyncTask<Void, Integer, Void> task;

    ArrayList<Inter_Exter> interExters = new ArrayList<>();
    /**
     * Column totals for getNbLit, getNbOccupe, getNbNuite and getNbAcc, each set to 0 once per
     * activity instance and written into the last row as strings.
     */
    int sommeLit = 0;
    int sommeAdm = 0;
    int sommeNui = 0;
    int sommeNuiAcc = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internes);
        rvInt = findViewById(R.id.rvInt);
        txtTitle= findViewById(R.id.txtTitle);
        txtTitle.setText("Statistiques patients internes relatif à "+ OtherFunction.getThisyear());
        progressDialog = new ProgressDialog(this);
        task = new SetInternes().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A load still running when the screen goes must not reach the dialog afterwards.
        task.cancel(true);
        progressDialog.dismiss();
    }

    private void setInternesAdapter() {
        // Descending by getNbOccupe parsed as an int, e.g. "5", "20" becomes 20, 5; a non-numeric
        // value throws NumberFormatException.
        Collections.sort(interExters, (p1, p2) -> Integer.valueOf(p2.getNbOccupe()).compareTo(Integer.valueOf(p1.getNbOccupe())));

        // drop services whose ca is "0"
        Iterator iterator = interExters.iterator();
        // Removing through the iterator rather than the list avoids a
        // ConcurrentModificationException during the loop.
        while(iterator.hasNext()){
            Inter_Exter inter_exter = (Inter_Exter) iterator.next();

            if(inter_exter.getCa().equalsIgnoreCase("0")){
                iterator.remove();
            }
        }

        // The total row is added after sorting and filtering, so it stays last and is never tested
        // by the filter.
        interExters.add(new Inter_Exter());

        // Stops before the last index so the blank total row is not summed; e.g. two services with
        // 10 and 20 beds give sommeLit 30.
        for (int i = 0; i < interExters.size() - 1; i++) {
            sommeLit+= Integer.valueOf(interExters.get(i).getNbLit());
            sommeAdm+= Integer.valueOf(interExters.get(i).getNbOccupe());
            sommeNui+= Integer.valueOf(interExters.get(i).getNbNuite());
            sommeNuiAcc+= Integer.valueOf(interExters.get(i).getNbAcc());
        }

        // Each column total is stored as a string, matching how the model holds the per-service
        // counts.
        interExters.get(interExters.size()-1).setNomSer("Totaux");
        interExters.get(interExters.size()-1).setNbLit(sommeLit+"");
        interExters.get(interExters.size()-1).setNbOccupe(sommeAdm+"");
        interExters.get(interExters.size()-1).setNbNuite(sommeNui+"");
        interExters.get(interExters.size()-1).setNbAcc(sommeNuiAcc+"");

        Log.d("sizelist", String.valueOf(interExters.size()));
        Log.d("listinter", interExters.toString());

        interneAdapter = new InterneAdapter(this,interExters);
        LinearLayoutManager pyramidManager = new LinearLayoutManager(getApplicationContext());
        rvInt.setLayoutManager(pyramidManager);
        // Must precede setAdapter, since RecyclerView refuses a stable-id change once the adapter
        // has observers.
        interneAdapter.setHasStableIds(true);
        rvInt.setAdapter(interneAdapter);

        // Closes the dialog opened in onPreExecute.
        progressDialog.dismiss();
    }


    /**
     * Asynchrone
     */

    private class SetInternes extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            // Not cancelable, so the dialog stays up until a dismiss call closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Same web call as in ExternesActivity but with the flag "0"; runs off the main thread
            // and replaces the list field.
            interExters = HelloWS.getPatientInterneByService(OtherFunction.getThisyear(), OtherFunction.getThisyear(), "0");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Tests the raw result before filtering: if every row has getCa "0", the filter leaves
            // only the Totaux row, with every total at 0.
            if (interExters.size() > 0) {
                setInternesAdapter();
            } else {
                progressDialog.dismiss();
            }
        }
    }
}
