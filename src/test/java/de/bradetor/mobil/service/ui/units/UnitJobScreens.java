package de.bradetor.mobil.service.ui.units;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;

/** Steps that the tests of units, maintenance orders, delivery notes and reports share: waiting for a screen and clicking its views by text. */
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
        View hit = JobScreens.findText(root, text);
        while (hit != null && !hit.hasOnClickListeners() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        return hit;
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
