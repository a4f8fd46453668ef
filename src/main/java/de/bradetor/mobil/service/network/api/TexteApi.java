/*
 * Declares two Retrofit GETs that fetch text lists: BelegTextRESTModel entries from
 * texte/beleg/list and TextRESTModel entries from texte/list. Neither sends a body or an id, and
 * both take the six common headers.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.BelegTextRESTModel;
import de.bradetor.mobil.service.network.dto.TextRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface TexteApi {

    /**
     * The beleg segment sits between texte and list, so this path and the one below share the
     * texte prefix but address distinct resources.
     */
    @GET("texte/beleg/list")
    Call<List<BelegTextRESTModel>> getBelegTexte(@Header("clientId") String clientId,
                                                 @Header("credentials") String credentials,
                                                 @Header("clientTime") DateTime clientTime,
                                                 @Header("clientVersion") String clientVersion,
                                                 @Header("messageID") String messageID,
                                                 @Header("apiVersion") String apiVersion);

    /**
     * Returns an unsent Call. To repeat the request with the same headers, clone() it, since one
     * Call runs only once.
     */
    @GET("texte/list")
    Call<List<TextRESTModel>> getTexte(@Header("clientId") String clientId,
                                                     @Header("credentials") String credentials,
                                                     @Header("clientTime") DateTime clientTime,
                                                     @Header("clientVersion") String clientVersion,
                                                     @Header("messageID") String messageID,
                                                     @Header("apiVersion") String apiVersion);
}
