/*
 * Fills in the hooks of BaseRestConfigurator for this service's REST client. It takes the base URL
 * from EndpointService, or derives it from the server URL in Settings. It also reads the
 * certificate flag from Settings, sets one retry entry for "aenderungen/" and builds the API
 * client as an ApiClient. Every HTTP call goes through an OkHttp interceptor that writes the
 * request and its outcome to FileLogger. Toothpick injects the dependencies through the matching
 * factory.
 */
package de.bradetor.mobil.service.network.service;

import android.app.Application;
import android.net.Uri;

import de.bradetor.mobil.commons.network.swagger.ApiClient;
import de.bradetor.mobil.commons.network.swagger.BaseRestConfigurator;
import de.bradetor.mobil.commons.network.swagger.GeneratedApiClient;
import de.bradetor.mobil.commons.network.swagger.RetryReadTimeOutEntry;
import de.bradetor.mobil.commons.network.swagger.SwaggerApiConfigurator;
import de.bradetor.mobil.commons.network.version.VersionManager;
import de.bradetor.mobil.commons.utils.EndpointService;
import de.bradetor.mobil.service.network.api.AenderungenApi;
import de.bradetor.mobil.service.network.api.AuftragApi;
import de.bradetor.mobil.service.network.api.ChecklisteApi;
import de.bradetor.mobil.service.network.api.DmsApi;
import de.bradetor.mobil.service.network.api.FachbereicheApi;
import de.bradetor.mobil.service.network.api.FirmendatenApi;
import de.bradetor.mobil.service.network.api.GeschaeftspartnerApi;
import de.bradetor.mobil.service.network.api.InfofelddefinitionenApi;
import de.bradetor.mobil.service.network.api.InfofieldinhaltApi;
import de.bradetor.mobil.service.network.api.KatalogApi;
import de.bradetor.mobil.service.network.api.LagerortApi;
import de.bradetor.mobil.service.network.api.LagerzuordnungApi;
import de.bradetor.mobil.service.network.api.LohnartpositionApi;
import de.bradetor.mobil.service.network.api.MasseinheitenApi;
import de.bradetor.mobil.service.network.api.MitarbeiterApi;
import de.bradetor.mobil.service.network.api.PrioritaetenApi;
import de.bradetor.mobil.service.network.api.ProfilApi;
import de.bradetor.mobil.service.network.api.PusheventsApi;
import de.bradetor.mobil.service.network.api.TexteApi;
import de.bradetor.mobil.service.network.api.WartbareeinheitenApi;
import de.bradetor.mobil.service.network.api.ZeitApi;
import de.bradetor.mobil.service.sync.FileLogger;
import de.bradetor.mobil.service.util.Settings;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RestConfigurator extends BaseRestConfigurator{
	private final Settings settings;
	private final VersionManager serviceVersionManager;
	private final EndpointService endpointService;

	/**
	 * Public array of the 21 generated API classes in this service's API package.
	 */
	public final Class[] restApiClasses = new Class[] {
	    	AenderungenApi.class,
	    	AuftragApi.class,
	    	ChecklisteApi.class,
	    	DmsApi.class,
	    	FachbereicheApi.class,
	    	FirmendatenApi.class,
	    	GeschaeftspartnerApi.class,
	    	InfofelddefinitionenApi.class,
	    	InfofieldinhaltApi.class,
	    	LagerortApi.class,
	    	LagerzuordnungApi.class,
	    	KatalogApi.class,
	    	MasseinheitenApi.class,
	    	MitarbeiterApi.class,
	    	PrioritaetenApi.class,
	    	ProfilApi.class,
	    	PusheventsApi.class,
	    	TexteApi.class,
	    	WartbareeinheitenApi.class,
	    	LohnartpositionApi.class,
	    	ZeitApi.class
	};

	//retry read timeouts for the aenderungen endpoint
	@Override
	protected List<RetryReadTimeOutEntry> getRetryReadTimeoutConfigs() {
		// Returns an immutable one-element list, so callers cannot add further entries to it.
		return Collections.singletonList(new RetryReadTimeOutEntry("aenderungen/",  30, 3));
	}

	@Inject
	public RestConfigurator(Application context, Settings settings, VersionManager serviceVersionManager, EndpointService endpointService) {
		// Java requires the super call first; the base class gets only the Application context.
		super(context);
		this.settings = settings;
		this.serviceVersionManager = serviceVersionManager;
		this.endpointService = endpointService;
	}

	public GeneratedApiClient buildApiClient(SwaggerApiConfigurator swaggerApiConfigurator) {
		// Wraps the given configurator in the concrete ApiClient type.
		return new ApiClient(swaggerApiConfigurator);
	}

	@Override
	protected Boolean isServerWithCertificate() {
		// Settings is read on every call, not cached, so a changed setting takes effect the next
		// time this is asked.
		return settings.isServerWithCertificate();
	}

	@Override
	public String getBaseUrl() {
		// prefer the configured service endpoint, otherwise derive it from the server URL
		Uri url = endpointService.service();
		if(url != null) {
			return url.toString();
		}
		// Every occurrence of "/mobil" is replaced, not only a trailing one; for example
		// ".../mobil" becomes ".../pds/rest/pdsService".
		return settings.getServerUrl().replace("/mobil", "/pds/rest/pdsService");
	}

	@Override
	protected boolean isLoggingEnabled() {
		// Always reports logging as off; the interceptor in createOkHttpBuilder logs regardless of
		// this flag.
		return false;
	}

    @Override
    public OkHttpClient.Builder createOkHttpBuilder() {
	    // Adds the interceptor to the builder from the base class, so the base configuration stays
	    // in place.
	    return super.createOkHttpBuilder().addInterceptor(chain -> {
		    Request request = chain.request();
		    try {
			    // encodedPath holds only the path, without host or query string, so query
			    // parameters never reach the log.
			    FileLogger.logSync("HTTP-Request: %s %s", request.method(), request.url().encodedPath());
			    Response response = chain.proceed(request);
			    FileLogger.logSync("HTTP-Response: %d for %s %s", response.code(), request.method(), request.url().encodedPath());
			    return response;
		    } catch(IOException e) {
			    FileLogger.logSync("HTTP-Response: failed with exception %s for %s %s", e, request.method(), request.url().encodedPath());
			    // Rethrows after logging so the caller still sees the failure. Only IOException is
			    // caught here; other exceptions pass through without being logged.
			    throw e;
		    }
	    });
    }

	@Override
	public VersionManager getVersionManager() { return serviceVersionManager; }
}
