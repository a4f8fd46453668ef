package de.bradetor.mobil.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backoffice.BackOfficeServer;

/**
 * The back-office server on the test data file backoffice/other-partners.json (other partners, units and
 * jobs than the server's own data), named by the system property backoffice.data as a back office of
 * another customer would be set up; the property is restored as soon as the server has read the file.
 */
public final class OtherPartners {

    private OtherPartners() {
    }

    public static BackOfficeServer start() throws Exception {
        return start(null);
    }

    /** the same data with the back office's serverVersion replaced (e.g. one below the REST version: a back office that speaks only SOAP) */
    public static BackOfficeServer start(String serverVersion) throws Exception {
        Path data = Paths.get(OtherPartners.class.getResource("/backoffice/other-partners.json").toURI());
        if (serverVersion != null) {
            JsonObject json = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
            json.addProperty("serverVersion", serverVersion);
            data = Files.createTempFile("other-partners", ".json");
            data.toFile().deleteOnExit();
            Files.writeString(data, json.toString());
        }
        String before = System.getProperty("backoffice.data");
        System.setProperty("backoffice.data", data.toString());
        try {
            return BackOfficeServer.start(0);
        } finally {
            if (before == null) {
                System.clearProperty("backoffice.data");
            } else {
                System.setProperty("backoffice.data", before);
            }
        }
    }
}
