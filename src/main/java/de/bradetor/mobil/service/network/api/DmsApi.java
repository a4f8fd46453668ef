/*
 * Retrofit declaration of three dms/ requests: listing entries for a material id, loading one
 * document by uuid, and posting an announce request. The two GETs differ only in path shape,
 * dms/{id}/list versus dms/{uuid}. Each Call runs once and must be executed or enqueued by the
 * caller.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.AnnounceDMSEntryRequest;
import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel;
import de.bradetor.mobil.service.network.dto.ServiceDMSEntryRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DmsApi {

    /**
     * materialId is percent-encoded as the middle path segment, and the reply is parsed into a
     * list of ServiceDMSEntryRESTModel.
     */
    @GET("dms/{materialID}/list")
    Call<List<ServiceDMSEntryRESTModel>> getDMSEntries(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("materialID") String materialId,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Returns one MobilServiceDokumentRESTModel that the converter builds from the whole response
     * body, so the full document is in memory once the call completes.
     */
    @GET("dms/{dokumentUuid}")
    Call<MobilServiceDokumentRESTModel> getDokument(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("dokumentUuid") String dokumentUUID,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Sends an AnnounceDMSEntryRequest as the JSON body. With Call<Void>, only the status code
     * shows whether the server accepted it.
     */
    @Headers("Content-Type:application/json")
    @POST("dms/announce")
    Call<Void> registerDMSEntry(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Body AnnounceDMSEntryRequest dmsEntry,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);
}
