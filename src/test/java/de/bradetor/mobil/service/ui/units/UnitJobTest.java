package de.bradetor.mobil.service.ui.units;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.sync.RunComService;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.units.edit.EditInfoDialogFragment;

/**
 * Job 9: the unit of a job shows its structure and info fields from the back office; an info value
 * changed in the unit editor is sent to the back office.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitJobTest {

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
    public void unitStructureAndInfoChangeReachTheServer() throws Exception {
        StartPath.toMainScreen(server, screen -> { });
        // job 1001 is about WE-03, the boiler in the boiler room (WE-02) of the housing estate
        DetailActivity detail = UnitJobScreens.openJob("A-1001");
        assertTrue(UnitJobScreens.shows(detail, "Gas-Brennwertkessel 24 kW"));
        detail.findViewById(R.id.img_unit_info).performClick();
        UnitInfoActivity unit = UnitJobScreens.startNext(UnitInfoActivity.class);
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Heizungsraum Keller"));

        unit.header.getTabAt(2).select();
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Brennstoff"));
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Gas"));

        shadowOf(unit).clickMenuItem(R.id.actionbar_edit);
        assertTrue(UnitJobScreens.shows(unit, "Brennstoff"));
        UnitJobScreens.clickableWithText(unit.getWindow().getDecorView(), "Brennstoff").performClick();
        StartPath.idle();
        EditInfoDialogFragment editor = (EditInfoDialogFragment) unit.getSupportFragmentManager().findFragmentByTag(InfoFragment.EDIT_DIALOG);
        Spinner values = editor.contentCombo;
        for (int i = 0; i < values.getCount(); i++) {
            if ("Öl".equals(String.valueOf(values.getItemAtPosition(i)))) {
                values.setSelection(i);
            }
        }
        ((AlertDialog) editor.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartPath.idle();
        // the change is kept for the sync and shown meanwhile
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Öl"));

        RunComService.pendingCommands();
        assertTrue(UnitJobScreens.await(() -> {
            try {
                return UnitJobScreens.serverGet(server, "wartbareeinheiten/WE-03/details").contains("\"inhalt\":\"Öl\"");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
