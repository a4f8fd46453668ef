/*
 * Declares Retrofit calls for business partner data. One POST sends a search model and receives a
 * list of partners. Four POSTs send a telecommunication channel model and receive one back. Every
 * method takes the same six headers (clientId, credentials, clientTime, clientVersion, messageID
 * and apiVersion), so the caller supplies them on each call. Retrofit leaves a header argument
 * passed as null out of the request. Each method only builds a Call; nothing is sent until the
 * caller runs execute() or enqueue(), and one Call object can run only once.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.PartnerRESTModel;
import de.bradetor.mobil.service.network.dto.SuchGeschaeftspartnerRESTModel;
import de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GeschaeftspartnerApi {

    /**
     * The fixed Content-Type header marks the body as JSON. The Retrofit instance's converter
     * serializes the search model and parses the response body into a list of partners.
     */
    @Headers({"Content-Type:application/json"})
    @POST("geschaeftspartner/list")
    Call<List<PartnerRESTModel>> getPersonen(@Header("clientId") String clientId,
                                           @Header("credentials") String credentials,
                                           @Body SuchGeschaeftspartnerRESTModel suchGeschaeftspartnerRESTModel,
                                           @Header("clientTime") DateTime clientTime,
                                           @Header("clientVersion") String clientVersion,
                                           @Header("messageID") String messageID,
                                           @Header("apiVersion") String apiVersion);

    /**
     * partnerId is percent-encoded into the path, so an id of "4711" yields
     * geschaeftspartner/telekommunikationsweg/4711. A null id makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @Headers({"Content-Type:application/json"})
    @POST("geschaeftspartner/telekommunikationsweg/{partnerId}")
    Call<TeleKommunikationsWegRESTModel> addTeleKommunikationsWegToKontaktPartner(@Header("clientId") String clientId,
                                                                                  @Header("credentials") String credentials,
                                                                                  @Path("partnerId") String partnerId,
                                                                                  @Body TeleKommunikationsWegRESTModel teleKommunikationsWegRESTModel,
                                                                                  @Header("clientTime") DateTime clientTime,
                                                                                  @Header("clientVersion") String clientVersion,
                                                                                  @Header("messageID") String messageID,
                                                                                  @Header("apiVersion") String apiVersion);

    /**
     * Same request shape as the previous method, but the path id is a personId under the mieter
     * segment. The three add methods differ only in URL and path parameter name.
     */
    @Headers({"Content-Type:application/json"})
    @POST("geschaeftspartner/telekommunikationsweg/mieter/{personId}")
    Call<TeleKommunikationsWegRESTModel> addTeleKommunikationsWegToPerson(@Header("clientId") String clientId,
                                                                          @Header("credentials") String credentials,
                                                                          @Path("personId") String personId,
                                                                          @Body TeleKommunikationsWegRESTModel teleKommunikationsWegRESTModel,
                                                                          @Header("clientTime") DateTime clientTime,
                                                                          @Header("clientVersion") String clientVersion,
                                                                          @Header("messageID") String messageID,
                                                                          @Header("apiVersion") String apiVersion);
    /**
     * Third variant of the add call, aimed at the kontaktPerson segment. The returned model is
     * whatever the server sends back, parsed by the response converter.
     */
    @Headers({"Content-Type:application/json"})
    @POST("geschaeftspartner/telekommunikationsweg/kontaktPerson/{kontaktPersonId}")
    Call<TeleKommunikationsWegRESTModel> addTeleKommunikationsWegToKontaktPerson(@Header("clientId") String clientId,
                                                                                 @Header("credentials") String credentials,
                                                                                 @Path("kontaktPersonId") String kontaktPersonId,
                                                                                 @Body TeleKommunikationsWegRESTModel teleKommunikationsWegRESTModel,
                                                                                 @Header("clientTime") DateTime clientTime,
                                                                                 @Header("clientVersion") String clientVersion,
                                                                                 @Header("messageID") String messageID,
                                                                                 @Header("apiVersion") String apiVersion);

    /**
     * Unlike the add calls, the path carries no id, so the request consists only of the headers
     * and the channel model in the body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("geschaeftspartner/telekommunikationsweg")
    Call<TeleKommunikationsWegRESTModel> updateTeleKommunikationsWeg(@Header("clientId") String clientId,
                                                                     @Header("credentials") String credentials,
                                                                     @Body TeleKommunikationsWegRESTModel teleKommunikationsWegRESTModel,
                                                                     @Header("clientTime") DateTime clientTime,
                                                                     @Header("clientVersion") String clientVersion,
                                                                     @Header("messageID") String messageID,
                                                                     @Header("apiVersion") String apiVersion);

}
