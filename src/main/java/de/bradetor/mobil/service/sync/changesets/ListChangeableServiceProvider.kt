/*
 * Routes a ChangeSubject to the injected list service for records of that subject, giving sync
 * code one lookup point for all three subjects.
 */
package de.bradetor.mobil.service.sync.changesets

import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortzuordnungService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLohnartpositionenService
import javax.inject.Inject

class ListChangeableServiceProvider @Inject constructor(
    private val listLagerortService: ListLagerortService,
    private val listLagerortzuordnungService: ListLagerortzuordnungService,
    private val listLohnartpositionenService: ListLohnartpositionenService,
) {
    /**
     * The when is exhaustive with no else, so a new ChangeSubject entry will not compile until it
     * gets a branch here; results are star-projected.
     */
    operator fun get(changeSubject: ChangeSubject): ServiceListChangeableService<*, *> = when (changeSubject) {
        ChangeSubject.LAGERORT -> listLagerortService
        ChangeSubject.LAGERORTZUORDNUNG -> listLagerortzuordnungService
        ChangeSubject.LOHNARTPOSITION -> listLohnartpositionenService
    }
}
