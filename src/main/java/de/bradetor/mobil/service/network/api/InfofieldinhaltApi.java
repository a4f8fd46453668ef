/*
 * Declares one Retrofit GET that loads the content of a single info field by its id and parses the
 * response into a MobilServiceDokumentRESTModel.
 */
package de.bradetor.mobil.service.network.api;

import de.bradetor.mobil.service.network.dto.MobilServiceDokumentRESTModel;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface InfofieldinhaltApi {

    /**
     * feldInhaltID fills the last path segment and is percent-encoded, so an id of "42" requests
     * wartbareeinheiten/infofieldinhalt/42. A null id fails when the request is built.
     */
    @GET("wartbareeinheiten/infofieldinhalt/{feldInhaltID}")
    Call<MobilServiceDokumentRESTModel> getInfoFieldInhalt(@Header("clientId") String clientId,
                                             @Header("credentials") String credentials,
                                             @Path("feldInhaltID") String feldInhaltID,
                                             @Header("clientTime") DateTime clientTime,
                                             @Header("clientVersion") String clientVersion,
                                             @Header("messageID") String messageID,
                                             @Header("apiVersion") String apiVersion);
}
