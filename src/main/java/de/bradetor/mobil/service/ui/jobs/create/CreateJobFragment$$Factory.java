/*
 * Builds CreateJobFragment instances for Toothpick: the fragment is made with its no-argument
 * constructor and its injected fields are filled by the generated member injector. The scope
 * passed in is used unchanged, matching the two annotation checks that both report false.
 */
package de.bradetor.mobil.service.ui.jobs.create;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory class used by Toothpick to create new instances of {@link CreateJobFragment}.
 * Generated code, do not modify.
 */
@SuppressWarnings("unchecked")
public final class CreateJobFragment$$Factory implements Factory<CreateJobFragment> {

  private MemberInjector<CreateJobFragment> memberInjector = new de.bradetor.mobil.service.ui.jobs.create.CreateJobFragment$$MemberInjector();

  @Override
  public CreateJobFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CreateJobFragment fragment = new CreateJobFragment();
    // Injection runs before the fragment is returned, so callers never see unset fields.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }
}
