package de.bradetor.mobil.commons.sync

/**
 * The syncing state of an object.
 */
enum class SyncState {
    /**
     * Initial state of a newly created object.
     */
    HOLD,
    /**
     * A failed sync attempt also returns here until the retry limit.
     */
    PENDING,
    SYNCING,
    SYNCED,
    /**
     * Reached after ten failures or forceFail.
     */
    FAILED,
    /**
     * Set when syncing an object is ignored.
     */
    FAILED_IGNORED
}
