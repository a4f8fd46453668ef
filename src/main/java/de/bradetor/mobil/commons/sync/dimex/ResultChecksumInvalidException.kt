package de.bradetor.mobil.commons.sync.dimex

/**
 * Exception, die auf eine fehlerhafte oder ungültige Checksumme hindeutet.
 */
class ResultChecksumInvalidException(
    val checksum: String,
    val expectedChecksum: String
) : Exception() {
    /**
     * Lists the computed checksum first, then the expected one, separated by " | ".
     */
    override fun getLocalizedMessage(): String =
        String.format("Falsche Checksumme %s | %s", checksum, expectedChecksum)
}
