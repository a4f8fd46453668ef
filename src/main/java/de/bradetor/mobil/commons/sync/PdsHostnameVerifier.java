package de.bradetor.mobil.commons.sync;

import de.bradetor.mobil.commons.utils.InitSettings;

import java.net.MalformedURLException;
import java.net.URL;

import javax.inject.Inject;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Lässt bei HTTPS-Verbindungen nur den Host der eingestellten Server-URL zu.
 */
public class PdsHostnameVerifier implements HostnameVerifier {

    private final InitSettings settings;

    @Inject
    public PdsHostnameVerifier(InitSettings settings) {
        this.settings = settings;
    }

    /**
     * @return Host der eingestellten Server-URL oder null, wenn keine gültige URL eingestellt ist
     */
    public String getHostname() {
        try {
            return new URL(settings.getServerUrl()).getHost();
        } catch (MalformedURLException | NullPointerException e) {
            return null;
        }
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return hostname != null && hostname.equalsIgnoreCase(getHostname());
    }
}
