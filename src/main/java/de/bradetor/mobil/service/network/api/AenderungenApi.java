/*
 * Retrofit declaration of a single GET on aenderungen/{timestampAb} that returns one
 * PdsServiceAenderungenListeRESTModel, sent with identification and version headers.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.PdsServiceAenderungenListeRESTModel;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface AenderungenApi {

	/**
	 * timestampAb is percent-encoded into the path exactly as the caller formats it. The
	 * clientTime DateTime becomes header text through a converter factory's string converter or,
	 * failing that, toString(). A null header value is omitted from the request.
	 */
	@GET("aenderungen/{timestampAb}")
	Call<PdsServiceAenderungenListeRESTModel> getAenderungen(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("timestampAb") String timestampAb,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);
}
