/*
 * Opens the GRH indicator and the two j-1 alert screens by tapping their named dashboard rows.
 * Each test builds the expected rows from Sections.rows and compares them with what the
 * RecyclerView shows. The GRH tests also check two things. First, a row view bound again for
 * another position shows that position's own state. Second, building the GRH view again gives the
 * same rows, including a forfaits total that matches the per-service sum only once.
 */
package com.ixsalin.dashbord.fragment;

import static com.ixsalin.dashbord.StandIn.dashboard;
import static com.ixsalin.dashbord.fragment.Sections.amount;
import static com.ixsalin.dashbord.fragment.Sections.list;
import static com.ixsalin.dashbord.fragment.Sections.openRow;
import static com.ixsalin.dashbord.StandIn.page;
import static com.ixsalin.dashbord.fragment.Sections.rows;
import static com.ixsalin.dashbord.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.StandIn;
import com.ixsalin.dashbord.activity.ChiffresJourActivity;
import com.ixsalin.dashbord.activity.TabLayoutActivity;
import com.ixsalin.dashbord.param.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GRH (the "Masse Salariale/CA" indicator), Factures impayées j-1 and Dossiers externes j-1 non
 * clôturés (their alerts), opened from the dashboard rows, against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorAndAlertSectionsTest {

    @Test
    public void grhShowsTheLastClosedSessionAndTheMassOverCa() throws Exception {
        View page = page(openRow(dashboard(), R.id.rv_indices, "Masse Salariale/CA"), 0);
        Map<String, String> grh = new HashMap<>(), session = new HashMap<>();
        // Each GRH row is keyed by its code. valeur feeds the figures, and description feeds the
        // session label.
        for (Map<String, String> r : rows("/dashboard_web/GRH")) {
            grh.put(r.get("code"), r.get("valeur"));
            session.put(r.get("code"), r.get("description"));
        }
        Map<String, Float> stat = new HashMap<>();
        for (Map<String, String> r : rows("findallstat")) stat.put(r.get("id"), Float.valueOf(r.get("montant")));
        DecimalFormat df = new DecimalFormat("#.##");
        // Row 0 is stat 15 / stat 58 × 100 with "#.##", so 1/3 gives "33.33%" and 25/100 gives
        // "25%". Rows 8 to 10 are amounts followed by " DT". Row 11 has an empty figure.
        List<String> expected = Arrays.asList(df.format(stat.get("15") / stat.get("58") * 100) + "%", df.format(stat.get("14")),
                amount(grh.get("MasseSal")), amount(grh.get("MasseSalcumuler")), df.format(Float.valueOf(grh.get("Entrants"))),
                df.format(Float.valueOf(grh.get("Sortants"))), df.format(Float.valueOf(grh.get("NbrJourConge"))),
                df.format(Float.valueOf(grh.get("NbrJourAbscence"))), amount(grh.get("MntHeureSup")) + " DT",
                amount(grh.get("MntJourSup")) + " DT", amount(grh.get("ForfaitSup")) + " DT", "",
                df.format(Float.valueOf(grh.get("EmpFinContrat"))), df.format(Float.valueOf(grh.get("EmpFinPassGrille"))));
        List<List<String>> rows = list(page, R.id.rv_grh);
        assertEquals(expected.size(), rows.size());
        // Only the third column (index 2) of each row is compared here.
        for (int i = 0; i < rows.size(); i++) assertEquals(expected.get(i), rows.get(i).get(2));
        // Rows 8 and 9 also show a count in their second column, with "h" for hours and "j" for
        // days.
        assertEquals(grh.get("NbrHeureSup") + "h", rows.get(8).get(1));
        assertEquals(grh.get("NbrJourSup") + "j", rows.get(9).get(1));
        assertEquals("GRH relatif à " + session.get("NumSession"), ((TextView) page.findViewById(R.id.txt_grh)).getText().toString());
    }

    /** The GRH list, once its adapter is set. */
    private static RecyclerView grh() throws Exception {
        RecyclerView list = page(openRow(dashboard(), R.id.rv_indices, "Masse Salariale/CA"), 0).findViewById(R.id.rv_grh);
        // The list is returned only after its adapter has been set.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    // A row bound again for another position, as a scrolled list recycles it, shows that position's state.
    @Test
    public void grhRowRecycledFromTheExtraHoursRowShowsNoExtra() throws Exception {
        // The view of row 8 (extra hours), bound to position 0, must hide the extra detail.
        assertEquals(View.GONE, StandIn.rebound(grh(), 8, 0).findViewById(R.id.txt_grh_supp).getVisibility());
    }

    @Test
    public void grhRowRecycledFromTheAlertesTitleShowsItsFigureInThePlainColour() throws Exception {
        RecyclerView grh = grh();
        // Row 11 is the row whose figure is empty in the first GRH test.
        View row = StandIn.rebound(grh, 11, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linGrh).getVisibility());
        // A freshly created holder of view type 0 gives the plain text colour to compare against.
        TextView plain = grh.getAdapter().onCreateViewHolder(grh, 0).itemView.findViewById(R.id.txt_grh);
        assertEquals(plain.getCurrentTextColor(), ((TextView) row.findViewById(R.id.txt_grh)).getCurrentTextColor());
    }

    @Test
    public void grhShownAgainShowsTheSameRowsAndForfaitsOnce() throws Exception {
        ChiffresJourActivity dashboard = dashboard();
        // The clinic whose forfaits row is the sum of its forfaits by service.
        dashboard.getSharedPreferences(Config.PREFERENCES, Context.MODE_PRIVATE).edit().putString("param", "Ho@rizOn*21").commit();
        TabLayoutActivity screen = openRow(dashboard, R.id.rv_indices, "Masse Salariale/CA");
        Fragment grh = ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        float forfaits = 0;
        // The forfaits are summed first and rounded once. For example, 0.4 + 0.4 shows as
        // round(0.8) = 1, not 0 + 0.
        for (Map<String, String> r : rows("flag=GRH_Forfait_suplementaire_par_service")) forfaits += Float.parseFloat(r.get("realiser"));
        List<List<String>> shown = list(page(screen, 0), R.id.rv_grh);
        // Row 10 is the forfaits row.
        assertEquals(amount(Math.round(forfaits)) + " DT", shown.get(10).get(2));
        // The same fragment builds its view again (detached, then attached back).
        FragmentManager manager = screen.getSupportFragmentManager();
        manager.beginTransaction().detach(grh).commitNow();
        manager.beginTransaction().attach(grh).commitNow();
        // The rebuilt list must equal the first one, so the forfaits total has not been added a
        // second time.
        assertEquals(shown, list(grh.getView(), R.id.rv_grh));
    }

    @Test
    public void facturesImpayeesListYesterdaysInvoicesWithTheirTotals() throws Exception {
        View page = page(openRow(dashboard(), R.id.rv_alerte, "Factures impayées j-1"), 0);
        List<Map<String, String>> rows = rows("detailSessionHierNonPaye");
        // The totals are summed over every row before sorting. They are float sums shown through
        // String.valueOf, so 100.5 + 20.25 shows as "120.75" and a whole total shows as "120.0".
        float mnt = 0, avance = 0, solde = 0;
        for (Map<String, String> r : rows) {
            mnt += Float.parseFloat(r.get("mntHo"));
            avance += Float.parseFloat(r.get("avance"));
            solde += Float.parseFloat(r.get("mntCli"));
        }
        // The rows are sorted by mntHo + avance, highest first. Ties keep their file order.
        rows.sort(Comparator.comparing((Map<String, String> r) ->
                Float.parseFloat(r.get("mntHo")) + Float.parseFloat(r.get("avance"))).reversed());
        List<List<String>> expected = new ArrayList<>();
        for (Map<String, String> r : rows) {
            // These amounts are the raw cell strings, not passed through amount(). The third
            // column is expected to be empty.
            expected.add(Arrays.asList(r.get("numDoss"), r.get("nomCli") + " " + r.get("prenom"), "", r.get("mntHo"), r.get("avance"), r.get("mntCli")));
        }
        assertEquals(expected, list(page, R.id.rvFacture));
        assertEquals(String.valueOf(mnt), ((TextView) page.findViewById(R.id.txtSommeMnt)).getText().toString());
        assertEquals(String.valueOf(avance), ((TextView) page.findViewById(R.id.txtSommeAvance)).getText().toString());
        assertEquals(String.valueOf(solde), ((TextView) page.findViewById(R.id.txtSommeSolde)).getText().toString());
    }

    @Test
    public void dossiersExternesListYesterdaysOpenFiles() throws Exception {
        View page = page(openRow(dashboard(), R.id.rv_alerte, "Dossiers externes j-1 non clôturés"), 0);
        List<List<String>> expected = new ArrayList<>();
        for (Map<String, String> r : rows("detailsExterneHierNonCloture")) {
            // Here the name is prenom then nomCli, the reverse of the invoice list. The
            // nationality comes from the nation.libNat column.
            expected.add(Arrays.asList(r.get("numDoss"), r.get("prenom") + " " + r.get("nomCli"), r.get("nation.libNat"), "", r.get("adrCli"), r.get("mntCli")));
        }
        assertEquals(expected, list(page, R.id.rvDossier));
    }
}
