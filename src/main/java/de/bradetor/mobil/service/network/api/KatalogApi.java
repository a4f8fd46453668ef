/*
 * Declares Retrofit calls for catalogue data: a GET for the overall catalogue data, a GET for one
 * numbered block of it, a POST search for catalogue entries, and a POST for storage location
 * assignments by id list. The two GETs send no body; the two POSTs send JSON built from their
 * @Body argument. All four take the same six headers, and a null header value is omitted rather
 * than sent.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.KatalogDatenBlockRESTModel;
import de.bradetor.mobil.service.network.dto.KatalogDatenRESTModel;
import de.bradetor.mobil.service.network.dto.KatalogEintragRESTModel;
import de.bradetor.mobil.service.network.dto.KatalogSuchAnfrageRESTModel;
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each method returns an unsent Call. The caller runs it with execute() or enqueue() and must
 * clone() it to send the same request twice.
 */
public interface KatalogApi {

    /**
     * Takes no id, so every call requests the same URL. The contents of the returned
     * KatalogDatenRESTModel come from the server.
     */
    @GET("katalogeintraege/katalogdaten")
    Call<KatalogDatenRESTModel> getKatalogDaten(@Header("clientId") String clientId,
                                                @Header("credentials") String credentials,
                                                @Header("clientTime") DateTime clientTime,
                                                @Header("clientVersion") String clientVersion,
                                                @Header("messageID") String messageID,
                                                @Header("apiVersion") String apiVersion);

    /**
     * Both path values are converted to text and percent-encoded: idString "abc" with blockNumber
     * 3 gives katalogeintraege/katalogdatenblock/abc/3. A null blockNumber makes Retrofit throw
     * IllegalArgumentException when building the request.
     */
    @GET("katalogeintraege/katalogdatenblock/{idString}/{blockNumber}")
    Call<KatalogDatenBlockRESTModel> getKatalogDatenBlock(@Header("clientId") String clientId,
                                                          @Header("credentials") String credentials,
                                                          @Path("idString") String idString,
                                                          @Path("blockNumber") Integer blockNumber,
                                                          @Header("clientTime") DateTime clientTime,
                                                          @Header("clientVersion") String clientVersion,
                                                          @Header("messageID") String messageID,
                                                          @Header("apiVersion") String apiVersion);

    /**
     * The search criteria travel in the JSON body rather than as query parameters, and the
     * response is parsed into a list of entries.
     */
    @Headers({"Content-Type:application/json"})
    @POST("katalogeintraege/list")
    Call<List<KatalogEintragRESTModel>> getKatalogEintraege(@Header("clientId") String clientId,
                                                            @Header("credentials") String credentials,
                                                            @Body KatalogSuchAnfrageRESTModel suchAnfrageRESTModel,
                                                            @Header("clientTime") DateTime clientTime,
                                                            @Header("clientVersion") String clientVersion,
                                                            @Header("messageID") String messageID,
                                                            @Header("apiVersion") String apiVersion);

    /**
     * The id list is serialized as a JSON array body. Path, body and return type match
     * getLagerOrtZuordnungen in LagerzuordnungApi, so both methods send identical requests.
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
