/*
 * Builds JobActivity instances for Toothpick. createInstance calls the no-argument constructor and
 * then has the member injector fill the injected fields from the scope. getTargetScope hands that
 * scope back unchanged, so no other scope is involved.
 */
package de.bradetor.mobil.service.ui.jobs.menu;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class JobActivity$$Factory implements Factory<JobActivity> {
  private MemberInjector<JobActivity> memberInjector = new JobActivity$$MemberInjector();

   @Override public JobActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    JobActivity jobActivity = new JobActivity();
    memberInjector.inject(jobActivity, scope);
    return jobActivity;
  }

   @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

   @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

   @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
