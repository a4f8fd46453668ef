/*
 * Holds a measure's local id and short title for building remote rows.
 */
package de.bradetor.mobil.service.gears.catalog

internal data class Masseinheit(val id:Long, val kurztext:String)
