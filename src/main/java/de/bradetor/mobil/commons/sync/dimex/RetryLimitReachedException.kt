package de.bradetor.mobil.commons.sync.dimex

/**
 * Exception, die anzeigt, dass eine Übertragung zu oft versucht wurde; code ist der letzte
 * HTTP-Status bzw. die Anzahl der Versuche.
 */
class RetryLimitReachedException(val code: Int, message: String?) : Exception(message) {
    override fun getLocalizedMessage(): String =
        String.format("Zu viele Versuche (%d): %s", code, message)
}
