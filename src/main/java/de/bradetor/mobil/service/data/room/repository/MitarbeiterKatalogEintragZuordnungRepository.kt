/*
 * Looks up a MitarbeiterKatalogEintragZuordnung on the calling thread in one of two ways: for one
 * Lohnartposition and one employee, or for a Lohnartposition from the company settings. Both
 * lookups forward to the DAO and may return null.
 */
package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragZuordnungDao
import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragZuordnung
import javax.inject.Inject

class MitarbeiterKatalogEintragZuordnungRepository
@Inject
constructor(private val mitarbeiterKatalogEintragZuordnungDao: MitarbeiterKatalogEintragZuordnungDao) {

    /**
     * liefert einen Katalogeintrag für einen Mitarbeiter
     */
    fun getKatalogEintragForMitarbeiterBlocking(lohnartpositionUuid: String, mitarbeiterUuid: String):
        MitarbeiterKatalogEintragZuordnung? {
        // Argument order matters: lohnartpositionUuid goes first and mitarbeiterUuid second,
        // matching the DAO's positional parameters. Swapping the two strings would still compile.
        return mitarbeiterKatalogEintragZuordnungDao.getKatalogEintragForMitarbeiterBlocking(
            lohnartpositionUuid,
            mitarbeiterUuid
        )
    }

    /**
     * liefert den Katalogeintrag aus den Firmeneinstellungen zu einer Lohnartposition
     */
    fun getKatalogEintragFromFirmeneinstellungenBlocking(lohnartpositionUuid: String):
        MitarbeiterKatalogEintragZuordnung? {
        return mitarbeiterKatalogEintragZuordnungDao.getKatalogEintragFromFirmeneinstellungenBlocking(
            lohnartpositionUuid
        )
    }
}
