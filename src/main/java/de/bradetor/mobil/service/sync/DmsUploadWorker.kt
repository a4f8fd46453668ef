package de.bradetor.mobil.service.sync

import de.bradetor.mobil.commons.database.model.DMSEntry
import de.bradetor.mobil.service.data.wrapper.DMSWrapper

/**
 * Wandelt ein DmsWrapper File in einem DMSEntry um
 *
 */
private fun DMSWrapper.toDMSEntry(): DMSEntry {
    return DMSEntry().apply {
        dmsUUID = ""
        filetransferUuid = fileTransferUuid
        bemerkung = descp
        dokumentenEintragID = positionId
        // The qualifier is required because DMSEntry has its own syncData and isNew. Inside apply,
        // unqualified names resolve to the entry.
        syncData = this@toDMSEntry.syncData()
        isNew = this@toDMSEntry.isNew
    }
}
