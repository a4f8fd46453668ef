package de.bradetor.mobil.commons.sync.dimex

/**
 * Exception, die anzeigt, dass der Server die Dateiübertragung nicht (mehr) kennt (HTTP 409).
 * additionalMessage nimmt die Antwort eines Versuchs auf, den DMS-Eintrag erneut anzumelden.
 */
class UnknownFiletransferUUIDException : Exception("Unbekannte filetransferUUID") {
    var additionalMessage: String? = null

    override fun getLocalizedMessage(): String =
        if (additionalMessage.isNullOrEmpty()) message.orEmpty() else "$message: $additionalMessage"
}
