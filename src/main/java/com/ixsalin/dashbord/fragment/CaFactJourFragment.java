package com.ixsalin.dashbord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.model.HospitaliseSemaine;

import java.util.ArrayList;

/**
 * Invoices and amounts per hour of today, drawn as CaFactSemFragment draws the week.
 */
public class CaFactJourFragment extends CaFactSemFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        txtTitle.setText("Facturation du jour");
        return view;
    }

    @Override
    protected ArrayList<HospitaliseSemaine> getFactures() {
        // Factheuref puts the hour in getJour; it becomes the x label.
        ArrayList<HospitaliseSemaine> factures = HelloWS.Factheuref();
        for (HospitaliseSemaine facture : factures) {
            facture.setNomJour(facture.getJour() + "h");
        }
        return factures;
    }
}
