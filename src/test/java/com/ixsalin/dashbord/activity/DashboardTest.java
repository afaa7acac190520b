/*
 * Checks the dashboard reached through a real login against the local server: the figures of each
 * list, what is stored for the next start, pull-to-refresh, the bottom navigation tabs, the taps
 * on tiles, recycled rows, the side menu and leaving with back. Each test starts from its own
 * loaded dashboard, built by StandIn.dashboard, and reads lists through StandIn.rows, where each
 * row is its TextView texts joined by "|", read again on each call.
 */
package com.ixsalin.dashbord.activity;

import static com.ixsalin.dashbord.StandIn.rows;
import static com.ixsalin.dashbord.StandIn.tap;
import static com.ixsalin.dashbord.StandIn.texts;
import static com.ixsalin.dashbord.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.StandIn;
import com.ixsalin.dashbord.adapter.ChiffreAdapter;
import com.ixsalin.dashbord.dao.AlerteDAO;
import com.ixsalin.dashbord.dao.ChiffreDAO;
import com.ixsalin.dashbord.dao.UserDAO;
import com.ixsalin.dashbord.fragment.NavBottom_Home;
import com.ixsalin.dashbord.model.Chiffre;
import com.ixsalin.dashbord.model.KOperatoire;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The dashboard (ChiffresJourActivity) reached by logging in, against stubs/server: expected
 * figures are computed from stubs/server/clinic-data.txt as the activity computes them.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private ChiffresJourActivity dashboard;

    @Before
    public void loaded() throws Exception {
        // Returns only once the swipe layout is enabled again, which marks the end of the first
        // load.
        dashboard = StandIn.dashboard();
    }

    private List<String> shown(int list) {
        return rows((RecyclerView) dashboard.findViewById(list));
    }

    /**
     * A tile's row reads name|value, so the whole row text locates it; the result is -1 when no
     * tile has that name.
     */
    private int tileIndex(String name) {
        return shown(R.id.rv_chiffre).indexOf(name + "|" + tile(name));
    }

    /**
     * Returns what follows the name and its "|" in the first row that starts with them, for
     * example "46" for the row "Hospitalisés|46", or null when no row does.
     */
    private String tile(String name) {
        for (String row : shown(R.id.rv_chiffre)) {
            if (row.startsWith(name + "|")) return row.substring(name.length() + 1);
        }
        return null;
    }

    @Test
    public void firstLoadShowsAndStoresTheFiguresAndTheNextStartReadsThem() throws Exception {
        // findNbrPatientByService nbr: 14+11+8+6+4+3; Tauxoccupationbydate: 2430 min over 6 x 720
        assertEquals("46", tile("Hospitalisés"));
        assertEquals("76.0%", tile("Lits"));
        // 2430 / (6 x 720) = 2430 / 4320 = 0.5625, shown as 56%, and 2430 minutes are 40.5 hours,
        // shown as 40h.
        assertEquals("56%\n40h", tile("Blocs"));
        // getStatistiquePatient flag 6, each value truncated: 18420+9650+3200+7845
        assertEquals("39,115", tile("Caisse du jour"));
        // findallstat 15 and 58: 385600 x 100 / 1845200; getlistcabloc: 612800 / 53290
        assertTrue(shown(R.id.rv_indices).contains("Masse Salariale/CA|20.9 %"));
        // 612800 / 53290 is about 11.499, shown as 11.5; 385600 x 100 / 1845200 is about 20.897,
        // shown as 20.9.
        assertTrue(shown(R.id.rv_indices).contains("Valeur K-Opératoire|11.5"));
        // getAttenteFacturation Payant: 140 minutes waiting for saisie, 95 for facturation
        assertEquals("Payant|2:20", shown(R.id.rv_facturation).get(0).replaceFirst("^[^|]*\\|", ""));
        assertTrue(shown(R.id.rv_facturation).get(3).endsWith("Payant|1:35"));
        // findallstat (49 + 50) - (26 + 27)
        assertTrue(shown(R.id.rv_alerte).contains("Trop moins perçu|6,530"));
        assertTrue(((TextView) dashboard.findViewById(R.id.txtStatu)).getText().toString().startsWith("Dernière mise à jour le "));
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.simpleProgressBar).getVisibility());

        // The threads alive before the second start; any later thread still running code nested in
        // ChiffresJourActivity fails the check below.
        Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        // Built without the login intent, this second dashboard works from what the first one
        // stored.
        ChiffresJourActivity next = Robolectric.buildActivity(ChiffresJourActivity.class).setup().get();
        // the stored figures are shown at once, with refresh enabled: no fetch ran
        assertTrue(((SwipeRefreshLayout) next.findViewById(R.id.swipeRefreshLayout)).isEnabled());
        assertTrue(rows((RecyclerView) next.findViewById(R.id.rv_chiffre)).contains("Hospitalisés|46"));
        // and the progress poller it started has ended (it polls every 300 ms)
        Thread.sleep(700);
        // Fails for any thread that did not exist before and whose stack names a class nested in
        // ChiffresJourActivity, such as a leftover poller.
        Thread.getAllStackTraces().forEach((thread, stack) -> assertFalse(!earlier.contains(thread)
                && Arrays.toString(stack).contains(ChiffresJourActivity.class.getName() + "$")));
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        // the alert rows are stored only when the fetch chain ends
        AlerteDAO stored = new AlerteDAO(dashboard);
        // Emptied first, so any rows found after the refresh can only have been written by it.
        stored.deleteAllChiffre();
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipeRefreshLayout);
        // what a pull past the trigger distance calls
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(swipe.isRefreshing());
        // waitFor runs the looper for up to 30 s until the flag clears.
        waitFor(() -> !swipe.isRefreshing());
        List<String> alerts = new ArrayList<>();
        for (Chiffre chiffre : stored.getAllChiffres()) alerts.add(chiffre.getNom_chiffre() + "|" + chiffre.getVal_chiffre());
        assertTrue(alerts.contains("Trop moins perçu|6,530"));
        assertEquals("46", tile("Hospitalisés"));

        // a load with other operative figures (getlistcabloc): the K value is theirs alone, 5000 / 25
        dashboard.kOperatoires = new ArrayList<>(Arrays.asList(new KOperatoire("5000", "25")));
        // setAdapterIndice recomputes the indicator rows from kOperatoires, so the earlier 11.5 is
        // replaced by 200 rather than combined with it.
        dashboard.setAdapterIndice();
        assertTrue(shown(R.id.rv_indices).contains("Valeur K-Opératoire|200"));
    }

    @Test
    public void bottomNavigationShowsEachTabsFigures() throws Exception {
        BottomNavigationView navigation = dashboard.findViewById(R.id.navigation);
        View frame = dashboard.findViewById(R.id.frame_layout);
        // Each selection swaps the fragment in frame_layout; idling the main looper lets that
        // transaction run before the frame is searched.
        navigation.setSelectedItemId(R.id.action_item2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows((RecyclerView) frame.findViewById(R.id.rv_indices)).contains("Masse Salariale/CA|20.9 %"));
        navigation.setSelectedItemId(R.id.action_item3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows((RecyclerView) frame.findViewById(R.id.rv_facturation)).get(0).endsWith("Payant|2:20"));
        navigation.setSelectedItemId(R.id.action_item4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows((RecyclerView) frame.findViewById(R.id.rv_alerte)).contains("Trop moins perçu|6,530"));
        navigation.setSelectedItemId(R.id.action_item5);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView marge = frame.findViewById(R.id.rvMargePh);
        // The margin list gets its adapter only after its own request answers, so the test waits
        // for it.
        waitFor(() -> marge.getAdapter() != null);
        // margeph: six rows, the largest sale first
        List<String> margeRows = rows(marge);
        assertEquals(6, margeRows.size());
        assertTrue(margeRows.get(0).startsWith("Médicaments|"));
        navigation.setSelectedItemId(R.id.action_item0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof NavBottom_Home);
        assertTrue(dashboard.findViewById(R.id.rv_chiffre).isShown());
    }

    @Test
    public void margeTabStopsItsRequestThreadsWhenLeft() throws Exception {
        long before = volleyThreads();
        BottomNavigationView navigation = dashboard.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.action_item5);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView marge = dashboard.findViewById(R.id.frame_layout).findViewById(R.id.rvMargePh);
        waitFor(() -> marge.getAdapter() != null);
        navigation.setSelectedItemId(R.id.action_item2);
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only when leaving the tab brings the count back to the baseline, that is, when
        // the tab's request queue has stopped its threads; otherwise waitFor fails after 30 s.
        waitFor(() -> volleyThreads() == before);
    }

    /**
     * Counts the live Volley NetworkDispatcher and CacheDispatcher threads in the whole JVM,
     * whichever queue owns them.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && (t instanceof NetworkDispatcher || t instanceof CacheDispatcher)).count();
    }

    @Test
    public void tilesShowTheirBreakdownOrOpenTheirSection() {
        RecyclerView tiles = dashboard.findViewById(R.id.rv_chiffre);
        View caisse = tap(tiles, tileIndex("Caisse du jour"));
        // The tooltip is the application's latest popup window; its TextView texts are joined with
        // spaces.
        String tooltip = String.join(" ", texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
        // Each breakdown line is a label, three spaces and the grouped amount, one per line, with
        // cash and cheque first.
        assertTrue(tooltip.startsWith("Espèce   18,420\nChèque   9,650\n"));
        assertTrue(caisse.isEnabled());
        tap(tiles, tileIndex("Solde trésorerie"));
        tooltip = String.join(" ", texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
        assertTrue(tooltip.contains("Virement") && tooltip.endsWith("215,480\n"));

        tap(tiles, tileIndex("CA réalisé"));
        // CA réalisé opens a section instead of a tooltip; the intent carries the tile name as the
        // title extra, which the section shows on its toolbar.
        Intent section = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("CA réalisé", section.getStringExtra("title"));
        Toolbar toolbar = StandIn.open(section).findViewById(R.id.mytoolbar);
        assertEquals("CA réalisé", toolbar.getTitle().toString());
    }

    @Test
    public void billingRowsTwoAndFiveOpenTheInterneDetail() {
        RecyclerView billing = dashboard.findViewById(R.id.rv_facturation);
        // Rows 2 and 5 both open the detail popup, each showing its own measure.
        for (int row : new int[]{2, 5}) {
            tap(billing, row);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            List<String> detail = rows((RecyclerView) popup.findViewById(R.id.rvInterne));
            // getAttenteFacturationdetailinterne Médecine interne: valeur 120.5, description 85 minutes
            assertEquals(row == 2 ? "Médecine interne|2:0h" : "Médecine interne|1:25h", detail.get(1));
            popup.findViewById(R.id.btn_quitter).performClick();
            assertFalse(popup.isShowing());
        }
    }

    // A row bound again for another position, as a scrolled list recycles it, shows that position's state.
    @Test
    public void recycledAlertRowIsShownAgain() {
        RecyclerView alerts = dashboard.findViewById(R.id.rv_alerte);
        // The row is first bound at the empty "Suppressions du jour" position, then at position 0;
        // whatever the first bind set on linAlerteIndice must not remain.
        View row = StandIn.rebound(alerts, shown(R.id.rv_alerte).indexOf("Suppressions du jour|"), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.linAlerteIndice).getVisibility());
    }

    @Test
    public void recycledBillingRowShowsItsSectionTitle() {
        // Bound at row 1, then at row 0, which carries a section title, so the title view must be
        // back to wrap_content height.
        View row = StandIn.rebound(dashboard.findViewById(R.id.rv_facturation), 1, 0);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.findViewById(R.id.txt_title).getLayoutParams().height);
    }

    @Test
    public void recycledBillingRowDoesNotOpenRowTwosDetail() {
        Dialog before = ShadowDialog.getLatestDialog();
        // Bound at row 2, then at row 1, so the click must follow row 1: no new dialog appears,
        // and the latest dialog stays the same object, null included.
        StandIn.rebound(dashboard.findViewById(R.id.rv_facturation), 2, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tileTappedBeforeTheLoadEndsWorksAfterIt() {
        RecyclerView tiles = dashboard.findViewById(R.id.rv_chiffre);
        // the tiles as a pull-to-refresh builds them, before statut is true
        ArrayList<Chiffre> list = new ArrayList<>(Collections.singletonList(new Chiffre("CA réalisé", "")));
        // The last argument, false, builds the adapter in its loading state, as a refresh does
        // before statut turns true.
        ChiffreAdapter loading = new ChiffreAdapter(dashboard, dashboard, list, new ArrayList<>(), new ArrayList<>(), false);
        tiles.setAdapter(loading);
        tap(tiles, 0);
        loading.updateStatut();
        assertTrue(StandIn.row(tiles, 0).isEnabled());
    }

    @Test
    public void sectionLoadingDialogIsDismissedAfterTheTilesRebind() {
        RecyclerView tiles = dashboard.findViewById(R.id.rv_chiffre);
        tap(tiles, tileIndex("CA réalisé"));
        Dialog loading = ShadowDialog.getLatestDialog();
        // the end of a refresh rebinds every tile while the section is open
        ((ChiffreAdapter) tiles.getAdapter()).updateStatut();
        shadowOf(Looper.getMainLooper()).idle();
        // Request code 1 with RESULT_OK, as when the section closes; the dialog must be dismissed
        // even though the tiles were rebound in the meantime.
        dashboard.onActivityResult(1, Activity.RESULT_OK, null);
        assertFalse(loading.isShowing());
    }

    @Test
    public void sideMenuShowsUserAndClinicAndLogsOut() {
        dashboard.findViewById(R.id.btnMenu).performClick();
        // the drawer slides open as frames are drawn
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        // Up to 100 frames of 16 ms each, about 1.6 s of animation, stopping once the drawer
        // reports open.
        for (int i = 0; i < 100 && !dashboard.result.isDrawerOpen(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            dashboard.getWindow().getDecorView().draw(new Canvas(frame));
        }
        assertTrue(dashboard.result.isDrawerOpen());
        List<String> drawer = texts(dashboard.result.getSlider());
        assertTrue(drawer.contains("admin"));
        assertTrue(drawer.contains("CliniqueA"));

        // Selecting drawer item 5 with its listeners fired clears the stored users and figures,
        // starts LoginActivity and finishes the dashboard.
        dashboard.result.setSelection(5, true);
        assertEquals(0, new UserDAO(dashboard).getAllUser().size());
        assertEquals(0, new ChiffreDAO(dashboard).getAllChiffres().size());
        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backTwiceLeaves() {
        // The first press only warns with a toast and keeps the activity; the second, right after
        // it, finishes the activity.
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        assertEquals("Veuillez cliquer de nouveau sur RETOUR pour quitter.", ShadowToast.getTextOfLatestToast());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
