package de.bradetor.mobil.commons.sync.changesets

/**
 * Names the app's change subjects: the kinds of records whose server changes are kept as
 * changesets.
 */
interface ChangeSubjectProvider {
    fun getEnumValues(): Array<out Enum<*>>
}
