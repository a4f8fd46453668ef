/*
 * Checks that the attendance booking screen refuses to book when no technician is ticked. The
 * setup needs no server: it grants the requested permissions, marks the device as initialised with
 * the EULA accepted, and inserts two technicians allowed to attend plus one unbound text into the
 * content provider. The test opens the booking screen in add-technician mode, waits for Lea
 * Brandt's checkbox and applies while it is unticked. It then checks that the screen stays open
 * and the latest dialog shows the choose-at-least-one-technician text. Finally it checks that no
 * unsynced report and no attendant technician were stored.
 */
package de.bradetor.mobil.service.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.bradetor.mobil.service.JobScreens;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.util.Settings;

/**
 * An attendance booking needs at least one technician; without one the screen stays open,
 * tells the technician so and books nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void initialisedDeviceWithTeam() throws Exception {
        // Every permission the manifest requests is granted to the test application up front.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Settings settings = new Settings();
        settings.setEulaAccepted(true);
        settings.setInitialized(true);
        // Only Jonas Keller gets a fixed _id of 1. Lea Brandt's row gets whatever id the provider
        // assigns, because technician() leaves _id out for a null id.
        app.getContentResolver().bulkInsert(DataContract.URI.TECHNICIANS.toUri(), new ContentValues[]{
                technician(1L, "M-01", "Jonas", "Keller"), technician(null, "M-02", "Lea", "Brandt")});
        ContentValues text = new ContentValues();
        text.put("textId", "T-04");
        text.put("text", "Brenner startet nicht");
        text.put("type", DataContract.Text.Type.UNBOUND.toId());
        app.getContentResolver().insert(DataContract.URI.TEXTS.toUri(), text);
    }

    @Test
    public void bookingWithoutTechnicianIsRefused() throws Exception {
        BookAttendanceActivity screen = Robolectric.buildActivity(BookAttendanceActivity.class,
                BookAttendanceActivity.getIntent(app, BookAttendanceActivity.ADD_TECHNICIAN)).setup().get();
        CheckBox lea = null;
        // The list loads asynchronously; the loop checks every 50 ms, for up to 30 seconds, for a
        // checkbox labelled with Brandt.
        for (long end = System.currentTimeMillis() + 30_000; lea == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            StartPath.screenText(screen);
            lea = findCheckBox(screen.getWindow().getDecorView(), "Brandt");
        }
        assertNotNull(StartPath.screenText(screen), lea);
        // Nothing is ticked by the test, so the apply below runs with Lea unchecked.
        assertFalse(lea.isChecked());

        JobScreens.tapAction(screen, R.id.action_apply);
        StartPath.idle();

        // The refusal must leave the screen open so the technician can still choose someone.
        assertFalse("the booking screen closed", screen.isFinishing());
        // getLatestDialog returns the last dialog shown; its standard message view holds the
        // refusal text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.choose_at_least_one_technician), message.getText().toString());
        // No unsynced report and no technician flagged isAttendant means the refused booking wrote
        // nothing to the database.
        Cursor reports = app.getContentResolver().query(DataContract.URI.REPORTS_UNSYNCED.toUri(), new String[]{"_id"}, null, null, null);
        assertEquals(0, reports.getCount());
        Cursor attendant = app.getContentResolver().query(DataContract.URI.TECHNICIANS.toUri(), new String[]{"_id"}, "isAttendant = 1", null, null);
        assertEquals(0, attendant.getCount());
    }

    /**
     * Builds one technician row with isAllowedToAttend set to 1. A null id leaves _id out, so the
     * provider chooses it.
     */
    private static ContentValues technician(Long id, String serverId, String firstname, String lastname) {
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put("_id", id);
        }
        values.put("serverId", serverId);
        values.put("firstname", firstname);
        values.put("lastname", lastname);
        values.put("isAllowedToAttend", 1);
        return values;
    }

    /**
     * Depth-first search for the first CheckBox in tree order whose label contains the text, or
     * null when no view matches.
     */
    private static CheckBox findCheckBox(View view, String text) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().contains(text)) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
