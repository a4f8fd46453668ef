/*
 * Empty marker event posted when the clear-selection button is tapped.
 */
package de.bradetor.mobil.service.ui.jobs.actions.events

class ClearSelectionEvent
