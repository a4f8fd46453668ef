package de.velvorio.ms.util.trampolin;

import de.velvorio.ms.util.trampolin.core.TrampolinActivityCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

/**
 * Gives the fragment cores access to the core of their hosting activity, which the activity does
 * not expose publicly.
 */
public final class CoreProvider {

  private CoreProvider() {
  }

  public static <VM extends TrampolinViewModel> TrampolinActivityCore<VM> of(TrampolinActivity<?, VM> activity) {
    return activity.getCore();
  }
}
