package de.bradetor.mobil.commons.sync.dimex

/**
 * Exception, die auf einem fehlgeschlagenen Ordneranlegeversuch hindeutet.
 */
class CreateDirException(val dir: String) : Exception() {
    /**
     * Appends the directory that could not be created to the message.
     */
    override fun getLocalizedMessage(): String =
        String.format("Ordner konnte nicht erstellt werden %s", dir)
}
