/*
 * Retrofit declaration of the requests under the auftrag/ path. Every method sends the same six
 * headers (clientId, credentials, clientTime, clientVersion, messageID and apiVersion), with path
 * values or a JSON body in between. Several GETs return only id strings, while getAuftrag,
 * listAuftraege and getAuftragstermine take ids of that type to return models. Each method only
 * builds a Call: nothing is sent until the caller executes or enqueues it, and a Call runs once,
 * so a retry needs clone().
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.AuftraegeAblehnenRESTModel;
import de.bradetor.mobil.service.network.dto.AuftraegeRESTModel;
import de.bradetor.mobil.service.network.dto.AuftragMeldungRESTModel;
import de.bradetor.mobil.service.network.dto.AuftragsTerminRESTModel;
import de.bradetor.mobil.service.network.dto.LieferscheinPositionRESTModel;
import de.bradetor.mobil.service.network.dto.LieferscheinRESTModel;
import de.bradetor.mobil.service.network.dto.ObjekteGeschaeftspartnerSearchResultRESTModel;
import de.bradetor.mobil.service.network.dto.OffenerServiceAuftragPreviewRESTModel;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.network.dto.QuittiereAuftragRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceAuftragRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceNotdienstauftragRESTModel;
import de.bradetor.mobil.service.network.dto.StatusMeldungRESTModel;
import de.bradetor.mobil.service.network.dto.SuchObjekteGeschaeftspartnerRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuftragApi {

    /**
     * auftragId fills the path and the position is sent as the JSON body. The response body is
     * parsed as a PositionRESTModel as well.
     */
    @POST("auftrag/{auftragId}/position/update")
    @Headers("Content-Type:application/json")
    Call<PositionRESTModel> updatePosition(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("auftragId") String auftragId,
            @Body PositionRESTModel positionRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * idString is percent-encoded into the last path segment. A null idString makes Retrofit throw
     * IllegalArgumentException while building the request, so nothing is sent.
     */
    @GET("auftrag/{idString}")
    Call<ServiceAuftragRESTModel> getAuftrag(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("idString") String idString,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    @Headers("Content-Type:application/json")
    @POST("auftrag/ablehnen")
    Call<List<AuftragMeldungRESTModel>> auftraegeAblehnen(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body AuftraegeAblehnenRESTModel auftraegeAblehnenRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Same shape as auftraegeAblehnen, but the body is an AuftraegeRESTModel; the result is again
     * a list of AuftragMeldungRESTModel.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/addAuftraege")
    Call<List<AuftragMeldungRESTModel>> addAuftraege(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body AuftraegeRESTModel auftraegeRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * With Call<Void>, Retrofit discards the response body, so success can only be read from the
     * Response's status code.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/termin")
    Call<Void> addAuftragstermin(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body AuftragsTerminRESTModel terminRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Reads data with a POST: the ids travel as a JSON array in the body instead of the URL, and
     * the reply is a list of AuftragsTerminRESTModel.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/termin/list")
    Call<List<AuftragsTerminRESTModel>> getAuftragstermine(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body List<String> ids,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Sends the whole list of StatusMeldungRESTModel as one body, and an empty list still produces
     * a request. As with addAuftragstermin, no response body is kept.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/statusmeldung")
    Call<Void> addMeldungen(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body List<StatusMeldungRESTModel> statusMeldungRESTModelList,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Takes the same body type and returns the same result type as auftraegeAblehnen; only the
     * path differs, so swapping the two methods would still compile.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/inAuftragspoolStellen")
    Call<List<AuftragMeldungRESTModel>> inAuftragspoolStellen(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body AuftraegeAblehnenRESTModel auftraegeAblehnenRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);


    /**
     * Bulk fetch with the ids in the body, so the number of ids is not bound by URL length.
     * Returns full ServiceAuftragRESTModel objects.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/list")
    Call<List<ServiceAuftragRESTModel>> listAuftraege(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body List<String> ids,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Body-carrying request on auftrag/quittieren; quiettiereTakeAuftragsPool posts to the same
     * path plus one extra segment and without a body.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/quittieren")
    Call<List<AuftragMeldungRESTModel>> quittiereAuftraege(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body QuittiereAuftragRESTModel quittiereAuftragRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Returns only id strings, with no input beyond the headers.
     */
    @GET("auftrag/offen")
    Call<List<String>> getOffeneAuftraege(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * The Boolean nureigene is written into the URL by toString as true or false. A null value
     * makes Retrofit throw IllegalArgumentException.
     */
    @GET("auftrag/pool/{nureigene}")
    Call<List<String>> getOffenePoolAuftraege(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("nureigene") Boolean nureigene,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Takes the same flag as getOffenePoolAuftraege, but the reply is a list of preview models
     * instead of id strings.
     */
    @GET("auftrag/pool/preview/{nureigene}")
    Call<List<OffenerServiceAuftragPreviewRESTModel>> getOffenePoolPreviewAuftraege(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("nureigene") Boolean nureigene,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Has two path values, the flag and the scan code, each percent-encoded by Retrofit so that
     * characters such as spaces or # in a scan code do not cut the URL short.
     */
    @GET("auftrag/pool/preview/{nureigene}/scancode/{scancodestring}")
    Call<List<OffenerServiceAuftragPreviewRESTModel>> getOffenePoolPreviewAuftraegeByScancode(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("nureigene") Boolean nureigene,
            @Path("scancodestring") String scancodestring,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Like getOffeneAuftraege, this is an id-string list with no input beyond the headers.
     */
    @GET("auftrag/storno")
    Call<List<String>> getStornierteAuftraege(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * A GET that returns a full ServiceAuftragRESTModel for the id in the path.
     */
    @GET("auftrag/takePoolAuftrag/{idString}")
    Call<ServiceAuftragRESTModel> takePoolAuftrag(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("idString") String idString,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    @POST("auftrag/quittieren/{stoerungId}")
    Call<Void> quiettiereTakeAuftragsPool(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("stoerungId") String stoerungId,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Has no path value and returns LieferscheinRESTModel entries; getLieferscheine asks for the
     * same type under one stoerungsId.
     */
    @GET("auftrag/lieferscheine/list")
    Call<List<LieferscheinRESTModel>> getAlleLieferscheine(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);


    /**
     * Differs from getAlleLieferscheine by the stoerungsId segment between auftrag/ and
     * lieferscheine.
     */
    @GET("auftrag/{stoerungsId}/lieferscheine/list")
    Call<List<LieferscheinRESTModel>> getLieferscheine(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("stoerungsId") String stoerungsId,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Returns LieferscheinPositionRESTModel entries for one lieferscheinId, so positions for
     * several ids need one request each.
     */
    @GET("auftrag/lieferscheine/{lieferscheinId}/positionen/list")
    Call<List<LieferscheinPositionRESTModel>> getLieferscheinPositionen(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("lieferscheinId") String lieferscheinId,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * The request body type differs from the reply: a ServiceNotdienstauftragRESTModel goes out
     * and a ServiceAuftragRESTModel comes back.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/notdienstauftrag")
    Call<ServiceAuftragRESTModel> sendNotdienstauftrag(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body ServiceNotdienstauftragRESTModel notdienstauftragRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * A search sent as a POST, with the SuchObjekteGeschaeftspartnerRESTModel as the JSON body and
     * a list of result models in reply.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/search")
    Call<List<ObjekteGeschaeftspartnerSearchResultRESTModel>> getObjekteUndGeschaeftspartner(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body SuchObjekteGeschaeftspartnerRESTModel suche,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Unlike sendNotdienstauftrag, this sends a ServiceAuftragRESTModel and receives the same type
     * back, on the auftrag/notdienst path.
     */
    @Headers("Content-Type:application/json")
    @POST("auftrag/notdienst")
    Call<ServiceAuftragRESTModel> createStoerungFromNotdienstAuftrag(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body ServiceAuftragRESTModel serviceAuftragRESTModel,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);
}
