/*
 * Base for SOAP calls made with ksoap2 over HTTP to a configured URL. The constructor injects its
 * dependencies from the Toothpick app scope, and the first instance in the process may replace the
 * default SSL socket factory and hostname verifier of HttpsURLConnection. query sends a SOAP 1.1
 * envelope and returns the response body object, or null on any failure; subclasses can override
 * setupEnvelopeAndTransport and handleException to change the transport or react to errors.
 * logSyncError writes request and response to the log with the values of id-named properties
 * masked.
 */
package de.bradetor.mobil.commons.sync;

import android.app.Application;
import android.util.Log;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapSerializationEnvelope;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.transport.EnhancedHttpTransportSE;
import de.velvorio.external_jarjar_lib.ksoap.xmlpull.v1.XmlPullParserException;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.bradetor.mobil.commons.utils.CertificateUtil;
import de.bradetor.mobil.commons.utils.InitSettings;
import de.bradetor.mobil.commons.utils.PDSCrashManager;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import toothpick.Toothpick;

public class SOAPConnectorBase {
    @Inject
    protected Application context;

    @Inject
    protected InitSettings settings;

    @Inject
    protected PDSCrashManager crashManager;

    @Inject
    protected PdsHostnameVerifier pdsHostnameVerifier;

    /**
     * Supplies the request timeout and the namespace used to build the SOAPAction.
     */
    public SoapServerConfig soapServerConfig;

    /**
     * When true, query logs the request and response dumps and logs failures itself instead of
     * calling handleException.
     */
    public static boolean DEBUG_MODE_ENABLED = false;

    protected String url;
    /**
     * Static, so the SSL setup below runs for the first instance only, across the whole process.
     */
    private static boolean trusmanagerInitialized;

    public SOAPConnectorBase(String url, SoapServerConfig soapServerConfig) {

        // Injection has to run first, because settings, context and pdsHostnameVerifier are read
        // further down in this constructor.
        Toothpick.inject(this, Trampolin.getAppScope());

        this.url = url;
        this.soapServerConfig = soapServerConfig;

        if (!trusmanagerInitialized) {
            // The flag is set before the settings check, so a false setting or a failed setup is
            // not retried by later instances.
            trusmanagerInitialized = true;
            // without a certificate of its own the server is checked by the platform's trust store, as for REST
            if (Boolean.TRUE.equals(settings.isServerWithCertificate())) {
                CertificateTrustmanager.initSSL(context, pdsHostnameVerifier);
            }

        }

    }

    public SoapObject query(SoapObject request, String soapAction) {

        try {
            // SOAP 1.1
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
            envelope.setOutputSoapObject(request);
            // Each call creates a new envelope and transport, so no state is carried between
            // queries.
            EnhancedHttpTransportSE ht = new EnhancedHttpTransportSE(this.url, this.soapServerConfig.getTimeout());

            // The hook runs before the debug flag is set, so DEBUG_MODE_ENABLED decides ht.debug
            // whatever the hook sets.
            setupEnvelopeAndTransport(envelope, ht);

            ht.debug = DEBUG_MODE_ENABLED;

            // The SOAPAction is namespace + "/" + action; namespace "urn:x" with action "GetData"
            // gives "urn:x/GetData".
            ht.call(this.soapServerConfig.getSoapNamespace() + "/" + soapAction, envelope);

            if (DEBUG_MODE_ENABLED) {
                Log.i("SOAPConnector", "query - requestDump: " + ht.requestDump);
                Log.i("SOAPConnector", "query - responseDump: " + ht.responseDump);
            }
            // Invalid characters are reported to the crash manager as a breadcrumb and a managed
            // exception, but the response is still returned.
            if (ht.getInvalidCharReporter().hasLoggedErrors()) {
                crashManager.leaveBreadcrumb("Sync error in " + soapAction + ": " + ht.getInvalidCharReporter().getMessage());
                crashManager.saveManagedException(new IOException("Managed xml error: has char 0 in message"));
            }

            // Any other body, such as a SoapFault, falls through to the null return.
            if (envelope.bodyIn instanceof SoapObject) {
                return (SoapObject) envelope.bodyIn;
            }

        } catch (Exception e) {
            if (DEBUG_MODE_ENABLED) {
                Log.e("SOAPConnector", "connection failed", e);
            } else {
                handleException(e);
            }
        }
        return null;
    }

