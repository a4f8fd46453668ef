/*
 * Declares one Retrofit GET that fetches the push events as PushEventRESTModel entries, sending
 * only the six common headers.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.PushEventRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PusheventsApi {

    /**
     * No body is sent, so unlike the POST calls no JSON Content-Type header is declared.
     */
    @GET("stammdaten/pushevents/list")
    Call<List<PushEventRESTModel>> getPushEvents(@Header("clientId") String clientId,
                                                 @Header("credentials") String credentials,
                                                 @Header("clientTime") DateTime clientTime,
                                                 @Header("clientVersion") String clientVersion,
                                                 @Header("messageID") String messageID,
                                                 @Header("apiVersion") String apiVersion);

}
