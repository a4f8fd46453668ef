/*
 * Value event carrying a nullable unit server UUID and partner id.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

data class OnUnitFilterSetEvent(val unitServerUuid: String?, val partnerId: Long?)
