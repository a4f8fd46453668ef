/*
 * OkHttp interceptor that adds a settable API key to each outgoing request before passing it down
 * the chain. The key is set after construction through setApiKey, and until then requests go out
 * unchanged.
 */
package de.bradetor.mobil.commons.network.swagger.auth;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends an API key with every request, as a header or as a query parameter ("header" / "query").
 */
public class ApiKeyAuth implements Interceptor {
    private final String location;
    private final String paramName;
    private String apiKey;

    public ApiKeyAuth(String location, String paramName) {
        this.location = location;
        this.paramName = paramName;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (apiKey != null) {
            // Only the exact, case-sensitive text "query" selects the query parameter. Any other
            // location, null included, sends the key as a header.
            if ("query".equals(location)) {
                HttpUrl url = request.url().newBuilder().addQueryParameter(paramName, apiKey).build();
                request = request.newBuilder().url(url).build();
            } else {
                request = request.newBuilder().header(paramName, apiKey).build();
            }
        }
        return chain.proceed(request);
    }
}
