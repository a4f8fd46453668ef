/*
 * Empty marker event posted when the reject button is tapped.
 */
package de.bradetor.mobil.service.ui.jobs.actions.events

class RejectEvent
