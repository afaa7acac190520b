/*
 * Home dashboard fragment whose onCreateView only inflates the layout and locks the screen to
 * portrait. Each of four setter methods fills one list of label/value pairs with fixed strings and
 * binds it to a RecyclerView. The key figures go in a three-column grid, and the indices, billing
 * times and alerts go in vertical lists. onCreateView neither calls these setters nor looks up the
 * RecyclerView fields, so a caller must assign a setter's view before invoking it.
 */
package com.ixsalin.dashbord.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.adapter.AlerteAdapter;
import com.ixsalin.dashbord.adapter.ChiffreAdapter;
import com.ixsalin.dashbord.adapter.FacturationAdapter;
import com.ixsalin.dashbord.adapter.IndiceAdapter;
import com.ixsalin.dashbord.model.Chiffre;

import java.util.ArrayList;

public class NavBottom_Home extends Fragment {

    public static NavBottom_Home newInstance() {
        NavBottom_Home fragment = new NavBottom_Home();
        return fragment;
    }

    /**
     * onCreateView does not look these up; each must be set before the setter that uses it runs.
     */
    RecyclerView rv_chiffre, rv_indices, rv_facturation, rv_alerte;

    ChiffreAdapter chiffreAdapter;
    IndiceAdapter indiceAdapter;
    FacturationAdapter facturationAdapter;
    AlerteAdapter alerteAdapter;


    /**
     * The setters never clear these lists, so calling a setter twice appends its rows again and
     * shows them twice.
     */
    ArrayList<Chiffre> list_chiffres = new ArrayList<>();
    ArrayList<Chiffre> list_indices = new ArrayList<>();
    ArrayList<Chiffre> list_factures = new ArrayList<>();
    ArrayList<Chiffre> list_alertes = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.nav_bottom_home, container, false);

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        return viewRoot;
    }

    public void setAdapterChiffre() {


        // The values are fixed display strings, not computed, so units such as % and TND are part
        // of the text the adapter receives.
        Chiffre hospitalisé = new Chiffre("Hospitalisés", "114");
        list_chiffres.add(hospitalisé);
        Chiffre lits = new Chiffre("Lits", "48.00%");
        list_chiffres.add(lits);
        Chiffre blocs = new Chiffre("Blocs", "22.95%");
        list_chiffres.add(blocs);
        Chiffre hDeJour = new Chiffre("H.de jour", "19");
        list_chiffres.add(hDeJour);
        Chiffre externes = new Chiffre("Externes", "1");
        list_chiffres.add(externes);
        Chiffre urgence = new Chiffre("Urgence", "166" + " TND" + "/2");
        list_chiffres.add(urgence);
        Chiffre cafacture = new Chiffre("CA facturé", "35 602");
        list_chiffres.add(cafacture);
        Chiffre carealise = new Chiffre("CA réalisé", "19 555");
        list_chiffres.add(carealise);
        Chiffre caisseDuJour = new Chiffre("Caisse du jour", "1 175");
        list_chiffres.add(caisseDuJour);
        Chiffre echeanceDuJour = new Chiffre("Solde trésorerie", "846 199");
        list_chiffres.add(echeanceDuJour);


        // Three cells per row, so the ten figures fill three full rows and a fourth row holding
        // one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rv_chiffre.setLayoutManager(gridLayoutManager);
        // This method does not construct chiffreAdapter; it binds whatever instance the field
        // already holds, so that field must be set before the call.
        chiffreAdapter.setHasStableIds(true);
        rv_chiffre.setAdapter(chiffreAdapter);


    }

    public void setAdapterIndice() {

        // Same six labels, in the same order, that NavBottom_Indice shows, here with fixed values.
        Chiffre masse = new Chiffre("Masse Salariale/CA", "18.10%");
        list_indices.add(masse);
        Chiffre marge = new Chiffre("Marge pharmacie", "65.28%");
        list_indices.add(marge);
        Chiffre koperatoire = new Chiffre("Valeur K-Opératoire", "19.66");
        list_indices.add(koperatoire);
        Chiffre camoyen = new Chiffre("CA moyen généré par chambre [400]", "481");
        list_indices.add(camoyen);
        Chiffre remise = new Chiffre("Remise moyenne", "3.28%");
        list_indices.add(remise);
        Chiffre adjustement = new Chiffre("Ajustement moyen", "5.16%");
        list_indices.add(adjustement);

        // A new adapter is built on each call and replaces the one bound before.
        indiceAdapter = new IndiceAdapter(getContext(), list_indices);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rv_indices.setLayoutManager(llm);
        indiceAdapter.setHasStableIds(true);
        rv_indices.setAdapter(indiceAdapter);

    }

    public void setAdapterFacturation() {
        // The first three rows and the next three each run Payant, PEC, Interne, the same six-row
        // order that NavBottom_Facturation builds from fetched data.
        Chiffre payAttente = new Chiffre("Payant", "0:38");
        list_factures.add(payAttente);
        Chiffre pecAttente = new Chiffre("PEC", "0:47");
        list_factures.add(pecAttente);
        Chiffre interneAttente = new Chiffre("Interne", "0:39");
        list_factures.add(interneAttente);

        Chiffre payDuree = new Chiffre("Payant", "4:07");
        list_factures.add(payDuree);
        Chiffre pecDuree = new Chiffre("PEC", "35:33");
        list_factures.add(pecDuree);
        Chiffre interneDuree = new Chiffre("Interne", "9:30");
        list_factures.add(interneDuree);

        // This constructor takes only the rows, whereas NavBottom_Facturation also passes a second
        // list.
        facturationAdapter = new FacturationAdapter(list_factures, getContext());

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rv_facturation.setLayoutManager(llm);
        facturationAdapter.setHasStableIds(true);
        rv_facturation.setAdapter(facturationAdapter);

    }

    public void setAdapterAlerte() {

        // Ten alert rows in a single-column list; thresholds written in the labels, such as 6% or
        // > 6 mois, are text only and are never checked against the values.
        Chiffre caManuelJour = new Chiffre("CA manuel du jour 6%", "2 170");
        list_alertes.add(caManuelJour);
        Chiffre categ = new Chiffre("% global CA manuel 2019", "14%");
        list_alertes.add(categ);
        Chiffre ventilationB = new Chiffre("Cumul passagers impayés", "2 949 346");
        list_alertes.add(ventilationB);
        // Two figures are joined with a slash into one string, so the adapter receives "792 206/
        // 447".
        Chiffre ventilationC = new Chiffre("Sortants non facturés", "792 206" + "/" + " 447");
        list_alertes.add(ventilationC);
        Chiffre ventilationD = new Chiffre("Factures ouvertes", "0");
        list_alertes.add(ventilationD);
        Chiffre ventilationE = new Chiffre("Factures non receptionnées", "101");
        list_alertes.add(ventilationE);
        Chiffre ventilationF = new Chiffre("Factures non envoyées", "341");
        list_alertes.add(ventilationF);
        Chiffre ventilationG = new Chiffre("Total des créances net", "21 129 141");
        list_alertes.add(ventilationG);
        Chiffre ventilationH = new Chiffre("Impayées PEC > 6 mois", "9 252 009");
        list_alertes.add(ventilationH);
        Chiffre ventilationJ = new Chiffre("Contentieux", "198 171");
        list_alertes.add(ventilationJ);

        alerteAdapter = new AlerteAdapter(list_alertes, getContext());

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rv_alerte.setLayoutManager(llm);
        alerteAdapter.setHasStableIds(true);
        rv_alerte.setAdapter(alerteAdapter);

    }
}
