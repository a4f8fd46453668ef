/*
 * Retrofit declaration of one GET on stammdaten/firmendaten that returns a single
 * FirmenDatenRESTModel rather than a list.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.FirmenDatenRESTModel;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface FirmendatenApi {

    /**
     * Needs only the six headers; the returned Call runs once and must be cloned to repeat the
     * request.
     */
    @GET("stammdaten/firmendaten")
    Call<FirmenDatenRESTModel> getFirmenDaten(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion
            );

}
