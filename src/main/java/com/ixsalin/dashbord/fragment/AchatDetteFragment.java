/*
 * Shows supplier debts and purchase values for the current year in two RecyclerViews. onCreateView
 * sets the titles and starts getAchat, which shows a non-cancelable progress dialog and fetches a
 * flat list of Dette values from HelloWS in the background. Back on the main thread, it calls
 * setDetteValeurAchatAdapter and then dismisses the dialog. That method reads the list by fixed
 * positions: 0–5 and 9–11 become three group rows plus a Total row, and 6–8 become purchase rows
 * plus an Achats Total row. The listDette field carries the data from the background step to the
 * UI step.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.DetteAdapter;
import com.ixsalin.dashbord.adapter.ValeurAchatAdapter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Dette;
import com.ixsalin.dashbord.model.DetteItem;

import java.util.ArrayList;

public class AchatDetteFragment extends Fragment {
    DetteAdapter detteAdapter;
    ValeurAchatAdapter valeurAchatAdapter;
    ProgressDialog progressDialog;
    ArrayList<Dette> listDette;
    LinearLayout linDette;
    TextView txtValeurAchats, txtDette, txtAchat;
    RecyclerView rvDette, rvAchat;
    public static AchatDetteFragment newInstance() {
        return new AchatDetteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achat_dette, container, false);
        progressDialog = new ProgressDialog(getContext());

        rvDette = view.findViewById(R.id.rvDette);
        rvAchat = view.findViewById(R.id.rvAchat);
        txtValeurAchats = view.findViewById(R.id.txtValeurAchats);
        txtDette = view.findViewById(R.id.txtDette);
        txtAchat = view.findViewById(R.id.txtAchat);
        // append keeps the layout's existing text and adds the year after a space, while the other
        // two titles are replaced entirely.
        txtValeurAchats.append(" "+ OtherFunction.getThisyear());
        txtDette.setText("Dettes " + OtherFunction.getThisyear()+" Top5");
        txtAchat.setText("Achats " + OtherFunction.getThisyear()+" Top5");

        // All views are bound above before the task starts, because onPostExecute uses rvDette and
        // rvAchat.
        new getAchat().execute();

        return view;
    }

    private class getAchat extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This runs off the main thread, and the result is kept in the field so that
            // onPostExecute can read it.
            listDette = HelloWS.getDettesAchatsFournisseurs("0");
            Log.d("detteList", listDette.toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void dataResult) {
            // This runs on the main thread, so the adapters can be attached to the views here.
            setDetteValeurAchatAdapter();
            progressDialog.dismiss();

        }
    }

    public void setDetteValeurAchatAdapter(){
        ArrayList<DetteItem> listFinaal = new ArrayList<>();
        ArrayList<Dette> achatList = new ArrayList<>();
        // An empty list skips all grouping and leaves both adapters with empty lists.
        if (listDette.size()>0){
            // Each group row takes two consecutive values plus one value from positions 9 to 11:
            // Pharmacie uses 0, 1 and 9, Economat uses 2, 3 and 10, and Immo uses 4, 5 and 11.
            listFinaal.add(new DetteItem("Pharmacie", listDette.get(0).getValeur(), listDette.get(1).getValeur(),
                    listDette.get(9).getValeur()));
            listFinaal.add(new DetteItem("Economat", listDette.get(2).getValeur(), listDette.get(3).getValeur(),
                    listDette.get(10).getValeur()));
            listFinaal.add(new DetteItem("Immo", listDette.get(4).getValeur(), listDette.get(5).getValeur(),
                    listDette.get(11).getValeur()));
            // Each value is parsed as a float and rounded before summing, so totals are whole
            // numbers; for example, "10.6", "20.4" and "5.5" round to 11, 20 and 6, giving 37. A
            // non-numeric value throws NumberFormatException.
            int total1 = Math.round(Float.parseFloat(listDette.get(0).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(2).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(4).getValeur()));

            // total2 sums the second value of each group, which matches the second column of the
            // group rows; total3 does the same for positions 9 to 11.
            int total2 = Math.round(Float.parseFloat(listDette.get(1).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(3).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(5).getValeur()));

            int total3 = Math.round(Float.parseFloat(listDette.get(9).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(10).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(11).getValeur()));

            listFinaal.add(new DetteItem("Total",String.valueOf(total1),String.valueOf(total2),String.valueOf(total3)));

            // Positions 6 to 8 are passed through as the service's own Dette objects.
            achatList.add(listDette.get(6));
            achatList.add(listDette.get(7));
            achatList.add(listDette.get(8));

            int totalAchat = Math.round(Float.parseFloat(listDette.get(6).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(7).getValeur())) +
                    Math.round(Float.parseFloat(listDette.get(8).getValeur()));

            // The total row is built as a new Dette with an empty third field and the rounded sum
            // as its value.
            achatList.add(new Dette("Achats Total", "Total","",String.valueOf(totalAchat)));
        }



        Log.d("listFinaal", listFinaal.toString());
        Log.d("achatList", achatList.toString());

        // The adapters and layout managers are recreated on each call and replace whatever the
        // lists showed before.
        detteAdapter = new DetteAdapter(getContext(), listFinaal);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvDette.setLayoutManager(llm);
        rvDette.setAdapter(detteAdapter);

        valeurAchatAdapter = new ValeurAchatAdapter(getContext(), achatList);
        LinearLayoutManager llmAchat = new LinearLayoutManager(getContext());
        rvAchat.setLayoutManager(llmAchat);
        rvAchat.setAdapter(valeurAchatAdapter);
    }
}
