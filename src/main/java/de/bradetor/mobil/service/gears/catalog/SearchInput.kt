/*
 * Pairs a search query with whether the online search is forced.
 */
package de.bradetor.mobil.service.gears.catalog

data class SearchInput(val query: String, val forceOnline: Boolean)
