package de.bradetor.mobil.service.ui.units.events

/**
 * Indicates whether loading is (still) in progress.
 */
class UpdateLoadingStateEvent(val isLoading: Boolean)
