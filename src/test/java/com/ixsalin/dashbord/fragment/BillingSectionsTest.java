/*
 * Opens the CA facturé, CA réalisé and Recouvrement sections from the dashboard under Robolectric.
 * Each test compares what a list or chart shows with values it works out itself from Sections.rows
 * for the matching operation. Amounts use the same rounding and "%,d" grouping as the adapters.
 * One test holds AsyncTask work on a paused executor so a screen can be destroyed while its load
 * is still pending. The months helper checks the monthly bar sets on each CA réalisé tab, and
 * again after those tab views are built a second time.
 */
package com.ixsalin.dashbord.fragment;

import static com.ixsalin.dashbord.StandIn.dashboard;
import static com.ixsalin.dashbord.StandIn.section;
import static com.ixsalin.dashbord.fragment.Sections.amount;
import static com.ixsalin.dashbord.fragment.Sections.list;
import static com.ixsalin.dashbord.StandIn.page;
import static com.ixsalin.dashbord.fragment.Sections.rows;
import static com.ixsalin.dashbord.fragment.Sections.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.activity.TabLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** CA facturé, CA réalisé and Recouvrement, opened from their dashboard tiles, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class BillingSectionsTest {

    @Test
    public void caFactureListsEachPlateauByDescendingCa() throws Exception {
        View page = page(section(dashboard(), "CA facturé"), 0);
        List<Map<String, String>> rows = rows("getActivitePlateauTechnique");
        // The rows are sorted by total CA (numIntv + pa2), highest first. List.sort is stable, so
        // rows with equal totals keep the order they have in the file.
        rows.sort(Comparator.comparing((Map<String, String> r) ->
                Float.parseFloat(r.get("numIntv")) + Float.parseFloat(r.get("pa2"))).reversed());
        List<List<String>> expected = new ArrayList<>();
        for (Map<String, String> r : rows) {
            int internes = Integer.parseInt(r.get("libBloc")), externes = Integer.parseInt(r.get("pa1"));
            // Each CA is rounded before the two are added, so the total column is a sum of rounded
            // parts. For example, 0.6 and 0.6 give 1 + 1 = 2, while rounding their sum would give
            // round(1.2) = 1.
            int caInternes = Math.round(Float.parseFloat(r.get("numIntv"))), caExternes = Math.round(Float.parseFloat(r.get("pa2")));
            expected.add(Arrays.asList(r.get("codBloc"), amount(internes), amount(caInternes), amount(externes),
                    amount(caExternes), amount(internes + externes), amount(caInternes + caExternes)));
        }
        assertEquals(expected, list(page, R.id.rvRecap));
    }

    @Test
    public void caFactureClosedWhileLoadingDropsItsLoadAndDialog() throws Exception {
        TabLayoutActivity first = section(dashboard(), "CA facturé");
        // The first screen's load is allowed to finish normally before the executor is swapped.
        list(page(first, 0), R.id.rvRecap);
        // The next screen's load is held back until that screen is gone, as when the forced
        // landscape recreates the host while the load runs.
        PausedExecutorService held = new PausedExecutorService();
        // Until runAll is called, every AsyncTask is queued on the paused executor instead of
        // running.
        ShadowPausedAsyncTask.overrideExecutor(held);
        ActivityController<TabLayoutActivity> screen = Robolectric.buildActivity(TabLayoutActivity.class, first.getIntent()).setup();
        RecyclerView old = page(screen.get(), 0).findViewById(R.id.rvRecap);
        // The screen is destroyed while its load is still queued.
        screen.pause().stop().destroy();
        // Destroying the screen must also close the loading dialog it opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        held.runAll();
        // runAll only runs the background part. Idling the main looper then lets the task's result
        // reach the UI thread.
        shadowOf(Looper.getMainLooper()).idle();
        // The load finished after its screen was gone, so it must not set an adapter on that
        // screen's list.
        assertNull(old.getAdapter());
    }

    @Test
    public void caRealiseShowsTodayByServiceAndEachYearMonthByMonth() throws Exception {
        TabLayoutActivity screen = section(dashboard(), "CA réalisé");
        List<Map<String, String>> services = rows("findCaByServicedujour");
        DataSet<?> pie = set(page(screen, 0), R.id.pie_chart, 0);
        float others = 0;
        // Every service after the first five is added into one "autres" slice. With seven
        // services, for example, rows 5 and 6 are summed.
        for (int i = 5; i < services.size(); i++) others += Float.parseFloat(services.get(i).get("nbr"));
        // Six slices means the data file must hold at least six services for this operation.
        assertEquals(6, pie.getEntryCount());
        for (int i = 0; i < 6; i++) {
            PieEntry slice = (PieEntry) pie.getEntryForIndex(i);
            assertEquals(i < 5 ? services.get(i).get("libNat") : "autres", slice.getLabel());
            assertEquals(Math.round(i < 5 ? Float.parseFloat(services.get(i).get("nbr")) : others), slice.getValue(), 0);
        }

        // The year comes from today's date, the same date Sections.rows uses to resolve the {Y}
        // tokens.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<Map<String, String>> threeYears = rows("getCa_3_year");
        // The second time round, each page's view is built again on the same fragment (the pager
        // dropped it when on tab 3, then on tab 0).
        for (int round = 0; round < 2; round++) {
            // Revisiting page 0 makes the pager drop pages 1 to 3, so the checks below run on
            // rebuilt views.
            if (round == 1) page(screen, 0);
            months(page(screen, 1), rows("getEvolutionChiffreDaffaireByType"), year, year - 1);
            // Tab 2 uses only the rows whose ?year3 cell is empty, for two years ago and last
            // year.
            months(page(screen, 2), threeYears.stream().filter(r -> r.get("?year3").isEmpty()).collect(Collectors.toList()), year - 2, year - 1);
            // Tab 3 uses every getCa_3_year row and expects one set for each of the three years.
            months(page(screen, 3), threeYears, year, year - 1, year - 2);
        }
    }

    @Test
    public void caFactureComparisonBuiltAgainKeepsTwelveMonthsOnOneAxis() throws Exception {
        FragmentManager fragments = dashboard().getSupportFragmentManager();
        CaFact_18_19Fragment chart = new CaFact_18_19Fragment();
        fragments.beginTransaction().replace(R.id.frame_layout, chart).commitNow();
        // Detaching and then attaching the same fragment makes it build its view a second time.
        fragments.beginTransaction().detach(chart).commitNow();
        fragments.beginTransaction().attach(chart).commitNow();
        // getEvolutionChiffreDaffaireByType: last year's twelve months, both years against the shown axis
        assertEquals(12, set(chart.getView(), R.id.chart1, 1).getEntryCount());
        for (int s = 0; s < 2; s++) assertEquals(YAxis.AxisDependency.LEFT, set(chart.getView(), R.id.chart1, s).getAxisDependency());
    }

    /**
     * One bar set per year, in that order, on the left axis, with the year's CA of each month (0 for
     * a month without a row), under twelve month labels.
     */
    private static void months(View page, List<Map<String, String>> rows, int... years) {
        XAxis x = ((CombinedChart) page.findViewById(R.id.chart1)).getXAxis();
        // Only indices 0 to 11 have month labels. Index 12 gives an empty label.
        assertEquals("Dec", x.getValueFormatter().getAxisLabel(11, x));
        assertEquals("", x.getValueFormatter().getAxisLabel(12, x));
        for (int s = 0; s < years.length; s++) {
            DataSet<?> bars = set(page, R.id.chart1, s);
            assertEquals(String.valueOf(years[s]), bars.getLabel());
            assertEquals(YAxis.AxisDependency.LEFT, bars.getAxisDependency());
            float[] ca = new float[12];
            for (Map<String, String> r : rows) {
                // Months with no row keep 0. mois runs from 1 to 12 and maps to index mois-1, so
                // mois=3 with ca=1500.5 sets ca[2]=1500.5. A later row for the same year and month
                // overwrites an earlier one.
                if (r.get("annee").equals(String.valueOf(years[s]))) ca[Integer.parseInt(r.get("mois")) - 1] = Float.parseFloat(r.get("ca"));
            }
            assertEquals(12, bars.getEntryCount());
            // A delta of 0 means each bar must match the parsed value exactly.
            for (int m = 0; m < 12; m++) assertEquals(ca[m], bars.getEntryForIndex(m).getY(), 0);
        }
    }

    @Test
    public void recouvrementListsEachOrganismeWithItsTotal() throws Exception {
        View page = page(section(dashboard(), "Recouvrement"), 0);
        List<List<String>> expected = new ArrayList<>();
        for (Map<String, String> r : rows("getTopdetailcreanceorganisme")) {
            // Each part is rounded first. For example, mntCli 100.6, avance 20.4 and mnt1 5.5 give
            // 101 - 20 + 6 = 87.
            int total = Math.round(Float.parseFloat(r.get("mntCli"))) - Math.round(Float.parseFloat(r.get("avance")))
                    + Math.round(Float.parseFloat(r.get("mnt1")));
            // amount(String) rounds each shown cell the same way the total's parts are rounded.
            expected.add(Arrays.asList(r.get("libSoc"), amount(r.get("mntCli")), amount(r.get("avance")), amount(r.get("mnt1")), amount(total)));
        }
        assertEquals(expected, list(page, R.id.rvRecouvrement));
    }
}
