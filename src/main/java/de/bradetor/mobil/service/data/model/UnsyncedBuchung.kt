/*
 * Holds one unsynchronized booking with its raw epoch-millisecond timestamp and a readable copy of
 * it.
 */
package de.bradetor.mobil.service.data.model

import de.bradetor.mobil.commons.sync.SyncState
import org.joda.time.DateTime

data class UnsyncedBuchung(
        val uuid: String,
        val vorgangId: String,
        val auftragsnummer: String,
        val buchungsZeitpunkt: Long,
        val lohnartBezeichnung: String,
        val syncState: SyncState
){
    /**
     * Formatted once in the default time zone; as a body property it stays outside equals,
     * hashCode and copy.
     */
    var buchungsZeitpunktFormatted: String = DateTime(buchungsZeitpunkt).toString("dd.MM.yyyy HH:mm:ss")

    companion object {
        /** Alias under which BuchungDao selects the booking object's external id. */
        const val ExternalIdColumnName = "externeId"
    }
}
