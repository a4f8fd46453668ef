/*
 * Reads one catalogue entry assignment for a wage type, either from the company settings table or
 * from a single employee's assignments. fromFirmenexport flags whether the entry also exists in
 * the company settings. Each lookup returns null when no row matches, and the per-employee query
 * takes at most one row.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import de.velvorio.ms.util.trampolin.room.CrudDao
import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragZuordnung

/**
 * In the per-employee query, fromFirmenexport is '1' only when a katalog_eintrag_zuordnung row
 * matches the employee's lohnartUuid, as for the company-settings entries of the query below.
 */
@Dao
interface MitarbeiterKatalogEintragZuordnungDao :
    CrudDao<MitarbeiterKatalogEintragZuordnung> {

    /**
     * Only rows whose uuid equals the argument are kept, so kezv.uuid is never null here and every
     * returned row gets fromFirmenexport '1'.
     */
    @Query("select kezv.uuid, kezv.katalogUuid, kezv.lohnartUuid, kezv.mitarbeiterUuid, (case when kezv.uuid IS NOT NULL then '1' else '0' end) as fromFirmenexport from katalog_eintrag_zuordnung kezv where uuid = :lohnartpositionUuid")
    fun getKatalogEintragFromFirmeneinstellungenBlocking(lohnartpositionUuid: String): MitarbeiterKatalogEintragZuordnung?

    @Query("select matezv.uuid,matezv.mitarbeiterUuid ,matezv.katalogUuid,matezv.lohnartUuid,matezv.purePdsVkKatalogUuid,(case when (matezv.uuid IS NOT NULL and katezv.uuid IS NOT NULL) then '1' else '0' end) as fromFirmenexport from mitarbeiter m LEFT JOIN mitarbeiter_katalog_eintrag_zuordnung matezv on (m.uuid = matezv.mitarbeiterUuid) left join katalog_eintrag_zuordnung katezv on (matezv.lohnartUuid = katezv.uuid) where matezv.lohnartUuid = :lohnartpositionUuid and matezv.mitarbeiterUuid = :mitarbeiterUuid limit 1")
    fun getKatalogEintragForMitarbeiterBlocking(lohnartpositionUuid: String, mitarbeiterUuid: String): MitarbeiterKatalogEintragZuordnung?
}
