package de.bradetor.mobil.commons.actions

/**
 * An AppAction without arguments and without preconditions; subclasses add either.
 */
open class SimpleAppAction(override val id: String) : AppAction {

    override fun getArgs(): List<Arg<*, *>> = emptyList()

    override fun validate() {
    }

    /**
     * The part of the id before the colon, e.g. "monteurbuchungen" for "monteurbuchungen:ADD".
     */
    val domain: String
        get() = id.substringBefore(':')
}
