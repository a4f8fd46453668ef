/*
 * Hands out one of three injected list services chosen by ChangeSubject, first pushing the current
 * isInital flag into it. The services live as long as the provider, so get returns the same
 * instance for a subject each time. That instance carries whatever flag the latest get set.
 */
package de.bradetor.mobil.service.sync.rest

import de.bradetor.mobil.service.sync.changesets.ChangeSubject
import de.bradetor.mobil.service.sync.changesets.ServiceListChangeableService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLagerortzuordnungService
import de.bradetor.mobil.service.sync.changesets.listservices.ListLohnartpositionenService

import javax.inject.Inject

/**
 * Provider for list changeable services by changeSubject.
 */
class ListChangeableServiceProvider @Inject constructor(private val listLagerortService: ListLagerortService,
                                                        private val listLagerortzuordnungService: ListLagerortzuordnungService,
                                                        private val listLohnartpositionenService: ListLohnartpositionenService) {
  /**
   * Read on every get, so a change only reaches services fetched afterwards.
   */
  var isInital: Boolean = false

  fun get(changeSubject: ChangeSubject): ServiceListChangeableService<*, *> {
    // As an expression, this when must cover every ChangeSubject, so a new subject will not
    // compile until it gets a branch here.
    val listService = when (changeSubject) {
      ChangeSubject.LAGERORT             -> listLagerortService
      ChangeSubject.LAGERORTZUORDNUNG    -> listLagerortzuordnungService
      ChangeSubject.LOHNARTPOSITION      -> listLohnartpositionenService
    }
    listService.setInitial(isInital)
    return listService
  }
}
