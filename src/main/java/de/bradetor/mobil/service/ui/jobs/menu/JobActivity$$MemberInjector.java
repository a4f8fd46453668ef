/*
 * Fills JobActivity's injected field by asking the given Toothpick scope for its
 * ZeiterfassungService instance.
 */
package de.bradetor.mobil.service.ui.jobs.menu;

import de.bradetor.mobil.service.gears.zeiterfassung.ZeiterfassungService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class JobActivity$$MemberInjector implements MemberInjector<JobActivity> {
  @Override public void inject(JobActivity target , Scope scope) {
    target.zeiterfassungService = scope.getInstance(ZeiterfassungService.class);
  }
}
