package de.velvorio.ms.util.trampolin.core;

import androidx.lifecycle.ViewModelProvider;

import de.velvorio.ms.util.trampolin.lifecycle.LifecycleEventBus;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;

/**
 * What a core needs from the activity or fragment it serves.
 */
public interface TrampolinActivityOrFragment<VM extends TrampolinViewModel> {

  VM getViewModel();

  /**
   * The scope the activity or fragment is injected from and its view model is built with.
   */
  Scope getScope();

  /**
   * A factory for the view model; null lets the core build it with a MagicFactory.
   */
  default ViewModelProvider.Factory getViewModelFactory() {
    return null;
  }

  /**
   * From which lifecycle state on the activity or fragment and its core receive EventBus events.
   */
  default LifecycleEventBus.LifecycleState registerEventBusOn() {
    return LifecycleEventBus.LifecycleState.OnResume;
  }
}
