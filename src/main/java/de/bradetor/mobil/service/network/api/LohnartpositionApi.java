/*
 * Declares one Retrofit POST that sends id strings as a JSON array and parses the reply into a
 * list of LohnartPositionRESTModel.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.LohnartPositionRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LohnartpositionApi {

    /**
     * The fixed Content-Type header declares the body as JSON. The six header arguments are per
     * call, so identity, time and message id are passed anew on every call.
     */
    @Headers({"Content-Type:application/json"})
    @POST("stammdaten/lohnartpositionen/list")
    Call<List<LohnartPositionRESTModel>> getLohnartPositionen(@Header("clientId") String clientId,
                                                              @Header("credentials") String credentials,
                                                              @Body List<String> idStrings,
                                                              @Header("clientTime") DateTime clientTime,
                                                              @Header("clientVersion") String clientVersion,
                                                              @Header("messageID") String messageID,
                                                              @Header("apiVersion") String apiVersion);

}
