/*
 * Retrofit declaration of the requests under checkliste/, each carrying the same six
 * identification and version headers as the other APIs here. Neither method takes a body.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.ChecklisteRESTModel;

import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Two-step access: listChecklisten returns id strings, and getCheckliste fetches one checklist
 * per id.
 */
public interface ChecklisteApi {

    /**
     * Has no input beyond the headers. Each returned string must be non-null before it is passed
     * to getCheckliste, since Retrofit rejects a null path value with IllegalArgumentException.
     */
    @GET("checkliste/list")
    Call<List<String>> listChecklisten(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

    /**
     * Returns a single ChecklisteRESTModel for the id in the path.
     */
    @GET("checkliste/{checklistenId}")
    Call<ChecklisteRESTModel> getCheckliste(
            @retrofit2.http.Header("clientId") String clientId,
            @retrofit2.http.Header("credentials") String credentials,
            @Path("checklistenId") String checklistenId,
            @Header("clientTime") DateTime clientTime,
            @Header("clientVersion") String clientVersion,
            @Header("messageID") String nachrichtId,
            @Header("apiVersion") String apiVersion);

}
