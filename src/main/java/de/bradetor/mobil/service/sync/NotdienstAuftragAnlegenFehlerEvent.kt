/*
 * Pairs a failed job request with the sync result describing the failure.
 */
package de.bradetor.mobil.service.sync

import de.bradetor.mobil.service.sync.commands.jobs.pool.JobRequest

data class NotdienstAuftragAnlegenFehlerEvent(
    val jobRequest: JobRequest,
    val error: SyncResult
)
