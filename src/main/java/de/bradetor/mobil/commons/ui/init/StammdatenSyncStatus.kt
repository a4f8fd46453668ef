package de.bradetor.mobil.commons.ui.init

/**
 * One entry of the init sync list: the state of one kind of master data (typ), shown by its title.
 * The list holds one entry per state change, the latest for a typ wins.
 */
abstract class StammdatenSyncStatus(
  val state: State,
  val typ: Any
) {
  abstract fun getTitle(): String
}
