package de.bradetor.mobil.commons.network.swagger

/**
 * Konfiguration für `RetryReadTimeoutConfigInterceptor`.
 *
 * @param operation Name der jeweiligen Operation. Prüfung mit `contains` auf den Pfad des Requests.
 * @param timeOutSeconds Lesetimout für Operation in Sekunden.
 * @param retries Anzahl der Retries des Request bei Timeout.
 *
 * @see RetryReadTimeoutConfigInterceptor
 */
data class RetryReadTimeOutEntry(
        val operation: String,
        val timeOutSeconds: Int,
        val retries: Int
)
