/*
 * Shows a clinic's daily dashboard in four lists: a three-column grid of daily figures, ratio
 * indices, pending billing times and alerts. It also hosts bottom-navigation fragments and a
 * drawer whose only item logs out. At startup, if all seven cached tables hold rows, the lists are
 * filled from that cache. Otherwise, and on every swipe refresh, a chain of background tasks runs
 * in a fixed order: SetChiffres, SetIndices, SetFacturations, then SetAlertes. Each task fetches
 * through static HelloWS calls into shared activity fields. Its onPostExecute then builds one
 * list, replaces that list's cached rows and starts the next task. The final task turns on refresh
 * and stamps the update time.
 */
package com.ixsalin.dashbord.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.adapter.AlerteAdapter;
import com.ixsalin.dashbord.adapter.ChiffreAdapter;
import com.ixsalin.dashbord.adapter.DetailsInterneAdapter;
import com.ixsalin.dashbord.adapter.FacturationAdapter;
import com.ixsalin.dashbord.adapter.IndiceAdapter;
import com.ixsalin.dashbord.dao.AlerteDAO;
import com.ixsalin.dashbord.dao.CaisseDAO;
import com.ixsalin.dashbord.dao.ChiffreDAO;
import com.ixsalin.dashbord.dao.CliniqueDAO;
import com.ixsalin.dashbord.dao.FacturationDAO;
import com.ixsalin.dashbord.dao.FacturationInterneDAO;
import com.ixsalin.dashbord.dao.IndiceDAO;
import com.ixsalin.dashbord.dao.MargeDAO;
import com.ixsalin.dashbord.dao.SoldeTresorDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.fragment.NavBottom_Alertes;
import com.ixsalin.dashbord.fragment.NavBottom_Facturation;
import com.ixsalin.dashbord.fragment.NavBottom_Home;
import com.ixsalin.dashbord.fragment.NavBottom_Indice;
import com.ixsalin.dashbord.fragment.NavBottom_Marge;
import com.ixsalin.dashbord.helper.Alerte;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.model.CaFacture;
import com.ixsalin.dashbord.model.Chambre;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.Clinique;
import com.ixsalin.dashbord.model.Facturation;
import com.ixsalin.dashbord.model.Hospitalise;
import com.ixsalin.dashbord.model.Indice;
import com.ixsalin.dashbord.model.KOperatoire;
import com.ixsalin.dashbord.model.MargePharmacie;
import com.ixsalin.dashbord.model.Occupation_Bloc;
import com.ixsalin.dashbord.model.Sterilisation;
import com.ixsalin.dashbord.model.User;
import com.ixsalin.dashbord.param.Config;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields hold both fetched raw data and derived totals. Later builders read what earlier tasks
 * wrote; setAdapterAlerte, for example, reads listMasseSal, caRealisee and totalCreance, which
 * SetChiffres sets. This is why the tasks must stay in their chained order.
 */
public class ChiffresJourActivity extends AppCompatActivity {

    BottomNavigationView bottomNavigationView;

