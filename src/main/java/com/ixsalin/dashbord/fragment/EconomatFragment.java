/*
 * Shows this year's economat statistics as a list. It reuses the fragment_grh layout and ids.
 * HelloWS.findallstat runs on the thread that creates the view, and its result goes straight into
 * an EconomatAdapter.
 */
package com.ixsalin.dashbord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.EconomatAdapter;
import com.ixsalin.dashbord.helper.OtherFunction;

/**
 * The statistics of findallstat, listed through EconomatAdapter under the "Economat" title.
 */
public class EconomatFragment extends Fragment {
    RecyclerView recyclerView;
    TextView txtTitre;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grh, container, false);
        OtherFunction.strictMode();
        recyclerView = view.findViewById(R.id.rv_grh);
        txtTitre = view.findViewById(R.id.txt_grh);
        // The title carries the current year, but the data call below takes no year argument.
        txtTitre.setText("Economat " + OtherFunction.getThisyear());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new EconomatAdapter(getContext(), HelloWS.findallstat()));
        return view;
    }
}
