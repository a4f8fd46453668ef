/*
 * Assembles the payload for handing time recording to another app: the employees, the wage types
 * and the order. Employees come from two cursor queries: first the technicians attached to the
 * order, then every other known technician, with the current user added in between if absent. Each
 * employee then gets a default wage type from two repository lookups, and all wage position rows
 * become wage types. The result is null when there are no wage types or when any step throws.
 */
package de.bradetor.mobil.service.util.exchange

import android.content.Context

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.service.data.room.repository.LohnartpositionRepository
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper
import de.bradetor.mobil.service.util.Settings
import de.bradetor.mobil.service.util.exchange.model.Lohnart
import de.bradetor.mobil.service.util.exchange.model.Mitarbeiter
import de.bradetor.mobil.service.util.exchange.model.Vorgang
import de.bradetor.mobil.service.util.exchange.model.Zeiterfassung

import javax.inject.Inject

class ZeiterfassungExchangeService @Inject constructor(
    private val lohnartpositionRepository: LohnartpositionRepository
) {

    /**
     * Runs cursor and repository queries synchronously, so it must not be called on the main
     * thread. vorgangId is placed unchanged in the Vorgang of the result.
     */
    fun getZeiterfassungExchangeDataBlocking(
        context: Context,
        auftragId: Long,
        vorgangId: String,
        auftragsbezeichnung: String,
        planzeitVon: Long,
        planzeitBis: Long
    ): Zeiterfassung? {
        val mitarbeiterList = mutableListOf<Mitarbeiter>()
        val lohnartList = mutableListOf<Lohnart>()
        val settings = Settings()
        val userId = settings.userId
        try {
            val begleitendeMonteurCursor = TechnicianWrapper.prepareTechniciansForJob(context, auftragId).toCursor()
            if (begleitendeMonteurCursor.moveToFirst()) {
                do {
                    mitarbeiterList.add(TechnicianWrapper(begleitendeMonteurCursor).fromWrapper(true))
                } while (begleitendeMonteurCursor.moveToNext())
            }
            begleitendeMonteurCursor.close()
            // Lists the user as accompanying even when not attached to the order. If userId is
            // null and no entry has a null uuid, the !! throws and the catch below returns null.
            if (!mitarbeiterList.any { it.uuid == userId }) {
                mitarbeiterList.add(Mitarbeiter(userId!!, null, settings.monteurName, true))
            }
            val allMitarbeiterCursor = TechnicianWrapper.prepareQuery(context).toCursor()
            if (allMitarbeiterCursor.moveToFirst()) {
                val technicianWrapper = TechnicianWrapper(allMitarbeiterCursor)
                do {
                    // Skips anyone already listed, so accompanying technicians and the user keep
                    // their true flag and appear only once.
                    if (!mitarbeiterList.map { it.uuid }.contains(technicianWrapper.serverId)) {
                        mitarbeiterList.add(technicianWrapper.fromWrapper(false))
                    }
                } while (allMitarbeiterCursor.moveToNext())
            }
            allMitarbeiterCursor.close()


            val mitarbeiterLohnartStandardZuordnung =
                lohnartpositionRepository.getMitarbeiterLohnartStandardZuordnungBlocking(mitarbeiterList.map { it.uuid })
            val mitarbeiterStandardLohnartenOhneKatalogZurordnung =
                lohnartpositionRepository.getMitarbeiterStandardLohnartenOhneKatalogZurordnungBlocking(mitarbeiterList.map { it.uuid })
            // Prefers the first assignment row for this employee that has a non-null standard wage
            // type, otherwise takes the first row from the second lookup. For example, rows (a,
            // null) and (a, 7) give employee a the id 7; with no row in either result, the id
            // stays null.
            mitarbeiterList.forEach {
                it.standardLohnartId =
                    mitarbeiterLohnartStandardZuordnung?.firstOrNull { standardZuordnung -> standardZuordnung.mitarbeiterId == it.uuid && standardZuordnung.standardLohnartId != null }?.standardLohnartId
                if (it.standardLohnartId == null) {
                    it.standardLohnartId =
                        mitarbeiterStandardLohnartenOhneKatalogZurordnung?.firstOrNull { standardZuordnung -> standardZuordnung.mitarbeiterId == it.uuid }?.standardLohnartId
                }
            }


            val lohnartpositionen = lohnartpositionRepository.getAllLohnartpositionenBlocking()

            lohnartpositionen.forEach {
                lohnartList.add(Lohnart(it.uuid, it.lohnartBezeichnung, it.menge, it.betrag, it.faktor, it.zeiteinheit))
            }

            return if (lohnartList.isNotEmpty()) {
                Zeiterfassung(
                    mitarbeiterList,
                    lohnartList,
                    Vorgang(vorgangId, auftragsbezeichnung, planzeitVon.takeIf { it > 0 }, planzeitBis.takeIf { it > 0 })
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // Records the exception through the crash manager instead of rethrowing it, so callers
            // only ever see null.
            Trampolin.getAppScope().getInstance(PDSCrashManager::class.java).saveManagedException(e)
            return null
        }
    }
}

/**
 * Maps the wrapper's server id and names into an employee entry, with the flag telling whether the
 * technician accompanies the order.
 */
private fun TechnicianWrapper.fromWrapper(isBegleitenderMonteur: Boolean): Mitarbeiter {
    return Mitarbeiter(
        uuid = this.serverId,
        vorname = this.firstname,
        nachname = this.lastname,
        isBegleitenderMonteur = isBegleitenderMonteur
    )
}
