package de.bradetor.mobil.service.ui.units;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;

/** Steps that the tests of jobs 9, 10, 11 and 15 share: waiting for a screen and clicking its views by text. */
public final class UnitJobScreens {

    private UnitJobScreens() {
    }

    /** runs the main looper until the condition holds (or 30 s passed); returns whether it holds */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            StartPath.idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** the view that shows the text, or the nearest parent that reacts to a click */
    public static View clickableWithText(View root, String text) {
        View hit = find(root, text);
        while (hit != null && !hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        return hit;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** the user opens the drawer (a swipe from the edge) and taps its row with the title */
    public static void tapDrawerItem(Activity screen, String title) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        StartPath.idle();
        Tap.tap(clickableWithText(screen.findViewById(R.id.navigation_view), title));
    }

    /** the user taps the menu button of the floating action menu (the button that it adds itself); its buttons show */
    public static void openFabMenu(FloatingActionMenu menu) throws InterruptedException {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) {
                Tap.tap(menu.getChildAt(i));
            }
        }
        if (!await(menu::isOpened)) {
            throw new AssertionError("the floating action menu did not open");
        }
    }

    /** the screen that the app started next, set up as the system does */
    public static <T extends Activity> T startNext(Class<T> type) throws Exception {
        Intent next = StartPath.nextStartedActivity(RuntimeEnvironment.getApplication());
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        StartPath.idle();
        return activity;
    }

    /** the job details screen of a synced job, opened with the intent that the job list builds */
    public static DetailActivity openJob(String serverId) {
        Application app = RuntimeEnvironment.getApplication();
        long id;
        try (Cursor c = app.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{"_id"}, "jobId = ?", new String[]{serverId}, null)) {
            if (!c.moveToFirst()) {
                throw new AssertionError("job " + serverId + " was not synced");
            }
            id = c.getLong(0);
        }
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("jobId", id)).setup().get();
        StartPath.idle();
        return detail;
    }

    /** what the back office's REST API answers for the path (below /pds/rest/pdsService/), asked as the first technician */
    public static String serverGet(BackOfficeServer server, String path) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/pds/rest/pdsService/" + path).openConnection();
        http.setRequestProperty("credentials", "M-01");
        try (InputStream in = http.getResponseCode() == 200 ? http.getInputStream() : http.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** a customer's structure starts at its root (a unit without a name above its objects): the user goes down into it */
    public static void intoRoot(Activity screen) throws InterruptedException {
        if (!await(() -> screen.findViewById(R.id.rv_units) != null && ((RecyclerView) screen.findViewById(R.id.rv_units)).getChildCount() > 0)) {
            throw new AssertionError("no units listed: " + StartPath.screenText(screen));
        }
        Tap.tap(((RecyclerView) screen.findViewById(R.id.rv_units)).getChildAt(0).findViewById(R.id.img_tree_down));
    }

    /** waits until the screen shows the text */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        return await(() -> StartPath.screenText(activity).contains(text));
    }
}
