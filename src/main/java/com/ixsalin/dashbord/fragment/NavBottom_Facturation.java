/*
 * Shows billing figures in a RecyclerView, using rows already stored by the two DAOs when there
 * are any and otherwise fetching them from HelloWS. When both DAOs return rows, onCreateView binds
 * them directly. Otherwise it binds six placeholder rows through setAdapterFacturation and starts
 * SetFacturations, which fills the facturations and facturationsInterne fields in the background
 * and then calls setAdapterFacturation again on the main thread. onDestroyView cancels the task.
 */
package com.ixsalin.dashbord.fragment;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.FacturationAdapter;
import com.ixsalin.dashbord.dao.FacturationDAO;
import com.ixsalin.dashbord.dao.FacturationInterneDAO;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Facturation;

import java.util.ArrayList;

public class NavBottom_Facturation extends Fragment {
    public static NavBottom_Facturation newInstance() {
        NavBottom_Facturation fragment = new NavBottom_Facturation();
        return fragment;
    }

    RecyclerView rv_facturation;
    Toolbar toolbar;
    FacturationAdapter facturationAdapter;

    /**
     * Rows handed to the adapter; setAdapterFacturation clears it and refills it with exactly six
     * entries, three from getValeur and then three from getDescription.
     */
    ArrayList<Chiffre> list_factures = new ArrayList<>();

    /**
     * Filled by SetFacturations; entries 0, 1 and 2 appear under Payant, PEC and Interne, and any
     * further entries are ignored.
     */
    ArrayList<Facturation> facturations = new ArrayList<>();

    ArrayList<Facturation> facturationsInterne  = new ArrayList<>();

    FacturationDAO facturationDAO ;

    FacturationInterneDAO facturationInterneDAO;

    SetFacturations setFacturations;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.nav_bottom_facturation, container, false);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rv_facturation = viewRoot.findViewById(R.id.rv_facturation);

        facturationDAO = new FacturationDAO(getContext());
        facturationInterneDAO = new FacturationInterneDAO(getContext());
        // Stored data is used only when both DAOs have at least one row; if either is empty,
        // everything is fetched again.
        if(facturationDAO.getAllChiffres().size()>0 && facturationInterneDAO.getAllChiffres().size()>0)
        {
            // These locals shadow the fields of the same names, so on this path the fields are
            // left unchanged.
            ArrayList<Chiffre> list_factures = new ArrayList<>();
            ArrayList<Facturation> facturationsInterne  = new ArrayList<>();

            list_factures = facturationDAO.getAllChiffres();
            facturationsInterne = facturationInterneDAO.getAllChiffres();

            facturationAdapter = new FacturationAdapter(list_factures,facturationsInterne,getContext());

            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            rv_facturation.setLayoutManager(llm);
            facturationAdapter.setHasStableIds(true);
            rv_facturation.setAdapter(facturationAdapter);

        }
        else {
            // On first creation the fields are still empty, so this binds six 0:0 rows while the
            // fetch runs.
            setAdapterFacturation();
            (setFacturations = new NavBottom_Facturation.SetFacturations()).execute();
        }



        return viewRoot;
    }

    public void setAdapterFacturation(){

        list_factures.clear();

        String[] header = new String[] {"Payant","PEC","Interne"};

        // Caps the count at the three headers: with five entries only the first three are read,
        // and with one entry the other two headers are padded by the loop below.
        int header_lenght =0;
        if(facturations.size()>3)
            header_lenght = 3 ;
        else
            header_lenght = facturations.size();

        for (int i = 0; i < header_lenght; i++) {
            try {
                // The value is split by 60 into two parts joined by a colon, with no zero padding,
                // e.g. 125 gives 125/60 = 2 and 125%60 = 5, so "2:5".
                Chiffre facture = new Chiffre(header[i], Integer.valueOf(facturations.get(i).getValeur())/60 + ":" + Integer.valueOf(facturations.get(i).getValeur())%60);
                list_factures.add(facture);
            }
            catch (Exception e)
            {
                // Any exception during the conversion, such as a non-integer value, gives 0:0
                // instead of dropping the row, so there are still six rows.
                Chiffre facture = new Chiffre(header[i], "0" + ":" + "0");
                list_factures.add(facture);
            }
        }
        for (int i = header_lenght; i < 3; i++) {
            Chiffre faciturationVide = new Chiffre(header[i], "0" + ":" + "0");
            list_factures.add(faciturationVide);
        }

        for (int i = 0; i < header_lenght; i++) {
            try
            {
                // The second group of three applies the same conversion to getDescription, in the
                // same header order.
                Chiffre facture = new Chiffre(header[i], Integer.valueOf(facturations.get(i).getDescription())/60+ ":" + Integer.valueOf(facturations.get(i).getDescription())%60);
                list_factures.add(facture);
            }
            catch (Exception e)
            {
                Chiffre facture = new Chiffre(header[i], "0" + ":" + "0");
                list_factures.add(facture);
            }

        }
        for (int i = header_lenght; i < 3; i++) {
            Chiffre faciturationVide = new Chiffre(header[i], "0" + ":" + "0");
            list_factures.add(faciturationVide);
        }

        facturationAdapter = new FacturationAdapter(list_factures,facturationsInterne,getContext());

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rv_facturation.setLayoutManager(llm);
        facturationAdapter.setHasStableIds(true);
        rv_facturation.setAdapter(facturationAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled AsyncTask does not run onPostExecute, so setAdapterFacturation is not called
        // after the view is gone.
        if (setFacturations != null) setFacturations.cancel(true);
    }
    private class SetFacturations extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a background thread, and onPostExecute reads these fields only after this
            // method returns.
            facturations = HelloWS.getAttenteFacturation();
            facturationsInterne = HelloWS.getAttenteFacturationdetailinterne();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setAdapterFacturation();
        }
    }
}
