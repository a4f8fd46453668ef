/*
 * Declares two Retrofit calls: a GET that lists MitarbeiterRESTModel entries, and a POST that
 * sends booking data and receives a BuchungsdatenMeldungRESTModel in reply. Both take the same six
 * headers, which the caller provides on every call.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.BuchungsdatenMeldungRESTModel;
import de.bradetor.mobil.service.network.dto.BuchungsdatenRESTModel;
import de.bradetor.mobil.service.network.dto.MitarbeiterRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MitarbeiterApi {

    /**
     * The path lies under stammdaten and there is no body, so no Content-Type is set.
     */
    @GET("stammdaten/mitarbeiter/list")
    Call<List<MitarbeiterRESTModel>> getMitarbeiter(@Header("clientId") String clientId,
                                                    @Header("credentials") String credentials,
                                                    @Header("clientTime") DateTime clientTime,
                                                    @Header("clientVersion") String clientVersion,
                                                    @Header("messageID") String messageID,
                                                    @Header("apiVersion") String apiVersion);

    /**
     * Same path, body type and return type as setBuchungsdaten in ZeitApi, so both produce the
     * same request. The path lies under zeit, not under the stammdaten prefix used above.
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
