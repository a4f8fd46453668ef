/*
 * Retrofit declaration of one GET on stammdaten/fachbereiche/list, returning a list of
 * FachbereichRESTModel.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.FachbereichRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface FachbereicheApi {

    /**
     * Has no path or body input; only the six header values change between calls.
     */
    @GET("stammdaten/fachbereiche/list")
    Call<List<FachbereichRESTModel>> getFachbereiche(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion
            );
}
