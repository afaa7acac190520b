/*
 * Builds one dashboard screen from the launching intent: onCreate reads a title and a position,
 * picks the fragments that match, and loads them into a tabbed pager with swiping turned off.
 * Screens with a single page hide the tab strip. On the "Blocs" screen, the toolbar's navigation
 * icon opens a details popup. That popup's views are stored in fields and then filled by the
 * background task BigAffiche. The task fetches today's bloc occupation, sorts it, and shows the
 * list with a room count and the summed duration.
 */
package com.ixsalin.dashbord.activity;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.DetailsBlocAdapter;
import com.ixsalin.dashbord.adapter.TabAdapter;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.fragment.AchatDetteFragment;
import com.ixsalin.dashbord.fragment.BlocJourFragment;
import com.ixsalin.dashbord.fragment.BlocMoisFragment;
import com.ixsalin.dashbord.fragment.CaRea_17_18Fragment;
import com.ixsalin.dashbord.fragment.CaRea_17_18_19Fragment;
import com.ixsalin.dashbord.fragment.CaRea_18_19Fragment;
import com.ixsalin.dashbord.fragment.CaRealJourFragment;
import com.ixsalin.dashbord.fragment.ComptabiliteFragment;
import com.ixsalin.dashbord.fragment.Details_Dossier_Fragment;
import com.ixsalin.dashbord.fragment.EconomatFragment;
import com.ixsalin.dashbord.fragment.ExtJourFragment;
import com.ixsalin.dashbord.fragment.ExtMoisFragment;
import com.ixsalin.dashbord.fragment.ExtSemFragment;
import com.ixsalin.dashbord.fragment.FactureImpayeFragment;
import com.ixsalin.dashbord.fragment.GRHFragment;
import com.ixsalin.dashbord.fragment.HJJourFragment;
import com.ixsalin.dashbord.fragment.HJMoisFragment;
import com.ixsalin.dashbord.fragment.HJSemFragment;
import com.ixsalin.dashbord.fragment.HosJourFragment;
import com.ixsalin.dashbord.fragment.HosMoisFragment;
import com.ixsalin.dashbord.fragment.HosSemFragment;
import com.ixsalin.dashbord.fragment.LitFragment;
import com.ixsalin.dashbord.fragment.MedecinFragment;
import com.ixsalin.dashbord.fragment.PatientFragment;
import com.ixsalin.dashbord.fragment.RecapitulatifFragment;
import com.ixsalin.dashbord.fragment.RecouvrementFragment;
import com.ixsalin.dashbord.fragment.RepartitionDetteFragment;
import com.ixsalin.dashbord.fragment.SterilisationFragment;
import com.ixsalin.dashbord.fragment.TendanceFragment;
import com.ixsalin.dashbord.fragment.UrgenceJourFragment;
import com.ixsalin.dashbord.fragment.UrgenceMoisFragment;
import com.ixsalin.dashbord.fragment.UrgenceSemFragment;
import com.ixsalin.dashbord.helper.FCViewPager;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Occupation_Bloc;
import com.ixsalin.dashbord.param.Config;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * One instance shows one screen, chosen once in onCreate. The popup fields below are filled by
 * getDetailsBloc and BigAffiche, which the "Blocs" toolbar button triggers.
 */
public class TabLayoutActivity extends AppCompatActivity {
     /**
      * onCreate calls setEnableSwipe(false) on this pager before any adapter is attached.
      */
     private FCViewPager viewPager;
     private TabLayout tabLayout;
     private TabAdapter adapter;
     Toolbar toolbar;

     RecyclerView rvBloc;

    /**
     * doInBackground replaces this list with the web service result, and onPostExecute then reads
     * it. Until the first fetch it is the empty list created here.
     */
    ArrayList<Occupation_Bloc>occupation_blocs=new ArrayList<>();
     DetailsBlocAdapter detailsBlocAdapter;

     /**
      * totalDuree and nbrSalle are looked up from the popup layout on each call to getDetailsBloc,
      * just before the task starts. onPostExecute therefore writes into the most recently opened
      * popup.
      */
     TextView totalDuree;
     TextView nbrSalle;

     CliniqueDAO cliniqueDAO;
     /**
      * onCreate replaces this default instance with the DAO's active clinic. The "Blocs" branch
      * later reads its code.
      */
     Clinique clinique=new Clinique();

