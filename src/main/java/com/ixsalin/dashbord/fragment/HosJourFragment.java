/*
 * Reuses HJJourFragment's pie chart for hospitalised patients. getChiffres converts each
 * Hospitalise from HelloWS into a Chiffre of its nature label and count, keeping the order
 * received. onCreateView relabels the title after the parent has built the view.
 */
package com.ixsalin.dashbord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Hospitalise;

import java.util.ArrayList;

/**
 * Pie chart of today's hospitalised patients by nature, as HJJourFragment draws the day hospital.
 */
public class HosJourFragment extends HJJourFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        txtTitle.setText("Hospitalisés du jour par nature");
        return view;
    }

    @Override
    protected ArrayList<Chiffre> getChiffres() {
        ArrayList<Chiffre> chiffres = new ArrayList<>();
        for (Hospitalise hospitalise : HelloWS.findNbrPatientByService()) {
            // The nature label and the count become the Chiffre's two constructor arguments, the
            // form the parent chart consumes.
            chiffres.add(new Chiffre(hospitalise.getLibNat(), hospitalise.getNbr()));
        }
        return chiffres;
    }
}
