package de.bradetor.mobil.commons.contacts

/**
 * Every value needs a branch in toPhoneType; SONSTIGE ignores Typ there.
 */
enum class Kategorie {
    PRIVAT, GESCHAEFTLICH, SONSTIGE
}