   /**
    * These hold the hours and leftover minutes of the summed bloc durations, recomputed in each
    * onPostExecute.
    */
   int total_heures_bloc;
    int reste_heures;
    /**
     * Expects intent extras holding "title" and "position". The title is compared
     * case-insensitively with each screen name. Only when no name matches is position tested for
     * 100, 150 or 160. If nothing matches, no adapter is set and the pager stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        viewPager=findViewById(R.id.viewPager);
        tabLayout=findViewById(R.id.tabLayout);
        toolbar=findViewById(R.id.mytoolbar);

        // The active clinic is loaded before the branching so that the "Blocs" branch can test its
        // code.
        cliniqueDAO=new CliniqueDAO(getBaseContext());
        this.clinique=cliniqueDAO.getCliniqueActive();

        Bundle bundle=getIntent().getExtras();
        String title=bundle.getString("title");
        int position=bundle.getInt("position");
        toolbar.setTitle(title);

        viewPager.setEnableSwipe(false);
        // codeCli is the configured value stored under "param". The "Blocs" branch compares it
        // with a list of codes to decide whether the trend tab is added.
        String codeCli= OtherFunction.getConfigurationByParam(this,"param").getValeur();



        // Each branch follows the same order. It creates an adapter, adds fragments with their tab
        // labels, and sets the adapter on the pager. setupWithViewPager then builds the tabs from
        // the adapter's titles, in the order the fragments were added.
        if(title.equalsIgnoreCase("Hospitalisés")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new PatientFragment(),"Patients");
            adapter.addFragment(new HosJourFragment(),"Jour");
            adapter.addFragment(new HosSemFragment(),"Semaine");
            adapter.addFragment(new HosMoisFragment(),"Mois");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }else if (title.equalsIgnoreCase("Médecin")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new MedecinFragment(),"Médecin");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            // With only one page, the tab strip is hidden after it has been bound, leaving the
            // fragment directly under the toolbar.
            OtherFunction.hideView(tabLayout);
        }else if (title.equalsIgnoreCase("Lits")){
             adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new LitFragment(),"occupation du jour");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }
        else if (title.equalsIgnoreCase("Blocs")){
            // Scrollable mode is used because this screen can carry from two to four tabs.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            adapter=new TabAdapter(getSupportFragmentManager());
            // On this screen the navigation icon and its click open the bloc details popup instead
            // of navigating.
            toolbar.setNavigationIcon(R.drawable.ic_detail_bloc);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDetailsBloc();
                }
            });
            adapter.addFragment(new BlocJourFragment(),"du jour");
            adapter.addFragment(new BlocMoisFragment(),"du mois");

            // The trend tab is skipped when the configured code equals any of the five listed
            // codes, ignoring case. Otherwise it becomes the third tab, after "du jour" and "du
            // mois".
            if(!codeCli.equalsIgnoreCase("p@St2021Pm")&& !codeCli.equalsIgnoreCase("C@rdiO*21")&& !codeCli.equalsIgnoreCase("*J@G@R*2021")
            && !codeCli.equalsIgnoreCase("OphT@Lmo2021") && !codeCli.equalsIgnoreCase("2021@vIceNne"))
                adapter.addFragment(new TendanceFragment(),"Tendance");
            // This check uses the active clinic's code rather than the configured value. The
            // sterilisation tab lands third or fourth, depending on whether the trend tab was
            // added.
            if(!clinique.getCodCli().equalsIgnoreCase("EsPoir@@2020")&&!clinique.getCodCli().equalsIgnoreCase("C@rdiO*21"))
            adapter.addFragment(new SterilisationFragment(),"Stérilisation");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }else if (title.equalsIgnoreCase("Hopital du jour")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new HJJourFragment(),"jour");
            adapter.addFragment(new HJSemFragment(),"semaine");
            adapter.addFragment(new HJMoisFragment(),"mois");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }else if (title.equalsIgnoreCase("Externes")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new ExtJourFragment(),"jour");
            adapter.addFragment(new ExtSemFragment(),"semaine");
            adapter.addFragment(new ExtMoisFragment(),"mois");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }else if (title.equalsIgnoreCase("Urgence")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new UrgenceJourFragment(),"jour");
            adapter.addFragment(new UrgenceSemFragment(),"semaine");
            adapter.addFragment(new UrgenceMoisFragment(),"mois");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }else if (title.equalsIgnoreCase("CA facturé")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new RecapitulatifFragment(),"CA facturé");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }else if (title.equalsIgnoreCase("CA réalisé")){
            // There are four tabs here, so the strip scrolls. The year labels join Config's year
            // constants with slashes: two years for the second and third tabs, and all three for
            // the fourth.
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new CaRealJourFragment(),"CA réalisé");
            adapter.addFragment(new CaRea_18_19Fragment(),Config.THISYEAR +"/"+Config.LASTYEAR);
            adapter.addFragment(new CaRea_17_18Fragment(),Config.LASTYEAR +"/"+Config.LASTPREVIOUSYEAR);
            adapter.addFragment(new CaRea_17_18_19Fragment(),Config.THISYEAR +"/"+Config.LASTYEAR+"/"+Config.LASTPREVIOUSYEAR);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }else if(title.equalsIgnoreCase("Recouvrement")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new RecouvrementFragment(),"Recouvrement");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }else if(title.equalsIgnoreCase("Economat")){
            adapter=new TabAdapter(getSupportFragmentManager());
            // The empty label is never seen, because the tab strip is hidden just below.
            adapter.addFragment(new EconomatFragment(),"");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }else if (title.equalsIgnoreCase("Achat et Stock")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new AchatDetteFragment(),"Achats");
            adapter.addFragment(new RepartitionDetteFragment(),"Répartition Dettes");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        }
        else if(title.equalsIgnoreCase("Comptabilité")){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new ComptabiliteFragment(),"");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }else if(position==100){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new GRHFragment(),"");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }
        else if(position==150){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new FactureImpayeFragment(),"");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }
        else if (position==160){
            adapter=new TabAdapter(getSupportFragmentManager());
            adapter.addFragment(new Details_Dossier_Fragment(),"");
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            OtherFunction.hideView(tabLayout);
        }

    }

      /**
       * Builds a fresh popup on every call: the content layout, a themed dialog, and a custom
       * header holding a close button. The list and total views are stored in fields before
       * BigAffiche starts, because onPostExecute binds to those fields. The dialog is shown at
       * once with an empty list, and the rows and totals appear when the task finishes.
       */
      public void getDetailsBloc() {
        LayoutInflater li = LayoutInflater.from(this);
        View alertLayout = li.inflate(R.layout.popup_details_bloc,null);
        // The dialog is built from this themed context, so it takes the buttonPopupSytle style.
        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.buttonPopupSytle);
                final AlertDialog adb = new AlertDialog.Builder(ctw).create();
        adb.setView(alertLayout);
        // Being cancelable lets the back key close the popup as well as the header's close button.
        adb.setCancelable(true);
        View customTitleView =li.inflate(R.layout.simple_dialog_header,null);
        adb.setCustomTitle(customTitleView);
        View btn_quitter=customTitleView.findViewById(R.id.btn_quitter);
          rvBloc=alertLayout.findViewById(R.id.rvBloc);
          totalDuree =alertLayout.findViewById(R.id.txtSommeTot);
          nbrSalle=alertLayout.findViewById(R.id.txtSommeSal);
          // The task runs asynchronously, so starting it before show() does not delay the dialog.
          new  BigAffiche().execute();

