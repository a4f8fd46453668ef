/*
 * Syncs wage-type positions and their assignment rows from the server into Room through the
 * changeset base service. Each DTO expands into four kinds of rows: the position itself,
 * catalog-entry assignments, standard assignments nested in those assignments, and
 * employee-without-catalog assignments. processAddOrUpdate deletes the stored position and builds
 * every child entity first. It then inserts all rows inside one Room transaction on the database
 * taken from the app scope. The write counts as successful only when each insert reports as many
 * rows as it was given.
 */
package de.bradetor.mobil.service.sync.changesets.listservices

import de.velvorio.ms.util.trampolin.Trampolin
import de.bradetor.mobil.commons.sync.changesets.ChangesetRepository
import de.bradetor.mobil.commons.sync.changesets.database.repository.BaseRepository
import de.bradetor.mobil.service.data.room.RoomDatabase
import de.bradetor.mobil.service.data.room.model.Lohnartposition
import de.bradetor.mobil.service.data.room.repository.LohnartpositionRepository
import de.bradetor.mobil.service.network.converters.toEntity
import de.bradetor.mobil.service.network.converters.toMitarbeiterKatalogEintragStandardZuordnungEntity
import de.bradetor.mobil.service.network.converters.toMitarbeiterOhneKatalogZuordnungEntity
import de.bradetor.mobil.service.network.dto.LohnartPositionRESTModel
import de.bradetor.mobil.service.network.service.LohnartpositionenRestNetworkService
import de.bradetor.mobil.service.sync.changesets.ChangeSubject
import de.bradetor.mobil.service.sync.changesets.ServiceListChangeableService
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import retrofit2.Call

class ListLohnartpositionenService @Inject constructor(
    db: RoomDatabase,
    changesetRepository: ChangesetRepository,
    private val lohnartpositionRepository: LohnartpositionRepository,
    private val apiService: LohnartpositionenRestNetworkService,
) : ServiceListChangeableService<Lohnartposition, LohnartPositionRESTModel>(
    db,
    changesetRepository,
    lohnartpositionRepository,
    lock,
    ChangeSubject.LOHNARTPOSITION
) {
    companion object {
        /**
         * One lock per class, shared by every instance through the companion object.
         */
        private val lock = ReentrantLock()
    }

    override fun newCall(requestedUuids: List<String>): Call<List<LohnartPositionRESTModel>> =
        apiService.getLohnartpositionen(requestedUuids)

    override fun processAddOrUpdate(
        dto: LohnartPositionRESTModel,
        repository: BaseRepository<Lohnartposition>
    ): Boolean {
        val lohnartposition = dto.toEntity()

        // The stored position with this uuid is removed before the transaction below begins, so
        // the parent insert writes a fresh row.
        lohnartpositionRepository.deleteBlocking(lohnartposition.uuid)

        // Each catalog-entry assignment is linked to the position's uuid.
        val mitarbeiterkatalogeintragZuordnungen = dto.zuordnung.map {
            it.toEntity(lohnartposition.uuid)
        }

        // Standard rows are keyed to their parent assignment's uuid, not the position's. For
        // example, two assignments with 3 and 1 nested entries give 4 standard rows.
        val standardZuordnungen = dto.zuordnung?.flatMap { zuordnung ->
            zuordnung.zuordnungen.map {
                it.toMitarbeiterKatalogEintragStandardZuordnungEntity(zuordnung.uuid)
            }
        }

        // These rows are keyed by dto.uuid directly, without going through any assignment.
        val mitarbeiterOhneKatalogZuordnungen = dto.mitarbeiterOhneKatalogZuordnung.map {
            it.toMitarbeiterOhneKatalogZuordnungEntity(dto.uuid)
        }

        // The database comes from the Trampolin app scope rather than from the constructor. The
        // last expression of run, success, becomes the method's result.
        return Trampolin.getAppScope().getInstance(RoomDatabase::class.java).run {
            var success = false
            // All inserts share one transaction; success turns false as soon as one insert falls short
            runInTransaction {
                // A positive row id is required; if the parent insert fails, no child rows are
                // attempted.
                success = lohnartpositionDao().insert(dto.toEntity()) > 0
                if (success) {
                    // Standard rows are nested under this check because they are derived from the
                    // same assignment list, so an empty list here means there are none.
                    if (mitarbeiterkatalogeintragZuordnungen.isNotEmpty()) {
                        success = mitarbeiterKatalogEintragZuordnungDao().insert(
                            mitarbeiterkatalogeintragZuordnungen
                        ).size == mitarbeiterkatalogeintragZuordnungen.size
                        if (success) {
                            if (standardZuordnungen?.isNotEmpty() == true) {
                                // insert returns one id per row, so a shorter list means some rows
                                // were not stored.
                                success = mitarbeiterKatalogEintragStandardZuordnungDao().insert(
                                    standardZuordnungen
                                ).size == standardZuordnungen.size
                            }
                        }
                    }
                    // Employee-without-catalog rows are attempted whether or not catalog
                    // assignments existed, as long as every earlier insert succeeded.
                    if (success) {
                        if (mitarbeiterOhneKatalogZuordnungen.isNotEmpty()) {
                            success = mitarbeiterOhneKatalogZuordnungDao().insert(
                                mitarbeiterOhneKatalogZuordnungen
                            ).size == mitarbeiterOhneKatalogZuordnungen.size
                        }
                    }
                }
            }
            // The final value of success is what the base service sees as the outcome for this
            // DTO.
            success
        }
    }
}
