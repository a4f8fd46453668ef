/*
 * Drives the position info screen (Artikelauskunft) end to end against a local back office server.
 * The screen is opened from the main screen's drawer, a catalog entry found by a query is picked
 * in the position editor and saved with a quantity, and the positions list that replaces the
 * editor must show the storage place on the new row. Mailing the list then yields a chooser whose
 * wrapped mail intent names a cached CSV file, which is read back and checked for the position's
 * fields.
 */
package de.bradetor.mobil.service.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.PDSApplication;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.positions.PositionInfoActivity;
import de.bradetor.mobil.service.ui.positions.PositionsEditSlideInFragment;
import de.bradetor.mobil.service.ui.positions.PositionsListFragment;

/**
 * Position info (Artikelauskunft, drawer): a material looked up in the catalog is listed
 * outside any job with the profile's standard storage place (LO-01), and the list is mailed as a
 * CSV file.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionInfoTest {

    private BackOfficeServer server;

    /**
     * A new server is started before each test and stopped after it, so each test method gets its
     * own instance.
     */
    @Before
    public void startServer() throws Exception {
        server = BackOfficeServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void lookedUpMaterialIsListedWithItsStoragePlaceAndMailed() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        JobScreens.tapDrawerItem(main, R.id.nav_pos);
        Intent open = StartPath.nextStartedActivity(main.getApplication());
        // Under Robolectric the drawer tap only records the start intent; the activity is built
        // here from that intent and set up (created, started, resumed) so it sees the same extras.
        PositionInfoActivity info = Robolectric.buildActivity(PositionInfoActivity.class, open).setup().get();

        JobSteps.tapAdd(info);
        PositionsEditSlideInFragment editor = JobSteps.waitFor("the position editor",
                () -> (PositionsEditSlideInFragment) info.getSupportFragmentManager().findFragmentByTag(PositionsEditSlideInFragment.TAG));
        Fragment search = JobSteps.waitFor("the catalog search", () -> JobSteps.step(editor, "SEARCH"));
        ((EditText) search.getView().findViewById(R.id.txt_query)).setText("Kupfer");
        View entry = JobSteps.row(search.getView().findViewById(R.id.rv_catalog_items), "Kupferrohr 15x1 mm");
        // Polls until the entry shows the storage place, so the tap below happens only on an entry
        // that already carries it.
        JobSteps.waitFor("the entry's storage place", () -> JobSteps.texts(entry).contains("Fuhrpark/HK-123"));
        View head = entry.findViewById(R.id.ll_head);
        // Taps the head when it has the click listener, otherwise the whole entry, whichever view
        // the row's layout wires up.
        Tap.tap(head.hasOnClickListeners() ? head : entry);
        Fragment edit = JobSteps.waitFor("the position's form", () -> JobSteps.step(editor, "EDIT"));
        ((EditText) edit.getView().findViewById(R.id.txt_menge)).setText("3");
        JobScreens.tapAction(info, R.id.save_pos);

        // The fragment must be both a PositionsListFragment and resumed; this holds only once the
        // editor has given the container back to the list after the save.
        Fragment list = JobSteps.waitFor("the list again", () -> {
            Fragment shown = info.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown instanceof PositionsListFragment && shown.isResumed() ? shown : null;
        });
        // The list row is found by "Kupferrohr 15 mm" while the search matched "Kupferrohr 15x1
        // mm"; the CSV check below expects both strings.
        View row = JobSteps.row(list.getView().findViewById(R.id.recyclerview), "Kupferrohr 15 mm");
        JobSteps.waitFor("the storage place", () -> JobSteps.texts(row).contains("Fuhrpark/HK-123"));

        JobScreens.tapAction(info, R.id.mail_positions);
        Intent chooser = StartPath.nextStartedActivity(main.getApplication());
        // The started intent is a chooser; the mail intent itself sits in its EXTRA_INTENT extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Artikelauskunft", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // the shared file (FileProvider) lies in the app's cache
        File csv = new File(PDSApplication.scopedStorageCache, ((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        // Decoded as UTF-16BE; read with another charset the quoted text would not match.
        String text = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_16BE);
        // Fields are quoted and separated by semicolons, and the entered quantity "3" appears as
        // "3.0".
        assertTrue(text, text.contains("\"Kupferrohr 15 mm\";\"Kupferrohr 15x1 mm\";\"3.0\""));
    }
}
