package de.bradetor.mobil.commons.actions

/**
 * An action another app can start in this app: an id of the form "domain:VERB" and the arguments
 * it reads from the starting intent.
 */
interface AppAction {
    val id: String

    fun getArgs(): List<Arg<*, *>>

    /**
     * Throws IllegalStateException when the action can't run in the app's current state.
     */
    fun validate()
}
