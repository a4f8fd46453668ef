package de.bradetor.mobil.commons.sync.changesets.database

import de.bradetor.mobil.commons.sync.changesets.service.AenderungInfo
import de.velvorio.ms.util.trampolin.room.DatabaseProvider

/**
 * For each subject the number of its stored changes, all still to be loaded. Blocks; not on the
 * main thread.
 */
fun calculateAenderungenInfo(subjects: Collection<Enum<*>>): List<AenderungInfo> {
    val changeDao = DatabaseProvider.get(ChangesetDatabase::class.java).changeDao()
    return subjects.map { subject ->
        val anzahl = changeDao.getCountForSubjectBlocking(subject.name)
        AenderungInfo(anzahl = anzahl, verbleibend = anzahl, subject = subject.name)
    }
}
