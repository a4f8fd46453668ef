package de.bradetor.mobil.commons.sync.dimex

/**
 * Exception, die auf eine nicht verfügbare bzw. nicht vorhandene Datei hindeutet.
 */
class FileNotAvailableException : Exception()
