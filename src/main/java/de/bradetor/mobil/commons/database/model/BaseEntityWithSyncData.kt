package de.bradetor.mobil.commons.database.model

import de.bradetor.mobil.commons.sync.SyncData
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity

/**
 * A stored record that is synced with the server and keeps its sync state with it.
 */
interface BaseEntityWithSyncData : BaseEntity {
    var syncData: SyncData
}
