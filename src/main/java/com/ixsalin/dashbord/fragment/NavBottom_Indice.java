/*
 * Shows six indices, using rows stored by IndiceDAO when there are any and otherwise computing
 * them from HelloWS data. With no stored rows, onCreateView binds six rows with blank values and
 * starts SetIndices. That task fetches K-operatoire entries, a statistics list and one table
 * parameter in the background, then calls setAdapterIndice on the main thread. setAdapterIndice
 * picks statistics by id, sums the ca and kc values, and formats each result. onDestroyView
 * cancels the task.
 */
package com.ixsalin.dashbord.fragment;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import com.ixsalin.dashbord.adapter.IndiceAdapter;
import com.ixsalin.dashbord.dao.IndiceDAO;
import com.ixsalin.dashbord.model.Chambre;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Indice;
import com.ixsalin.dashbord.model.KOperatoire;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NavBottom_Indice extends Fragment {
    public static NavBottom_Indice newInstance() {
        NavBottom_Indice fragment = new NavBottom_Indice();

        return fragment;
    }

    RecyclerView rv_indices ;
    IndiceAdapter indiceAdapter;

    ArrayList<Chiffre> list_indices = new ArrayList<>();

    Toolbar toolbar;

    /**
     * Each entry adds its ca and kc to the sums behind the K-Opératoire row.
     */
    ArrayList<KOperatoire> kOperatoires = new ArrayList<>();
    /**
     * Statistics keyed by string id; only ids 15, 58, 68, 69 and 70 are read.
     */
    ArrayList<Indice> listMasseSal = new ArrayList<>() ;
    /**
     * These stay 0 until an entry with the matching id is seen, so a missing id shows as 0.
     */
    Float val_mass=0f,val_ca_saisie=0f,margePharma=0f,remise_moyenne=0f,ajustement_moyen=0f;
    Boolean statut;
    /**
     * Pattern #.## gives at most two decimals and drops trailing zeros, so 18.10 shows as 18.1.
     */
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Only its getValeur is used, inside the label of the CA moyen row.
     */
    Chambre ca_generer_par_chambre = new Chambre();

    IndiceDAO indiceDAO ;

    /**
     * Floats, so each += keeps the fraction, e.g. 10 + 2.7 stores 12.7.
     */
    float somme_ca , somme_kc;
    SetIndices setIndices;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.nav_bottom_indice, container, false);

        rv_indices = viewRoot.findViewById(R.id.rv_indices);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        indiceDAO = new IndiceDAO(getContext());

        // A single stored row is enough to skip the fetch entirely.
        if(indiceDAO.getAllChiffres().size()>0)
        {
            ArrayList<Chiffre> listChiffres = new ArrayList<>();

            listChiffres = indiceDAO.getAllChiffres();

            indiceAdapter = new IndiceAdapter(getContext(), listChiffres);

            LinearLayoutManager llm = new LinearLayoutManager(getContext());
            rv_indices.setLayoutManager(llm);
            indiceAdapter.setHasStableIds(true);
            rv_indices.setAdapter(indiceAdapter);
        }
        else {
            // On first creation both lists are empty, so this binds six rows with blank values
            // until the fetch completes.
            setAdapterIndice();
            (setIndices = new NavBottom_Indice.SetIndices()).execute();
        }

        return viewRoot;
    }


    public void setAdapterIndice() {
        list_indices.clear();

        // Both lists must be non-empty; if either is empty, all six rows get blank values.
        if (listMasseSal.size() > 0 && kOperatoires.size() > 0) {
            for (int i = 0; i < listMasseSal.size(); i++) {

                // Later matches overwrite earlier ones, so for a repeated id the last entry wins;
                // these fields are not reset per call, so a value from an earlier call stays if
                // its id is later absent.
                if (listMasseSal.get(i).getId().equalsIgnoreCase("15"))
                    val_mass = listMasseSal.get(i).getMontant();
                if (listMasseSal.get(i).getId().equalsIgnoreCase("58"))
                    val_ca_saisie = listMasseSal.get(i).getMontant();
                if (listMasseSal.get(i).getId().equalsIgnoreCase("68"))
                    margePharma = listMasseSal.get(i).getMontant();
                if (listMasseSal.get(i).getId().equalsIgnoreCase("69"))
                {
                    remise_moyenne = listMasseSal.get(i).getMontant();
                    Log.d("aaaa",String.valueOf(remise_moyenne));
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("70"))
                {
                    ajustement_moyen = listMasseSal.get(i).getMontant();
                    Log.d("aaaa",String.valueOf(ajustement_moyen));
                }
            }
            // Reset before summing so a second call does not add onto the totals of the first.
            somme_ca = somme_kc = 0;
            for (int j = 0; j < kOperatoires.size(); j++) {

                somme_ca += Float.valueOf(kOperatoires.get(j).getCa());
                somme_kc += Float.valueOf(kOperatoires.get(j).getKc());

            }
            statut = true;
        } else {
            statut = false;
        }

        if (statut) {

            // e.g. val_mass 181 and val_ca_saisie 1000 give 181*100/1000 = 18.1, shown as "18.1
            // %".
            Chiffre masse = new Chiffre("Masse Salariale/CA", df.format((val_mass * 100) / val_ca_saisie) + " %");
            list_indices.add(masse);
            Chiffre marge = new Chiffre("Marge pharmacie", df.format(margePharma) + " %");
            list_indices.add(marge);
            // This is float division, so a zero somme_kc gives Infinity or NaN rather than
            // an exception.
            Chiffre koperatoire = new Chiffre("Valeur K-Opératoire", "" + df.format(somme_ca / somme_kc));
            // e.g. somme_ca 1966 and somme_kc 100 give 19.66 as the K-Opératoire value.
            list_indices.add(koperatoire);
            // Only the bracketed label uses the fetched parameter; the value shown is the fixed
            // string 481.
            Chiffre camoyen = new Chiffre("CA moyen généré par chambre [" + ca_generer_par_chambre.getValeur() + "]", "481");
            list_indices.add(camoyen);
            Chiffre remise = new Chiffre("Remise moyenne", df.format(remise_moyenne) + " %");
            list_indices.add(remise);
            Chiffre adjustement = new Chiffre("Ajustement moyen", df.format(ajustement_moyen) + " %");
            list_indices.add(adjustement);
        } else {
            // Keeps the same six labels with empty values, so the row count is six whether or not
            // data arrived.
            Chiffre masse = new Chiffre("Masse Salariale/CA", "");
            list_indices.add(masse);
            Chiffre marge = new Chiffre("Marge pharmacie", "");
            list_indices.add(marge);
            Chiffre koperatoire = new Chiffre("Valeur K-Opératoire", "");
            list_indices.add(koperatoire);
            Chiffre camoyen = new Chiffre("CA moyen généré par chambre []", "");
            list_indices.add(camoyen);
            Chiffre remise = new Chiffre("Remise moyenne", "");
            list_indices.add(remise);
            Chiffre adjustement = new Chiffre("Ajustement moyen", "");
            list_indices.add(adjustement);
        }


        // A new adapter is built on each call, so the call after the fetch replaces the
        // placeholder adapter.
        indiceAdapter = new IndiceAdapter(getContext(), list_indices);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rv_indices.setLayoutManager(llm);
        indiceAdapter.setHasStableIds(true);
        rv_indices.setAdapter(indiceAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the task is still running, cancelling it stops onPostExecute, so setAdapterIndice
        // does not run against a destroyed view.
        if (setIndices != null) setIndices.cancel(true);
    }

    private class SetIndices extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // These assignments run off the main thread, and onPostExecute reads them only after
            // this method returns.
            kOperatoires = HelloWS.getlistcabloc();
            listMasseSal = HelloWS.findallstat();
            ca_generer_par_chambre = HelloWS.getParamTableauBordByCode("CA_generer_par_chambre_anc_anne");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setAdapterIndice();
        }
    }

}
