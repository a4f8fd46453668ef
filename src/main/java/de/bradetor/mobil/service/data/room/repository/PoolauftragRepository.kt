package de.bradetor.mobil.service.data.room.repository

import de.bradetor.mobil.service.data.room.dao.PoolauftragDao
import de.bradetor.mobil.service.data.room.model.Poolauftrag
import de.bradetor.mobil.service.sync.JobPreview
import javax.inject.Inject

class PoolauftragRepository
@Inject
constructor(private val poolauftragDao: PoolauftragDao) {

    fun getAllBlocking() = poolauftragDao.getAllBlocking()

    fun insert(poolauftraege: List<Poolauftrag>) {
        poolauftragDao.insert(poolauftraege)
    }

    fun deleteAll() {
        poolauftragDao.deleteAll()
    }

    /**
     * aktualisiert den Checked-Tag eines Datensatzes in der Datenbank
     */
    fun updateIsChecked(jobPreview: JobPreview) {
        // The DAO takes the server id as a String, so serverId is converted with toString.
        poolauftragDao.updateIsChecked(jobPreview.serverId.toString(), jobPreview.isChecked)
    }

    /**
     * setzt den Checked-Tag der übergebenen Datensätze; bei leerer Liste werden alle abgewählt
     */
    fun updateMultipleIsChecked(
        listJobPreviews: List<JobPreview>,
        selectAll: Boolean,
    ) {
        // An empty list deselects every record regardless of selectAll. Otherwise only the listed
        // records are set to selectAll, with one DAO update per entry.
        if (!listJobPreviews.isNullOrEmpty()) {
            for (preview in listJobPreviews) {
                poolauftragDao.updateIsChecked(preview.serverId.toString(), isChecked = selectAll)
            }
        } else {
            poolauftragDao.deselectAll()
        }
    }

    /**
     * liefert die Partnernamen der Poolaufträge, jeden Partner einmal
     */
    fun getPartnerNamesBlocking(): List<String> {
        return poolauftragDao.getPartnerNamesBlocking().distinct()
    }
}
