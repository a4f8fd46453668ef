/*
 * OkHttp interceptor that turns the credentials given through setCredentials into a basic
 * Authorization header, and leaves requests alone until both parts are set.
 */
package de.bradetor.mobil.commons.network.swagger.auth;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends HTTP basic credentials with every request that has no Authorization header yet.
 */
public class HttpBasicAuth implements Interceptor {
    private String username;
    private String password;

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An Authorization header that the request already carries wins. A null username or
        // password sends nothing.
        if (username != null && password != null && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", Credentials.basic(username, password)).build();
        }
        return chain.proceed(request);
    }
}
