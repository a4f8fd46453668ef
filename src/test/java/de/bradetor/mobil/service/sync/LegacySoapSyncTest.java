package de.bradetor.mobil.service.sync;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import de.bradetor.mobil.commons.sync.PdsHostnameVerifier;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.commands.basics.QueryTextsTask;
import de.bradetor.mobil.service.sync.operators.LegacyComServiceOperator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import backoffice.BackOfficeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * SOAP ComService: SOAP actions go over HTTP to the replacement back office and their
 * answers land in the app's settings and database.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacySoapSyncTest {

    private BackOfficeServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = BackOfficeServer.start(0);
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        prefs.edit()
                .putString("ComService.URL", server.getServerUrl())
                .putString("ComService.DEVICE_ID", "GERAET-01")
                .putString("ComService.USER_ID", "M-01")
                .commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileAndMeasuresArriveOverSoap() {
        LegacyComServiceOperator operator = new LegacyComServiceOperator(app);

        assertTrue(operator.queryProfile());
        assertEquals("Jonas Keller", prefs.getString("App.technicanName", null));

        assertTrue(operator.queryMeasures());
        Set<String> titles = new HashSet<>();
        try (Cursor c = app.getContentResolver().query(DataContract.URI.MEASURES.toUri(), null, null, null, null)) {
            while (c.moveToNext())
                titles.add(c.getString(c.getColumnIndexOrThrow("shortTitle")));
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("Stk", "h", "m")), titles);
    }

    @Test
    public void serverErrorTypeFailsTheTask() {
        // the back office does not know this technician and answers with an errorType code
        prefs.edit().putString("ComService.USER_ID", "UNBEKANNT").commit();

        assertFalse(new QueryTextsTask(app).sync(new SOAPConnector(server.getServerUrl())));
    }

    @Test
    public void serverWithoutOwnCertificateKeepsThePlatformsTrust() {
        // the settings name no certificate of the server's own (the default): the SOAP sync runs
        // and HTTPS connections keep the platform's socket factory (its trust store) and host check
        SSLSocketFactory platformFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        assertTrue(new LegacyComServiceOperator(app).queryProfile());

        assertSame(platformFactory, HttpsURLConnection.getDefaultSSLSocketFactory());
        assertFalse(HttpsURLConnection.getDefaultHostnameVerifier() instanceof PdsHostnameVerifier);
    }
}
