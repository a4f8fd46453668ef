package de.bradetor.mobil.commons.sync.catalog

/**
 * What the catalog download reports by notification; the name is the action of the intent the
 * notification opens.
 */
enum class CatalogBroadcastType {
    PROGRESS,
    FINISHED,
    ABORTED,
    ERROR_DOWNLOAD,
    BROKEN_DB_FILE,
    INSUFFICIENT_MEMORY,
    NO_SD_CARD
}
