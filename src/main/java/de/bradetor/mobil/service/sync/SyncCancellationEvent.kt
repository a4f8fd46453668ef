/*
 * Signals a cancelled sync command, optionally tied to an auftragsnummer.
 */
package de.bradetor.mobil.service.sync

class SyncCancellationEvent(
    val command: String,
    val auftragsnummer: String? = null
)
