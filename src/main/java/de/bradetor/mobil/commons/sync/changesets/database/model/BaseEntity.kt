package de.bradetor.mobil.commons.sync.changesets.database.model

/**
 * A stored record that changesets name by its uuid.
 */
interface BaseEntity {
    var uuid: String
}
