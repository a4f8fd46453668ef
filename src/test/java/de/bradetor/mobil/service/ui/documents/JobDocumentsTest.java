package de.bradetor.mobil.service.ui.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.FreshProcessTestRunner;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.util.fileIpc.DMSFileIPC;

/**
 * The documents of a job. After the first sync, job A-1001's documents screen (opened from
 * its details) lists the back office's document, and a tap downloads its content from the server.
 */
@RunWith(FreshProcessTestRunner.class)
public class JobDocumentsTest {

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
    public void jobDocumentIsListedAndDownloaded() throws Exception {
        Activity main = StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobScreens.openJob((JobActivity) main, "Wohnbau Förde eG");
        JobScreens.waitForText(detail, "Musterstraße 12");

        // the documents' action shows as its badge (the item's action view), which takes the tap
        JobScreens.tapAction(detail, R.id.badge_layout);
        DocumentsActivity documents = JobScreens.startedActivity(DocumentsActivity.class);
        // server data: job A-1001 carries the DMS entry DOK-01 "Wartungsprotokoll 2025"
        JobScreens.waitForText(documents, "Verfügbare Dokumente");
        // up and back leave the phone's documents screen: the slide-in's "Schließen" does not show
        assertFalse(documents.findViewById(R.id.ib_close).isShown());
        View row = JobScreens.findText(documents.getWindow().getDecorView(), "Wartungsprotokoll 2025");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Tap.tap(row);

        long jobId = documents.getIntent().getLongExtra("_id", -1);
        DMSFileIPC files = new DMSFileIPC(RuntimeEnvironment.getApplication(), jobId);
        for (long end = System.currentTimeMillis() + 30_000; !files.exists("DOK-01") && System.currentTimeMillis() < end; ) {
            StartPath.idle();
            Thread.sleep(50);
        }
        File file = files.getFile("DOK-01");
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).startsWith("Wartungsprotokoll Heizung"));
    }

    @Test
    public void deletionModeTurnedOnAfterTheListIsBuiltShowsTheCheckBox() {
        // a document added on the device to an active job, listed in normal mode
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "descp", "type", "dmsId"});
        cursor.addRow(new Object[]{7L, "zaehler.png", "Zählerstand", DataContract.DMSEntry.TYPE_CLIENTSIDE, "LOCAL-7"});
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        DocumentsAdapter adapter = new DocumentsAdapter(list.getContext(), 1001L, DataContract.Job.State.ACTIVE, null, false);
        list.setAdapter(adapter);
        adapter.update(cursor, false);
        layOut(list);
        // row 0 is the section's header
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("zaehler.png", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.cb_delete).getVisibility());

        adapter.setDeletionEnabled(true);
        layOut(list);
        row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.cb_delete).getVisibility());
        cursor.close();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
