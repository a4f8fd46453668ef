package de.bradetor.mobil.service.ui.jobs.create;

import de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector;
import de.bradetor.mobil.service.gears.struktur.StrukturService;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Members/fields injector used by Toothpick to inject members into instances of {@link CreateJobFragment}.
 * Generated code, do not modify.
 */
@SuppressWarnings("unchecked")
public final class CreateJobFragment$$MemberInjector implements MemberInjector<CreateJobFragment> {

  @Override
  public void inject(CreateJobFragment target, Scope scope) {
    // Both services are read from the given scope. onCreate injects them from the app scope before
    // onResume uses blitzdingsConnector.
    target.blitzdingsConnector = (de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector) scope.getInstance(de.bradetor.mobil.commons.ui.qr.blitzdings.BlitzdingsConnector.class);
    target.strukturService = (de.bradetor.mobil.service.gears.struktur.StrukturService) scope.getInstance(de.bradetor.mobil.service.gears.struktur.StrukturService.class);
  }
}
