/*
 * Describes a maintenance order with optional customer and address parts, plus ids linking it to a
 * partner and a maintainable unit.
 */
package de.bradetor.mobil.service.data.model

class Wartungsauftrag(
        val nummer: String,
        val adresseStraase: String? = null,
        val adresseOrt: String? = null,
        val kunde: String? = null,
        val partnerId: Long,
        val wartbareEinheitId: Long) {
    fun addressString(): String {
            val address = StringBuilder()
            address.append(adresseStraase ?: "")
            // The separator only follows a non-empty street: a null street with city "Ulm" gives
            // "Ulm", while a street without a city leaves a trailing ", ".
            if (address.isNotEmpty()) address.append(", ")
            address.append(adresseOrt ?: "")
            return address.toString()
        }
}
