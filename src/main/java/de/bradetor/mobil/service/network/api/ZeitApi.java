/*
 * Declares one Retrofit POST that sends a BuchungsdatenRESTModel as JSON to zeit/setBuchungsdaten
 * and parses the reply into a BuchungsdatenMeldungRESTModel.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.BuchungsdatenMeldungRESTModel;
import de.bradetor.mobil.service.network.dto.BuchungsdatenRESTModel;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ZeitApi {

    /**
     * MitarbeiterApi declares a method with the same path and types, so either interface yields
     * the same request. All six header values are passed on each call.
     */
    @Headers({"Content-Type:application/json"})
    @POST("zeit/setBuchungsdaten")
    Call<BuchungsdatenMeldungRESTModel> setBuchungsdaten(@Header("clientId") String clientId,
                                                         @Header("credentials") String credentials,
                                                         @Body BuchungsdatenRESTModel buchungsdaten,
                                                         @Header("clientTime") DateTime clientTime,
                                                         @Header("clientVersion") String clientVersion,
                                                         @Header("messageID") String messageID,
                                                         @Header("apiVersion") String apiVersion);

}