    private Toolbar toolbar;
    View btnMenu;
    MaterialDialog dialog;
    FacturationAdapter facturationAdapter;
    ChiffreAdapter chiffreAdapter;
    IndiceAdapter indiceAdapter;
    AlerteAdapter alerteAdapter;
    DetailsInterneAdapter detailsInterneAdapter;
    RecyclerView rv_chiffre;
    RecyclerView rv_indices;
    RecyclerView rv_facturation;
    RecyclerView rv_alerte;
    RecyclerView rvInterne;
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayout linFact;
    TextView txtstatut;
    CliniqueDAO cliniqueDAO;
    UserDAO userDAO;
    ChiffreDAO chiffreDAO;
    FacturationDAO facturationDAO;
    IndiceDAO indiceDAO;
    AlerteDAO alerteDAO;
    SoldeTresorDAO soldeTresorDAO;
    CaisseDAO caisseDAO;
    MargeDAO margeDAO;
    FacturationInterneDAO facturationInterneDAO;
    ProgressBar simpleProgressBar;
    /**
     * These four lists are what the recycler views show and what gets saved to the matching DAO
     * tables. Each builder clears its list first, so a refresh replaces rows instead of adding to
     * them.
     */
    ArrayList<Chiffre> list_chiffres = new ArrayList<>();
    ArrayList<Chiffre> list_indices = new ArrayList<>();
    ArrayList<Chiffre> list_factures = new ArrayList<>();
    ArrayList<Chiffre> list_alertes = new ArrayList<>();
    /**
     * This holds the first day of the current year as "01/01/yyyy". getMargePh uses it as the
     * start date of its request.
     */
    String date;
    public Drawer result;
    /**
     * This is recomputed from list on each setAdapterChiffre call, as the sum of each service's
     * patient count.
     */
    int nbr_hospitalise_par_service = 0;
    String impayesPec,boiteNonConformes, factureNonEnv, factureNonRecep, factImpayeHier, dossExtHier;
    int reste_heures;
    int total_heures_bloc,nbAutres,nbActes,nbPharmacie;
    Float val49,result_alertes,val50,val26,val27,val61;
    Float somme_tresor = 0F, somme_caisse = 0F;
    int somme_ext = 0, somme_Hjours, ouvFactAvecClot,ouvFactSansClot;
    int totalSortNoonFAct;
    String totalCreance, totalFactureOrganisme, totalFacturePayant;
    ArrayList<Hospitalise> list = new ArrayList<Hospitalise>();
    ArrayList<Chiffre> list_ext = new ArrayList<Chiffre>();
    ArrayList<Chiffre> list_Hjours = new ArrayList<Chiffre>();
    Float nbLit = 0F;
    String caFacturee, caRealisee;
    Chambre chambre = new Chambre();
    Chambre ca_generer_par_chambre = new Chambre();
    ArrayList<Occupation_Bloc> occupation_blocs = new ArrayList<Occupation_Bloc>();
    /**
     * "#.##" prints at most two decimals and drops trailing zeros: 33.3333 becomes "33.33" and
     * 25.0 becomes "25".
     */
    DecimalFormat df = new DecimalFormat("#.##");
    Float somme_durre = 0F, nbBloc;
    Clinique clinique = new Clinique();
    User user = new User();
    ArrayList<Chiffre> listCaisseJour = new ArrayList<Chiffre>();
    ArrayList<Chiffre> listSoldeTresor = new ArrayList<Chiffre>();
    ArrayList<Indice> listMasseSal = new ArrayList<Indice>();
    ArrayList<KOperatoire> kOperatoires = new ArrayList<KOperatoire>();
    ArrayList<Facturation> facturations = new ArrayList<Facturation>();
    ArrayList<Chiffre> listAlertes = new ArrayList<Chiffre>();
    ArrayList<Sterilisation> sterilisations = new ArrayList<Sterilisation>();
    int somme_ca = 0, somme_kc = 0;
    /**
     * When false, the chiffre grid is still loading. SetAlertes sets it to true at the end of a
     * load, and a swipe refresh resets it to false.
     */
    Boolean statut = false;
    int val_Urgence = 0, nb_Urgence = 0;
    ArrayList<Chiffre> contentieux = new ArrayList<>();
    Float nb_Contentieux = 0F;
    ArrayList<CaFacture> ca_man_2019 = new ArrayList<>();
    int somme_ca_man = 0;
    ArrayList<Facturation> facturationsInterne = new ArrayList<>();
    String dat_newyear = "";
    int nbjours = 0;
    /**
     * This stays false until SetChiffres has fetched once. While false, setAdapterChiffre builds
     * rows with empty values and skips saving them.
     */
    Boolean statutList = false;
    int caMoyChbr = 0;
    Float ca_somme, ajustement_moyen, remise_moyenne,margePharma, nbChambre, val_mass, val_ca_saisie;
    final Gson gson = new Gson();
    ArrayList<MargePharmacie> margePharmacies = new ArrayList<>();
    int ca_manuel_jour,enInstance;
    /**
     * This is set by the first back press and cleared two seconds later, so only a second press
     * inside that window closes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    Clinique cliniqueRest = new Clinique();

    /**
     * Setup order matters here. The DAOs, the request queue, the active user and clinic, and the
     * HelloWS connection must exist before the drawer is built or any fetch task starts. The cache
     * check at the end decides between showing stored rows at once and starting the network chain.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chiffres_jour);
        bottomNavigationView = findViewById(R.id.navigation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Tableau de bord");

        txtstatut = (TextView) findViewById(R.id.txtStatu);
        // date and dat_newyear both hold the first of January of this year. nbjours, counted from
        // there to today, later divides the yearly CA in setAdapterIndice.
        date = "01/01/" + OtherFunction.getThisyear();
        dat_newyear = "01/01/" + OtherFunction.getThisyear();
        nbjours = OtherFunction.getNbrJour(dat_newyear, OtherFunction.getCurrentDate()) + 1;
        Log.d("StringLog", dat_newyear);
        Log.d("intLog", String.valueOf(nbjours));

        Log.d("CurLog", OtherFunction.getCurrentDate());

        btnMenu = findViewById(R.id.btnMenu);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        linFact = (LinearLayout) findViewById(R.id.linFact);
        cliniqueDAO = new CliniqueDAO(getBaseContext());
        userDAO = new UserDAO(getBaseContext());
        chiffreDAO = new ChiffreDAO(getBaseContext());
        indiceDAO = new IndiceDAO(getBaseContext());
        alerteDAO = new AlerteDAO(getBaseContext());
        facturationDAO = new FacturationDAO(getBaseContext());
        soldeTresorDAO = new SoldeTresorDAO(getBaseContext());
        caisseDAO = new CaisseDAO(getBaseContext());
        facturationInterneDAO = new FacturationInterneDAO(getBaseContext());
        margeDAO = new MargeDAO(getApplicationContext());
        // This one queue serves getMargePh and is stopped in onDestroy.
        queue = Volley.newRequestQueue(getApplicationContext());
        user = userDAO.getUserActive();
        clinique = cliniqueDAO.getCliniqueActive();
        // cliniqueRest is the same clinic looked up under the REST module. getMargePh builds its
        // URL from this record's address, not from clinique's.
        cliniqueRest = cliniqueDAO.getCliniqueByCodeCliAndModule(clinique.getCodCli(), Config.MODULE_REST);
        OtherFunction.strictMode();
        // The HelloWS calls in the fetch tasks rely on this connection to the active clinic's URL,
        // so it must run before any task is executed.
        HelloWS.Connection(clinique.getUrlCli());

        // param chooses which rows and sections appear. For the three values tested here, the
        // third bottom-navigation item is hidden, and the same values hide the billing section in
        // the cache path and in setAdapterFacturation.
        param = OtherFunction.getConfigurationByParam(this, "param").getValeur();
        if (param.equalsIgnoreCase("<CLIENT_KEY_A>") || param.equalsIgnoreCase("<CLIENT_KEY_B>") || param.equalsIgnoreCase("<CLIENT_KEY_C>"))
            bottomNavigationView.getMenu().getItem(2).setVisible(false);
        simpleProgressBar = (ProgressBar) findViewById(R.id.simpleProgressBar);
        new Thread(new Runnable() {
            public void run() {
                // The loop ends once progressStatus reaches 100. It starts at 4, and the four
                // fetch tasks add 4 twenty-four times in all: 12 in SetChiffres, 3 in SetIndices,
                // 2 in SetFacturations and 7 in SetAlertes. A full first load therefore lands on
                // exactly 100; a start from the cache sets it to 100 at once. This thread is
                // started only here, so later refreshes move the counter without redrawing the bar.
                while (progressStatus < 100) {
                    handler.post(new Runnable() {
                        public void run() {
                            simpleProgressBar.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // This shows the stored time of the last successful load, if one was saved. SetAlertes
        // updates it after each full fetch.
        if (!OtherFunction.getConfigurationDate(this).equalsIgnoreCase("")) {
            txtstatut.setText("Dernière mise à jour le " + OtherFunction.getConfigurationDate(this));
        }

        // Pull-to-refresh stays off until the first load finishes, either here in the cache path
        // or in SetAlertes.onPostExecute, so a second chain cannot start while the first still
        // runs.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh first checks that the server is reachable. It then resets statut,
                // redraws the grid and restarts the whole chain from SetChiffres. If a full fetch
                // already happened, statutList is true and the redraw reuses the previous values
                // until new ones arrive.
                if (OtherFunction.isConnectedToServer(clinique.getUrlCli())) {
                    statut = false;
                    setAdapterChiffre();
                    new SetChiffres().execute();
                    swipeRefreshLayout.setRefreshing(true);
                } else {
                    Alerte.getAlerte(ChiffresJourActivity.this, false, "Veuillez vérifier votre connexion !");
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // result is the drawer built by getMenuDrawer further down in onCreate, so this
                // only works once setup has finished.
                result.openDrawer();
            }
        });
        // This must follow the toolbar lookup, because getMenuDrawer installs that toolbar as the
        // action bar.
        getMenuDrawer(savedInstanceState);


        bottomNavigationView.setOnNavigationItemSelectedListener
                (new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        // Each selection builds a new fragment and replaces what is in
                        // frame_layout. Any id not listed falls back to the home fragment.
                        Fragment fragment = null;
                        switch (item.getItemId()) {
                            case R.id.action_item0:
                                fragment = NavBottom_Home.newInstance();
                                break;
                            case R.id.action_item2:
                                fragment = NavBottom_Indice.newInstance();
                                break;
                            case R.id.action_item3:
                                fragment = NavBottom_Facturation.newInstance();
                                break;
                            case R.id.action_item4:
                                fragment = NavBottom_Alertes.newInstance();
                                break;
                            case R.id.action_item5:
                                fragment = NavBottom_Marge.newInstance();
                                break;
                            default:
                                fragment = NavBottom_Home.newInstance();
                                break;

                        }

                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.frame_layout, fragment);
                        ft.commit();
                        return true;
                    }
                });
        rv_chiffre = (RecyclerView) findViewById(R.id.rv_chiffre);
        rv_indices = (RecyclerView) findViewById(R.id.rv_indices);
        rv_facturation = (RecyclerView) findViewById(R.id.rv_facturation);
        rv_alerte = (RecyclerView) findViewById(R.id.rv_alerte);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_indices.setFocusable(false);
        rv_chiffre.setFocusable(false);
        toolbar.setTitle("Tableau de Bord");
        dialog = new MaterialDialog.Builder(this)
                .title("En cours")
                .content("Veuillez attendre quelques secondes...")
                .progress(true, 0)
                .build();
        // The cache path needs every one of these seven tables to be non-empty. If any one is
        // empty, nothing is read from the cache and the full network chain runs.
        if (chiffreDAO.getAllChiffres().size() > 0 && facturationDAO.getAllChiffres().size() > 0 && indiceDAO.getAllChiffres().size() > 0 && alerteDAO.getAllChiffres().size() > 0 &&
                soldeTresorDAO.getAllChiffres().size() > 0 && caisseDAO.getAllChiffres().size() > 0 && facturationInterneDAO.getAllChiffres().size() > 0) {
            simpleProgressBar.setVisibility(View.INVISIBLE);
            // Setting 100 ends the polling loop started above, since nothing will be fetched on
            // this path.
            progressStatus = 100;
            swipeRefreshLayout.setEnabled(true);
            ArrayList<Chiffre> list_chiffres_db = new ArrayList<>();
            ArrayList<Chiffre> list_indices_db = new ArrayList<>();
            ArrayList<Chiffre> list_Facturations_db = new ArrayList<>();
            ArrayList<Chiffre> list_Alertes_db = new ArrayList<>();
            ArrayList<Chiffre> list_SoldeTresor_db = new ArrayList<>();
            ArrayList<Chiffre> list_Caisse_db = new ArrayList<>();
            ArrayList<Facturation> list_FacturationInterne_db = new ArrayList<>();

            list_chiffres_db = chiffreDAO.getAllChiffres();
            list_indices_db = indiceDAO.getAllChiffres();
            list_Facturations_db = facturationDAO.getAllChiffres();
            list_Alertes_db = alerteDAO.getAllChiffres();
            list_SoldeTresor_db = soldeTresorDAO.getAllChiffres();
            list_Caisse_db = caisseDAO.getAllChiffres();
            list_FacturationInterne_db = facturationInterneDAO.getAllChiffres();

            // Cached rows are shown as complete, so true is passed in the place where the network
            // path passes statut.
            chiffreAdapter = new ChiffreAdapter(this, this, list_chiffres_db, list_SoldeTresor_db, list_Caisse_db, true);
            rv_chiffre.setLayoutManager(new GridLayoutManager(ChiffresJourActivity.this, 3));
            chiffreAdapter.setHasStableIds(true);
            rv_chiffre.setAdapter(chiffreAdapter);

            indiceAdapter = new IndiceAdapter(ChiffresJourActivity.this, list_indices_db);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            rv_indices.setLayoutManager(layoutManager);
            indiceAdapter.setHasStableIds(true);
            rv_indices.setAdapter(indiceAdapter);

            if (param.equalsIgnoreCase("<CLIENT_KEY_A>") || param.equalsIgnoreCase("<CLIENT_KEY_B>") || param.equalsIgnoreCase("<CLIENT_KEY_C>")) {
                OtherFunction.hideView(linFact);
            } else {
                facturationAdapter = new FacturationAdapter(list_Facturations_db, list_FacturationInterne_db, ChiffresJourActivity.this);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
                rv_facturation.setLayoutManager(layoutManager2);
                facturationAdapter.setHasStableIds(true);
                rv_facturation.setAdapter(facturationAdapter);
            }

            alerteAdapter = new AlerteAdapter(list_Alertes_db, ChiffresJourActivity.this);
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getApplicationContext());
            rv_alerte.setLayoutManager(layoutManager3);
            alerteAdapter.setHasStableIds(true);
            rv_alerte.setAdapter(alerteAdapter);
        } else {
            // First load with no complete cache: statutList is still false, so the grid shows the
            // row labels with empty values while SetChiffres runs.
            setAdapterChiffre();
            new SetChiffres().execute();
        }
    }

    /**
     * Results for request code 1 are handed to chiffreAdapter; other codes only reach the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            chiffreAdapter.onActivityResult();
        }
    }

    /**
     * Turns the fetched raw data into the daily grid. It is called twice in a load: once empty,
     * before fetching, and once filled, after SetChiffres, when statutList is true. Only the
     * filled form replaces the stored chiffre rows. Which optional rows appear depends on param,
     * so the grid's row count varies between clinics.
     */
    public void setAdapterChiffre() {
        list_chiffres.clear();
        nbr_hospitalise_par_service = 0;
        for (int i = 0; i < list.size(); i++) {
            // Each service count is parsed as an integer, and the sum gives the hospitalised total
            // used for the bed rate below.
            nbr_hospitalise_par_service += Integer.valueOf(list.get(i).getNbr());
        }

        somme_ext = 0;
        for (int i = 0; i < list_ext.size(); i++) {
            somme_ext += Integer.valueOf(list_ext.get(i).getVal_chiffre());
        }

        somme_Hjours = 0;
        for (int i = 0; i < list_Hjours.size(); i++) {
            somme_Hjours += Integer.valueOf(list_Hjours.get(i).getVal_chiffre());
        }
        try {
            // The bed rate uses integer division before the float cast: 45 patients over 60 rooms
            // gives 4500/60 = 75, and 50 over 60 gives 83, not 83.33. If the room count cannot be
            // parsed, nbLit keeps its previous value.
            nbLit = (float) (nbr_hospitalise_par_service * 100 / Integer.valueOf(chambre.getValeur()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        somme_tresor = 0F;
        for (int i = 0; i < listSoldeTresor.size(); i++) {
            // Each treasury balance is cut to an int before it is added, so "1200.9" adds 1200.
            somme_tresor += (int) Float.parseFloat(listSoldeTresor.get(i).getVal_chiffre());
        }
        Log.d("somme_tresor", somme_tresor.toString());

        somme_caisse = 0F;
        for (int i = 0; i < listCaisseJour.size(); i++) {
            somme_caisse += (int) Float.parseFloat(listCaisseJour.get(i).getVal_chiffre());
        }
        Log.d("somme_caisse", somme_caisse.toString());
        for (int i = 0; i < listMasseSal.size(); i++) {
            // Urgency figures come from the stats list by id: id 29 gives the amount and id 28
            // gives the count. If an id is missing, its value stays from the previous load, or 0
            // at first.
            if (listMasseSal.get(i).getId().equals("29")) {
                val_Urgence = (int) Float.parseFloat(String.valueOf(listMasseSal.get(i).getMontant()));
            }
            if (listMasseSal.get(i).getId().equals("28")) {
                nb_Urgence = (int) Float.parseFloat(String.valueOf(listMasseSal.get(i).getMontant()));
            }
        }
        Log.d("val_Urgence", String.valueOf(val_Urgence));
        Log.d("nb_Urgence", String.valueOf(nb_Urgence));
        if (statutList) {

            list_chiffres.add(new Chiffre("Hospitalisés", nbr_hospitalise_par_service + ""));
            if (!param.equalsIgnoreCase("<CLIENT_KEY_D>") && !param.equalsIgnoreCase("<CLIENT_KEY_C>") && !param.equalsIgnoreCase("<CLIENT_KEY_A>") && !param.equalsIgnoreCase("<CLIENT_KEY_B>") && !param.equalsIgnoreCase("<CLIENT_KEY_E>") ) {

                list_chiffres.add(new Chiffre("Médecin", ""));
            }
            list_chiffres.add(new Chiffre("Lits", nbLit + "%"));
            // nbBloc and total_heures_bloc come from getBlocDetails, which
            // SetChiffres.onPostExecute calls just before this method.
            list_chiffres.add(new Chiffre("Blocs", Math.round(nbBloc) + "%" + "\n" + total_heures_bloc + "h"));
            if (!param.equalsIgnoreCase("<CLIENT_KEY_A>") && !param.equalsIgnoreCase("<CLIENT_KEY_B>")) {
                list_chiffres.add(new Chiffre("Hopital du jour", somme_Hjours + ""));
            }
            list_chiffres.add(new Chiffre("Externes", somme_ext + ""));
            if (!param.equalsIgnoreCase("<CLIENT_KEY_A>") && !param.equalsIgnoreCase("<CLIENT_KEY_B>")) {
                // The urgency row shows the amount with grouping separators, then the count, as in
                // "12,500 / 8".
                list_chiffres.add(new Chiffre("Urgence", String.format("%,d", val_Urgence) + " / " + (nb_Urgence)));
            }
            list_chiffres.add(new Chiffre("CA facturé", String.format("%,d", Math.round(Float.parseFloat(caFacturee))) + ""));
            list_chiffres.add(new Chiffre("CA réalisé", String.format("%,d", Math.round(Float.parseFloat(caRealisee))) + ""));
            list_chiffres.add(new Chiffre("Caisse du jour", String.format("%,d", Math.round(somme_caisse)) + ""));
            list_chiffres.add(new Chiffre("Solde trésorerie", String.format("%,d", Math.round(somme_tresor)) + ""));
            // totalCreance is the string built in SetChiffres, such as "1325.0". It is parsed and
            // truncated here for display.
            list_chiffres.add(new Chiffre("Recouvrement", String.format("%,d", (int) Float.parseFloat(totalCreance)) + ""));
            list_chiffres.add(new Chiffre("Economat", ""));
            list_chiffres.add(new Chiffre("Achat et Stock", ""));
            list_chiffres.add(new Chiffre("Comptabilité", ""));
            // The stored chiffre rows are replaced only with filled values, so the cache path at
            // the next start shows real figures, not placeholders.
            chiffreDAO.deleteAllChiffre();
            chiffreDAO.addListChiffre(list_chiffres);
        } else {
            list_chiffres.add(new Chiffre("Hospitalisés",  ""));
            if (!param.equalsIgnoreCase("<CLIENT_KEY_D>") && !param.equalsIgnoreCase("<CLIENT_KEY_C>") && !param.equalsIgnoreCase("<CLIENT_KEY_A>") && !param.equalsIgnoreCase("<CLIENT_KEY_B>")  ) {

                list_chiffres.add(new Chiffre("Médecin", ""));
            }
            list_chiffres.add(new Chiffre("Lits",  ""));
            list_chiffres.add(new Chiffre("Blocs",  ""));
            if (!param.equalsIgnoreCase("<CLIENT_KEY_A>") && !param.equalsIgnoreCase("<CLIENT_KEY_B>")) {
                list_chiffres.add(new Chiffre("Hopital du jour",  ""));
            }
            list_chiffres.add(new Chiffre("Externes", "" ));
            if (!param.equalsIgnoreCase("<CLIENT_KEY_A>") && !param.equalsIgnoreCase("<CLIENT_KEY_B>")) {
                list_chiffres.add(new Chiffre("Urgence",  ""));
            }


            list_chiffres.add(new Chiffre("CA facturé",  ""));
            list_chiffres.add(new Chiffre("CA réalisé",  ""));
            list_chiffres.add(new Chiffre("Caisse du jour",  ""));
            list_chiffres.add(new Chiffre("Solde trésorerie",  ""));
            list_chiffres.add(new Chiffre("Recouvrement",  ""));
            list_chiffres.add(new Chiffre("Economat", ""));
            list_chiffres.add(new Chiffre("Achat et Stock", ""));
            list_chiffres.add(new Chiffre("Comptabilité", ""));

        }


        // The adapter is rebuilt on each call. It also gets the raw treasury and cash lists, and
        // statut tells it whether the load has finished.
        chiffreAdapter = new ChiffreAdapter(ChiffresJourActivity.this, ChiffresJourActivity.this, list_chiffres, listSoldeTresor, listCaisseJour, statut);
        rv_chiffre.setLayoutManager(new GridLayoutManager(ChiffresJourActivity.this, 3));
        chiffreAdapter.setHasStableIds(true);
        rv_chiffre.setAdapter(chiffreAdapter);

    }

    /**
     * Builds the six ratio rows from the stats list, this year's CA entries and the
     * operating-block list, then replaces the stored indices. Each row falls back to "0" if its
     * value is missing or cannot be formatted.
     */
    public void setAdapterIndice() {

        list_indices.clear();
        Boolean val_Remise = false, val_ajust = false, val_margePhar = false;
        int i;
        //CALCUL MASSE SALARIALE
        if (listMasseSal.size() > 0) {
            // Values are picked by id. When several ids feed one field, such as 68 and 63 for the
            // pharmacy margin with the matching param, the one found later in the list wins.
            for (i = 0; i < listMasseSal.size(); i++) {
                if (listMasseSal.get(i).getId().equalsIgnoreCase("1")) {
                    nbChambre = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("15")) {
                    val_mass = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("58")) {
                    val_ca_saisie = listMasseSal.get(i).getMontant();
                }

                if (listMasseSal.get(i).getId().equalsIgnoreCase("68")) {
                    margePharma = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("63") && param.equalsIgnoreCase("<CLIENT_KEY_E>")) {
                    margePharma = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("64") && param.equalsIgnoreCase("<CLIENT_KEY_E>")) {
                    remise_moyenne = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("65") && param.equalsIgnoreCase("<CLIENT_KEY_E>")) {
                    ajustement_moyen = listMasseSal.get(i).getMontant();
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("69")) {
                    remise_moyenne = listMasseSal.get(i).getMontant();
                    Log.d("aaaa", String.valueOf(remise_moyenne));
                }
                if (listMasseSal.get(i).getId().equalsIgnoreCase("70")) {
                    ajustement_moyen = listMasseSal.get(i).getMontant();
                    Log.d("aaaa", String.valueOf(ajustement_moyen));
                }
            }

            val_margePhar = true;
        }

        //CALCUL DE CA MOY RECUPERE PAR CHAMBRE
        if (ca_man_2019.size() > 0) {
            // Only entries whose year equals the current year are summed.
            ca_somme = 0F;
            for (i = 0; i < ca_man_2019.size(); i++) {
                if (ca_man_2019.get(i).getAnnee().equalsIgnoreCase(OtherFunction.getThisyear())) {
                    ca_somme = ca_somme + Float.parseFloat(ca_man_2019.get(i).getCa());
                }
            }
            // caMoyChbr is assigned inside this log call's argument, so this line is also where
            // the value is computed. For example, 3,650,000 over 50 rooms over 73 days gives 1000,
            // cut to an int.
            Log.d("aaaLog", String.valueOf(caMoyChbr = (int) ((ca_somme.floatValue() / nbChambre.floatValue()) / nbjours)));
            val_Remise = true;
        }

        //CALCUL VALEUR K-OPERATOIRE
        if (kOperatoires.size() > 0) {
            // Both sums are ints, so each compound addition truncates the running total: adding
            // 10.6 twice gives 10, then 20.
            somme_ca = somme_kc = 0;
            for (i = 0; i < kOperatoires.size(); i++) {
                somme_ca += Float.valueOf(kOperatoires.get(i).getCa());
                somme_kc += Float.valueOf(kOperatoires.get(i).getKc());
            }
            val_ajust = true;
        }
        Chiffre masse;
        try {
            if (val_ca_saisie != 0) {
                // The payroll share is payroll × 100 / entered CA: 40 and 160 give "25 %". If id
                // 58 was never seen, unboxing the null throws and the catch shows "0".
                masse = new Chiffre("Masse Salariale/CA", df.format((val_mass * 100) / val_ca_saisie) + " %");
            } else {
                masse = new Chiffre("Masse Salariale/CA", "0");
            }
        } catch (Exception e) {
            masse = new Chiffre("Masse Salariale/CA", "0");
        }

        list_indices.add(masse);
        Chiffre marge;
        try {
            // If margePharma is still null, formatting it throws and the row shows "0".
            marge = new Chiffre("Marge pharmacie", df.format(margePharma) + " %");
        } catch (Exception e) {
            marge = new Chiffre("Marge pharmacie", "0");
        }

        list_indices.add(marge);
        Chiffre kcalcul;
        try {
            if (somme_kc != 0) {
                // The K value is CA over K count as a float, such as 1000 / 3 giving "333.33".
                kcalcul = new Chiffre("Valeur K-Opératoire", "" + df.format((float) somme_ca / somme_kc) + "");
            } else {
                kcalcul = new Chiffre("Valeur K-Opératoire", "0");
            }
        } catch (Exception e) {
            kcalcul = new Chiffre("Valeur K-Opératoire", "0");
        }
        list_indices.add(kcalcul);
        Chiffre Ca_gener_chbre;
        try {
            // The label carries the parameter value fetched in SetIndices next to the CA per room
            // worked out above.
            Ca_gener_chbre = new Chiffre("CA moyen généré par chambre [" + ca_generer_par_chambre.getValeur() + "]", "" + caMoyChbr);
        } catch (Exception e) {
            Ca_gener_chbre = new Chiffre("CA moyen généré par chambre [  ]", "0");
        }
        list_indices.add(Ca_gener_chbre);
        Chiffre Remise;
        try {
            Remise = new Chiffre("Remise moyenne", df.format(remise_moyenne) + " %");
        } catch (Exception e) {
            Remise = new Chiffre("Remise moyenne", "0");
        }
        list_indices.add(Remise);
        Chiffre Ajust;
        try {
            Ajust = new Chiffre("Ajustement moyen", df.format(ajustement_moyen) + " %");
        } catch (Exception e) {
            Ajust = new Chiffre("Ajustement moyen", "0");
        }
        list_indices.add(Ajust);
        //ajoutant dans la base le calcul des indice
        indiceDAO.deleteAllChiffre();
        // The stored indices are fully replaced, which the cache path reads at the next start.
        indiceDAO.addListChiffre(list_indices);

        ///Setting data into indice_Adapter
        indiceAdapter = new IndiceAdapter(ChiffresJourActivity.this, list_indices);
        // A new adapter and layout manager are set on each build instead of updating the old
        // adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_indices.setLayoutManager(layoutManager);
        indiceAdapter.setHasStableIds(true);
        rv_indices.setAdapter(indiceAdapter);
    }

    /**
     * Builds the billing rows from up to three fetched entries, taken in the order Payant, PEC,
     * Interne. The first block uses each entry's value and the second uses its description, both
     * given in minutes. The list therefore holds up to three entry-time rows, then up to three
     * billing-time rows, and the adapter also gets the internal detail list.
     */
    public void setAdapterFacturation() {

        list_factures.clear();
        String[] genre = new String[3];
        genre[0] = "Payant";
        genre[1] = "PEC";
        genre[2] = "Interne";

        int max = 3;
        int j = 0;
        // max is the smaller of 3 and the number of fetched entries, so extra entries are ignored
        // and genre is never read past its end.
        max = facturations.size() > max ? max : facturations.size();

        //SAISIES EN ATTENTE
        for (j = 0; j < max; j++) {
            try {
                // Minutes become hours and minutes without zero padding: 135 gives "2:15" and 125
                // gives "2:5". A value that cannot be parsed gives "0:0".
                list_factures.add(new Chiffre(genre[j], Integer.valueOf(facturations.get(j).getValeur()) / 60 + ":" + Integer.valueOf(facturations.get(j).getValeur()) % 60));
            } catch (Exception e) {
                list_factures.add(new Chiffre(genre[j], "0" + ":" + "0"));

            }
        }
        while (j < max) {
            list_factures.add(new Chiffre(genre[j], "0" + ":" + "0"));
            j++;
        }

        //FACTURATIONS EN ATTENTE
        for (j = 0; j < max; j++) {
            try {
                list_factures.add(new Chiffre(genre[j], Integer.valueOf(facturations.get(j).getDescription()) / 60 + ":" + Integer.valueOf(facturations.get(j).getDescription()) % 60));
            } catch (Exception e) {
                list_factures.add(new Chiffre(genre[j], "0" + ":" + "0"));

            }
        }
        while (j < max) {
            list_factures.add(new Chiffre(genre[j], "0" + ":" + "0"));
            j++;
        }

        //ajoutant dans la base les facturations
        facturationDAO.deleteAllChiffre();
        // The rows are saved even when the section is hidden for the param values below.
        facturationDAO.addListChiffre(list_factures);
        if (param.equalsIgnoreCase("<CLIENT_KEY_A>") || param.equalsIgnoreCase("<CLIENT_KEY_B>") || param.equalsIgnoreCase("<CLIENT_KEY_C>")) {
            OtherFunction.hideView(linFact);
        } else {
            facturationAdapter = new FacturationAdapter(list_factures, facturationsInterne, ChiffresJourActivity.this);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
            rv_facturation.setLayoutManager(layoutManager2);
            facturationAdapter.setHasStableIds(true);
            rv_facturation.setAdapter(facturationAdapter);
        }
    }

    /**
     * Builds the alert rows from the alert list fetched in SetAlertes, the stats list and the CA
     * entries from earlier tasks, and the single values fetched in SetAlertes. It then replaces
     * the stored alerts. Most rows catch their own error and show "0", so one bad value does not
     * stop the list.
     */
    public void setAdapterAlerte() {
        list_alertes.clear();
        Boolean stalert = false, stat = false, valStatut = false, valContentieux = false;
        if (listAlertes.size() > 0) {
            // Counts are matched by exact label, ignoring case, including the two trailing spaces
            // after "Saisie manuelle".
            for (int j = 0; j < listAlertes.size(); j++) {
                if (listAlertes.get(j).getNom_chiffre().equalsIgnoreCase("Saisie manuelle  ")) {
                    ca_manuel_jour = (int) Float.parseFloat(listAlertes.get(j).getVal_chiffre());
                }
                if (listAlertes.get(j).getNom_chiffre().equalsIgnoreCase("Total Sortants Non Facturés(en instance)")) {
                    totalSortNoonFAct = (int) Float.parseFloat(listAlertes.get(j).getVal_chiffre());
                }
                if (listAlertes.get(j).getNom_chiffre().equalsIgnoreCase("En instance")) {
                    enInstance = (int) Float.parseFloat(listAlertes.get(j).getVal_chiffre());
                }
                if (listAlertes.get(j).getNom_chiffre().equalsIgnoreCase("Ouverture Facture avec Cloture")) {
                    ouvFactAvecClot = (int) Float.parseFloat(listAlertes.get(j).getVal_chiffre());
                }
                if (listAlertes.get(j).getNom_chiffre().equalsIgnoreCase("Ouverture Facture sans Cloture")) {
                    ouvFactSansClot = (int) Float.parseFloat(listAlertes.get(j).getVal_chiffre());
                }
                // These three counts are read from fixed positions 12, 14 and 16, not by label, so
                // they depend on the order of rows the service returns.
                nbPharmacie = (int) Float.parseFloat(listAlertes.get(12).getVal_chiffre());//NOMBRE DE SUPPRESSION DE PHARMACIE DU JOUR
                nbActes = (int) Float.parseFloat(listAlertes.get(14).getVal_chiffre());//NOMBRE DE SUPPRESSION D'ACTES DU JOUR
                nbAutres = (int) Float.parseFloat(listAlertes.get(16).getVal_chiffre());//AUTRES SI ON TROUVE

            }
            stalert = true;
        }

        //CALCUL DU TROP PERÇU
        if (listMasseSal.size() > 0) {
            // The over/under-received amount is (id 49 + id 50) − (id 26 + id 27): for 1000 + 500
            // − (800 + 300) the result is 400. Id 61 is kept for the yearly manual CA share.
            for (int j = 0; j < listMasseSal.size(); j++) {
                if (listMasseSal.get(j).getId().equalsIgnoreCase("49")) {
                    val49 = listMasseSal.get(j).getMontant();
                }
                if (listMasseSal.get(j).getId().equalsIgnoreCase("50")) {
                    val50 = listMasseSal.get(j).getMontant();
                }
                if (listMasseSal.get(j).getId().equalsIgnoreCase("26")) {
                    val26 = listMasseSal.get(j).getMontant();
                }
                if (listMasseSal.get(j).getId().equalsIgnoreCase("27")) {
                    val27 = listMasseSal.get(j).getMontant();
                }

                if (listMasseSal.get(j).getId().equalsIgnoreCase("61")) {
                    val61 = listMasseSal.get(j).getMontant();
                }
            }

            result_alertes = (val49 + val50) - (val26 + val27);
            stat = true;
        }

        if (ca_man_2019.size() > 0) {

            // Each of this year's manual CA entries is rounded before it is added, and the total
            // is the divisor for the yearly share row.
            somme_ca_man = 0;
            for (int j = 0; j < ca_man_2019.size(); j++) {
                if (ca_man_2019.get(j).getAnnee().equalsIgnoreCase(OtherFunction.getThisyear())) {
                    somme_ca_man += Math.round(Float.valueOf(ca_man_2019.get(j).getCa()));
                }
            }
            Log.d("somme_ca_man", String.valueOf(somme_ca_man));
            valStatut = true;

        }

        //CALCUL DU CONTENTIEUX
        if (contentieux.size() > 0) {
            // The disputed-cases count is the sum of the first two rows returned for statistic 10.
            nb_Contentieux = Float.valueOf(contentieux.get(0).getVal_chiffre()) + Float.valueOf(contentieux.get(1).getVal_chiffre());
            Log.d("nb_Contentieux", contentieux.get(0).getVal_chiffre() + "  " + contentieux.get(1).getVal_chiffre());
            valContentieux = true;
        }

        Log.e("************", stalert + " " + stat + " " + valStatut + " " + valContentieux);

        int pourcentage;
        // When this test passes, the ratio is computed as in the comment below; otherwise the row
        // shows 10.
        if (caRealisee != "0") {
            try {
                // This is the manual daily CA as a share of caRealisee; for example, 500 over 2000
                // gives 25. A result above 100 is capped at 100. This includes a caRealisee of "0",
                // since Infinity rounds to Integer.MAX_VALUE. An unparseable caRealisee shows 10.
                pourcentage = ((Math.round((ca_manuel_jour / Float.parseFloat(caRealisee)) * 100)) > 100) ? 100 : Math.round((ca_manuel_jour / Float.parseFloat(caRealisee)) * 100);
            } catch (Exception e) {
                pourcentage = 10;
            }

        } else {
            pourcentage = 10;
        }

        //STERILISATION
        try {
            // The non-conforming box count is the second sterilisation entry's value. If it is
            // missing, the previous value remains, and the row below shows "0" when that cannot be
            // parsed.
            boiteNonConformes = sterilisations.get(1).getValeur();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //ALERTES DYNAMIQUES
        try {
            // The label carries the percentage worked out above, such as "CA manuel du jour  25%",
            // and the value is the manual daily CA with grouping separators.
            list_alertes.add(new Chiffre("CA manuel du jour"+"  " + pourcentage + '%', "" + String.format("%,d", ca_manuel_jour) + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("CA manuel du jour"+"  " + pourcentage + '%', "2196" + ""));
        }
        try {
            // The yearly share is id 61 over this year's manual CA total, times 100, cut to an
            // int: 300 over 1200 gives "25%".
            list_alertes.add(new Chiffre("% global CA manuel " + OtherFunction.getCurrentYear(), (int)Float.parseFloat(String.valueOf((val61/somme_ca_man)*100)) + "%"));
        } catch (NumberFormatException e) {
            list_alertes.add(new Chiffre("% global CA manuel " + OtherFunction.getCurrentYear(), "0"));

        }

        try {
            list_alertes.add(new Chiffre("Cumul passagers impayés", "" + String.format("%,d", Math.round(Float.parseFloat(totalFacturePayant))) + ""));

        } catch (NumberFormatException e) {
            list_alertes.add(new Chiffre("Cumul passagers impayés", "0"));

        }
        try {
            // Shows sortants not yet billed, then those in instance, as in "4/ 2".
            list_alertes.add(new Chiffre("Sortants non facturés", String.format("%,d", totalSortNoonFAct) + "/ " + String.format("%,d", enInstance) + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Sortants non facturés", "0"));

        }
        try {
            // Open invoices are the sum of the counts with and without closure.
            list_alertes.add(new Chiffre("Factures ouvertes",  (ouvFactAvecClot+ouvFactSansClot)+""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Factures ouvertes", "0"));

        }
        try {
            list_alertes.add(new Chiffre("Factures non receptionnées", factureNonRecep + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Factures non receptionnées", "0"));

        }
        try {
            list_alertes.add(new Chiffre("Factures non envoyées", factureNonEnv + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Factures non envoyées", "0"));

        }
        try {
            list_alertes.add(new Chiffre("Total des créances net", String.format("%,d", (int) Float.parseFloat(totalCreance)) + ""));
        } catch (NumberFormatException e) {
            list_alertes.add(new Chiffre("Total des créances net", "0"));

        }
        try {
            list_alertes.add(new Chiffre("Impayées PEC > 6 mois", String.format("%,d", (int) Float.parseFloat(impayesPec)) + ""));
        } catch (NumberFormatException e) {
            list_alertes.add(new Chiffre("Impayées PEC > 6 mois", "0"));

        }
        // The disputed-cases row is added only for two clinic codes, taken from clinique rather
        // than from param.
        if (clinique.getCodCli().equalsIgnoreCase("<CLIENT_KEY_A>") || clinique.getCodCli().equalsIgnoreCase("<CLIENT_KEY_B>")) {
            try {
                list_alertes.add(new Chiffre("Contentieux", String.format("%,d", Math.round(nb_Contentieux)) + ""));


            } catch (Exception e) {
                list_alertes.add(new Chiffre("Contentieux", "0"));

            }
        }
        try {
            list_alertes.add(new Chiffre("Trop moins perçu", String.format("%,d", Math.round(result_alertes)) + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Trop moins perçu", "0"));

        }

        try {
            list_alertes.add(new Chiffre("Boites non conformes", String.format("%,d", Math.round(Float.parseFloat(boiteNonConformes))) + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Boites non conformes", "0"));
        }
        try {
            list_alertes.add(new Chiffre("Factures impayées j-1", String.format("%,d", (int) Float.parseFloat(factImpayeHier)) + ""));
        } catch (NumberFormatException e) {
            list_alertes.add(new Chiffre("Factures impayées j-1", "0"));

        }
        try {
            list_alertes.add(new Chiffre("Dossiers externes j-1 non clôturés", dossExtHier + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Dossiers externes j-1 non clôturés", dossExtHier + ""));
        }
        try {
            // This header row has no value; the three rows after it give the deletion counts read
            // from fixed positions above.
            list_alertes.add(new Chiffre("Suppressions du jour", "" + ""));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Suppressions du jour", "" + ""));
        }
        try {
            list_alertes.add(new Chiffre("Pharmacie:", "" +  nbPharmacie));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Pharmacie:", ""));
        }
        try {
            list_alertes.add(new Chiffre("Actes:", "" + nbActes));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Actes:", ""));
        }
        try {
            list_alertes.add(new Chiffre("Autres:", "" + nbAutres));
        } catch (Exception e) {
            list_alertes.add(new Chiffre("Autres:", ""));
        }

        // A blank last row is saved and shown with the others.
        list_alertes.add(new Chiffre("", ""));
        alerteDAO.deleteAllChiffre();
        alerteDAO.addListChiffre(list_alertes);

        ///Setting data into Alerte_Adapter
        alerteAdapter = new AlerteAdapter(list_alertes, ChiffresJourActivity.this);
        // As with the other lists, the adapter and layout manager are rebuilt each time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_alerte.setLayoutManager(layoutManager);
        alerteAdapter.setHasStableIds(true);
        rv_alerte.setAdapter(alerteAdapter);
    }

    /**
     * On each resume the drawer selection goes back to its first entry. result already exists,
     * because onCreate builds it.
     */
    @Override
    protected void onPostResume() {
        result.setSelectionAtPosition(0);
        super.onPostResume();
    }

    /**
     * Installs the toolbar as the action bar and builds the side drawer. Its header shows the user
     * name and the clinic name, and its one logout item has identifier 5. The bundle restores the
     * drawer's saved state on recreation.
     */
    public void getMenuDrawer(Bundle bundle) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        AccountHeader headerResultat = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header_drawer)
                .withTextColor(Color.parseColor("#FFFFFF"))
                .addProfiles(new ProfileDrawerItem()
                        .withName(user.getUserName())
                        .withIcon(getResources().getDrawable(R.drawable.circled_user_100_white))
                        .withEmail(clinique.getNomCli()))
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile profile, boolean b) {
                        return false;
                    }
                })
                .build();
        result = new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(headerResultat)
                .withFullscreen(true)
                .withSliderBackgroundColor(Color.parseColor("#FFFFFF"))
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(getResources().getString(R.string.deconnexion)).withIcon(FontAwesome.Icon.faw_sign_out_alt).withIdentifier(5).withTextColor(Color.parseColor("#8A000000"))
                ).withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
                        int id = (int) iDrawerItem.getIdentifier();
                        switch (id) {
                            // Logout clears the stored user, the seven cached tables that the
                            // startup check reads, and the stored update date. It then opens the
                            // login screen with the clinic attached and closes this activity, so
                            // the next start fetches again.
                            case 5:
                                userDAO.deleteAllUser();
                                chiffreDAO.deleteAllChiffre();
                                indiceDAO.deleteAllChiffre();
                                facturationDAO.deleteAllChiffre();
                                alerteDAO.deleteAllChiffre();
                                soldeTresorDAO.deleteAllChiffre();
                                caisseDAO.deleteAllChiffre();
                                facturationInterneDAO.deleteAllChiffre();
                                OtherFunction.deleteDate(ChiffresJourActivity.this);
                                Intent iLogin = new Intent(ChiffresJourActivity.this, LoginActivity.class);
                                iLogin.putExtra("Clinique", clinique);
                                startActivity(iLogin);
                                finish();
                                return true;
                            default:
                                return false;
                        }
                    }
                })
                .withSavedInstance(bundle)
                .build();
    }

    /**
     * Works out the block occupancy rate as total duration × 100 / (number of blocks × 720), plus
     * whole hours from total duration / 60. Two blocks with 360 and 540 give 900 × 100 / 1440 =
     * 62.5% and 15 h. With no blocks the rate is 0/0, a NaN, which Math.round later shows as 0.
     */
    public void getBlocDetails() {
        nbBloc = somme_durre = 0F;
        for (int i = 0; i < occupation_blocs.size(); i++) {
            somme_durre = somme_durre + Float.valueOf(occupation_blocs.get(i).getDuree());
        }
        nbBloc = (somme_durre * 100) / Float.valueOf(occupation_blocs.size() * 720);
        total_heures_bloc = (int) (somme_durre / 60);
        reste_heures = (int) (somme_durre % 60);
        Log.d("percentbloc", df.format(nbBloc));
    }

    /**
     * Opens a dismissible dialog with a custom header whose quit button closes it. The dialog
     * lists the cached internal billing details, passing position so the adapter can select the
     * entry to show.
     */
    public void getDetailInterne(int position) {
        final LayoutInflater inflater2 = LayoutInflater.from(ChiffresJourActivity.this);
        final View detailsInterne = inflater2.inflate(R.layout.popup_details_interne, null);
        ContextThemeWrapper ctw = new ContextThemeWrapper(ChiffresJourActivity.this, R.style.buttonPopupSytle);
        final android.app.AlertDialog dialogInterne = new AlertDialog.Builder(ctw).create();
        dialogInterne.setView(detailsInterne);
        dialogInterne.setCancelable(true);

        final View dialogHeader = inflater2.inflate(R.layout.simple_dialog_header, null);

        dialogInterne.setCustomTitle(dialogHeader);

        View btnQuit = dialogHeader.findViewById(R.id.btn_quitter);

        rvInterne = (RecyclerView) detailsInterne.findViewById(R.id.rvInterne);

        if (facturationDAO.getAllChiffres().size() > 0) {

            detailsInterneAdapter = new DetailsInterneAdapter(ChiffresJourActivity.this, facturationInterneDAO.getAllChiffres(), position);
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(getApplicationContext());
            rvInterne.setLayoutManager(layoutManager3);
            detailsInterneAdapter.setHasStableIds(true);
            rvInterne.setAdapter(detailsInterneAdapter);

        }

        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogInterne.dismiss();
            }
        });

        dialogInterne.show();
    }

    /**
     * Asks the REST module for pharmacy margins from the first of January to today and replaces
     * the stored margins with the parsed list. It is started from SetAlertes' background thread,
     * but Volley delivers the reply later, so SetAlertes.onPostExecute does not wait for it.
     */
    public void getMargePh() {
        String urlMPharma = cliniqueRest.getUrlCli() + Config.URL_MARGE_PHAR + date + "&date_fin=" + OtherFunction.getCurrentDate();
        Log.e("url",urlMPharma);
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, urlMPharma, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson maps the JSON array to MargePharmacie objects, and the type token keeps the
                // element type for the generic list.
                margePharmacies = gson.fromJson(response, new TypeToken<List<MargePharmacie>>() {
                }.getType());
                Log.d("mearge", margePharmacies.toString());
                margeDAO.deleteAllMarge();
                margeDAO.addListMarge(margePharmacies);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Log.e throws if getMessage() returns null; in that case the catch also skips the
                // connection alert.
                try {
                    Log.e("grh", error.getMessage());
                    Alerte.getAlerte(getApplicationContext(), false, "Veuillez vérifier votre connexion !");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                String token = null;
                params.put("x-auth-token", token);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * This is the starting value that the polling thread in onCreate reads; each fetch step adds
     * 4. It is volatile because the fetch tasks write it from their threads.
     */
    private volatile int progressStatus = 4;
    /**
     * The handler is created with the activity on the main thread, so the progress updates it
     * posts from the polling thread run on the UI thread.
     */
    private Handler handler = new Handler();
    private RequestQueue queue;
    /**
     * This is read from the stored configuration in onCreate before any builder uses it.
     */
    String param = "";

    /**
     * Stopping the queue drops any margin request still pending.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    /**
     * The first press only shows a toast and arms the flag. A second press within 2000 ms falls
     * through to the normal back action.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Veuillez cliquer de nouveau sur RETOUR pour quitter.", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * The last task in the chain fetches the alert data, then builds the alert list and marks the
     * whole load as finished.
     */
    private class SetAlertes extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        /**
         * Each fetch is followed by one progress step. Disputed cases, sterilisation and the
         * margin request come between the sixth and seventh steps, so they move the bar together.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            listAlertes = HelloWS.findallsat();
            progressStatus = progressStatus + 4;
            factureNonRecep = HelloWS.NbrFacturenonReceptionnee();
            progressStatus = progressStatus + 4;
            factureNonEnv = HelloWS.NbrFactureReceptionneenonEnvoye();
            progressStatus = progressStatus + 4;
            impayesPec = HelloWS.getTotalCreanceOrganismebyDate();
            progressStatus = progressStatus + 4;
            factImpayeHier = HelloWS.sessionHierNonPaye();
            progressStatus = progressStatus + 4;
            dossExtHier = HelloWS.getNbrExterneHierNonCloture();
            progressStatus = progressStatus + 4;
            ///GESTION DU CONTENTIEUX
            contentieux = HelloWS.getStatistiquePatient(10);
            //STERILISATION
            sterilisations = HelloWS.getStatistiquesSterilisation();
            //LISTING DES MARGES
            getMargePh();
            progressStatus = progressStatus + 4;


            return null;
        }

        /**
         * Runs on the main thread after all fetches. It builds the alerts, switches the grid to
         * its finished state, hides the bar and stops the refresh spinner. It enables refresh and
         * saves a new update time only if the server can still be reached.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            setAdapterAlerte();
            statut = true;
            chiffreAdapter.updateStatut();
            simpleProgressBar.setVisibility(View.INVISIBLE);
            OtherFunction.hideView(simpleProgressBar);
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
            if (OtherFunction.isConnectedToServer(clinique.getUrlCli())) {
                OtherFunction.setPreferenceDate(ChiffresJourActivity.this, OtherFunction.getCurrentDatetime());
                txtstatut.setText("Dernière mise à jour le " + OtherFunction.getConfigurationDate(ChiffresJourActivity.this));
            }
        }
    }

    /**
     * The third task fetches billing times and the internal billing detail, then chains to
     * SetAlertes.
     */
    private class SetFacturations extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            facturations = HelloWS.getAttenteFacturation();
            Log.d("facturationLog", facturations.toString());
            progressStatus = progressStatus + 4;
            // The internal detail is saved here on the background thread, so getDetailInterne and
            // the next start's cache check see it.
            facturationsInterne = HelloWS.getAttenteFacturationdetailinterne();
            facturationInterneDAO.deleteAllChiffre();
            facturationInterneDAO.addListChiffre(facturationsInterne);
            progressStatus = progressStatus + 4;
            return null;
        }

        /**
         * The billing list must be built before SetAlertes starts, because each task only starts
         * after the previous one has built its list.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            setAdapterFacturation();
            new SetAlertes().execute();
        }
    }

    ////Cette classe contiendra une operation asynchrone cad: récupérer au backound les données et les affecter aux listes

    private class SetIndices extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * The second task fetches the operating-block CA list, this year's manual CA entries and
         * the CA-per-room parameter that setAdapterIndice uses.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            Log.e("*-*-*-*-*-*", "test");
            kOperatoires = HelloWS.getlistcabloc();
            Log.e("*-*-*-*-*-*", kOperatoires.size() + "");
            progressStatus = progressStatus + 4;
            ca_man_2019 = HelloWS.getEvolutionChiffreDaffaireByType("saisie");
            progressStatus = progressStatus + 4;
            ca_generer_par_chambre = HelloWS.getParamTableauBordByCode("CA_generer_par_chambre_anc_anne");
            progressStatus = progressStatus + 4;
            return null;
        }

        /**
         * The indices are built from this task's data plus listMasseSal from SetChiffres, and then
         * the billing task starts.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            setAdapterIndice();
            new SetFacturations().execute();
        }
    }


    ////Cette classe contiendra une operation asynchrone cad: récupérer au backound les données et les affecter aux listes

    private class SetChiffres extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * The first task fetches the figures for the daily grid and also the stats list and the
         * totals the later alerts need. Each of its twelve fetches adds one progress step.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            // Patient counts per service. Their sum is the hospitalised figure and also the
            // numerator of the bed rate.
            list = HelloWS.findNbrPatientByService();
            //GESTION DU COMPTEUR
            progressStatus = progressStatus + 4;
            Log.d("listchiffres", list.toString());
            list_ext = HelloWS.findNbrPatientExtereneByService();
            progressStatus = progressStatus + 4;
            //Cette ligne recupere le temps d'occupation quotidien des blocs
            occupation_blocs = HelloWS.Tauxoccupationbydate(OtherFunction.getCurrentDate());
            // Today's block occupancy is the input for getBlocDetails.
            progressStatus = progressStatus + 4;
            chambre = HelloWS.getParamTableauBordByCode("nbr_chambre");
            progressStatus = progressStatus + 4;
            list_Hjours = HelloWS.getNbrPatientHopitalJour();
            progressStatus = progressStatus + 4;
            //CA FACTURé
            caFacturee = HelloWS.cafacturefact();
            progressStatus = progressStatus + 4;
            //CA REALISé
            caRealisee = HelloWS.cafacturesaisie();
            progressStatus = progressStatus + 4;

            // Treasury and cash lists are both saved to their own tables here, since the startup
            // cache check needs them too.
            listSoldeTresor = HelloWS.getStatistiquePatient(5);
            soldeTresorDAO.deleteAllChiffre();
            soldeTresorDAO.addListChiffre(listSoldeTresor);
            progressStatus = progressStatus + 4;
            listCaisseJour = HelloWS.getStatistiquePatient(6);

            //ADDING DATA TO THE SQLITE DATABASE
            caisseDAO.deleteAllChiffre();
            caisseDAO.addListChiffre(listCaisseJour);
            progressStatus = progressStatus + 4;
            // This stats list, read by id, feeds the grid, the indices and the alerts.
            listMasseSal = HelloWS.findallstat();
            progressStatus = progressStatus + 4;
            totalFactureOrganisme = HelloWS.TotalFactureOrganisme();
            progressStatus = progressStatus + 4;
            totalFacturePayant = HelloWS.TotalFacturePayant();
            progressStatus = progressStatus + 4;
            try {
                // Outstanding receivables are invoiced organisms + invoiced patients − the stats
                // entries at positions 31, 47 and 58: 1000 + 500 − 100 − 50 − 25 gives "1325.0".
                // Only a parse failure falls back to "0".
                totalCreance = String.valueOf(Float.parseFloat(totalFactureOrganisme)+ Float.parseFloat(totalFacturePayant) - listMasseSal.get(31).getMontant() - listMasseSal.get(47).getMontant() - listMasseSal.get(58).getMontant());
            } catch (NumberFormatException e) {
                totalCreance = "0";
            }

            return null;
        }

        /**
         * statutList is set before the grid is rebuilt so the filled branch runs. getBlocDetails
         * runs first so the block figures are ready, and then the indices task starts.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            statutList = true;
            getBlocDetails();
            setAdapterChiffre();
            new SetIndices().execute();
            super.onPostExecute(aVoid);
        }
    }


}
