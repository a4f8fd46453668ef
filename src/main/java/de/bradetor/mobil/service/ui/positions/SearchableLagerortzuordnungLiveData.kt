/*
 * Combines a search text, a stock-only flag and the storage-location assignments into one list.
 * Each time a source changes, the assignments are filtered to positive stock if the flag is set,
 * then by a case-insensitive text match on the location, and then sorted. The three sources are
 * read back by the position in which init adds them, so that order and the indices in
 * onDataChanged must stay in step.
 */
package de.bradetor.mobil.service.ui.positions

import androidx.lifecycle.LiveData
import de.velvorio.ms.util.trampolin.lifecycle.AggregatedLiveData
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort
import de.bradetor.mobil.service.util.Settings

class SearchableLagerortzuordnungLiveData
    (
    query : LiveData<String?>,
    onlyWithLagerbestand : LiveData<Boolean?>,
    lagerortzuordnungWithLagerort : LiveData<List<LagerortzuordnungWithLagerort>>,
    private val settings : Settings
    )
    : AggregatedLiveData<List<LagerortzuordnungWithLagerort>>() {

    init {
    addSource(query)
    addSource(onlyWithLagerbestand)
    addSource(lagerortzuordnungWithLagerort)
    }

    override fun onDataChanged() {
        val query : String? = getSourceValue(0) as String?
        val firstCheckBox : Boolean? = getSourceValue(1) as Boolean?
        @Suppress("UNCHECKED_CAST")
        val summaryWithLagerort : List<LagerortzuordnungWithLagerort>? =
            getSourceValue(2) as List<LagerortzuordnungWithLagerort>?

        if (summaryWithLagerort == null  || summaryWithLagerort.isEmpty()) {
            postValue(emptyList())
            return
        }

        // A null or blank query skips the text filter. The sort is the same as in the branch
        // below: by the ordinal of the location type relative to the standard location, then by
        // path, with a null path placed first.
        if (query == null || query.isBlank()) {
            // The flag source must hold a value once the list is non-empty, since !! throws on
            // null.
            postValue(filterByLagerbestand(summaryWithLagerort, firstCheckBox!!)
                    .sortedWith(compareBy(
                        { it.toLagerortTyp(settings.standardLagerortUuid).ordinal },
                        { it.lagerort?.pfad }
                    )))
            return
        }

        postValue(filterByLagerbestand(summaryWithLagerort, firstCheckBox!!)
                .filter {
                    // Assignments without a location never match a query.
                    val lagerort = it.lagerort ?: return@filter false

                    lagerort.bezeichnung?.contains(query, true) == true
                    || lagerort.beschreibung?.contains(query, true) == true
                    || lagerort.pfad?.contains(query, true) == true
                }
                .sortedWith(compareBy(
                    { it.toLagerortTyp(settings.standardLagerortUuid).ordinal },
                    { it.lagerort?.pfad }
                )))
    }

    private fun  filterByLagerbestand(list : List<LagerortzuordnungWithLagerort>,
                                      onlyWithLagerbestand : Boolean)
            : List<LagerortzuordnungWithLagerort> = list.filter {
                        // Keeps only strictly positive stock. A stock of 2.5 gives a signum of 1.0
                        // and stays, while 0.0, -3.0 (signum -1.0) and a null stock are dropped.
                        if (onlyWithLagerbestand) {
                            it.lagerortzuordnung.bestandOpt?.let { Math.signum(it) } == 1.0
                        }
                        else {
                            true
                        }
                            }
    }
