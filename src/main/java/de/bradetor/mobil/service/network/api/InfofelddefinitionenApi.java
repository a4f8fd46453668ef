/*
 * Declares one Retrofit GET that fetches the info field definitions. It sends no body, only the
 * six identifying headers, and the response body is parsed into a list of InfoFeldRESTModel.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface InfofelddefinitionenApi {

    /**
     * This is a GET with no body, so no Content-Type header is declared.
     */
    @GET("wartbareeinheiten/infofelddefinitionen/list")
    Call<List<InfoFeldRESTModel>> getInfoFeldDefinitionen(@Header("clientId") String clientId,
                                           @Header("credentials") String credentials,
                                           @Header("clientTime") DateTime clientTime,
                                           @Header("clientVersion") String clientVersion,
                                           @Header("messageID") String messageID,
                                           @Header("apiVersion") String apiVersion);

}
