/*
 * Declares two Retrofit calls for the mobile profile. A GET loads the profile for one device id,
 * and a POST sends a registration id and expects no response body. Both take the six common
 * headers.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.MobilProfilRESTModel;
import de.bradetor.mobil.service.network.dto.RegIdRESTModel;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProfilApi {

    /**
     * deviceID is percent-encoded into the path, so "dev 1" becomes profil/dev%201; a null device
     * id fails while the request is built.
     */
    @GET("profil/{deviceID}")
    Call<MobilProfilRESTModel> getMobilProfil(@Header("clientId") String clientId,
                                              @Header("credentials") String credentials,
                                              @Path("deviceID") String deviceID,
                                              @Header("clientTime") DateTime clientTime,
                                              @Header("clientVersion") String clientVersion,
                                              @Header("messageID") String messageID,
                                              @Header("apiVersion") String apiVersion);

    /**
     * Call<Void> discards the response body, so the caller can judge success only from the
     * response status, for example with isSuccessful().
     */
    @Headers({"Content-Type:application/json"})
    @POST("profil/regid")
    Call<Void> setRegId(@Header("clientId") String clientId,
                                                     @Header("credentials") String credentials,
                                                     @Body RegIdRESTModel regId,
                                                     @Header("clientTime") DateTime clientTime,
                                                     @Header("clientVersion") String clientVersion,
                                                     @Header("messageID") String messageID,
                                                     @Header("apiVersion") String apiVersion);
}
