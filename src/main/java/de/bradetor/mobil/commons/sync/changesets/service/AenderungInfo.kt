package de.bradetor.mobil.commons.sync.changesets.service

/**
 * Helferklasse für die Übertragung der Anzahl aller geänderten Datensätze sowie des letzten
 * geänderten Datensatzes und die Anzahl der verbleibenden Änderungen.
 */
data class AenderungInfo(
    val anzahl: Int,
    val verbleibend: Int,
    val subject: String,
)
