package de.bradetor.mobil.service.ui.jobs.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backoffice.BackOfficeServer;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.StartPath;
import de.bradetor.mobil.service.ui.jobs.JobDetailsTest;
import de.bradetor.mobil.service.ui.jobs.menu.JobActivity;

/**
 * Job 4 (as far as it runs): the job list's button opens the emergency job (Notdienst) form; a
 * customer typed in by hand with empty fields is refused, and the customer search finds the back
 * office's customer. Taking the found customer does not reach the description step yet (README).
 */
@RunWith(RobolectricTestRunner.class)
public class CreateJobTest {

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
    public void emergencyJobFormRefusesEmptyCustomerAndSearchesTheServer() throws Exception {
        JobDetailsTest.networkUp();
        JobActivity jobs = (JobActivity) StartPath.toMainScreen(server, screen -> { });
        jobs.findViewById(R.id.fab).performClick();
        Intent createIntent = StartPath.nextStartedActivity(app);
        assertEquals(CreateJobActivity.class.getName(), createIntent.getComponent().getClassName());
        CreateJobActivity create = Robolectric.buildActivity(CreateJobActivity.class, createIntent).setup().get();
        StartPath.idle();

        // a customer entered by hand without name, street, zip code and city is refused
        ((SwitchCompat) create.findViewById(R.id.manuelle_eingabe_toggle_switch)).setChecked(true);
        StartPath.idle();
        create.findViewById(R.id.btn_apply).performClick();
        StartPath.idle();
        assertEquals("Bitte Namen eingeben", String.valueOf(((TextInputLayout) create.findViewById(R.id.til_partner_name)).getError()));
        assertNull(create.findViewById(R.id.mact_fault_desc));
        ((SwitchCompat) create.findViewById(R.id.manuelle_eingabe_toggle_switch)).setChecked(false);

        // the customer is searched at the back office and listed
        ((TextInputLayout) create.findViewById(R.id.til_suche)).getEditText().setText("Lindqvist");
        create.findViewById(R.id.btn_partner_suchen).performClick();
        RecyclerView partners = create.findViewById(R.id.rv_search_partner);
        JobDetailsTest.waitFor(() -> StartPath.screenText(create).contains("Peter Lindqvist") && partners.getChildCount() > 0);
    }
}
