package de.velvorio.ms.util.trampolin.core;

import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.TrampolinActivity;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;

/**
 * The common side of TrampolinFragment, TrampolinDialog and TrampolinBottomSheetDialog. They live
 * in a TrampolinActivity and use its scope.
 */
public interface TrampolinBaseFragment<VM extends TrampolinViewModel> extends TrampolinActivityOrFragment<VM> {

  TrampolinActivity getTrampolinActivity();

  @Override
  default Scope getScope() {
    return getTrampolinActivity().getScope();
  }

  /**
   * With ACTIVITY, the view model is shared with the hosting activity.
   */
  default Trampolin.ViewModelScope getScopeForViewModel() {
    return Trampolin.ViewModelScope.FRAGMENT;
  }
}
