/*
 * Robolectric tests that open each patient and bloc section from its dashboard tile and compare
 * its lists and charts with fixed figures. Small helpers turn views into comparable values:
 * assertPoints reads each entry's x and y, assertPie writes slices as "label=value", and rows
 * scrolls a list down and back up, recording the visible texts of each row joined by "|".
 * assertMonth and the blocs test work out their expected points from today's date, so these
 * expectations change with the day the tests run. Other tests rebind recycled rows, recreate a
 * screen mid-load, leave a screen before its answer arrives, and check that closing a section lets
 * its NetworkDispatcher threads end.
 */
package com.ixsalin.dashbord.fragment;

import static com.ixsalin.dashbord.StandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.NetworkDispatcher;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.StandIn;
import com.ixsalin.dashbord.Webservice.HelloWS;
import com.ixsalin.dashbord.activity.ChiffresJourActivity;
import com.ixsalin.dashbord.activity.ExternesActivity;
import com.ixsalin.dashbord.activity.InternesActivity;
import com.ixsalin.dashbord.activity.TabLayoutActivity;
import com.ixsalin.dashbord.adapter.ExterneAdapter;
import com.ixsalin.dashbord.helper.OtherFunction;
import com.ixsalin.dashbord.helper.ProgressDialogFragment;
import com.ixsalin.dashbord.model.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hospitalisés, Médecin, Lits, Blocs, Hopital du jour, Externes and Urgence, opened from their dashboard
 * tile, against the rows of stubs/server/clinic-data.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsPatientsBlocsTest {
    /**
     * Today's day of the month, read once when the class loads. assertMonth and blocs use it to
     * decide which dated rows fall in the current month.
     */
    private static final int DAY = LocalDate.now().getDayOfMonth();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The chart of a page, once its data is set. */
    private static ChartData<?> data(View page, int id) throws Exception {
        Chart<?> chart = page.findViewById(id);
        // Charts are filled only after the server answers, so this polls until data is present;
        // reading it earlier would give null.
        waitFor(() -> chart.getData() != null);
        return chart.getData();
    }

    private static void assertPoints(DataSet<?> set, float[] xs, float[] ys) {
        // Row 0 collects the x values and row 1 the y values, sized by the entry count, so an
        // extra or missing entry fails on array length before any value is compared.
        float[][] got = new float[2][set.getEntryCount()];
        for (int i = 0; i < set.getEntryCount(); i++) {
            got[0][i] = set.getEntryForIndex(i).getX();
            got[1][i] = set.getEntryForIndex(i).getY();
        }
        // The 0.01 tolerance absorbs float rounding, such as 11/14 as a percentage or 470/60
        // hours.
        assertArrayEquals(xs, got[0], 0.01f);
        assertArrayEquals(ys, got[1], 0.01f);
    }

    /**
     * Gives the x positions 0..n-1 of charts that place entry i at x = i; for example, range(7) is
     * {0, 1, 2, 3, 4, 5, 6}.
     */
    private static float[] range(int n) {
        float[] xs = new float[n];
        for (int i = 0; i < n; i++) xs[i] = i;
        return xs;
    }

    /** A week chart: bars nbrAdm and line ca at x = row index, labelled with the day names. */
    private static void assertWeek(View page, float[] nbrAdm, float[] ca) throws Exception {
        ChartData<?> data = data(page, R.id.chart1);
        assertPoints(data.getDataSetByIndex(0), range(7), nbrAdm);
        assertPoints(data.getDataSetByIndex(1), range(7), ca);
        BarLineChartBase<?> chart = page.findViewById(R.id.chart1);
        // Only the last label is checked: x = 6 must format as "Dimanche".
        assertEquals("Dimanche", chart.getXAxis().getValueFormatter().getFormattedValue(6));
    }

    /** A month chart: the rows dated day-27, day-24 ... day that fall in this month, at x = their day. */
    private static void assertMonth(View page, float[] nbrAdm, float[] ca) throws Exception {
        List<Float> xs = new ArrayList<>(), bars = new ArrayList<>(), line = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The ten rows are dated three days apart, ending today. With DAY = 10 the days are
            // -17, -14, ..., 10, and only i = 6..9 give days 1, 4, 7 and 10. The expected points
            // are then those four days, taken from nbrAdm[6..9] and ca[6..9].
            int day = DAY - 27 + 3 * i;
            // Days below 1 belong to the previous month and must not appear on the chart. Kept
            // rows are placed at their day of the month, not at their index.
            if (day >= 1) {
                xs.add((float) day);
                bars.add(nbrAdm[i]);
                line.add(ca[i]);
            }
        }
        ChartData<?> data = data(page, R.id.chart1);
        assertPoints(data.getDataSetByIndex(0), floats(xs), floats(bars));
        assertPoints(data.getDataSetByIndex(1), floats(xs), floats(line));
    }

    private static float[] floats(List<Float> values) {
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }

    /** A pie: one slice per row, "label=value". */
    private static void assertPie(View page, String slices) throws Exception {
        DataSet<?> set = data(page, R.id.pie_chart).getDataSetByIndex(0);
        List<String> got = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry slice = (PieEntry) set.getEntryForIndex(i);
            // Values are rounded to whole numbers, so a slice of 13.6 compares as 14. Slices are
            // joined in data-set order, so the order is checked as well.
            got.add(slice.getLabel() + "=" + Math.round(slice.getValue()));
        }
        assertEquals(slices, String.join(",", got));
    }

    /** The texts shown in a row (visible, not squeezed to height 0), trimmed and joined by "|". */
    private static String shown(View view) {
        if (view instanceof TextView) {
            // A TextView counts only when it and its ancestors are visible and its height is above
            // 0, so rows hidden by shrinking them to height 0 contribute nothing. A visible but
            // empty TextView gives "", which still adds an empty field.
            return view.isShown() && view.getHeight() > 0 ? ((TextView) view).getText().toString().trim() : null;
        }
        List<String> out = new ArrayList<>();
        // Children are walked depth first, in order. A view that is neither a TextView nor a
        // ViewGroup skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = shown(((ViewGroup) view).getChildAt(i));
            if (text != null) out.add(text);
        }
        // Null rather than "" lets a parent drop a child that has nothing visible. A fully hidden
        // row therefore appears as null in the rows list.
        return out.isEmpty() ? null : String.join("|", out);
    }

    /** Scrolls the list down through every row and back up; returns the texts each row shows, the same both ways. */
    private static List<String> rows(RecyclerView list) throws Exception {
        waitFor(() -> list.getAdapter() != null);
        int n = list.getAdapter().getItemCount();
        List<String> got = new ArrayList<>();
        for (int i = 0; i < 2 * n; i++) {
            // The first n steps visit rows 0..n-1 and the next n visit them in reverse; with n = 3
            // the order is 0, 1, 2, 2, 1, 0.
            int row = i < n ? i : 2 * n - 1 - i;
            String text = shown(StandIn.row(list, row));
            // On the way back each row must show the same texts as on the way down. This catches a
            // recycled view that keeps state from another position.
            if (i < n) got.add(text); else assertEquals(got.get(row), text);
        }
        return got;
    }

    private static void assertRows(RecyclerView list, String... rows) throws Exception {
        assertEquals(Arrays.asList(rows), rows(list));
    }

    /** Builds the activity that from started, checking it is of that type. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the next started intent that Robolectric recorded for the activity. The new
        // activity is then built from that same intent, so it gets the extras the app put there.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static long requestThreads() {
        // Counts live Volley NetworkDispatcher threads among all threads in the process.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** Opens the screen of section once more, waits for its list and closes it: the threads it started end with it. */
    private static void assertClosingEndsItsRequestThreads(TabLayoutActivity section, int list) throws Exception {
        // Threads still running for the first instance of the section are part of this count,
        // which is why the wait below uses <= rather than ==.
        long before = requestThreads();
        ActivityController<TabLayoutActivity> again = Robolectric.buildActivity(TabLayoutActivity.class, section.getIntent()).setup();
        // Waiting for the list ensures the second screen has actually made its requests before it
        // is closed.
        rows(StandIn.page(again.get(), 0).findViewById(list));
        again.pause().stop().destroy();
        waitFor(() -> requestThreads() <= before);
    }

    @Test
    public void hospitalises() throws Exception {
        TabLayoutActivity section = StandIn.section(StandIn.dashboard(), "Hospitalisés");
        // StatistiquePatient: internes 2140 (CA 7638552, nuitées 7480), externes 18650 (CA 1748000), urgences
        // 4820 (610 hospitalisées, 1280 vers examens), réadmis 265 (140 hosp., 72 HdJ), nationalités
        // 17850/2130/640/170 of 20790; percentages truncated, the last of each group the rest to 100.
        // Then getStatistiquePatient flag 3 (Sortie patients), shown raw.
        RecyclerView patients = StandIn.page(section, 0).findViewById(R.id.rv_patient);
        // Worked percentages from these figures: 2140 of 20790 is 10.29%, shown as 10%, and
        // externes take the rest, 90%. 610 of 4820 is 12.65%, shown as 12%. 17850, 2130 and 640 of
        // 20790 give 85%, 10% and 3%, so Autres gets 2%. Averages: 7480 / 2140 gives 3.5, 7638552
        // / 2140 gives 3,569, and 1748000 / 18650 gives 94. Derived counts: 4820 − 610 − 1280 =
        // 2,930 and 265 − 140 − 72 = 53. The 1280 row is expected without digit grouping.
        assertRows(patients, "Internes|10%|2,140", "• Nombre de nuitées total|7,480",
                "• Moyenne de séjour par patient|3.5", "• Montant moyen par patient|3,569", "Externes|90%|18,650",
                "• Montant moyen par patient|94", "Urgences|4,820", "• Urgences hospitalisées|12%|610",
                "• Urgences  ->  examens externes|1280", "• Urgences  ->  sorties sans examens|2,930",
                "Patients réadmis|1%|265", "• Hospitalisées|140", "• H.de jour|72", "• Externes|53", "Nationalités",
                "• Patients Tunisiens|85%|17,850", "• Patients Libyens|10%|2,130", "• Patients Algériens|3%|640",
                "• Autres|2%|170", "Sortie patients", "• Sortie normale|1840", "• Transfert|62",
                "• Sortie contre avis médical|18", "• Décès|9");

        // Row 0 opens the internes by service (getPatientInterneByService natur 0), busiest first, then Totaux.
        // Row 0 opens the internes by service (natur 0), busiest first, then Totaux (beds, admitted,
        // nuitées, accompanying; the occupancy rate left out).
        StandIn.tap(patients, 0);
        List<String> internes = rows(started(section, InternesActivity.class).findViewById(R.id.rvInt));
        // Removes the final "|...%" field of each row, so a row ending "|385|x%" becomes
        // "...|385".
        internes.replaceAll(row -> row.replaceAll("\\|[^|]*%$", ""));
        // Totaux is the column sums: 20+14+12+8+6+6 = 66 beds, 684+512+458+296+118+72 = 2,140
        // admitted, which matches the Internes count, and 2410+1980+1120+890+760+320 = 7,480
        // nuitées.
        assertEquals(Arrays.asList("Chirurgie générale|20|684|2,410|385", "Médecine interne|14|512|1,980|264",
                "Maternité|12|458|1,120|410", "Cardiologie|8|296|890|142", "Réanimation|6|118|760|96",
                "Pédiatrie|6|72|320|58", "Totaux|66|2,140|7,480|1,355"), internes);
        // Row 4 opens the externes (natur 1): count and CA per patient.
        StandIn.tap(patients, 4);
        // 9840+4280+3120+860+550 = 18,650, the Externes count. The Totaux row has an empty but
        // visible last field, which gives the trailing "|".
        assertRows(started(section, ExternesActivity.class).findViewById(R.id.rvExt), "Consultations|9,840|60",
                "Laboratoire|4,280|80", "Radiologie|3,120|200", "Echographie|860|120", "Kinésithérapie|550|160",
                "Totaux|18,650|");

        // The slice values are the same occupied counts that the lits test divides by bed totals.
        assertPie(StandIn.page(section, 1), "Chirurgie=14,Médecine=11,Maternité=8,Cardiologie=6,Réanimation=4,Pédiatrie=3");
        assertWeek(StandIn.page(section, 2), new float[]{14, 12, 15, 11, 13, 9, 6},
                new float[]{68420.5f, 61250, 72380.25f, 58940, 64710.75f, 45320, 31850.5f});
        // Ten values, one per row dated DAY-27 ... DAY. assertMonth keeps only those that fall in
        // this month.
        assertMonth(StandIn.page(section, 3), new float[]{13, 11, 15, 12, 14, 10, 13, 16, 12, 12},
                new float[]{64250, 58310.5f, 71480, 60920.25f, 67340, 52180.75f, 63920, 75610.5f, 59870, 57630.25f});
        assertClosingEndsItsRequestThreads(section, R.id.rv_patient);
    }

    // A row bound again for another position, as a scrolled list recycles it, shows that position's state.
    @Test
    public void hospitalisesRowRecycledFromAHiddenRowIsShown() throws Exception {
        RecyclerView patients = StandIn.page(StandIn.section(StandIn.dashboard(), "Hospitalisés"), 0).findViewById(R.id.rv_patient);
        waitFor(() -> patients.getAdapter() != null);
        // a clinic whose code hides rows 2 and 6 to 9
        Configuration code = new Configuration();
        code.setCode("param");
        code.setValeur("PARAM_VALUE_1");
        OtherFunction.setPreferenceParam(patients.getContext(), code);
        // The view that last showed hidden row 2 is reused for row 0, which stays visible, so its
        // height must be back to WRAP_CONTENT rather than 0.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, StandIn.rebound(patients, 2, 0).getLayoutParams().height);
    }

    @Test
    public void hospitalisesRestoredWhileLoadingClosesItsRestoredDialog() throws Exception {
        Intent intent = StandIn.section(StandIn.dashboard(), "Hospitalisés").getIntent();
        ActivityController<TabLayoutActivity> controller = Robolectric.buildActivity(TabLayoutActivity.class, intent).setup();
        // the loading dialog as the saved state keeps it when Android stops the screen mid-load,
        // once the first load has closed its own
        waitFor(() -> controller.get().getFragmentManager().findFragmentByTag("ProcessProgressDialog") == null);
        ProgressDialogFragment loading = new ProgressDialogFragment(controller.get(), "Loading...", null);
        loading.setCancelable(false);
        // The dialog uses the same tag the screen uses, so recreate saves and restores it the way
        // Android would after stopping the screen mid-load.
        loading.show(controller.get().getFragmentManager(), "ProcessProgressDialog");
        controller.recreate();
        waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.rv_patient)).getAdapter() != null);
        // The restored dialog must also be dismissed once the reload's list arrives; otherwise
        // this wait never succeeds.
        waitFor(() -> controller.get().getFragmentManager().findFragmentByTag("ProcessProgressDialog") == null);
    }

    @Test
    public void externesRowRecycledFromAServiceWithoutPatientsIsShown() throws Exception {
        TabLayoutActivity section = StandIn.section(StandIn.dashboard(), "Hospitalisés");
        RecyclerView patients = StandIn.page(section, 0).findViewById(R.id.rv_patient);
        waitFor(() -> patients.getAdapter() != null);
        // Position 4 of the patients list is the Externes row, which opens ExternesActivity.
        StandIn.tap(patients, 4);
        RecyclerView services = started(section, ExternesActivity.class).findViewById(R.id.rvExt);
        waitFor(() -> services.getAdapter() != null);
        // Kinésithérapie as the server sends it in a year without a patient
        ((ExterneAdapter) services.getAdapter()).getItem(4).setNbOccupe("0");
        // The view of the zero-patient row is rebound for row 0, Consultations, and must regain
        // WRAP_CONTENT height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, StandIn.rebound(services, 4, 0).getLayoutParams().height);
    }

    @Test
    public void blocDetailsRowRecycledForANewBlocShowsItsLabel() throws Exception {
        Toolbar toolbar = StandIn.section(StandIn.dashboard(), "Blocs").findViewById(R.id.mytoolbar);
        // Every ImageButton in the toolbar is clicked, which opens the popup of rooms without
        // relying on the button's index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        RecyclerView rooms = ShadowDialog.getLatestDialog().findViewById(R.id.rvBloc);
        waitFor(() -> rooms.getAdapter() != null);
        // row 1 (Salle 2) is the second room of Bloc central; row 3 (Salle 4) starts Bloc obstétrical
        View row = StandIn.rebound(rooms, 1, 3);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.findViewById(R.id.libBloc).getLayoutParams().height);
    }

    @Test
    public void internesAndExternesLeftWhileLoadingCloseTheirDialog() {
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is queued in loads and never run, so each screen stays in its loading
        // state with the dialog open.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        for (Class<? extends Activity> screen : Arrays.asList(InternesActivity.class, ExternesActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Destroying the screen while the load is pending must dismiss the dialog it opened.
            controller.destroy();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void medecin() throws Exception {
        TabLayoutActivity section = StandIn.section(StandIn.dashboard(), "Médecin");
        View page = StandIn.page(section, 0);
        // tracabilite_medecin: this month (annee), month-1 (mois), month-2 (realiser rounded), gap (mois-realiser)/mois.
        assertRows(page.findViewById(R.id.rvMed), "Dr Karim Jaziri|48,620|52,310|49,871|5 %",
                "Dr Amel Trabelsi|41,250|38,940|40,120|-3 %", "Dr Hatem Chaabane|36,480|35,120|28,451|19 %",
                "Dr Sonia Mabrouk|29,310|31,870|33,640|-6 %", "Dr Mehdi Ayari|22,740|19,860|21,380|-8 %",
                "Dr Leila Gharbi|17,560|18,420|24,910|-35 %");
        assertClosingEndsItsRequestThreads(section, R.id.rvMed);
    }

    @Test
    public void lits() throws Exception {
        View page = StandIn.page(StandIn.section(StandIn.dashboard(), "Lits"), 0);
        // occupatioservice: nbr / nBLit in %, rounded; 14/20, 11/14, 8/12, 6/8, 4/6, 3/6.
        assertPoints(data(page, R.id.bar_chart).getDataSetByIndex(0), range(6), new float[]{70, 79, 67, 75, 67, 50});
        BarLineChartBase<?> chart = page.findViewById(R.id.bar_chart);
        // The sixth bar, at x = 5, is labelled with the sixth service.
        assertEquals("Pédiatrie", chart.getXAxis().getValueFormatter().getFormattedValue(5));
    }

    @Test
    public void blocs() throws Exception {
        ChiffresJourActivity dashboard = StandIn.dashboard();
        // Tauxoccupationbydate, the popup's rows, is asked off the UI thread
        HttpTransportSE server = HelloWS.androidHttpTransportRWS;
        boolean[] onUiThread = {false};
        HelloWS.androidHttpTransportRWS = new HttpTransportSE("") {
            @Override
            public void call(String action, SoapSerializationEnvelope envelope) throws IOException {
                // The request body's text starts with the method name, which singles out
                // Tauxoccupationbydate. The |= keeps the flag set once any such call runs on the
                // main looper's thread.
                onUiThread[0] |= envelope.bodyOut.toString().startsWith("Tauxoccupationbydate{") && Looper.myLooper() == Looper.getMainLooper();
                server.call(action, envelope);
            }
        };
        TabLayoutActivity section = StandIn.section(dashboard, "Blocs");
        // occupation_bloc_heure: acts per hour 8h..18h.
        View jour = StandIn.page(section, 0);
        // Eleven hourly bars sit at x = 0..10, and the formatter labels x = 0 as "8h".
        assertPoints(data(jour, R.id.chart1).getDataSetByIndex(0), range(11), new float[]{2, 4, 5, 4, 3, 2, 4, 3, 2, 1, 1});
        assertEquals("8h", ((BarLineChartBase<?>) jour.findViewById(R.id.chart1)).getXAxis().getValueFormatter().getFormattedValue(0));

        // occupationblocparmois: minutes / 60 of each day of this month (the rows dated today-26 ... today).
        int[] ago = {26, 23, 20, 17, 14, 11, 8, 5, 2, 0}, minutes = {420, 510, 365, 480, 555, 390, 445, 500, 470, 405};
        List<Float> hours = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Only rows still in this month are kept, and bars sit at index positions, not days.
            // With DAY = 5, ago 5 gives day 0 and is dropped, leaving 470/60 ≈ 7.83 and 405/60 =
            // 6.75.
            if (DAY - ago[i] >= 1) hours.add(minutes[i] / 60f);
        }
        View mois = StandIn.page(section, 1);
        assertPoints(data(mois, R.id.bar_chart).getDataSetByIndex(0), range(hours.size()), floats(hours));
        // The last bar is labelled with today's day number.
        assertEquals(String.valueOf(DAY), ((BarLineChartBase<?>) mois.findViewById(R.id.bar_chart)).getXAxis()
                .getValueFormatter().getFormattedValue(hours.size() - 1));

        // tracabilite_bloc: this year's months so far, then last year's twelve.
        float[] thisYear = {156, 147, 170, 164, 179, 161, 140, 127, 172, 181, 176, 104};
        int month = LocalDate.now().getMonthValue();
        ChartData<?> tendance = data(StandIn.page(section, 2), R.id.chart1);
        // This year's line takes the last month values of thisYear. In May, copyOfRange(7, 12)
        // gives {127, 172, 181, 176, 104} at x = 0..4.
        assertPoints(tendance.getDataSetByIndex(0), range(month), Arrays.copyOfRange(thisYear, 12 - month, 12));
        assertPoints(tendance.getDataSetByIndex(1), range(12),
                new float[]{148, 139, 162, 155, 171, 158, 132, 118, 166, 174, 169, 177});

        assertRows(StandIn.page(section, 3).findViewById(R.id.rv_sterilisation), "Nombre d'actes|2,105",
                "Nombre de sorties boite|1,840", "Nombre de boites en rotation|2,265",
                "Nombre d'instruments utilisés|48,320", "Nombre d'instruments perdus|14", "Nombre d'instruments abimés|37");

        // The toolbar icon: today's Tauxoccupationbydate rooms by bloc, minutes as h:m and % of 720.
        Toolbar toolbar = section.findViewById(R.id.mytoolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        Dialog popup = ShadowDialog.getLatestDialog();
        // Only the first room of each bloc carries the bloc's name. Percentages are of 720
        // minutes: 9:0 h is 540 minutes, 540/720 = 75%, and 7:45 h is 465 minutes, giving 64.58%.
        // Minutes are not zero-padded.
        assertRows(popup.findViewById(R.id.rvBloc), "Bloc central|Salle 1|9:0 h|75 %", "Salle 2|7:45 h|64.58 %",
                "Salle 3|6:30 h|54.17 %", "Bloc obstétrical|Salle 4|5:0 h|41.67 %", "Salle 5|4:15 h|35.42 %",
                "Bloc cardiologique|Salle 6|8:0 h|66.67 %");
        assertEquals("6", ((TextView) popup.findViewById(R.id.txtSommeSal)).getText().toString());
        // 540+465+390+300+255+480 = 2430 minutes, which is 40 h 30, shown as "40:30h".
        assertEquals("40:30h", ((TextView) popup.findViewById(R.id.txtSommeTot)).getText().toString());
        assertFalse(onUiThread[0]);
    }

    @Test
    public void tendanceAnswerAfterLeavingBlocsIsDropped() throws Exception {
        Intent blocs = StandIn.section(StandIn.dashboard(), "Blocs").getIntent();
        ActivityController<TabLayoutActivity> screen = Robolectric.buildActivity(TabLayoutActivity.class, blocs).setup();
        ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // Tendance has asked the server; the user leaves before the answer, which must not reach
        // the detached fragment (getResources would throw there).
        screen.pause().stop().destroy();
        // For about a second, both real time and the main looper advance, so the background answer
        // arrives and its callback runs. The test passes if nothing throws.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void hopitalDuJour() throws Exception {
        TabLayoutActivity section = StandIn.section(StandIn.dashboard(), "Hopital du jour");
        // In this section the pie is page 0 and the week and month charts follow, with no list
        // page.
        assertPie(StandIn.page(section, 0), "Hémodialyse=9,Chimiothérapie=6,Chirurgie ambulatoire=5,Endoscopie=4");
        assertWeek(StandIn.page(section, 1), new float[]{11, 9, 12, 10, 8, 5, 2},
                new float[]{8420, 6950.5f, 9180, 7640.25f, 6120, 3860.5f, 1540});
        assertMonth(StandIn.page(section, 2), new float[]{10, 12, 9, 11, 8, 13, 10, 11, 9, 24},
                new float[]{7820, 9240.5f, 6910, 8530.25f, 6140, 9980.75f, 7710, 8460.5f, 6890, 18350});
    }

    @Test
    public void externes() throws Exception {
        TabLayoutActivity section = StandIn.section(StandIn.dashboard(), "Externes");
        assertPie(StandIn.page(section, 0), "Consultations=52,Laboratoire=38,Radiologie=21,Echographie=8,Kinésithérapie=5");
        assertWeek(StandIn.page(section, 1), new float[]{138, 126, 131, 119, 104, 87, 22},
                new float[]{13820, 12480.5f, 13050, 11920.25f, 10360, 8540.5f, 2310});
        assertMonth(StandIn.page(section, 2), new float[]{131, 118, 127, 140, 112, 96, 135, 122, 129, 124},
                new float[]{13240, 11920.5f, 12810, 14150.25f, 11300, 9680.75f, 13620, 12290.5f, 13010, 12480});
    }

    @Test
    public void urgence() throws Exception {
        TabLayoutActivity section = StandIn.section(StandIn.dashboard(), "Urgence");
        assertUrgenceJour(StandIn.page(section, 0));
        assertWeek(StandIn.page(section, 1), new float[]{34, 28, 31, 26, 30, 38, 41},
                new float[]{5840.5f, 4720, 5310.25f, 4480, 5120.75f, 6650, 7230.5f});
        assertMonth(StandIn.page(section, 2), new float[]{29, 33, 27, 36, 31, 25, 40, 30, 34, 23},
                new float[]{4980, 5620.5f, 4610, 6240.25f, 5330, 4280.75f, 6910, 5150.5f, 5870, 3960.5f});
        // Back on "jour" the page is built again, from the same figures.
        assertUrgenceJour(StandIn.page(section, 0));
    }

    /** urgencebyheure: today's admissions per hour at x = h+1; urgencebyheuremois: the month's per hour / day, at h+0.5. */
    private static void assertUrgenceJour(View page) throws Exception {
        ChartData<?> data = data(page, R.id.bar_chart);
        // Only hours with admissions appear; there is no point at x = 2, for example, so hours
        // without admissions are absent rather than zero.
        assertPoints(data.getDataSetByIndex(0), new float[]{1, 3, 9, 10, 11, 12, 14, 15, 16, 18, 20, 22, 24},
                new float[]{1, 1, 2, 3, 3, 2, 2, 1, 2, 2, 1, 2, 1});
        assertPoints(data.getDataSetByIndex(1), new float[]{0.5f, 1.5f, 7.5f, 8.5f, 9.5f, 10.5f, 11.5f, 12.5f, 13.5f,
                14.5f, 15.5f, 16.5f, 17.5f, 18.5f, 19.5f, 20.5f, 21.5f, 22.5f},
                new float[]{1, 1, 1, 2, 2, 3, 2, 1, 1, 2, 2, 1, 2, 2, 1, 1, 1, 1});
    }
}
