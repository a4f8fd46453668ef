/*
 * Room access to wage type positions and to employees' standard wage assignments, both read as
 * MitarbeiterLohnartStandardZuordnung, plus single-row CRUD overrides for BaseCrudDao.
 */
package de.bradetor.mobil.service.data.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import de.bradetor.mobil.commons.sync.changesets.database.dao.BaseCrudDao
import de.bradetor.mobil.service.data.room.model.Lohnartposition
import de.bradetor.mobil.service.util.exchange.model.MitarbeiterLohnartStandardZuordnung

@Dao
interface LohnartpositionDao : BaseCrudDao<Lohnartposition> {

    @Query("delete from lohnartposition where uuid = :uuid")
    override fun deleteBlocking(uuid: String): Int

    @Query("select * from lohnartposition where uuid = :uuid limit 1")
    override fun get(uuid: String): LiveData<Lohnartposition>

    @Query("select * from lohnartposition where uuid = :uuid limit 1")
    override fun getBlocking(uuid: String): Lohnartposition?

    @Query("select * from lohnartposition where " +
        "uuid not in (select uuid from mitarbeiter_katalog_eintrag_std_zuordnung where mitarbeiterUuid in (:mitarbeiterUuids)) and " +
        "uuid not in (select lohnartUuid from mitarbeiter_katalog_eintrag_zuordnung where mitarbeiterUuid in (:mitarbeiterUuids)) and " +
        "uuid not in (select lohnartpositionUuid from ma_lohn_std_zuordnung_kataloge where mitarbeiterUuid in (:mitarbeiterUuids) )" +
        "")
    /**
     * Keeps each position whose uuid appears in none of three tables for the given employees: the
     * standard assignments by uuid, the catalogue-entry assignments by lohnartUuid, and the
     * catalogue standard assignments by lohnartpositionUuid. With an empty employee list every
     * subquery is empty, so all positions are returned.
     */
    fun getMitarbeiterStandardLohnartenOhneKatalogZurordnungBlocking(mitarbeiterUuids: List<String>):
        List<MitarbeiterLohnartStandardZuordnung>

    /**
     * Reads the standard assignment rows themselves, whereas the query above returns the positions
     * missing from them.
     */
    @Transaction
    @Query("select * from mitarbeiter_katalog_eintrag_std_zuordnung where mitarbeiterUuid in (:mitarbeiterUuids)")
    fun getMitarbeiterLohnartStandardZuordnungBlocking(mitarbeiterUuids: List<String>):
        List<MitarbeiterLohnartStandardZuordnung>

    @Query("select * from lohnartposition")
    fun getAllLohnartpositionenBlocking(): List<Lohnartposition>
}
