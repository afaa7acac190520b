package com.ixsalin.dashbord.fragment;

import static com.ixsalin.dashbord.StandIn.texts;
import static com.ixsalin.dashbord.StandIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.ixsalin.dashbord.StandIn;
import com.ixsalin.dashbord.activity.ChiffresJourActivity;
import com.ixsalin.dashbord.activity.TabLayoutActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the section tests share: the stand-in's rows of an operation, a tab's page, a list's rows. */
final class Sections {
    private static final Pattern DATE = Pattern.compile("\\{([YM])([+-]\\d+)?\\}");

    private Sections() {
    }

    /**
     * The rows that stubs/server/clinic-data.txt holds for the operation (column → cell), with the
     * {Y±n} and {M±n} tokens resolved as the server does; a row whose month falls in another year is left out.
     */
    static List<Map<String, String>> rows(String operation) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server/clinic-data.txt"));
        int i = 0;
        while (!lines.get(i).startsWith("== ") || !Arrays.asList(lines.get(i).split("\\s+")).contains(operation)) i++;
        String[] head = lines.get(++i).split("\\|");
        List<Map<String, String>> rows = new ArrayList<>();
        for (i++; i < lines.size() && !lines.get(i).trim().isEmpty(); i++) {
            String line = resolve(lines.get(i));
            if (line == null || line.startsWith("#")) continue;
            String[] cells = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int c = 0; c < head.length; c++) row.put(head[c].trim(), cells[c].trim().replaceAll("^\"|\"$", ""));
            rows.add(row);
        }
        return rows;
    }

    private static String resolve(String line) {
        Calendar today = Calendar.getInstance();
        Matcher m = DATE.matcher(line);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int n = (m.group(1).equals("Y") ? today.get(Calendar.YEAR) : today.get(Calendar.MONTH) + 1)
                    + (m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
            if (m.group(1).equals("M") && (n < 1 || n > 12)) return null;
            m.appendReplacement(out, String.valueOf(n));
        }
        return m.appendTail(out).toString();
    }

    /** A rounded amount as the adapters show it: "%,d" of Math.round. */
    static String amount(String value) {
        return String.format("%,d", Math.round(Float.parseFloat(value)));
    }

    static String amount(int value) {
        return String.format("%,d", value);
    }

    /** The data set at index of the chart with that id. */
    static DataSet<?> set(View page, int chart, int index) {
        return ((Chart<?>) page.findViewById(chart)).getData().getDataSetByIndex(index);
    }

    /** The row view at position of a list, once its adapter is set. */
    static View row(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null);
        return StandIn.row(list, position);
    }

    /** The texts of every row of the list with that id, once its adapter is set. */
    static List<List<String>> list(View page, int id) throws Exception {
        RecyclerView list = page.findViewById(id);
        waitFor(() -> list.getAdapter() != null);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(texts(row(list, i)));
        return rows;
    }

    /** Taps the dashboard row that shows name in the list with that id and opens the screen it starts. */
    static TabLayoutActivity openRow(ChiffresJourActivity dashboard, int id, String name) throws Exception {
        RecyclerView list = dashboard.findViewById(id);
        int i = 0;
        while (!texts(row(list, i)).contains(name)) i++;
        StandIn.tap(list, i);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return StandIn.open(next);
    }
}