          btn_quitter.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  adb.dismiss();
              }
          });
          adb.show();
    }

    /**
     * Fetches and sorts occupation_blocs off the UI thread, then binds the sorted list and its
     * totals to the popup's views on the UI thread.
     */
    private class BigAffiche extends AsyncTask<Void, Integer,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The occupation list is fetched here, off the UI thread, for today's date, each time
            // the details popup opens.
            String date= OtherFunction.getCurrentDate();
            // The network call runs here, on the worker thread, and its result replaces the field.
            // Views are touched only later, in onPostExecute.
            occupation_blocs = HelloWS.Tauxoccupationbydate(date);
            Log.d("lisBloc",occupation_blocs.toString());
            // Sorting is done here, before onPostExecute, so the adapter receives the list already
            // ordered by getCodBloc's compareTo.
            Collections.sort(occupation_blocs, new Comparator<Occupation_Bloc>() {
                @Override
                public int compare(Occupation_Bloc t1, Occupation_Bloc t2) {
                    // Sorts the list in place, ascending by the bloc code.
                    return t1.getNumBloc().getCodBloc().compareTo(t2.getNumBloc().getCodBloc());
                }
            });
            Log.d("lisBlocsorted",occupation_blocs.toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            // A new adapter is created on the UI thread for each opened popup, wrapping the sorted
            // list.
            detailsBlocAdapter=new DetailsBlocAdapter(TabLayoutActivity.this,occupation_blocs);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
            rvBloc.setLayoutManager(linearLayoutManager);
            rvBloc.setAdapter(detailsBlocAdapter);

            // The room count is the number of entries returned. An empty result shows 0.
            nbrSalle.setText(String.valueOf(occupation_blocs.size()));
                    int i=0;
            int somme=0;
            // Adds every entry's duration. With an empty list the sum stays 0, and the popup shows
            // 0:0h.
            for (i=0; i<occupation_blocs.size();i++) {
                somme=somme+Integer.valueOf(occupation_blocs.get(i).getDuree());
            }
            Log.d("sommeLog",String.valueOf(somme));

            // total duration in minutes, shown as hours:minutes
             total_heures_bloc=somme/60;
             reste_heures=somme%60;
            totalDuree.setText(total_heures_bloc+":"+reste_heures+"h");
            return;
        }

    }
}
