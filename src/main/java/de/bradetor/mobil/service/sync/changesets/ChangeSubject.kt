/*
 * Subjects of syncable changes; parseChanges stores the entry's name in each Change.
 */
package de.bradetor.mobil.service.sync.changesets

enum class ChangeSubject {
    LAGERORT,
    LAGERORTZUORDNUNG,
    LOHNARTPOSITION,
}
