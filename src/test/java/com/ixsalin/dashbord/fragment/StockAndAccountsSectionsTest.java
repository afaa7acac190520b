/*
 * Robolectric tests of the Economat, Achat et Stock and Comptabilité sections, opened from their
 * dashboard tiles. Expected values are not fixed literals: each test computes them from the maps
 * that rows returns for a server method, formatted with amount. They are compared with list(page,
 * id), one list of texts per row. The Répartition check walks the recycler row by row instead, to
 * check where each group's title shows.
 */
package com.ixsalin.dashbord.fragment;

import static com.ixsalin.dashbord.StandIn.dashboard;
import static com.ixsalin.dashbord.StandIn.section;
import static com.ixsalin.dashbord.StandIn.texts;
import static com.ixsalin.dashbord.fragment.Sections.amount;
import static com.ixsalin.dashbord.fragment.Sections.list;
import static com.ixsalin.dashbord.StandIn.page;
import static com.ixsalin.dashbord.fragment.Sections.row;
import static com.ixsalin.dashbord.fragment.Sections.rows;
import static com.ixsalin.dashbord.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.dashbord.R;
import com.ixsalin.dashbord.StandIn;
import com.ixsalin.dashbord.activity.TabLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Economat, Achat et Stock and Comptabilité, opened from their dashboard tiles, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class StockAndAccountsSectionsTest {

    @Test
    public void economatListsEveryStatistic() throws Exception {
        View page = page(section(dashboard(), "Economat"), 0);
        List<Map<String, String>> stats = rows("findallstat");
        List<List<String>> expected = new ArrayList<>();
        for (int i = 0; i < stats.size(); i++) {
            // Rows 2 to 6 are indented with "   • " as sub-items; every amount goes through
            // amount.
            expected.add(Arrays.asList((i >= 2 && i <= 6 ? "   • " : "") + stats.get(i).get("libelle"), amount(stats.get(i).get("montant"))));
        }
        assertEquals(expected, list(page, R.id.rv_grh));
    }

    @Test
    public void economatRowRecycledFromRowOneShowsItsAmount() throws Exception {
        RecyclerView list = page(section(dashboard(), "Economat"), 0).findViewById(R.id.rv_grh);
        waitFor(() -> list.getAdapter() != null);
        // The view that showed row 1 is rebound for row 0, and its lineco view must be visible
        // again.
        assertEquals(View.VISIBLE, StandIn.rebound(list, 1, 0).findViewById(R.id.lineco).getVisibility());
    }

    @Test
    public void achatEtStockShowsDebtsPurchasesAndEachTopFive() throws Exception {
        TabLayoutActivity screen = section(dashboard(), "Achat et Stock");
        List<Map<String, String>> rows = rows("getDettesAchatsFournisseurs");
        List<Map<String, String>> summary = new ArrayList<>();
        // Only rows whose ?arg0 is "0" form the summary; rows with other ?arg0 values feed the
        // top-five groups below.
        for (Map<String, String> r : rows) if (r.get("?arg0").equals("0")) summary.add(r);
        // Values are rounded before totals are summed, so 1.6 + 1.6 gives 2 + 2 = 4 rather than
        // round(3.2) = 3.
        int[] v = summary.stream().mapToInt(r -> Math.round(Float.parseFloat(r.get("valeur")))).toArray();
        View achats = page(screen, 0);
        assertEquals(Arrays.asList(
                Arrays.asList("Pharmacie", amount(v[0]), amount(v[1]), amount(v[9])),
                Arrays.asList("Economat", amount(v[2]), amount(v[3]), amount(v[10])),
                Arrays.asList("Immo", amount(v[4]), amount(v[5]), amount(v[11])),
                Arrays.asList("Total", amount(v[0] + v[2] + v[4]), amount(v[1] + v[3] + v[5]), amount(v[9] + v[10] + v[11]))),
                list(achats, R.id.rvDette));
        List<List<String>> purchases = new ArrayList<>();
        // The label is the second space-separated word of code; summary entries 6 to 8 are the
        // three purchase amounts.
        for (int i = 6; i <= 8; i++) purchases.add(Arrays.asList(summary.get(i).get("code").split(" ")[1], amount(v[i])));
        purchases.add(Arrays.asList("Total", amount(v[6] + v[7] + v[8])));
        assertEquals(purchases, list(achats, R.id.rvAchat));

        // Répartition: the top fives of pharmacie, economat and immobilisation, each under one title.
        RecyclerView split = page(screen, 1).findViewById(R.id.rv_repartition);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        int position = 0;
        for (String[] top : new String[][]{{"PF_Pharm_D", "pharmacie"}, {"PF_Econ_D", "economat"}, {"PF_Immo_D", "immobilisation"}}) {
            int first = position;
            for (Map<String, String> r : rows) {
                if (!r.get("?arg0").equals(top[0])) continue;
                View row = row(split, position++);
                assertEquals(Arrays.asList("Top 5 " + top[1] + " " + year, r.get("description"), amount(r.get("valeur"))), texts(row));
                // The title keeps a non-zero height only on the first row of each group and is
                // shrunk to 0 on the others.
                assertEquals(position - 1 == first, row.findViewById(R.id.txtTitreRepartition).getLayoutParams().height != 0);
            }
        }
        // The item count must equal the rows matched across the three groups, so no extra rows are
        // allowed.
        assertEquals(position, split.getAdapter().getItemCount());
    }

    @Test
    public void comptabiliteCountsEntriesByJournal() throws Exception {
        View page = page(section(dashboard(), "Comptabilité"), 0);
        int[] v = rows("getStatComptabilite").stream().mapToInt(r -> Integer.parseInt(r.get("valeur"))).toArray();
        int others = v[0];
        // Others is v[0] minus v[2] up to v[length-3], leaving the last two values out of the
        // subtraction.
        for (int i = 2; i < v.length - 2; i++) others -= v[i];
        int[] expected = {v[v.length - 1], v[0], v[1], v[0] - v[1], v[2] + v[3], v[2], v[3], v[4] + v[5], v[4], v[5],
                v[6] + v[7], v[6], v[7], others, v[12], others - v[12], v[8] + v[9], v[8], v[9], v[10] + v[11], v[10], v[11]};
        List<List<String>> rows = list(page, R.id.rv_grh);
        assertEquals(expected.length, rows.size());
        // Only the third column of each row, the count, is compared.
        for (int i = 0; i < expected.length; i++) assertEquals(String.valueOf(expected[i]), rows.get(i).get(2));
        assertEquals("Autres", rows.get(13).get(0));
    }
}
