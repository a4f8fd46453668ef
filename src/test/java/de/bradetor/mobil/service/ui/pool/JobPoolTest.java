package de.bradetor.mobil.service.ui.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.OtherPartners;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * The technician opens the job pool from the drawer, sees the back office's pool job
 * A-1003, opens its details and takes it; the job is then on the device in the technician's job
 * list and the back office has handed it to him.
 */
@RunWith(FreshProcessTestRunner.class)
public class JobPoolTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackOfficeServer server;

    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void browseOpenAndTakeAPoolJob() throws Exception {
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        PoolActivity<?> pool = openPool(jobs);

        // the pool list shows the preview of A-1003 (Thermostatventile tauschen)
        RecyclerView list = pool.listFragment.list;
        JobDetailsTest.waitFor(() -> StartPath.screenText(pool).contains("Wohnbau Förde eG") && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // the list's sheet peeks below the map; its handle opens it
        Tap.tap(pool.findViewById(R.id.drag_handle));
        JobDetailsTest.waitFor(() -> BottomSheetBehavior.from(pool.findViewById(R.id.bottom_sheet)).getState() == BottomSheetBehavior.STATE_EXPANDED);
        Tap.tap(list.getChildAt(0));
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_details));

        // details of the pool job, fetched onto the device, then taken from its menu
        Intent detailIntent = StartPath.nextStartedActivity(app);
        assertEquals(PoolDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ActivityController<PoolDetailActivity> detail = Robolectric.buildActivity(PoolDetailActivity.class, detailIntent).setup();
        JobDetailsTest.waitFor(() -> StartPath.screenText(detail.get()).contains("1003"));
        Tap.tap(detail.get().findViewById(R.id.actionbar_take_job));
        JobDetailsTest.waitFor(() -> detail.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());

        JsonObject taken = serverJob("A-1003");
        assertEquals("M-01", taken.get("monteurID").getAsString());
        assertTrue(taken.get("status").getAsString(), taken.get("status").getAsString().matches("VERGEBEN|UEBERTRAGEN"));
        try (Cursor job = app.getContentResolver().query(DataContract.URI.JOBS.toUri(), new String[]{"state"}, "jobId = ?", new String[]{"A-1003"}, null)) {
            assertTrue(job.moveToFirst());
            assertEquals(DataContract.Job.State.NEW.toId(), job.getLong(0));
        }
        // back in the job list, the taken job is there (planned 05.08.26)
        assertNotNull(JobDetailsTest.row(jobs, "05.08.26"));
    }

    /**
     * A row ticked and unticked (which shows and hides "Übernehmen") leaves the open list's sheet
     * where it is, so the last row's Schnellstart stays clear of the floating button; its quick start takes the job.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone's text sizes: the floating button's label as wide as it shows
    public void quickStartTheLastRowAfterTickingARowAndUntickingIt() throws Exception {
        server.stop();
        server = OtherPartners.start();
        JobDetailsTest.networkUp();
        PoolActivity<?> pool = openPool((JobActivity) StartPath.toMainScreen(server, screen -> { }));
        RecyclerView list = pool.listFragment.list;
        // A-2003, A-2004 and A-2005 (Bäckerei Sörensen, the last)
        JobDetailsTest.waitFor(() -> list.getChildCount() == 3);
        Tap.tap(pool.findViewById(R.id.drag_handle));
        Tap.tap(list.getChildAt(0).findViewById(R.id.checkbox));
        Tap.tap(list.getChildAt(0).findViewById(R.id.checkbox));
        Tap.tap(list.getChildAt(2).findViewById(R.id.btn_quickstart));
        // the first quick start explains itself; closed with quick start left on, it takes the job and starts its work
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        Intent work = StartPath.nextStartedActivity(app);
        assertEquals(DetailActivity.class.getName(), work.getComponent().getClassName());
        assertTrue(work.getBooleanExtra("quickstart", false));
        assertEquals("M-21", serverJob("A-2005").get("monteurID").getAsString());
    }

    private PoolActivity<?> openPool(JobActivity jobs) throws Exception {
        JobScreens.tapDrawerItem(jobs, R.id.nav_pool);
        Intent poolIntent = StartPath.nextStartedActivity(app);
        return (PoolActivity<?>) Robolectric.buildActivity(
                Class.forName(poolIntent.getComponent().getClassName()).asSubclass(Activity.class), poolIntent).setup().get();
    }

    private JsonObject serverJob(String uuid) {
        for (JsonElement job : server.data("auftraege")) {
            if (uuid.equals(job.getAsJsonObject().get("uuid").getAsString())) {
                return job.getAsJsonObject();
            }
        }
        return null;
    }
}
