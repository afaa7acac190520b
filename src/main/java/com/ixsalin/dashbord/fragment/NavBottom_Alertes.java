/*
 * Builds the alert summary shown in a RecyclerView. If AlerteDAO already holds stored Chiffre
 * rows, those are shown directly and no web call is made. Otherwise setAdapterAlerte runs once
 * while its four input lists are still empty, showing rows with blank values. SetAlertes then
 * fetches every figure from HelloWS on a background thread into the fragment's fields. Its
 * onPostExecute calls setAdapterAlerte again, this time computing and displaying the values.
 * setAdapterAlerte reads only the fields, so it depends on the task having filled them.
 * onDestroyView cancels the task.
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
import com.ixsalin.dashbord.adapter.AlerteAdapter;
import com.ixsalin.dashbord.dao.AlerteDAO;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.CaFacture;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Indice;

import java.util.ArrayList;

public class NavBottom_Alertes extends Fragment {
    Toolbar toolbar;
    RecyclerView rv_alerte;

    AlerteDAO alerteDAO;
    AlerteAdapter alerteAdapter;

    /**
     * Rows built for display, as distinct from listAlertes, which holds the raw named figures from
     * findallsat.
     */
    ArrayList<Chiffre> list_alertes = new ArrayList<>();
    ArrayList<Chiffre> listAlertes = new ArrayList<>();
    String totalFacture;
    String factureNonRecep;
    String factureNonEnv;
    String factureTotal;
    String impayesPec;
    /**
     * Amounts picked from listMasseSal by id in setAdapterAlerte; they stay 0 until a matching id
     * is found.
     */
    Float val49 = 0f;
    Float val50 = 0f;
    Float val26 = 0f;
    Float val27 = 0f;
    Float val61 = 0f;
    String factImpayeHier;
    String dossExtHier;
    int nbPharmacie;
    int nbActes;
    int nbAutres;
    /**
     * Revenue entries per year; only those whose year equals the current year are summed into
     * somme_ca_man.
     */
    ArrayList<CaFacture> ca_man_2019 = new ArrayList<>();
    ArrayList<Chiffre> contentieux = new ArrayList<>();
    int somme_ca_man = 0;
    Float nb_Contentieux = 0f;
    Float result = 0f;
    String caRealisee;
    int ca_manuel_jour;
    ArrayList<Indice> listMasseSal = new ArrayList<>();
    int totalSortNoonFAct;
    int enInstance;
    int ouvFactAvecClot;
    int ouvFactSansClot;
    Boolean statut;
    /**
     * Kept so that onDestroyView can cancel the task.
     */
    SetAlertes setAlertes;

    public static NavBottom_Alertes newInstance() {
        return new NavBottom_Alertes();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.nav_bottom_alertes, container, false);
        // The portrait lock is set on the hosting activity, not only on this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rv_alerte = rootView.findViewById(R.id.rv_alerte);
        alerteDAO = new AlerteDAO(getContext());
        // Any stored row takes precedence over fresh data from the web service.
        ArrayList<Chiffre> chiffres = alerteDAO.getAllChiffres();
        if (chiffres.size() > 0) {
            ArrayList<Chiffre> chiffres2 = new ArrayList<>();
            chiffres2 = alerteDAO.getAllChiffres();
            alerteAdapter = new AlerteAdapter(chiffres2, getContext());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            rv_alerte.setLayoutManager(mLayoutManager);
            rv_alerte.setAdapter(alerteAdapter);
        } else {
            // set action for alertes
            setAdapterAlerte();
            (setAlertes = new SetAlertes()).execute();
        }

        return rootView;
    }

    public void setAdapterAlerte() {
        // Cleared first because each call appends all nineteen rows again.
        list_alertes.clear();
        // All four lists must be non-empty for real values. Otherwise statut is false and only
        // placeholder rows are shown, as on the first call before SetAlertes has finished.
        if (listAlertes.size() > 0 && listMasseSal.size() > 0 && ca_man_2019.size() > 0 && contentieux.size() > 0) {

            Log.d("listAlertes", listAlertes.toString());
            // Names are matched ignoring case but not whitespace, so trailing spaces are part of
            // each label. Most values are parsed as float and truncated, so "12.9" becomes 12. The
            // Pharmacie and Autres counts use Integer.valueOf, which throws NumberFormatException
            // on a text such as "12.0".
            for (int i = 0; i < listAlertes.size(); i++) {
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("Saisie manuelle  ")) {
                    ca_manuel_jour = (int) Float.parseFloat(listAlertes.get(i).getVal_chiffre());
                }
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("Total Sortants Non Facturés(en instance)")) {
                    totalSortNoonFAct = (int) Float.parseFloat(listAlertes.get(i).getVal_chiffre());
                }
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("En instance")) {
                    enInstance = (int) Float.parseFloat(listAlertes.get(i).getVal_chiffre());
                }
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("Ouverture Facture avec Cloture")) {
                    ouvFactAvecClot = (int) Float.parseFloat(listAlertes.get(i).getVal_chiffre());
                }
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("Ouverture Facture sans Cloture")) {
                    ouvFactSansClot = (int) Float.parseFloat(listAlertes.get(i).getVal_chiffre());
                }
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("Suppression Pharmacie ")) {
                    nbPharmacie = Integer.valueOf(listAlertes.get(i).getVal_chiffre());
                }
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("Suppression Actes ")) {
                    nbActes = (int) Float.parseFloat(listAlertes.get(i).getVal_chiffre());
                }
                if (listAlertes.get(i).getNom_chiffre().equalsIgnoreCase("Suppression Autres ")) {
                    nbAutres = Integer.valueOf(listAlertes.get(i).getVal_chiffre());
                }
            }

            for (int i = 0; i < listMasseSal.size(); i++) {
                // A missing id leaves its field at its earlier value, 0 on the first pass.
                if (listMasseSal.get(i).getId().equalsIgnoreCase("49")) {
                    val49 = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("50")) {
                    val50 = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("26")) {
                    val26 = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("27")) {
                    val27 = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("61")) {
                    val61 = listMasseSal.get(i).getMontant();
                }
            }

            // For example, 100 + 50 - (30 + 20) gives 100; the result is shown rounded as "Trop
            // moins perçu".
            result = val49 + val50 - (val26 + val27);

            // Reset before summing so repeated calls do not accumulate. Each matching ca is
            // rounded before it is added, so 10.4 and 20.6 give 10 + 21 = 31.
            somme_ca_man = 0;
            for (int i = 0; i < ca_man_2019.size(); i++) {
                if (ca_man_2019.get(i).getAnnee().equalsIgnoreCase(OtherFunction.getThisyear())) {
                    somme_ca_man += Math.round(Float.valueOf(ca_man_2019.get(i).getCa()));
                }
            }
            Log.d("somme_ca_man", String.valueOf(somme_ca_man));
            // If several entries share this name, the last one wins.
            for (int i = 0; i < contentieux.size(); i++) {
                if (contentieux.get(i).getNom_chiffre().equalsIgnoreCase("chéques contentieux")) {
                    nb_Contentieux = Float.valueOf(contentieux.get(i).getVal_chiffre());
                }
            }
            Log.d("nb_Contentieux", String.valueOf(nb_Contentieux));

            statut = true;
        } else {
            statut = false;
        }

        if (statut) {

            // The percentage is ca_manuel_jour * 100 over caRealisee, rounded: 250 of 1000 gives
            // 25%. The int product is formed before the float division. "%,d" inserts the default
            // locale's grouping separator, so 12345 shows as "12,345" in an English locale.
            Chiffre chiffre1 = new Chiffre("CA manuel du jour  " + Math.round(ca_manuel_jour * 100 / Float.parseFloat(caRealisee)) + "%", "" + String.format("%,d", ca_manuel_jour));
            list_alertes.add(chiffre1);
            // The ratio is truncated, not rounded: 30 of 120 gives 25%. With somme_ca_man at 0 the
            // float division gives Infinity, or NaN when val61 is also 0. Infinity survives the
            // string round trip and casts to Integer.MAX_VALUE; NaN casts to 0.
            Chiffre chiffre2 = new Chiffre("% global CA manuel 2019", (int) Float.parseFloat(String.valueOf((val61 / somme_ca_man) * 100)) + "%");
            list_alertes.add(chiffre2);
            // statut only checks the four lists, so these web service strings must be non-null
            // here, since Float.parseFloat(null) throws NullPointerException.
            Chiffre chiffre3 = new Chiffre("Cumul passagers impayés", "" + String.format("%,d", Math.round(Float.parseFloat(totalFacture))));
            list_alertes.add(chiffre3);
            Chiffre chiffre4 = new Chiffre("Sortants non facturés", "" + String.format("%,d", totalSortNoonFAct) + "/ " + String.format("%,d", enInstance));
            list_alertes.add(chiffre4);
            Chiffre chiffre5 = new Chiffre("Factures ouvertes", "" + (ouvFactAvecClot + ouvFactSansClot));
            list_alertes.add(chiffre5);
            // These two counts are shown as received; a null string concatenates as "null".
            Chiffre chiffre6 = new Chiffre("Factures non receptionnées", "" + factureNonRecep);
            list_alertes.add(chiffre6);
            Chiffre chiffre7 = new Chiffre("Factures non envoyées", "" + factureNonEnv);
            list_alertes.add(chiffre7);
            Chiffre chiffre8 = new Chiffre("Total des créances net", "" + String.format("%,d", (int) Float.parseFloat(factureTotal)));
            list_alertes.add(chiffre8);
            Chiffre chiffre9 = new Chiffre("Impayées PEC > 6 mois", "" + String.format("%,d", (int) Float.parseFloat(impayesPec)));
            list_alertes.add(chiffre9);
            Chiffre chiffre10 = new Chiffre("Contentieux", "" + String.format("%,d", Math.round(nb_Contentieux)));
            list_alertes.add(chiffre10);
            Chiffre chiffre11 = new Chiffre("Trop moins perçu", "" + String.format("%,d", Math.round(result)));
            list_alertes.add(chiffre11);
            Chiffre chiffre12 = new Chiffre("Boites non conformes", "0");
            list_alertes.add(chiffre12);
            Chiffre chiffre13 = new Chiffre("Factures impayées j-1", "" + String.format("%,d", (int) Float.parseFloat(factImpayeHier)));
            list_alertes.add(chiffre13);
            Chiffre chiffre14 = new Chiffre("Dossiers externes j-1 non clôturés", "" + dossExtHier);
            list_alertes.add(chiffre14);

            // Header row with no value, followed by the three deletion counts.
            Chiffre chiffre15 = new Chiffre("Suppressions du jour", "");
            list_alertes.add(chiffre15);
            Chiffre chiffre16 = new Chiffre("Pharmacie:", "" + nbPharmacie);
            list_alertes.add(chiffre16);
            Chiffre chiffre17 = new Chiffre("Actes:", "" + nbActes);
            list_alertes.add(chiffre17);
            Chiffre chiffre18 = new Chiffre("Autres:", "" + nbAutres);
            list_alertes.add(chiffre18);
            Chiffre chiffre19 = new Chiffre("", "");
            list_alertes.add(chiffre19);
        } else {
            Chiffre chiffre1 = new Chiffre("CA manuel du jour  ", "");
            list_alertes.add(chiffre1);
            Chiffre chiffre2 = new Chiffre("% global CA manuel 2019", "");
            list_alertes.add(chiffre2);
            Chiffre chiffre3 = new Chiffre("Cumul passagers impayés", "");
            list_alertes.add(chiffre3);
            Chiffre chiffre4 = new Chiffre("Sortants non facturés", "");
            list_alertes.add(chiffre4);
            Chiffre chiffre5 = new Chiffre("Factures ouvertes", "");
            list_alertes.add(chiffre5);
            Chiffre chiffre6 = new Chiffre("Factures non receptionnées", "");
            list_alertes.add(chiffre6);
            Chiffre chiffre7 = new Chiffre("Factures non envoyées", "");
            list_alertes.add(chiffre7);
            Chiffre chiffre8 = new Chiffre("Total des créances net", "");
            list_alertes.add(chiffre8);
            Chiffre chiffre9 = new Chiffre("Impayées PEC > 6 mois", "");
            list_alertes.add(chiffre9);
            Chiffre chiffre10 = new Chiffre("Contentieux", "");
            list_alertes.add(chiffre10);
            Chiffre chiffre11 = new Chiffre("Trop moins perçu", "");
            list_alertes.add(chiffre11);
            Chiffre chiffre12 = new Chiffre("Boites non conformes", "");
            list_alertes.add(chiffre12);
            Chiffre chiffre13 = new Chiffre("Factures impayées j-1", "");
            list_alertes.add(chiffre13);
            Chiffre chiffre14 = new Chiffre("Dossiers externes j-1 non clôturés", "");
            list_alertes.add(chiffre14);
            Chiffre chiffre15 = new Chiffre("Suppressions du jour", "");
            list_alertes.add(chiffre15);
            Chiffre chiffre16 = new Chiffre("Pharmacie:", "");
            list_alertes.add(chiffre16);
            Chiffre chiffre17 = new Chiffre("Actes:", "");
            list_alertes.add(chiffre17);
            Chiffre chiffre18 = new Chiffre("Autres:", "");
            list_alertes.add(chiffre18);
            Chiffre chiffre19 = new Chiffre("", "");
            list_alertes.add(chiffre19);
        }

        // A fresh adapter is attached on every call, so the second call replaces the placeholder
        // list.
        alerteAdapter = new AlerteAdapter(list_alertes, getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rv_alerte.setLayoutManager(mLayoutManager);
        rv_alerte.setAdapter(alerteAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts the background calls if they are running. It also means
        // onPostExecute is not called, so setAdapterAlerte never reaches views of a destroyed
        // layout.
        if (setAlertes != null) setAlertes.cancel(true);
    }

    /**
     * The web service calls run one after another on a background thread and only store results in
     * fields. onPostExecute, on the main thread, is the one step that updates the view.
     */
    private class SetAlertes extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... unused) {
            listMasseSal = HelloWS.findallstat();
            listAlertes = HelloWS.findallsat();
            totalFacture = HelloWS.TotalFacturePayant();
            factureNonRecep = HelloWS.NbrFacturenonReceptionnee();
            factureNonEnv = HelloWS.NbrFactureReceptionneenonEnvoye();
            factureTotal = HelloWS.TotalFactureOrganisme();
            impayesPec = HelloWS.getTotalCreanceOrganismebyDate();
            factImpayeHier = HelloWS.sessionHierNonPaye();
            dossExtHier = HelloWS.getNbrExterneHierNonCloture();
            contentieux = HelloWS.getStatistiquePatient(10);
            ca_man_2019 = HelloWS.getEvolutionChiffreDaffaireByType("saisie");
            caRealisee = HelloWS.cafacturesaisie();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            setAdapterAlerte();
        }

    }
}
