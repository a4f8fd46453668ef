package de.bradetor.mobil.service.ui.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.Tap;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.units.edit.AddUnitDialogFragment;

/**
 * Unit structure: in the tree editor of a job's unit a new unit is added below the boiler
 * room; the back office creates it there and the structure lists it.
 * (A class of its own: ComService keeps the first application it is given, so one start path a JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class UnitStructureJobTest {

    private static final String NAME = "Warmwasserspeicher 300 l";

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
    public void unitAddedInTheStructureReachesTheServer() throws Exception {
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        DetailActivity detail = JobScreens.openJob(main, "Wohnbau Förde eG");
        assertTrue(UnitJobScreens.shows(detail, "Gas-Brennwertkessel 24 kW"));
        Tap.tap(detail.findViewById(R.id.img_unit_info));
        UnitInfoActivity unit = UnitJobScreens.startNext(UnitInfoActivity.class);
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Heizungsraum Keller"));

        // the tree editor offers to add a unit beside the boiler, below the boiler room (WE-02)
        Tap.tap(unit.findViewById(R.id.actionbar_edit));
        assertTrue(UnitJobScreens.await(() -> unit.imgAdd.getVisibility() == View.VISIBLE));
        Tap.tap(unit.imgAdd);
        AddUnitDialogFragment add = (AddUnitDialogFragment) unit.getSupportFragmentManager().findFragmentByTag("add_dialog");
        AlertDialog dialog = (AlertDialog) add.getDialog();
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.name)).setText(NAME);
        Tap.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        assertTrue(UnitJobScreens.await(() -> added() != null));
        assertEquals("WE-02", added().get("parentUUID").getAsString());
        assertEquals("TECHNISCHE_EINHEIT", added().get("typ").getAsString());
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, NAME));
    }

    /** the unit that the app created on the server */
    private JsonObject added() {
        for (JsonElement e : server.data("wartbareEinheiten")) {
            if (NAME.equals(e.getAsJsonObject().get("bezeichnung").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
