/*
 * Outcome of a sync entry: waiting, completed or failed.
 */
package de.bradetor.mobil.commons.ui.init

enum class State { PENDING, SUCCESS, FAILED }
