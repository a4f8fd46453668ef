/*
 * Event type that carries one CheckJobData value.
 */
package de.bradetor.mobil.service.ui.jobs.details.events

import de.bradetor.mobil.service.ui.jobs.details.CheckJobData

class CheckedJobDataEvent(val checkJobData: CheckJobData)
