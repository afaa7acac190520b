package com.ixsalin.dashbord;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixsalin.dashbord.activity.ChiffresJourActivity;
import com.ixsalin.dashbord.activity.ClinicCodeAndLoginTest;
import com.ixsalin.dashbord.activity.TabLayoutActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the tests share: the stand-in server (stubs/server), started once per test JVM unless one
 * already listens, and waiting for the app's background work while the main looper runs.
 */
public final class StandIn {
    private static Process server;

    private StandIn() {
    }

    public static synchronized void startServer() throws Exception {
        if (server != null || listening()) {
            return;
        }
        server = new ProcessBuilder("java", "stubs/server/DashboardServer.java")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stand-in-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", 3000)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
        }
    }

    /** Logs in as admin and returns the dashboard once its first load has ended. */
    public static ChiffresJourActivity dashboard() throws Exception {
        Intent next = ClinicCodeAndLoginTest.logIn();
        ChiffresJourActivity dashboard = Robolectric.buildActivity(ChiffresJourActivity.class, next).setup().get();
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipeRefreshLayout);
        waitFor(swipe::isEnabled);
        return dashboard;
    }

    /** The view of the row at position of a list, scrolled into sight. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A new row of the list's adapter bound at position first and then at then, as scrolling recycles a row. */
    @SuppressWarnings("unchecked")
    public static <H extends RecyclerView.ViewHolder> View rebound(RecyclerView list, int first, int then) {
        RecyclerView.Adapter<H> adapter = (RecyclerView.Adapter<H>) list.getAdapter();
        H holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(first));
        adapter.onBindViewHolder(holder, first);
        adapter.onBindViewHolder(holder, then);
        return holder.itemView;
    }

    /** Taps the row at position of a list and returns the view tapped. */
    public static View tap(RecyclerView list, int position) {
        View row = row(list, position);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** Taps the dashboard tile of that name and opens the section screen that it starts. */
    public static TabLayoutActivity section(ChiffresJourActivity dashboard, String tile) {
        RecyclerView tiles = dashboard.findViewById(R.id.rv_chiffre);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            if (texts(row(tiles, i)).contains(tile)) {
                tap(tiles, i);
                return open(shadowOf(dashboard).getNextStartedActivity());
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    /** Builds the section screen that an intent of the app starts. */
    public static TabLayoutActivity open(Intent intent) {
        return Robolectric.buildActivity(TabLayoutActivity.class, intent).setup().get();
    }

    /** Shows tab i of a section screen and returns its page once built. */
    public static View page(TabLayoutActivity section, int i) throws Exception {
        ViewPager pager = section.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }

    /** The texts of every row of a list as it shows them, scrolled to each row, joined by "|". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join("|", texts(row(list, i))));
        }
        return rows;
    }

    /** The texts of every TextView under the view, in layout order (an empty field's hint). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.add(String.valueOf(text.getText().length() == 0 && text.getHint() != null ? text.getHint() : text.getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The message of the latest helper.Alerte toast, or null. */
    public static String alert() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.join(" ", texts(toast.getView()));
    }
}
