/*
 * One completed unit with the ids of the jobs to close.
 */
package de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen

data class ErledigteAbschliessenWrapper(
    val id: Long,
    val einheit: String,
    val jobIds: List<Long>
)
