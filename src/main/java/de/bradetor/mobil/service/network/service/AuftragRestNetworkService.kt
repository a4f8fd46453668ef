/*
 * Gives the app one method per order-related backend operation: fetching orders, pool orders,
 * appointments and Lieferscheine; sending rejections, completions, status messages and position
 * updates; and searching objects and business partners. Every public method forwards to an
 * AuftragApi call. It puts clientId and credentials first, then its own arguments, then
 * clientTime, clientVersion, messageId and apiVersion, all taken from ServiceRestNetworkService.
 * Each returns a Retrofit Call that has not run, so nothing reaches the backend until the caller
 * executes or enqueues it. Only getObjekteUndGeschaeftspartner reshapes its input, converting
 * SuchTyp through toDTO.
 */
package de.bradetor.mobil.service.network.service

import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.service.network.api.AuftragApi
import de.bradetor.mobil.service.network.dto.AuftraegeAblehnenRESTModel
import de.bradetor.mobil.service.network.dto.AuftraegeRESTModel
import de.bradetor.mobil.service.network.dto.AuftragMeldungRESTModel
import de.bradetor.mobil.service.network.dto.AuftragsTerminRESTModel
import de.bradetor.mobil.service.network.dto.LieferscheinPositionRESTModel
import de.bradetor.mobil.service.network.dto.LieferscheinRESTModel
import de.bradetor.mobil.service.network.dto.ObjekteGeschaeftspartnerSearchResultRESTModel
import de.bradetor.mobil.service.network.dto.OffenerServiceAuftragPreviewRESTModel
import de.bradetor.mobil.service.network.dto.PositionRESTModel
import de.bradetor.mobil.service.network.dto.QuittiereAuftragRESTModel
import de.bradetor.mobil.service.network.dto.ServiceAuftragRESTModel
import de.bradetor.mobil.service.network.dto.ServiceNotdienstauftragRESTModel
import de.bradetor.mobil.service.network.dto.StatusMeldungRESTModel
import de.bradetor.mobil.service.network.dto.SuchObjekteGeschaeftspartnerRESTModel
import de.bradetor.mobil.service.util.SuchTyp

import javax.inject.Inject

import retrofit2.Call

/**
 * api and settings go straight to the ServiceRestNetworkService constructor, which provides api
 * and the shared request fields used below. This class declares no fields of its own.
 */
