/*
 * Reuses HosMoisFragment's monthly chart for the day hospital. getMois swaps in
 * HelloWS.findNbrPatienthopitalmois, and onCreateView relabels the title and the left axis once
 * the parent has built the view.
 */
package com.ixsalin.dashbord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.model.HospitaliseSemaine;

import java.util.ArrayList;

/**
 * Day-hospital admissions and revenue per day of the month, drawn as HosMoisFragment.
 */
public class HJMoisFragment extends HosMoisFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super has to run first: it creates the view whose txtTitle and vTextLeft are overwritten
        // below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        txtTitle.setText("Statistiques de l'hopital du jour");
        vTextLeft.setText("Effectif hopital du jour");
        return view;
    }

    @Override
    protected ArrayList<HospitaliseSemaine> getMois() {
        return HelloWS.findNbrPatienthopitalmois();
    }
}
