/*
 * Builds Retrofit service proxies over an OkHttp client, with both builders supplied by the
 * SwaggerApiConfigurator and a Gson converter from a JSON instance whose date formats come from
 * DateFormatHelper. Authorization interceptors are kept by name in an insertion-ordered map, and
 * each one is also added to okBuilder when it is registered. The credential setters look through
 * that map for the first interceptor of the right kind and configure only that one, doing nothing
 * when none matches. Because createService builds a fresh OkHttpClient from okBuilder,
 * interceptors must be registered before the services that need them are created.
 */
package de.bradetor.mobil.commons.network.swagger;

import de.bradetor.mobil.commons.network.swagger.auth.ApiKeyAuth;
import de.bradetor.mobil.commons.network.swagger.auth.HttpBasicAuth;
import de.bradetor.mobil.commons.network.swagger.auth.OAuth;

import java.text.DateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.apache.oltu.oauth2.client.request.OAuthClientRequest;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient implements GeneratedApiClient {

	/**
	 * Insertion order decides which interceptor the type-searching setters below reach first.
	 */
	private Map<String, Interceptor> apiAuthorizations = new LinkedHashMap<>();
	private OkHttpClient.Builder okBuilder;
	private Retrofit.Builder adapterBuilder;
	private JSON json;
	private SwaggerApiConfigurator configurator;

	public ApiClient(SwaggerApiConfigurator configurator) {
		this.configurator = configurator;
		createDefaultAdapter();
	}

	public ApiClient(SwaggerApiConfigurator configurator, String[] authNames) {
		this(configurator);
		for (String authName : authNames) {
			RuntimeException throwable = new RuntimeException("auth name \"" + authName + "\" not found in available auth names");
			throw throwable;
		}
	}

	public ApiClient(SwaggerApiConfigurator configurator, String authName) {
		this(configurator, new String[] { authName });
	}

	public ApiClient(SwaggerApiConfigurator configurator, String authName, String apiKey) {
		this(configurator, authName);
		setApiKey(apiKey);
	}

	public ApiClient(SwaggerApiConfigurator configurator, String authName, String username, String password) {
		this(configurator, authName);
		setCredentials(username, password);
	}

	public ApiClient(SwaggerApiConfigurator configurator, String authName, String clientId, String secret, String username, String password) {
		this(configurator, authName);
		// getTokenEndPoint returns null when no OAuth interceptor is in the map, so this line
		// needs one to be registered first.
		OAuthClientRequest.TokenRequestBuilder tokenRequestBuilder = getTokenEndPoint();
		tokenRequestBuilder.setClientId(clientId).setClientSecret(secret).setUsername(username).setPassword(password);
	}

	public void createDefaultAdapter() {
		json = new JSON();
		okBuilder = configurator.createOkHttpBuilder();
		String baseUrl = configurator.getBaseUrl();
		// Retrofit needs a base URL ending in "/", so a base of ".../api" becomes ".../api/" while
		// ".../api/" stays unchanged.
		if (!baseUrl.endsWith("/"))
			baseUrl = baseUrl + "/";

		// The JSON formats are set before json.getGson() is handed to the converter below.
		setLocalDateFormat(DateFormatHelper.MAGIC_DATE);
		setDateTimeFormat(DateFormatHelper.MAGIC);

		// Retrofit tries converter factories in the order they were added, so plain strings and
		// primitives go through the scalars converter and every other body goes to Gson.
		adapterBuilder = configurator.createRetrofitBuilder().baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonCustomConverterFactory.create(json.getGson()));
	}

	@Override
	public <S> S createService(Class<S> serviceClass) {
		// A new OkHttpClient is built on each call, so it holds the interceptors on okBuilder at
		// that moment; interceptors added later reach only services created afterwards.
		Retrofit retrofit = adapterBuilder.client(okBuilder.build()).build();
		return retrofit.create(serviceClass);
	}

	/**
	 * The four format setters only forward to json and return this so calls can be chained.
	 */
	public ApiClient setDateFormat(DateFormat dateFormat) {
		json.setDateFormat(dateFormat);
		return this;
	}

	public ApiClient setSqlDateFormat(DateFormat dateFormat) {
		json.setSqlDateFormat(dateFormat);
		return this;
	}

	public ApiClient setDateTimeFormat(DateTimeFormatter dateFormat) {
		json.setDateTimeFormat(dateFormat);
		return this;
	}

	public ApiClient setLocalDateFormat(DateTimeFormatter dateFormat) {
		json.setLocalDateFormat(dateFormat);
		return this;
	}

	/**
	 * Only the first ApiKeyAuth in map order gets the key; nothing happens when there is none.
	 */
	public ApiClient setApiKey(String apiKey) {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof ApiKeyAuth) {
				ApiKeyAuth keyAuth = (ApiKeyAuth) apiAuthorization;
				keyAuth.setApiKey(apiKey);
				return this;
			}
		}
		return this;
	}

	/**
	 * Whichever matching interceptor comes first wins: with OAuth registered before HttpBasicAuth,
	 * only the OAuth token request receives the username and password.
	 */
	public ApiClient setCredentials(String username, String password) {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof HttpBasicAuth) {
				HttpBasicAuth basicAuth = (HttpBasicAuth) apiAuthorization;
				basicAuth.setCredentials(username, password);
				return this;
			} else if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				oauth.getTokenRequestBuilder().setUsername(username).setPassword(password);
				return this;
			}
		}
		return this;
	}

	/**
	 * Returns the token request builder of the first OAuth interceptor, or null when there is
	 * none.
	 */
	public OAuthClientRequest.TokenRequestBuilder getTokenEndPoint() {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				return oauth.getTokenRequestBuilder();
			}
		}
		return null;
	}

	public OAuthClientRequest.AuthenticationRequestBuilder getAuthorizationEndPoint() {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				return oauth.getAuthenticationRequestBuilder();
			}
		}
		return null;
	}

	public ApiClient setAccessToken(String accessToken) {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				oauth.setAccessToken(accessToken);
				return this;
			}
		}
		return this;
	}

	/**
	 * Client id and redirect URI go to both the token and the authentication request, but the
	 * secret goes only to the token request.
	 */
	public ApiClient configureAuthorizationFlow(String clientId, String clientSecret, String redirectURI) {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				oauth.getTokenRequestBuilder().setClientId(clientId).setClientSecret(clientSecret).setRedirectURI(redirectURI);
				oauth.getAuthenticationRequestBuilder().setClientId(clientId).setRedirectURI(redirectURI);
				return this;
			}
		}
		return this;
	}

	public ApiClient registerAccessTokenListener(OAuth.AccessTokenListener accessTokenListener) {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			if (apiAuthorization instanceof OAuth) {
				OAuth oauth = (OAuth) apiAuthorization;
				oauth.registerAccessTokenListener(accessTokenListener);
				return this;
			}
		}
		return this;
	}

	/**
	 * A name already in the map throws a RuntimeException and leaves both the map and okBuilder
	 * unchanged.
	 */
	public ApiClient addAuthorization(String authName, Interceptor authorization) {
		if (apiAuthorizations.containsKey(authName)) {
			RuntimeException throwable = new RuntimeException("auth name \"" + authName + "\" already in api authorizations");
			throw throwable;
		}
		apiAuthorizations.put(authName, authorization);
		// Adding the interceptor here is what makes it take part in clients built later by
		// createService.
		okBuilder.addInterceptor(authorization);
		return this;
	}

	public Map<String, Interceptor> getApiAuthorizations() {
		// Returns the live map, so changes made through it show up in the setters above but do not
		// add interceptors to okBuilder.
		return apiAuthorizations;
	}

	/**
	 * Only the map is replaced; its interceptors reach okBuilder only through addAuthsToOkBuilder
	 * or configureFromOkclient.
	 */
	public ApiClient setApiAuthorizations(Map<String, Interceptor> apiAuthorizations) {
		this.apiAuthorizations = apiAuthorizations;
		return this;
	}

	public Retrofit.Builder getAdapterBuilder() {
		return adapterBuilder;
	}

	public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
		this.adapterBuilder = adapterBuilder;
		return this;
	}

	public OkHttpClient.Builder getOkBuilder() {
		return okBuilder;
	}

	/**
	 * Adds every stored interceptor, in map order, to the builder that is passed in.
	 */
	public void addAuthsToOkBuilder(OkHttpClient.Builder okBuilder) {
		for (Interceptor apiAuthorization : apiAuthorizations.values()) {
			okBuilder.addInterceptor(apiAuthorization);
		}
	}

	/**
	 * Replaces okBuilder with a builder derived from the given client and then re-adds the stored
	 * interceptors, because the new builder would otherwise lack them.
	 */
	public void configureFromOkclient(OkHttpClient okClient) {
		this.okBuilder = okClient.newBuilder();
		addAuthsToOkBuilder(this.okBuilder);
	}

}
