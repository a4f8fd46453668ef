/*
 * Declares the Retrofit calls for wartbare Einheiten. They read a unit in reduced form by id, by
 * partner or by scan code, read its details, look up a partner by scan code, add or update an info
 * field, add a child unit under a parent, and set a scan code. The GETs carry their key in the
 * last path segment; the POSTs send a JSON body and, except addScancode, also path ids. Every
 * method takes the six common headers and returns a Call that does nothing until executed or
 * enqueued.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.AddInfoFeldRESTModel;
import de.bradetor.mobil.service.network.dto.AddWartbareEinheitRESTModel;
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel;
import de.bradetor.mobil.service.network.dto.PartnerRESTModel;
import de.bradetor.mobil.service.network.dto.UpdateWartbareEinheitRestModel;
import de.bradetor.mobil.service.network.dto.WartbareEinheitDetailRESTModel;
import de.bradetor.mobil.service.network.dto.WartbareEinheitReducedRESTModel;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * retrofit api for accessing the wartbareeinheiten endpoints
 */
public interface WartbareeinheitenApi {

    /**
     * Both ids are percent-encoded into the path, so unit "7" and field "3" give
     * wartbareeinheiten/infofield/update/7/3. The AddInfoFeldRESTModel body is sent as JSON, and
     * the reply is parsed into an InfoFeldRESTModel.
     */
    @POST("wartbareeinheiten/infofield/update/{wartbareEinheitID}/{feldID}")
    @Headers({"Content-Type:application/json"})
    Call<InfoFeldRESTModel> updateInfoField(@Header("clientId") String clientId,
                                  @Header("credentials") String credentials,
                                  @Path("wartbareEinheitID") String wartbareEinheitID,
                                  @Path("feldID") String feldID,
                                  @Body AddInfoFeldRESTModel body,
                                  @Header("clientTime") DateTime clientTime,
                                  @Header("clientVersion") String clientVersion,
                                  @Header("messageID") String messageID,
                                  @Header("apiVersion") String apiVersion
    );


    /**
     * Takes the same arguments and body type as updateInfoField; only the update segment is absent
     * from the path, so swapping the two methods sends the request to the other endpoint.
     */
    @POST("wartbareeinheiten/infofield/{wartbareEinheitID}/{feldID}")
    @Headers({"Content-Type:application/json"})
    Call<InfoFeldRESTModel> addInfoField(@Header("clientId") String clientId,
                                         @Header("credentials") String credentials,
                                         @Path("wartbareEinheitID") String wartbareEinheitID,
                                         @Path("feldID") String feldID,
                                         @Body AddInfoFeldRESTModel body,
                                         @Header("clientTime") DateTime clientTime,
                                         @Header("clientVersion") String clientVersion,
                                         @Header("messageID") String messageID,
                                         @Header("apiVersion") String apiVersion
                                       );

    /**
     * A null id makes Retrofit throw IllegalArgumentException. Path values "." and ".." are
     * rejected as well, since Retrofit refuses values that would change the path structure.
     */
    @GET("wartbareeinheiten/{idString}")
    Call<WartbareEinheitReducedRESTModel> getReducedWartbareEinheit(@Header("clientId") String clientId,
                                                    @Header("credentials") String credentials,
                                                    @Path("idString") String idString,
                                                    @Header("clientTime") DateTime clientTime,
                                                    @Header("clientVersion") String clientVersion,
                                                    @Header("messageID") String messageID,
                                                    @Header("apiVersion") String apiVersion
    );

    /**
     * Adds a details segment after the id and returns the detailed model, whereas
     * getReducedWartbareEinheit returns the reduced one for the same id.
     */
    @GET("wartbareeinheiten/{idString}/details")
    Call<WartbareEinheitDetailRESTModel> getWartbareEinheitDetails(@Header("clientId") String clientId,
                                                      @Header("credentials") String credentials,
                                                      @Path("idString") String idString,
                                                      @Header("clientTime") DateTime clientTime,
                                                      @Header("clientVersion") String clientVersion,
                                                      @Header("messageID") String messageID,
                                                      @Header("apiVersion") String apiVersion
    );

    /**
     * The id is placed under the partner segment, and the result is a single reduced model, not a
     * list.
     */
    @GET("wartbareeinheiten/partner/{idString}")
    Call<WartbareEinheitReducedRESTModel> getReducedWartbareEinheitByGeschaeftspartner(@Header("clientId") String clientId,
                                                                        @Header("credentials") String credentials,
                                                                        @Path("idString") String idString,
                                                                        @Header("clientTime") DateTime clientTime,
                                                                        @Header("clientVersion") String clientVersion,
                                                                        @Header("messageID") String messageID,
                                                                        @Header("apiVersion") String apiVersion
    );

    /**
     * Returns a PartnerRESTModel rather than a unit, although the path starts with
     * wartbareeinheiten; the scan code is passed as idString.
     */
    @GET("wartbareeinheiten/geschaeftspartner/scancode/{idString}")
    Call<PartnerRESTModel> getGeschaeftspartnerByScancode(@Header("clientId") String clientId,
                                         @Header("credentials") String credentials,
                                         @Path("idString") String idString,
                                         @Header("clientTime") DateTime clientTime,
                                         @Header("clientVersion") String clientVersion,
                                         @Header("messageID") String messageID,
                                         @Header("apiVersion") String apiVersion);

    /**
     * Looks up by scan code rather than by id: a scan code "ABC 1" is encoded as
     * wartbareeinheiten/scancode/ABC%201.
     */
    @GET("wartbareeinheiten/scancode/{idString}")
    Call<WartbareEinheitReducedRESTModel> getReducedWartbareEinheitByScancode(@Header("clientId") String clientId,
                                                                      @Header("credentials") String credentials,
                                                                      @Path("idString") String idString,
                                                                      @Header("clientTime") DateTime clientTime,
                                                                      @Header("clientVersion") String clientVersion,
                                                                      @Header("messageID") String messageID,
                                                                      @Header("apiVersion") String apiVersion
    );

    /**
     * The new unit's data travel in the body while the parent id goes in the path; the reply is
     * parsed as the detailed model.
     */
    @POST("wartbareeinheiten/parent/{parentWartbareEinheitID}")
    @Headers({"Content-Type:application/json"})
    Call<WartbareEinheitDetailRESTModel> addWartbareEinheit(@Header("clientId") String clientId,
                                       @Header("credentials") String credentials,
                                       @Path("parentWartbareEinheitID") String parentWartbareEinheitID,
                                       @Body AddWartbareEinheitRESTModel body,
                                       @Header("clientTime") DateTime clientTime,
                                       @Header("clientVersion") String clientVersion,
                                       @Header("messageID") String messageID,
                                       @Header("apiVersion") String apiVersion);

    /**
     * The only POST here without a path parameter, so the body alone carries the data. The reply
     * is parsed as the detailed model.
     */
    @POST("wartbareeinheiten/scancode/update")
    @Headers({"Content-Type:application/json"})
    Call<WartbareEinheitDetailRESTModel> addScancode(@Header("clientId") String clientId,
                                      @Header("credentials") String credentials,
                                      @Body UpdateWartbareEinheitRestModel body,
                                      @Header("clientTime") DateTime clientTime,
                                      @Header("clientVersion") String clientVersion,
                                      @Header("messageID") String messageID,
                                      @Header("apiVersion") String apiVersion);

}
