package de.bradetor.mobil.service.ui.positions

/**
 * Event für das Empfangen von Lagerort-Scan-Ereignissen.
 */
class LagerortScannedEvent
