package de.bradetor.mobil.commons.network.swagger;

import android.content.Context;
import android.util.Log;

import de.bradetor.mobil.commons.network.version.VersionManager;
import de.bradetor.mobil.commons.utils.CertificateUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * The REST set-up shared by the apps: timeouts, the per-operation read timeout retries, the
 * server's own certificate where the app ships one, and optional logging. The app names the base URL, the version manager and its API client.
 */
public abstract class BaseRestConfigurator implements SwaggerApiConfigurator {

    private static final long TIMEOUT_SECONDS = 30L;

    protected final Context context;

    public BaseRestConfigurator(Context context) {
        this.context = context;
    }

    public abstract GeneratedApiClient buildApiClient(SwaggerApiConfigurator swaggerApiConfigurator);

    public abstract VersionManager getVersionManager();

    /**
     * Null or false: the platform's trust store decides; true: only the certificates the app ships.
     */
    protected abstract Boolean isServerWithCertificate();

    protected abstract boolean isLoggingEnabled();

    protected List<RetryReadTimeOutEntry> getRetryReadTimeoutConfigs() {
        return Collections.emptyList();
    }

    @Override
    public OkHttpClient.Builder createOkHttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new RetryReadTimeoutConfigInterceptor(getRetryReadTimeoutConfigs()));
        if (Boolean.TRUE.equals(isServerWithCertificate())) {
            CertificateUtil.CertificateTrustmanager trustmanager = CertificateUtil.getCertificateTrustmanager(context);
            if (trustmanager != null) {
                builder.sslSocketFactory(trustmanager.socketFactory, trustmanager.trustManager);
            }
        }
        if (isLoggingEnabled()) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Log.d("REST", request.method() + " " + request.url() + " -> " + response.code());
                return response;
            });
        }
        return builder;
    }

    @Override
    public Retrofit.Builder createRetrofitBuilder() {
        return new Retrofit.Builder();
    }
}
