/*
 * Reuses HJJourFragment's pie chart, changing only the title and the data source: getChiffres
 * returns HelloWS's outpatient counts per nature as they come.
 */
package com.ixsalin.dashbord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.model.Chiffre;

import java.util.ArrayList;

/**
 * Pie chart of today's outpatients by nature, as HJJourFragment draws the day hospital.
 */
public class ExtJourFragment extends HJJourFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the whole view first, so txtTitle already exists when it is relabelled
        // here.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        txtTitle.setText("Externes du jour par nature");
        return view;
    }

    @Override
    protected ArrayList<Chiffre> getChiffres() {
        return HelloWS.findNbrPatientExtereneByService();
    }
}
