/*
 * Declares two Retrofit POSTs that each send a list of id strings as a JSON array and receive
 * storage location assignments as a list of PdsServiceLagerOrtZuordnungRESTModel. They differ only
 * in the URL prefix, stammdaten versus katalogeintraege, so the caller picks the endpoint by
 * picking the method. Both need the same six headers.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LagerzuordnungApi {

    /**
     * Sends to stammdaten/lagerzuordnung/list; with ids ["a","b"] the body is the JSON array
     * ["a","b"].
     */
    @Headers({"Content-Type:application/json"})
    @POST("stammdaten/lagerzuordnung/list")
    Call<List<PdsServiceLagerOrtZuordnungRESTModel>> getLagerOrtZuordnung(@Header("clientId") String clientId,
                                                                           @Header("credentials") String credentials,
                                                                           @Body List<String> idStrings,
                                                                           @Header("clientTime") DateTime clientTime,
                                                                           @Header("clientVersion") String clientVersion,
                                                                           @Header("messageID") String messageID,
                                                                           @Header("apiVersion") String apiVersion);


    /**
     * Identical in path, body and return type to getLagerOrtZuordnungen in KatalogApi, so either
     * interface can issue this request.
     */
    @Headers({"Content-Type:application/json"})
    @POST("katalogeintraege/lagerzuordnung/list")
    Call<List<PdsServiceLagerOrtZuordnungRESTModel>> getLagerOrtZuordnungen(@Header("clientId") String clientId,
                                                                            @Header("credentials") String credentials,
                                                                            @Body List<String> idStrings,
                                                                            @Header("clientTime") DateTime clientTime,
                                                                            @Header("clientVersion") String clientVersion,
                                                                            @Header("messageID") String messageID,
                                                                            @Header("apiVersion") String apiVersion);

}
