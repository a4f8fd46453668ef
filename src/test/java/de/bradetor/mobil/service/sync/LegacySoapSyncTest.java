/*
 * Each test starts a local BackOfficeServer and writes its URL, device id and user id into the
 * "pds_settings" preferences under ComService keys. It then runs LegacyComServiceOperator calls or
 * a QueryTextsTask over a SOAPConnector. The answers are checked in the preferences, in the
 * content provider's MEASURES and TEXTS tables, or in the JVM-wide HTTPS defaults.
 */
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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

    /**
     * Not final: the unknown-text test swaps in a restarted server, and tearDown stops whichever
     * instance is current.
     */
    private BackOfficeServer server;
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port, so the URL is read back from it rather than
        // fixed.
        server = BackOfficeServer.start(0);
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are stored before any test reads them.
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
        // The set must equal exactly these three short titles; order and duplicate rows don't
        // matter, but a missing or extra title fails.
        assertEquals(new HashSet<>(java.util.Arrays.asList("Stk", "h", "m")), titles);
    }

    @Test
    public void serverErrorTypeFailsTheTask() {
        // the back office does not know this technician and answers with an errorType code
        prefs.edit().putString("ComService.USER_ID", "UNBEKANNT").commit();

        // The errorType answer must come back as a false result from sync, not as an exception.
        assertFalse(new QueryTextsTask(app).sync(new SOAPConnector(server.getServerUrl())));
    }

    @Test
    public void serverWithoutOwnCertificateKeepsThePlatformsTrust() {
        // the settings name no certificate of the server's own (the default): the SOAP sync runs
        // and HTTPS connections keep the platform's socket factory (its trust store) and host check
        SSLSocketFactory platformFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        assertTrue(new LegacyComServiceOperator(app).queryProfile());

        assertSame(platformFactory, HttpsURLConnection.getDefaultSSLSocketFactory());
        // The host check must not have been swapped for the app's own verifier either.
        assertFalse(HttpsURLConnection.getDefaultHostnameVerifier() instanceof PdsHostnameVerifier);
    }

    @Test
    public void textOfATypeTheAppDoesNotKnowStillArrives() throws Exception {
        // the back office holds one text of a type that the app's table does not name
        JsonObject data;
        // The server's bundled data, read from the classpath, is the base to which the extra text
        // is added.
        try (java.io.InputStream in = BackOfficeServer.class.getResourceAsStream("/backoffice/data.json")) {
            data = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject text = new JsonObject();
        text.addProperty("uuid", "T-99");
        text.addProperty("text", "Rückruf beim Kunden vereinbart");
        text.addProperty("typ", "RUECKRUF");
        text.addProperty("isAuftragsunabhaengigVerwendbar", false);
        data.getAsJsonArray("texte").add(text);
        Path file = Files.createTempFile("texts", ".json");
        // The temporary file is removed when the JVM exits.
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        server.stop();
        // The property is set before the restart so the new server is built from the modified
        // data.
        System.setProperty("backoffice.data", file.toString());
        try {
            server = BackOfficeServer.start(0);
        } finally {
            // Cleared in finally so servers started by later tests use the bundled data again,
            // even if this start throws.
            System.clearProperty("backoffice.data");
        }
        // The restarted server has a new port, so the stored URL has to follow it.
        prefs.edit().putString("ComService.URL", server.getServerUrl()).commit();

        assertTrue(new QueryTextsTask(app).sync(new SOAPConnector(server.getServerUrl())));
        Set<String> texts = new HashSet<>();
        try (Cursor c = app.getContentResolver().query(DataContract.URI.TEXTS.toUri(), null, null, null, null)) {
            while (c.moveToNext())
                texts.add(c.getString(c.getColumnIndexOrThrow("text")));
        }
        // A text of a known type must still arrive next to the unknown one, so the unknown type
        // can't drop the whole batch.
        assertTrue(texts.contains("Anlage gewartet, keine Mängel"));
        assertTrue(texts.contains("Rückruf beim Kunden vereinbart"));
    }
}
