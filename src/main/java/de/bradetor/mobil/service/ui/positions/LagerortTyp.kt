/*
 * Three Lagerort kinds, each with a fixed German display label returned by toString.
 */
package de.bradetor.mobil.service.ui.positions

enum class LagerortTyp {
    STANDARD,
    BEVORZUGT,
    ANDERE;

    override fun toString(): String {
        return when (this) {
            STANDARD -> "Standard Lagerort"
            BEVORZUGT -> "Bevorzugte Lagerorte"
            ANDERE -> "Lagerorte"
        }
    }
}
