/*
 * Feeds the ContactManager base with persons and partners from the service content provider as
 * caller contacts, and maintains their inSyncWithContacts flag. getKontakte reads the rows whose
 * flag is 0, attaches each row's phone and mobile channels and converts everything through the
 * mapping extensions at the end of the file. markAllUnsynced resets the flag on every row of both
 * tables, so the next getKontakte returns all of them again. onKontakteSynced sets the flag to 1
 * for the given uuids. That flag is the only state these methods share.
 */
package de.bradetor.mobil.service.gears

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import de.bradetor.mobil.commons.contacts.AnruferKontakt
import de.bradetor.mobil.commons.contacts.AnruferTKWeg
import de.bradetor.mobil.commons.contacts.ContactManager
import de.bradetor.mobil.commons.contacts.Kategorie
import de.bradetor.mobil.commons.contacts.Typ
import de.bradetor.mobil.commons.utils.InitSettings
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.DataContract.ComChannel.Type.MOBILE
import de.bradetor.mobil.service.data.DataContract.ComChannel.Type.PHONE
import de.bradetor.mobil.service.data.DataContract.URI.PARTNERS
import de.bradetor.mobil.service.data.DataContract.URI.PERSONS
import de.bradetor.mobil.service.data.QueryBuilder
import de.bradetor.mobil.service.data.wrapper.ComChannelWrapper
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper
import de.bradetor.mobil.service.data.wrapper.PersonWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.sync.util.asWhereStringIn
import javax.inject.Inject

class ServiceContactManager @Inject constructor(
        private val context: Application,
        private val resolver: ContentResolver,
        initSettings: InitSettings,
        crashManager: PDSCrashManager
) : ContactManager(context, resolver, crashManager, initSettings, false) {

    /**
     * Fixed value 50 handed to the base class.
     */
    override val appCurrentnessIndex: Int
        get() = 50

    /**
     * Persons come before partners in the result; a null cursor for either table yields no entries
     * from it rather than failing.
     */
    override fun getKontakte(): List<AnruferKontakt> {
        // Only these two channel types reach the contacts; email, fax and website channels are
        // dropped before mapping.
        val tkWegeToSync = listOf(PHONE, MOBILE)
        val personenKontakte = QueryBuilder(context)
                .select("*")
                .from(PERSONS)
                .where("inSyncWithContacts = 0")
                .toCursor()
                ?.use(::PersonWrapper) { persons ->
                    persons.map {
                        // Channels are queried per person id, one query per row; a missing result
                        // becomes an empty list, so the contact is still returned without numbers.
                        val contactTkWege =
                                ComChannelWrapper.prepareQueryByPerson(context, it.id)
                                        .toCursor()
                                        .use(::ComChannelWrapper) { tkWege ->
                                            tkWege
                                                    .filter { tkWeg -> tkWegeToSync.contains(tkWeg.type) }
                                                    .map(ComChannelWrapper::toAnruferTkWeg)
                                        }
                                        .orEmpty()

                        it.toAnruferKontakt(contactTkWege)
                    }
                }
                .orEmpty()
        // Same flow as for persons, but channels are looked up by partner id.
        val partnerKontakte = QueryBuilder(context)
                .select("*")
                .from(PARTNERS)
                .where("inSyncWithContacts = 0")
                .toCursor()
                ?.use(::PartnerWrapper) { partners ->
                    partners.map {
                        val contactTkWege =
                                ComChannelWrapper.prepareQueryByPartner(context, it.id)
                                        .toCursor()
                                        .use(::ComChannelWrapper) { tkWege ->
                                            tkWege
                                                    .filter { tkWeg -> tkWegeToSync.contains(tkWeg.type) }
                                                    .map(ComChannelWrapper::toAnruferTkWeg)
                                        }
                                        .orEmpty()

                        it.toAnruferKontakt(contactTkWege)
                    }
                }
                .orEmpty()

        return mutableListOf<AnruferKontakt>()
                .apply {
                    this += personenKontakte
                    this += partnerKontakte
                }
    }

    /**
     * Passing null selection updates all rows, so every partner and person is offered again by
     * getKontakte.
     */
    override fun markAllUnsynced() {
        val markUnsyncedCv = ContentValues(1)
                .apply { put("inSyncWithContacts", 0) }

        resolver.update(PARTNERS.toUri(), markUnsyncedCv, null, null)
        resolver.update(PERSONS.toUri(), markUnsyncedCv, null, null)
    }

    /**
     * The uuid list is not split by kind, so each chunk is applied to both tables: partners match
     * on partnerId, persons on serverId.
     */
    override fun onKontakteSynced(syncedUuids: List<String>) {
        val markSyncedCv = ContentValues(1)
                .apply { put("inSyncWithContacts", 1) }
        // Upper bound for the number of uuids placed into one IN selection.
        val sqliteMaxVariables = 200

        // For example 450 uuids give chunks of 200, 200 and 50, i.e. three rounds of two updates
        // each.
        syncedUuids.chunked(sqliteMaxVariables) { uuids ->
            resolver.update(
                    PARTNERS.toUri(),
                    markSyncedCv,
                    "partnerId".asWhereStringIn(uuids),
                    null
            )
            resolver.update(
                    PERSONS.toUri(),
                    markSyncedCv,
                    "serverId".asWhereStringIn(uuids),
                    null
            )
        }
    }
}

/**
 * Partners and persons map identically: serverId, name and the filtered channels; the other fields
 * are fixed empty strings and false.
 */
private fun PartnerWrapper.toAnruferKontakt(tkWege: List<AnruferTKWeg>) =
        AnruferKontakt(
                serverId,
                "",
                name,
                "",
                tkWege,
                false
        )

private fun PersonWrapper.toAnruferKontakt(tkWege: List<AnruferTKWeg>) =
        AnruferKontakt(
                serverId,
                "",
                name,
                "",
                tkWege,
                false
        )

/**
 * Internal so other code in the module can reuse it; type and category go through the when
 * mappings below.
 */
internal fun ComChannelWrapper.toAnruferTkWeg() =
        AnruferTKWeg(
                serverId,
                data,
                note,
                type.toTyp(),
                category.toKategorie()
        )

/**
 * Used as an expression, the when must cover every Type constant, so a new constant fails
 * compilation until it is mapped here.
 */
private fun DataContract.ComChannel.Type.toTyp() =
        when (this) {
            DataContract.ComChannel.Type.PHONE -> Typ.FESTNETZ
            DataContract.ComChannel.Type.MOBILE -> Typ.MOBIL
            // These types are mapped to FESTNETZ; getKontakte filters them out before this point.
            DataContract.ComChannel.Type.EMAIL,
            DataContract.ComChannel.Type.FAX,
            DataContract.ComChannel.Type.WEBSITE -> Typ.FESTNETZ
        }

/**
 * Exhaustive one-to-one mapping from channel category to contact category.
 */
private fun DataContract.ComChannel.Category.toKategorie() =
        when (this) {
            DataContract.ComChannel.Category.PRIVATE -> Kategorie.PRIVAT
            DataContract.ComChannel.Category.COMMERCIAL -> Kategorie.GESCHAEFTLICH
            DataContract.ComChannel.Category.OTHER -> Kategorie.SONSTIGE
        }
