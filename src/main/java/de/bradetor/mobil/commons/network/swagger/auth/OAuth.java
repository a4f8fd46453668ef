/*
 * OkHttp interceptor that attaches the current bearer token to requests. The token is pushed in by
 * setAccessToken, which also hands it to each registered listener. intercept reads the token
 * without a lock, while setting and registering share the instance lock, so listeners are notified
 * one at a time in registration order.
 */
package de.bradetor.mobil.commons.network.swagger.auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.oltu.oauth2.client.request.OAuthClientRequest;

/**
 * Sends the OAuth bearer token with every request that has no Authorization header yet. Holds the
 * builders for the token and authorization requests of the flow; listeners hear of a new token.
 */
public class OAuth implements Interceptor {
    private final OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder;
    private final OAuthClientRequest.AuthenticationRequestBuilder authenticationRequestBuilder;
    private final List<AccessTokenListener> accessTokenListeners = new ArrayList<>();
    /**
     * Volatile so that intercept, on any network thread, sees the latest token without taking the
     * lock.
     */
    private volatile String accessToken;

    public OAuth(String tokenUrl, String authorizationUrl) {
        this.tokenRequestBuilder = OAuthClientRequest.tokenLocation(tokenUrl);
        this.authenticationRequestBuilder = OAuthClientRequest.authorizationLocation(authorizationUrl);
    }

    public OAuthClientRequest.TokenRequestBuilder getTokenRequestBuilder() {
        return tokenRequestBuilder;
    }

    public OAuthClientRequest.AuthenticationRequestBuilder getAuthenticationRequestBuilder() {
        return authenticationRequestBuilder;
    }

    /**
     * Null is passed on to listeners too, and it stops intercept from adding a header.
     */
    public synchronized void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        for (AccessTokenListener listener : accessTokenListeners) {
            listener.notify(accessToken);
        }
    }

    public synchronized void registerAccessTokenListener(AccessTokenListener accessTokenListener) {
        accessTokenListeners.add(accessTokenListener);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read once into a local so the null check and the header use the same token, even if
        // setAccessToken runs in between.
        String token = accessToken;
        if (token != null && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }

    public interface AccessTokenListener {
        void notify(String accessToken);
    }
}
