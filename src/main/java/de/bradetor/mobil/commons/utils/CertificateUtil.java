/*
 * Loads every file under the assets folder certificates as X.509 certificates into an empty
 * in-memory key store. It builds a trust manager from that store with the platform's default
 * algorithm and wraps it in a TLS SSLContext. The socket factory is returned paired with the very
 * trust manager behind it. Any read or security failure is logged and yields null.
 */
package de.bradetor.mobil.commons.utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSL socket factory that trusts the server certificates shipped in the app's assets
 * folder "certificates". Without such certificates there is no trust manager.
 */
public final class CertificateUtil {

    private static final String CERTIFICATE_DIR = "certificates";

    private CertificateUtil() {
    }

    /**
     * Returns null when the app ships no certificate or one cannot be read.
     */
    public static CertificateTrustmanager getCertificateTrustmanager(Context context) {
        try {
            String[] names = context.getAssets().list(CERTIFICATE_DIR);
            // The asset list may be null or empty; both mean no certificate was shipped.
            if (names == null || names.length == 0) {
                return null;
            }
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store, so the resulting manager trusts
            // only the certificates added below, not the system authorities.
            keyStore.load(null, null);
            for (String name : names) {
                try (InputStream in = context.getAssets().open(CERTIFICATE_DIR + "/" + name)) {
                    // generateCertificates reads every certificate in the file, so one file may
                    // hold a whole chain or bundle.
                    for (Certificate certificate : certificateFactory.generateCertificates(in)) {
                        // The alias is the file name plus the current entry count, which keeps it
                        // unique: a.pem with two certificates gives a.pem-0 and a.pem-1, and a
                        // following b.pem gives b.pem-2.
                        keyStore.setCertificateEntry(name + "-" + keyStore.size(), certificate);
                    }
                }
            }
            // Files that held no certificate leave the store empty, and no trust manager is built
            // then.
            if (keyStore.size() == 0) {
                return null;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            X509TrustManager trustManager = null;
            // If several X509TrustManager instances are returned, the last one found is used.
            for (TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) candidate;
                }
            }
            if (trustManager == null) {
                return null;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source leave those to the provider's defaults;
            // only the trust manager is custom.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return new CertificateTrustmanager(sslContext.getSocketFactory(), trustManager);
        } catch (IOException | GeneralSecurityException e) {
            Log.e("CertificateUtil", "getCertificateTrustmanager: ", e);
            return null;
        }
    }

    /**
     * Its constructor is package-private, so outside the package instances come only from
     * getCertificateTrustmanager.
     */
    public static class CertificateTrustmanager {
        public final SSLSocketFactory socketFactory;
        public final X509TrustManager trustManager;

        CertificateTrustmanager(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            this.socketFactory = socketFactory;
            this.trustManager = trustManager;
        }
    }
}
