package de.bradetor.mobil.commons.sync.changesets

import de.bradetor.mobil.commons.sync.changesets.database.Change
import de.bradetor.mobil.commons.utils.InitSettings

import javax.inject.Inject

class ChangesetStorageMigrationTool<ChangeSubject : Enum<*>> @Inject constructor(
    private val initSettings: InitSettings,
    private val storage: ChangesetStorage<ChangeSubject>,
    private val changeSubjectProvider: ChangeSubjectProvider,
    private val changesetRepository: ChangesetRepository
) {

    /**
     * Führt eine Migration von den veralteten Dateibasierten Changes zu den neuen Datenbank-Changes durch
     */
    fun migratePendingChanges() {
        // Runs on every call until all subjects migrated in one pass. Subjects that were already
        // cleared yield no changes on a retry, so nothing is saved twice.
        if (!initSettings.isChangesetsMigrated) {
            var allMigrated = true;

            for (value in changeSubjectProvider.getEnumValues()) {
                @Suppress("UNCHECKED_CAST")
                val subject = value as? ChangeSubject ?: continue
                val changesetMerger = ChangesetMerger(subject, storage)
                val updateChanges = changesetMerger.getChangedIds().map { Change(uuid = it, type = ChangeType.UPDATE, subject = subject.name) }
                val deleteChanges = changesetMerger.getRemovedIds().map { Change(uuid = it, type = ChangeType.DELETE, subject = subject.name) }

                val changes = ArrayList<Change>();
                changes.addAll(updateChanges)
                changes.addAll(deleteChanges)

                // Beim erstellen einer neuen Installation gibt es noch keine Änderungen, also exisitert ein Changeset Speicher nicht
                if (changes.isNotEmpty()) {
                    val saveResult= changesetRepository.saveList(changes)
                    // Changed and removed ids never overlap, so this sum equals the number of
                    // changes built. Any mismatch in saved rows counts as failure.
                    if (saveResult?.size != changesetMerger.getChangedIds().size + changesetMerger.getRemovedIds().size) {
                        allMigrated = false;
                        // Dateibasierte Speicher werden an dieser Stelle nicht gelöscht, damit im Falle eines Fehlern nochmal
                        // eine Migration stattfinden kann oder Probleme aufgedeckt werden können
                        continue;
                    }
                }
                // Reached only after a complete save or when there was nothing to migrate.
                storage.clearChangesets(subject)
            }
            // Stays false if any subject failed, so the migration runs again next time.
            initSettings.isChangesetsMigrated = allMigrated;
        }
    }

}
