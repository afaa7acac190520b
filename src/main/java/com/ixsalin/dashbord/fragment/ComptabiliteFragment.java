/*
 * Shows accounting entry counts as a flat list in a RecyclerView. onCreateView reads a positional
 * list from HelloWS.getStatComptabilite and derives totals from fixed indexes. It builds
 * listcomptfinal, placing each derived total before the source rows it was computed from, and
 * hands that list to ComptabiliteAdapter. What each index means depends on the order the service
 * returns, so the code relies on that order and on the list having at least thirteen entries.
 */
package com.ixsalin.dashbord.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.ComptabiliteAdapter;
import com.ixsalin.dashbord.model.Comptabilite;

import java.util.ArrayList;

public class ComptabiliteFragment extends Fragment {
    TextView txtTitre;
    RecyclerView recyclerView;
    ComptabiliteAdapter comptabiliteAdapter;
    ProgressDialog progressDialog;


    public static ComptabiliteFragment newInstance() {
        return new ComptabiliteFragment();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grh, container, false);
        progressDialog = new ProgressDialog(getContext());
        recyclerView = view.findViewById(R.id.rv_grh);
        txtTitre = view.findViewById(R.id.txt_grh);
        txtTitre.setText("Comptabilité");

        final ArrayList<Comptabilite> listacompt = HelloWS.getStatComptabilite();
        Log.d("compt",listacompt.toString());

        ArrayList<Comptabilite> listTop5 = new ArrayList<>();
        ArrayList<Comptabilite> listcomptfinal = new ArrayList<>();

        // Only emptiness is checked. A non-empty list shorter than thirteen entries makes the get
        // calls below throw IndexOutOfBoundsException, and every value must be an integer string
        // for Integer.valueOf.
        if (listacompt.size()>0) {
            //Manuelle
            int ecritManuelle = Integer.valueOf(listacompt.get(0).getValeur()) - Integer.valueOf(listacompt.get(1).getValeur());
            // ecritManuelle is entry 0 minus entry 1; for example, 500 and 320 give 180.
            Comptabilite ecritManu = new Comptabilite("Man",
                    "Ecriture Comptable Manuelle", String.valueOf(ecritManuelle));
            listTop5.add(ecritManu);

            //CA
            int nbCA = Integer.valueOf(listacompt.get(2).getValeur()) + Integer.valueOf(listacompt.get(3).getValeur());
            // Each category total adds one fixed pair of entries: 2+3 here, then 4+5, 6+7, 8+9 and
            // 10+11.
            Comptabilite ecritLogCA = new Comptabilite("", "Nombre d’écritures CA", String.valueOf(nbCA));
            listTop5.add(ecritLogCA);

            //Encaissements
            int nbEncaiss = Integer.valueOf(listacompt.get(4).getValeur()) + Integer.valueOf(listacompt.get(5).getValeur());
            Comptabilite ecritEncaiss = new Comptabilite("", "Nombre d’écritures encaissements", String.valueOf(nbEncaiss));
            listTop5.add(ecritEncaiss);

            //Achats
            int nbAchat = Integer.valueOf(listacompt.get(6).getValeur()) + Integer.valueOf(listacompt.get(7).getValeur());
            Comptabilite ecritLogAchat = new Comptabilite("", "Nombre d’écritures achats", String.valueOf(nbAchat));
            listTop5.add(ecritLogAchat);

            //Decaissements
            int nbDecaiss = Integer.valueOf(listacompt.get(8).getValeur()) + Integer.valueOf(listacompt.get(9).getValeur());
            Comptabilite ecritDecaiss = new Comptabilite("", "Nombre d’écritures décaissements", String.valueOf(nbDecaiss));
            listTop5.add(ecritDecaiss);

            //Tresorerie
            int nbTresor = Integer.valueOf(listacompt.get(10).getValeur()) + Integer.valueOf(listacompt.get(11).getValeur());
            Comptabilite ecritLogTresor = new Comptabilite("", "Nombre d’écritures tresorerie", String.valueOf(nbTresor));
            listTop5.add(ecritLogTresor);

            //Autres
            int somme=0;
            for (int i = 2; i < listacompt.size() - 2; i++) { // skips the first two and the last two entries
                somme = somme+ Integer.valueOf(listacompt.get(i).getValeur());
            }

            // With fourteen entries the loop above sums indexes 2 to 11, which are the five
            // category pairs, so Autres is entry 0 minus those pairs, for example 500 − 430 = 70.
            // With a different list length the summed range moves, since it is bound to size − 2.
            int autresInt = Integer.valueOf(listacompt.get(0).getValeur()) - somme;
            Comptabilite autres = new Comptabilite("", "Autres", String.valueOf(autresInt));
            listTop5.add(autres);


            // The final list opens with the source list's last entry, then entries 0 and 1 and the
            // derived manual count. Each add(index) acts as an append because the indexes run from
            // 0 to 21 with no gaps.
            listcomptfinal.add(0, listacompt.get(listacompt.size() - 1));
            listcomptfinal.add(1, listacompt.get(0));
            listcomptfinal.add(2, listacompt.get(1));
            listcomptfinal.add(3, ecritManu);

            listcomptfinal.add(4, ecritLogCA);
            listcomptfinal.add(5, listacompt.get(2));
            listcomptfinal.add(6, listacompt.get(3));

            listcomptfinal.add(7, ecritEncaiss);
            listcomptfinal.add(8, listacompt.get(4));
            listcomptfinal.add(9, listacompt.get(5));

            listcomptfinal.add(10, ecritLogAchat);
            listcomptfinal.add(11, listacompt.get(6));
            listcomptfinal.add(12, listacompt.get(7));

            // The Autres group comes before the décaissements group. Its sub-rows are entry 12 and
            // autresMan, which is Autres minus entry 12; for example, 70 − 25 = 45.
            listcomptfinal.add(13, autres); //Autres
            listcomptfinal.add(14, listacompt.get(12));
            Comptabilite autresMan = new Comptabilite("autreMan", "autre manuelle",
                    String.valueOf(Integer.valueOf(autres.getValeur()) - Integer.valueOf(listacompt.get(12).getValeur())));
            listcomptfinal.add(15, autresMan);

            listcomptfinal.add(16, ecritDecaiss); //Decaiss
            listcomptfinal.add(17, listacompt.get(8));
            listcomptfinal.add(18, listacompt.get(9));

            listcomptfinal.add(19, ecritLogTresor);
            listcomptfinal.add(20, listacompt.get(10));
            listcomptfinal.add(21, listacompt.get(11));

        } // end if
        Log.d("finalList",listcomptfinal.toString());

        // An empty source list leaves listcomptfinal empty, so the adapter shows no rows.
        comptabiliteAdapter = new ComptabiliteAdapter(getContext(), listcomptfinal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(comptabiliteAdapter);

        return view;
    }

}
