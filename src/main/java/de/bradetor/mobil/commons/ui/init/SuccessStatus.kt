/*
 * Trailing entry titled "Anmeldung", pending by default, whose new Any typ matches no sync item.
 */
package de.bradetor.mobil.commons.ui.init

class SuccessStatus(state: State = State.PENDING) : StammdatenSyncStatus(
  state = state,
  typ = Any()
) {
  override fun getTitle(): String = "Anmeldung"
}
