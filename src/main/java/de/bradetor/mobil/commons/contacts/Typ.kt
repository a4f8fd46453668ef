package de.bradetor.mobil.commons.contacts

/**
 * Adding a value requires a new branch in each Typ when-expression in toPhoneType.
 */
enum class Typ {
    FESTNETZ, MOBIL
}