class AuftragRestNetworkService @Inject constructor(
    api: AuftragApi,
    settings: InitSettings
) : ServiceRestNetworkService<AuftragApi>(api, settings) {

    /** Ruft die vollständigen Auftragsdaten (ServiceAuftragRESTModel) ab. */
    fun getAuftrag(uuid: String): Call<ServiceAuftragRESTModel> {
        // uuid is passed through unchecked, so an empty or unknown id is left for the backend to
        // answer.
        return api.getAuftrag(clientId, credentials, uuid, clientTime, clientVersion, messageId, apiVersion)
    }

    /** Holt alle aktuellen Aufträge des Mitarbeiters (Liste von UUIDs). */
    fun getOffeneAuftraege(): Call<List<String>> {
        // The result holds only UUID strings; full order data for each id comes from a separate
        // getAuftrag call.
        return api.getOffeneAuftraege(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)
    }

    /** Holt alle aktuellen stornierten Aufträge des Mitarbeiters (Liste von UUIDs). */
    fun getStornierteAuftraege(): Call<List<String>> {
        // Same request shape as getOffeneAuftraege, with no arguments beyond the shared fields;
        // only the API endpoint differs.
        return api.getStornierteAuftraege(clientId, credentials, clientTime, clientVersion, messageId, apiVersion)
    }

    /** Holt alle zu terminierenden offenen Pool-Aufträge des Mitarbeiters (Älteres Format, Liste von UUIDs). */
    fun getOffenePoolAuftraegeLegacy(nurEigene: Boolean): Call<List<String>> {
        // Calls api.getOffenePoolAuftraege, which yields bare UUID strings. getOffenePoolAuftraege
        // below goes instead to getOffenePoolPreviewAuftraege for preview models, and nurEigene is
        // passed unchanged in both.
        return api.getOffenePoolAuftraege(
            clientId,
            credentials,
            nurEigene,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Holt alle zu terminierenden offenen Pool-Aufträge des Mitarbeiters. */
    fun getOffenePoolAuftraege(nurEigene: Boolean): Call<List<OffenerServiceAuftragPreviewRESTModel>> {
        return api.getOffenePoolPreviewAuftraege(
            clientId,
            credentials,
            nurEigene,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Holt alle zu terminierenden offenen Pool-Aufträge des Mitarbeiters anhand des Scancodes */
    fun getOffenePoolAuftraegeByScancode(nurEigene: Boolean,scancode: String): Call<List<OffenerServiceAuftragPreviewRESTModel>> {
        // scancode follows nurEigene in the API argument order and is sent as given, with no
        // trimming or empty check.
        return api.getOffenePoolPreviewAuftraegeByScancode(
            clientId,
            credentials,
            nurEigene,
            scancode,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Nimmt einen Auftrag aus dem Pool. */

    fun takePoolAuftrag(uuid: String): Call<ServiceAuftragRESTModel> {
        // The reply is a full ServiceAuftragRESTModel, the same type getAuftrag returns.
        return api.takePoolAuftrag(
            clientId,
            credentials,
            uuid,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Erzeugt einen Entstörauftrag (Notdienst). */
    fun sendNotdienstauftrag(body: ServiceNotdienstauftragRESTModel): Call<ServiceAuftragRESTModel> {
        // body is forwarded unchanged, and the backend answers with the created order as a
        // ServiceAuftragRESTModel.
        return api.sendNotdienstauftrag(
            clientId,
            credentials,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Sendet eines oder mehrere abgelehnte Aufträge zurück an das Backend. */
    fun sendAbegelehnteAuftraege(body: AuftraegeAblehnenRESTModel): Call<List<AuftragMeldungRESTModel>> {
        // Maps to api.auftraegeAblehnen. putInAuftragspool takes the same
        // AuftraegeAblehnenRESTModel body but calls inAuftragspoolStellen, so the choice of method
        // alone decides which endpoint receives the orders.
        return api.auftraegeAblehnen(
            clientId,
            credentials,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Sendet eines oder mehrere zu verplanende Aufträge zurück an das Backend. */
    fun putInAuftragspool(body: AuftraegeAblehnenRESTModel): Call<List<AuftragMeldungRESTModel>> {
        // Like the other bulk send methods here, it answers with a list of AuftragMeldungRESTModel
        // rather than the orders sent.
        return api.inAuftragspoolStellen(
            clientId,
            credentials,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Sendet einen oder mehrere abgeschlossene Aufträge an das Backend. */
    fun sendAbgeschlosseneAuftraege(body: AuftraegeRESTModel): Call<List<AuftragMeldungRESTModel>> {
        // Maps to api.addAuftraege, with body forwarded untouched.
        return api.addAuftraege(
            clientId,
            credentials,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Sendet eine Liste von StatusMeldungs und legt diese im Backend ab. */
    fun addMeldungen(body: List<StatusMeldungRESTModel>): Call<Void> {
        // Call<Void> carries no response body, so success is visible only from the response
        // status. An empty list is sent as is.
        return api.addMeldungen(clientId, credentials, body, clientTime, clientVersion, messageId, apiVersion)
    }

    /** Ruft die Objekte und Geschaeftspartner entsprechend dem Suchtext und dem Suchtyp ab. */
    fun getObjekteUndGeschaeftspartner(
        query: String,
        suchTyp: SuchTyp
    ): Call<List<ObjekteGeschaeftspartnerSearchResultRESTModel>> {
        // The search model is built through its fluent setters. query goes in unchanged, so an
        // empty string is sent as an empty search text.
        val model = SuchObjekteGeschaeftspartnerRESTModel()
            .suchText(query)
            .suchTyp(toDTO(suchTyp))
        return api.getObjekteUndGeschaeftspartner(
            clientId,
            credentials,
            model,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Sendet eines / mehrere abgegebene Aufträge zurück an das Backend. */
    fun quittiereAuftraege(body: QuittiereAuftragRESTModel): Call<List<AuftragMeldungRESTModel>> {
        // body is forwarded untouched, and the reply is a list of AuftragMeldungRESTModel like the
        // other bulk sends.
        return api.quittiereAuftraege(
            clientId,
            credentials,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Sendet einen quittierten Pool-Auftrag zurück an das Backend. */
    fun quittierePoolAuftrag(stoerungsId: String): Call<Void> {
        // Calls api.quiettiereTakeAuftragsPool. stoerungsId is the only argument beyond the shared
        // fields, and no body comes back.
        return api.quiettiereTakeAuftragsPool(
            clientId,
            credentials,
            stoerungsId,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Legt einen Termin zu einem Auftrag im Backend an. */
    fun addAuftragstermin(body: AuftragsTerminRESTModel): Call<Void> {
        // No body is returned; appointments are read back through getAuftragstermine.
        return api.addAuftragstermin(
            clientId,
            credentials,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /** Ruft die Termine zu den geg. Aufträgen ab. */
    fun getAuftragstermine(body: List<String>): Call<List<AuftragsTerminRESTModel>> {
        // body is forwarded as the request payload, and an empty list is not short-circuited here.
        return api.getAuftragstermine(
            clientId,
            credentials,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /**
     * Fetches the Lieferscheine for stoerungId, forwarding the id unchanged.
     */
    fun getLieferscheine(stoerungId: String): Call<List<LieferscheinRESTModel>> {
        return api.getLieferscheine(
            clientId,
            credentials,
            stoerungId,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /**
     * Fetches the positions of one Lieferschein; nothing in this class supplies lieferscheinId, so
     * it must come from the caller.
     */
    fun getLieferscheinPositionen(lieferscheinId: String): Call<List<LieferscheinPositionRESTModel>> {
        return api.getLieferscheinPositionen(
            clientId,
            credentials,
            lieferscheinId,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /**
     * Despite the plural name, it sends a single PositionRESTModel for auftragId and returns the
     * PositionRESTModel from the response.
     */
    fun updatePositionen(auftragId: String, body: PositionRESTModel): Call<PositionRESTModel> {
        return api.updatePosition(
            clientId,
            credentials,
            auftragId,
            body,
            clientTime,
            clientVersion,
            messageId,
            apiVersion
        )
    }

    /**
     * GESCHAEFTSPARTNER and OBJEKT map to their namesakes, and any other SuchTyp value falls into
     * else and is sent as ALL. A constant added to SuchTyp therefore compiles without a change
     * here and searches as ALL.
     */
    private fun toDTO(suchTyp: SuchTyp): SuchObjekteGeschaeftspartnerRESTModel.SuchTypEnum {
        return when (suchTyp) {
            SuchTyp.GESCHAEFTSPARTNER -> SuchObjekteGeschaeftspartnerRESTModel.SuchTypEnum.GESCHAEFTSPARTNER
            SuchTyp.OBJEKT -> SuchObjekteGeschaeftspartnerRESTModel.SuchTypEnum.OBJEKT
            else -> SuchObjekteGeschaeftspartnerRESTModel.SuchTypEnum.ALL
        }
    }
}
