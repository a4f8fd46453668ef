/*
 * Declares one Retrofit GET that fetches the MasseinheitRESTModel list under the katalogeintraege
 * prefix.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.MasseinheitRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface MasseinheitenApi {

    /**
     * Sends no body and no id, only the six headers; a null header argument is dropped from the
     * request rather than sent empty.
     */
    @GET("katalogeintraege/masseinheiten/list")
    Call<List<MasseinheitRESTModel>> getMasseinheiten(@Header("clientId") String clientId,
                                                       @Header("credentials") String credentials,
                                                       @Header("clientTime") DateTime clientTime,
                                                       @Header("clientVersion") String clientVersion,
                                                       @Header("messageID") String messageID,
                                                       @Header("apiVersion") String apiVersion);
}
