package de.bradetor.mobil.commons.sync.dimex

/**
 * Exception, die auf eine leere Datei hindeutet.
 */
class FileMaybeEmptyException : Exception()
