package de.bradetor.mobil.service.ui.wartung.events

/**
 * Ein Event, das das Auffrischen der Ansicht der Wartbaren Einheiten erzwingt.
 */
class RefreshUnitsViewEvent
