/*
 * Replaces the time bookings of one order and turns them into position rows. upsertBuchungen first
 * calls deleteExistingBuchungenAndPositionen to remove earlier bookings and the positions linked
 * to them. It then stores the new bookings through BuchungRepository. Only if every booking was
 * stored does it write one position per employee of each booking, with a catalog entry chosen for
 * that employee or, failing that, taken from company settings.
 */
package de.bradetor.mobil.service.gears.zeiterfassung

import android.content.Context

import de.bradetor.mobil.commons.sync.SyncState
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.editor.PositionEditor
import de.bradetor.mobil.service.data.room.model.Buchung
import de.bradetor.mobil.service.data.room.repository.BuchungRepository
import de.bradetor.mobil.service.data.room.repository.LohnartpositionRepository
import de.bradetor.mobil.service.data.room.repository.MitarbeiterKatalogEintragZuordnungRepository
import de.bradetor.mobil.service.util.Capabilities

import java.util.UUID

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.Duration

class ZeiterfassungService @Inject constructor(
    private val buchungRepository: BuchungRepository,
    private val lohnartRepository: LohnartpositionRepository,
    private val mitarbeiterKatalogEintragZuordnungRepository: MitarbeiterKatalogEintragZuordnungRepository
) {
    /**
     * @param context              Application Context
     * @param auftragId            Auftrags-ID
     * @param buchungen            Zugehörige vorhandene Buchungen
     * @param auftragUuid          UUID des Vorgangs
     * @param auftragsnummer       Auftragsnummer
     * @return `true` wenn erfolgreich
     */
    fun upsertBuchungen(
        context: Context,
        auftragId: Long,
        buchungen: List<Buchung>,
        auftragUuid: String,
        auftragsnummer: String
    ): Boolean {
        // Clearing first makes the call a full replacement: positions from bookings missing in the
        // new list are gone, and a repeated call with the same list does not duplicate positions.
        deleteExistingBuchungenAndPositionen(context, auftragId, auftragUuid)

        // Each booking object is changed in place, so the caller's list also gets the order number
        // and, where the sync state was null, HOLD.
        buchungen.forEach {
            it.auftragsnummer = auftragsnummer
            if (it.syncState == null) {
                it.syncState = SyncState.HOLD
            }
        }

        // Success means the repository returned one result per booking. On any shortfall no
        // positions are written, although the deletions above have already happened.
        val success = buchungRepository.upsert(buchungen).size == buchungen.size

        if (success) {
            for (buchung in buchungen) {
                val buchungsZeitpunktBis = buchung.buchungsZeitpunktBis
                // Counts calendar days inclusively: from 00:00 of the start day to 23:59 of the
                // end day gives whole days plus one. For example, 3rd 14:00 to 5th 09:00 gives 2
                // whole days, so the span is 3. Without an end time the span is one day.
                val daySpan =
                    if (buchungsZeitpunktBis == null) 1L
                    else {
                        val von = DateTime(buchung.buchungsZeitpunkt)
                        val bis = DateTime(buchungsZeitpunktBis)

                        val vonIgnoreTime = DateTime(von.year, von.monthOfYear, von.dayOfMonth, 0, 0)
                        val bisIgnoreTime = DateTime(bis.year, bis.monthOfYear, bis.dayOfMonth, 23, 59)

                        1 + Duration(vonIgnoreTime, bisIgnoreTime).standardDays
                    }
                // Daily quantity times day span, e.g. 8.0 over 3 days gives 24.0; a missing
                // quantity yields 0.
                val amount = (buchung.menge ?: 0.0) * daySpan

                // A booking whose wage type is not found produces no positions. The
                // comma-separated employee ids each get their own position with the full amount.
                lohnartRepository.getBlocking(buchung.lohnartId)?.let { lohnart ->
                    buchung.mitarbeiterIds.split(",").forEach { mitarbeiterId ->
                        var katalogEintrag =
                            mitarbeiterKatalogEintragZuordnungRepository.getKatalogEintragForMitarbeiterBlocking(
                                lohnart.uuid,
                                mitarbeiterId
                            )
                        // If no catalog entry is found in the company settings either, the catalog
                        // id and name become empty and the description falls back to the wage
                        // type's name.
                        if (katalogEintrag == null) {
                            katalogEintrag =
                                mitarbeiterKatalogEintragZuordnungRepository.getKatalogEintragFromFirmeneinstellungenBlocking(
                                    lohnart.uuid
                                )
                        }
                        val positionEditor = PositionEditor.create(context, auftragId)
                        positionEditor
                            .setBuchungUuid(buchung.uuid)
                            .setMitarbeiterUuid(mitarbeiterId)
                            .setCatalogServerId(katalogEintrag?.uuid ?: "")
                            .setName(katalogEintrag?.katalogname ?: "")
                            .setDescp(katalogEintrag?.kurztext ?: lohnart.lohnartBezeichnung)
                            .setAmount(amount.toFloat())
                            .setPrice(buchung.betrag?.toFloat() ?: 0F)
                        // Only with this capability does each position get a fresh random UUID as
                        // its server and temp id.
                        if (Capabilities.DMS_ENTRIES_AN_MANUELLEN_POSITIONEN_BEARBEITEN.isSupported) {
                            positionEditor.setServerAndTempUuid(UUID.randomUUID().toString())
                        }
                        positionEditor.commit()
                    }
                }
            }
        }
        return success
    }

    fun deleteExistingBuchungenAndPositionen(
        context: Context,
        auftragId: Long,
        auftragUuid: String
    ) {
        // Removes only this order's positions that are linked to a booking; positions without
        // buchungUuid remain.
        context.contentResolver.delete(
            DataContract.URI.POSITIONS.toUri(auftragId),
            "buchungUuid IS NOT NULL",
            null
        )
        buchungRepository.deleteBuchungenByVorgangId(auftragUuid)
    }
}
