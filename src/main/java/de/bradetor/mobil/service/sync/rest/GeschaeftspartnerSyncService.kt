package de.bradetor.mobil.service.sync.rest

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues

import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.handlers.URIHandler
import de.bradetor.mobil.service.network.converters.rest.RestFieldConverter
import de.bradetor.mobil.service.network.converters.rest.convert
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.PartnerRESTModel
import de.bradetor.mobil.service.network.dto.SuchGeschaeftspartnerRESTModel
import de.bradetor.mobil.service.network.dto.TeleKommunikationsWegRESTModel
import de.bradetor.mobil.service.network.service.GeschaeftspartnerRestNetworkService
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.sync.SyncError
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.IdUtil
import de.bradetor.mobil.service.sync.util.WartbareEinheitAenderungUtil
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem
import de.bradetor.mobil.service.ui.units.edit.contacts.ContactType

import javax.inject.Inject

/**
 * Service responsible for the data chain of synchronizing geschaeftspartner with the pds db.
 *
 * This is done by requesting the api for a geschaeftspartner compliant with the SuchGeschaeftspartnerRESTModel
 * and write the received partners into the local database.
 */
class GeschaeftspartnerSyncService @Inject constructor(
      private val api           : GeschaeftspartnerRestNetworkService
      , private val resolver      : ContentResolver
      , val context: Application
) {

    /**
     * Search for names of geschaeftspartner.
     *
     * To get the actually synchronized partners one may refer to the returned list of ids.
     * A partner written without an id is listed as [DataContract.INVALID_ID].
     *
     * A general error will be returned in failure cases.
     */
    fun searchAndSyncGeschaeftspartner(suchText : String) = when (val response = api.getGeschaeftspartner(SuchGeschaeftspartnerRESTModel().suchText(suchText)).executeApiCall()) {
        is ApiSuccess -> writeGeschaeftspartner(response.body as? List<PartnerRESTModel>)
        is ApiError   -> response.asSyncError()
    }

    /**
     * Search for the geschaeftspartner by the name of the given partner.
     *
     * The found partner with the server id of the given partner is written into the local database.
     * If none is found, the given partner itself is written.
     *
     * To get the actually synchronized partner one may refer to the returned long.
     *
     * A general error will be returned in failure cases.
     */
    fun searchAndSyncGeschaeftspartner(plainPartner: PlainPartner) = when (val response = api.getGeschaeftspartner(SuchGeschaeftspartnerRESTModel().suchText(plainPartner.name)).executeApiCall()) {
        is ApiSuccess -> writeSingleGeschaeftspartner((response.body as? List<PartnerRESTModel>)?.find { it.uuid == plainPartner.serverId }, plainPartner)
        is ApiError   -> response.asSyncError()
    }

    /**
     * Assign a new telecommunication channel to a partner.
     *
     * The partner needs to exist in the local database and needs to be synchronized prior to calling this method.
     *
     * In case of success in the api and the database the [SyncSuccess] contains an update result
     * with the server id of the new telecommunication channel.
     *
     * A general error will be returned in failure cases.
     */
    fun addTeleKommunikationsWeg(addition: ComChannelItem): SyncResult {

        // Without a contact type there is no table to look up the server id in, so this fails
        // before any network call.
        val contactType = addition.contactType ?: return SyncError("0", "Unbekannter Kontakttyp")

        var personId: String? = null

        // Partners and tenants share the partner table and its "partnerId" column; persons use the
        // "serverId" column of the person table.
        if (contactType == ContactType.PARTNER || contactType == ContactType.TENANT) {
            personId = IdUtil.getServerId(context, DataContract.URI.PARTNER, "partnerId", addition.contactId)
        } else if (addition.contactType == ContactType.PERSON) {
            personId = IdUtil.getServerId(context, DataContract.URI.PERSON, "serverId", addition.contactId)
        }

        // This catches any other contact type and any contact without a server id, because the
        // request needs the server id.
        if(personId == null) return SyncError("0", "PersonId konnte nicht ermittelt werden");

        val telekommunikationsWegRESTModel = TeleKommunikationsWegRESTModel()
        telekommunikationsWegRESTModel.value = addition.data
        telekommunikationsWegRESTModel.bemerkung = addition.note

        telekommunikationsWegRESTModel.typ = RestFieldConverter.convert(addition.type)
        telekommunikationsWegRESTModel.kategorie =  RestFieldConverter.convert(addition.category)

        // Model per REST Api syncen
        val response = api.addTeleKommunikationsWegToKontaktPartner(personId, telekommunikationsWegRESTModel).executeApiCall();

        // Error handling
        return when(response) {
            is ApiSuccess -> {
                val body = response.body
                if(body != null) {
                    // Daten in Content übernehmen
                    val cv = body.getContentValues()

                    // TelkoKanal in DB schreiben
                    if (addition.contactType == ContactType.PARTNER || addition.contactType == ContactType.TENANT) {
                        // The local row is attached to the local contact id, not to the server id
                        // used in the request.
                        resolver.insert(DataContract.URI.PARTNER_COM_CHAN.toUri(addition.contactId), cv)
                    } else {
                        // Only PERSON contacts reach this branch, because other types have already
                        // returned at the person id check.
                        resolver.insert(DataContract.URI.PERSON_COM_CHAN.toUri(addition.contactId), cv)
                    }

                    // Server ID des angelegten TelkoKwegs in der lokalen DB mitgeben
                    val serverId = cv.getAsString("serverId");

                    // Server ID als Ergebnis übergeben
                    val result = WartbareEinheitAenderungUtil.UpdateResult(serverId)

                    // Success zurückgeben
                    SyncSuccess(result);

                } else {
                    // A success without a body gives no server id to store locally, so it is
                    // reported as an error.
                    SyncError("0", "Fehler bei der Übertragung des TkWeges")
                }
            }
            is ApiError   -> response.asSyncError()
        }


    }

    /**
     * Bearbeitet einen bestehenden Telekom weg

     * Es wird davon ausgegangen, dass das Model schon Lokal vorliegt.
     * Der Id Parameter muss dementsprechend auf einen existierenden Telekom Weg zeigen.

     * @param addition comChannel Item mit allen Feldern die gesetzt werden sollen
     * @return Erfolgreich oder Fehlschlag
     */
    fun updateTeleKommunikationsWeg(addition: ComChannelItem): SyncResult {
        val telekommunikationsWegRESTModel = TeleKommunikationsWegRESTModel()
        // The server finds the channel by its uuid; addition.id is the local row id and is only
        // used for the database update below.
        telekommunikationsWegRESTModel.uuid = addition.serverId
        telekommunikationsWegRESTModel.value = addition.data
        telekommunikationsWegRESTModel.bemerkung = addition.note

        telekommunikationsWegRESTModel.typ = RestFieldConverter.convert(addition.type)
        telekommunikationsWegRESTModel.kategorie =  RestFieldConverter.convert(addition.category)

        // Model per REST Api syncen
        val response = api.updateTeleKommunikationsWeg(telekommunikationsWegRESTModel).executeApiCall();


        // Error handling
        return when(response) {
            is ApiSuccess -> {
                val body = response.body
                if(body != null) {
                    // Daten in Content übernehmen
                    val cv = body.getContentValues()

                    // TelkoKanal in DB schreiben
                    resolver.update(DataContract.URI.COM_CHAN.toUri(addition.id), cv, null, null);

                    // Success zurückgeben
                    SyncSuccess(WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.SUCCESSFUL));

                } else {
                    SyncError("0", "Fehler bei der Übertragung des TkWeges")
                }
            }
            is ApiError   -> response.asSyncError()
        }
    }

    private fun writeGeschaeftspartner(geschaeftspartner: List<PartnerRESTModel>?): SyncResult {
        geschaeftspartner ?: return SyncError("0", "Es konnte kein Geschaeftspartner ermittelt werden.")
        val ids = mutableListOf<Long>()
        geschaeftspartner.forEach {
            // Passing no plain partner means each entry is written only from its REST data. The
            // first failed write ends the loop and leaves the partners already written in the
            // database. A success without a Long result is recorded as INVALID_ID, so the list
            // keeps one entry per partner.
            when (val result = writeSingleGeschaeftspartner(it, null)) {
                is SyncSuccess -> ids.add(result.result() as? Long ?: DataContract.INVALID_ID)
                is SyncError   -> return result
            }
        }
        // An empty list from the server gives SyncSuccess with an empty id list.
        return SyncSuccess(ids)
    }

    /**
     * REST data takes precedence; plainPartner is only written when the search returned no partner
     * with a matching uuid.
     */
    private fun writeSingleGeschaeftspartner(partner: PartnerRESTModel?, plainPartner: PlainPartner?): SyncResult {
        if(partner == null && plainPartner == null)
            return SyncError("0", "Es konnte kein Geschaeftspartner ermittelt werden.")
        var cv = partner?.run { getContentValues() }
        if(cv == null) cv = plainPartner?.run { getContentValues() }
        val partnerId = cv.run {
            resolver.insert(DataContract.URI.PARTNERS.toUri(), cv).run { URIHandler.getIdFromURI(this) }
        }
        // Channels are only written once the partner row has a valid local id.
        if (partnerId == DataContract.INVALID_ID) { return SyncError("0", "Partner konnte nicht geschrieben werden.") }
        // Channels come only from REST data, so a partner written from plainPartner gets none.
        partner?.telekommunikationswege?.forEach {
            val uri = DataContract.URI.PARTNER_COM_CHAN.toUri(partnerId)
            resolver.insert(uri, it.getContentValues())
        }
        return SyncSuccess(partnerId)
    }

}

/**
 * Extension method for PlainPartner, providing the content values for the partner table.
 */
fun PlainPartner.getContentValues(): ContentValues {
    val cv = ContentValues()
    // The server id goes into the "partnerId" column, which addTeleKommunikationsWeg later reads
    // to find it. banDate is stored as its time value, or null when it is unset.
    cv.put("partnerId", serverId)
    cv.put("name", name)
    cv.put("isBanned", isBanned)
    cv.put("banDate", banDate?.time)
    cv.put("banNote", banNote)
    cv.put("addrAddon", addrAddon)
    cv.put("addrStreet", addrStreet)
    cv.put("addrCity", addrCity)
    cv.put("addrZip", addrZip)
    cv.put("addrCountry", addrCountry)
    return cv
}
