package de.bradetor.mobil.commons.sync.changesets

/**
 * The changes of one subject as the file based storage kept them, in the order they came.
 */
@Deprecated("Abgelöst durch Datenbank, nur noch für die Migration")
class Changeset<ChangeSubject : Enum<*>>(
    val subject: ChangeSubject,
    val changes: List<LegacyChange<ChangeSubject>>
)
