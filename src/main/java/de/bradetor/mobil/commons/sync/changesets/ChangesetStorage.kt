package de.bradetor.mobil.commons.sync.changesets

import android.app.Application
import java.io.File
import javax.inject.Inject

/**
 * The former file based change storage: one file per subject in the app's "changesets" folder,
 * one change per line (LegacyChange.getAsCSVLine). Only read and cleared any more, by the
 * migration to the database.
 */
@Deprecated("Abgelöst durch Datenbank, nur noch für die Migration")
class ChangesetStorage<ChangeSubject : Enum<*>> @Inject constructor(context: Application) {

    private val folder = File(context.filesDir, "changesets")

    private fun fileFor(subject: ChangeSubject) = File(folder, subject.name)

    /**
     * The stored changes of subject as one changeset; none when nothing is stored.
     */
    fun getChangesetsForType(subject: ChangeSubject): List<Changeset<ChangeSubject>> {
        val file = fileFor(subject)
        if (!file.isFile) return emptyList()
        val changes = file.readLines()
            .filter { it.isNotBlank() }
            .map { LegacyChange<ChangeSubject>(it) }
        return listOf(Changeset(subject, changes))
    }

    fun clearChangesets(subject: ChangeSubject) {
        fileFor(subject).delete()
    }
}
