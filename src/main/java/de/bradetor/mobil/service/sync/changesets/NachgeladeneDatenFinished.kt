package de.bradetor.mobil.service.sync.changesets

/**
 * @see NachgeladeneDatenAenderungsInfo
 */
class NachgeladeneDatenFinished
