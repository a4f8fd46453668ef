/*
 * Declares one Retrofit GET that fetches the priorities, parsed into a list of PrioritaetRESTModel
 * entries.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.PrioritaetRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PrioritaetenApi {

    /**
     * Sends only the six headers; nothing goes out until the returned Call is executed or
     * enqueued.
     */
    @GET("stammdaten/prioritaeten/list")
    Call<List<PrioritaetRESTModel>> getPrioritaeten(@Header("clientId") String clientId,
                                                    @Header("credentials") String credentials,
                                                    @Header("clientTime") DateTime clientTime,
                                                    @Header("clientVersion") String clientVersion,
                                                    @Header("messageID") String messageID,
                                                    @Header("apiVersion") String apiVersion);
}
