package de.bradetor.mobil.service.sync;

import de.bradetor.mobil.commons.sync.SoapServerConfig;

/**
 * Holds the shared default SoapServerConfig. The static block sets its field names once, when the
 * class loads.
 */
public class SoapConfig {

    /**
     * This is a default configuration of the SOAP namespace and settings.
     * You can use this configuration, or create your own {@link SoapServerConfig}
     * with supplying your SOAP namespace and all necessary settings
     */
    public static final SoapServerConfig DEFAULT = new SoapServerConfig("http://mobil.example");

    // define default settings
    static {
        DEFAULT.setSoapHeader("header");
        DEFAULT.setSoapErrorFields("errorType", "code", "message");
        DEFAULT.setSoapServerVersion("serverVersion");
        DEFAULT.setSoapServerTime("serverTime");
    }
}
