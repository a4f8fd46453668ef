package de.bradetor.mobil.service.ui.units;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import de.bradetor.mobil.service.sync.RunComService;
import de.bradetor.mobil.service.ui.jobs.details.DetailActivity;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;
import de.bradetor.mobil.service.ui.units.edit.EditInfoDialogFragment;

/**
 * The unit of a job shows its structure and info fields from the back office; an info value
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
        JobActivity main = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        // job 1001 is about WE-03, the boiler in the boiler room (WE-02) of the housing estate
        DetailActivity detail = JobScreens.openJob(main, "Wohnbau Förde eG");
        assertTrue(UnitJobScreens.shows(detail, "Gas-Brennwertkessel 24 kW"));
        Tap.tap(detail.findViewById(R.id.img_unit_info));
        UnitInfoActivity unit = UnitJobScreens.startNext(UnitInfoActivity.class);
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Heizungsraum Keller"));

        // the boiler's details (a tap on it in the structure), its info fields' tab
        Tap.tap(UnitJobScreens.clickableWithText(unit.findViewById(R.id.unit_menu), "Gas-Brennwertkessel 24 kW"));
        Tap.tap(unit.header.getTabAt(2).view);
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Brennstoff"));
        assertTrue(StartPath.screenText(unit), UnitJobScreens.shows(unit, "Gas"));

        Tap.tap(unit.findViewById(R.id.actionbar_edit));
        // the unit is reloaded in edit mode (in the background): then its info rows take a tap
        assertTrue(UnitJobScreens.await(() -> {
            View row = UnitJobScreens.clickableWithText(unit.getWindow().getDecorView(), "Brennstoff");
            return row != null && row.hasOnClickListeners() && row.getParent() instanceof RecyclerView;
        }));
        Tap.tap(UnitJobScreens.clickableWithText(unit.getWindow().getDecorView(), "Brennstoff"));
        EditInfoDialogFragment editor = (EditInfoDialogFragment) unit.getSupportFragmentManager().findFragmentByTag(InfoFragment.EDIT_DIALOG);
        Spinner values = editor.contentCombo;
        for (int i = 0; i < values.getCount(); i++) {
            if ("Öl".equals(String.valueOf(values.getItemAtPosition(i)))) {
                values.setSelection(i);
            }
        }
        Tap.tap(((AlertDialog) editor.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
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
