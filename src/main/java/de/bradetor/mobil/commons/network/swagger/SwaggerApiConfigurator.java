package de.bradetor.mobil.commons.network.swagger;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * What an ApiClient is built from: the server's base URL and the configured HTTP and Retrofit
 * builders.
 */
public interface SwaggerApiConfigurator {

    String getBaseUrl();

    OkHttpClient.Builder createOkHttpBuilder();

    Retrofit.Builder createRetrofitBuilder();
}
