/*
 * Immutable value holding the identifiers, time span and title passed to createEmergencyJob.
 */
package de.bradetor.mobil.service.sync.commands.jobs.pool

import java.util.Date

data class JobRequest(
        val serverId: String?,
        val partnerServerId: String?,
        val unitServerId: String?,
        val begin: Date,
        val end: Date,
        val title: String?
)
