package de.bradetor.mobil.commons.sync.changesets

/**
 * What happened to a record on the server. The order is stored (LegacyChange keeps the ordinal in
 * two bits), so new values go at the end and there may be at most four.
 */
enum class ChangeType {
    NEW,
    UPDATE,
    DELETE
}
