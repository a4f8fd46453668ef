/*
 * Value event carrying a nullable partner name, units object path and units name.
 */
package de.bradetor.mobil.service.ui.filter.unitFilter

data class OnPoolUnitFilterSetEvent(val partnerName: String?, val unitsObjectPath: String?, val unitsName: String?)
