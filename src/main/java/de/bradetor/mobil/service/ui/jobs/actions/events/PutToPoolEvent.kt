/*
 * Empty marker event posted when the put-to-pool button is tapped.
 */
package de.bradetor.mobil.service.ui.jobs.actions.events

class PutToPoolEvent
