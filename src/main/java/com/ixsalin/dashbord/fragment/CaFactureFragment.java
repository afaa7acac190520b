/*
 * Hosts two billing views as pages of an FCViewPager linked to a TabLayout: CaFactJourFragment
 * first, then CaFactSemFragment, added with the titles "du jour" and "de la semaine". onCreateView
 * fills a TabAdapter, attaches it to the pager, and only then links the tab strip, so the tabs are
 * built from pages already added.
 */
package com.ixsalin.dashbord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.adapter.TabAdapter;
import com.ixsalin.dashbord.helper.FCViewPager;
import com.ixsalin.dashbord.model.HospitaliseSemaine;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CaFactureFragment extends Fragment {

    private TabLayout tabLayout;
    private FCViewPager viewPager;
    private TabAdapter adapter;

    private CombinedChart chart;

    TextView txtTitle;

    ArrayList<HospitaliseSemaine> list_Hospitalises=new ArrayList<>();

    public static CaFactureFragment newInstance() {
        CaFactureFragment fragment = new CaFactureFragment();
        return fragment;
    }

    public CaFactureFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ca_facture, container, false);

        viewPager = (FCViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        // Turns swiping off through FCViewPager's setEnableSwipe before any page is attached.
        viewPager.setEnableSwipe(false);

        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment and follow its lifecycle.
        adapter = new TabAdapter(getChildFragmentManager());
        adapter.addFragment(new CaFactJourFragment(), "du jour");
        adapter.addFragment(new CaFactSemFragment(), "de la semaine");

        viewPager.setAdapter(adapter);
        // Must come after setAdapter: setupWithViewPager builds the tabs from the adapter attached
        // at that moment and keeps the selected tab in step with the pager.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