    protected boolean isServerOrIOException(Exception e) {
        // The XmlPullParserException case covers a reply that starts with an HTML tag instead of
        // the XML envelope.
        return e instanceof IOException ||
                (e instanceof XmlPullParserException && e.getMessage().contains("position:START_TAG <html>"));
    }

    public final void logSyncError(String message, SoapObject request, SoapObject response) {

        // Any failure while masking, for example when property 1 is missing or not a SoapObject,
        // falls to the catch and logs without the request.
        try {
            // mask id values
            SoapObject data = (SoapObject) request.getProperty(1);

            Map<Integer, Object> ids = new HashMap<Integer, Object>();

            // One PropertyInfo is reused and filled anew for each index.
            PropertyInfo property = new PropertyInfo();
            String lowercaseName;
            // iterate over all xml-properties of request
            for (int i = 0; i < data.getPropertyCount(); i++) {
                data.getPropertyInfo(i, property);
                // if property ends with 'id', save current value and clear
                // value
                lowercaseName = property.getName().toLowerCase();
                // The match is on the suffix of the lowercased name, so "KundenID" and "Valid" are
                // both masked; only direct children of property 1 are checked.
                if (lowercaseName.endsWith("id")) {
                    ids.put(i, data.getProperty(i));
                    data.setProperty(i, "**********");
                }
            }

            logSyncErrorCleaned(message, request, response);

            // restore saved id values
            for (Map.Entry<Integer, Object> entry : ids.entrySet()) {
                data.setProperty(entry.getKey(), entry.getValue());
            }

        } catch (Exception e) {
            logSyncErrorCleaned(message, null, response);
        }
    }

    public void logSyncException(String message, Exception e) {
        Log.e("SyncTask", String.format("Sync Error, description: %s", message), e);
    }

    private static class CertificateTrustmanager {
        /**
         * Changes process-wide HttpsURLConnection defaults only when both a trust manager and a
         * hostname are available; otherwise it logs and leaves the defaults unchanged.
         */
        static void initSSL(Application context, PdsHostnameVerifier pdsHostnameVerifier) {
            CertificateUtil.CertificateTrustmanager trustmanager = CertificateUtil.getCertificateTrustmanager(context);
            if (trustmanager == null || pdsHostnameVerifier.getHostname() == null) {
                Log.e("SOAPConnector", "CertificateTrustManager not available, keeping default SSL settings");
            } else {
                HttpsURLConnection.setDefaultSSLSocketFactory(trustmanager.socketFactory);
                HttpsURLConnection.setDefaultHostnameVerifier(pdsHostnameVerifier);
                if (DEBUG_MODE_ENABLED) {
                    Log.i("SOAPConnector", "initialized CertificateTrustManager");
                }
            }
        }
    }

    /**
     * represents TrustManager which accepts all certificates.
     */
    private static class FakeX509TrustManager implements X509TrustManager {

        private static TrustManager trustManagers[];
        private final X509Certificate _AcceptedIssuers[] = new X509Certificate[0];

        public boolean isClientTrusted(X509Certificate[] chain) {
            return (true);
        }

        public boolean isServerTrusted(X509Certificate[] chain) {
            return (true);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return (_AcceptedIssuers);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {

        }

        static void allowAllSSL(PdsHostnameVerifier hostnameVerifier) {
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
            if (trustManagers == null) {
                trustManagers = new TrustManager[]{new FakeX509TrustManager()};
            }
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, trustManagers, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(context
                        .getSocketFactory());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            if (DEBUG_MODE_ENABLED) {
                Log.i("SOAPConnector", "initialized FakeTrustmanager");
            }
        }
    }

    /**
     * request is null when logSyncError could not mask it; SoapObject's toString supplies the
     * logged text.
     */
    protected void logSyncErrorCleaned(String message, SoapObject request, SoapObject response) {
        Log.e("SyncTask", String.format("Sync Error, description: %s", message));
        Log.e("SyncTask", String.format("Sync Error, request: %s", request));
        Log.e("SyncTask", String.format("Sync Error, response: %s", response));
    }

    /**
     * Empty hook that subclasses override; query calls it only when debug mode is off.
     */
    public void handleException(Exception e) {
    }

    /**
     * Empty hook called by query after the envelope and transport are created and before the call
     * is sent.
     */
    protected void setupEnvelopeAndTransport(SoapSerializationEnvelope envelope, EnhancedHttpTransportSE ht) {
    }
}
