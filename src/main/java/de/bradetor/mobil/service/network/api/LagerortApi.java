/*
 * Declares one Retrofit POST that sends a list of id strings as a JSON array and receives the
 * matching storage locations as a list of PdsServiceLagerOrtRESTModel.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LagerortApi {

    /**
     * An empty id list is still sent, as the body [], rather than being skipped; the six headers
     * are passed anew on every call.
     */
    @Headers({"Content-Type:application/json"})
    @POST("stammdaten/lagerort/list")
    Call<List<PdsServiceLagerOrtRESTModel>> getLagerOrt(@Header("clientId") String clientId,
                                                        @Header("credentials") String credentials,
                                                        @Body List<String> idStrings,
                                                        @Header("clientTime") DateTime clientTime,
                                                        @Header("clientVersion") String clientVersion,
                                                        @Header("messageID") String messageID,
                                                        @Header("apiVersion") String apiVersion);
}
