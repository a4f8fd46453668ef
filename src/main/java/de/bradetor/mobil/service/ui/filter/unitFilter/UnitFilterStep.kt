/*
 * Ordered steps of the unit filter flow, from partner choice to saving.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

enum class UnitFilterStep {
    SELECT_PARTNER,
    ENSURE_STRUCTURE,
    SELECT_UNIT,
    SAVE
}
