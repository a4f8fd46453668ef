/*
 * Adapts the shared TrampolinCore lifecycle to an activity host. The fragtivity serves as both the
 * AppCompatActivity and the lifecycle owner, and view models are kept by the activity. The
 * activity core owns a CustomBackActionManager. While the activity is resumed, a view model that
 * implements CustomBackActionListener is registered with that manager, and handleBackPress
 * delegates to it.
 */
package de.velvorio.ms.util.trampolin.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionManager;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public class TrampolinActivityCore<VM extends TrampolinViewModel> extends TrampolinCore<VM> {

  /**
   * Created together with the core and kept for its whole life, so a listener added in onResume
   * stays registered until onPause removes it.
   */
  private CustomBackActionManager customBackActionManager = new CustomBackActionManager();

  public TrampolinActivityCore(TrampolinActivityOrFragment<VM> fragtivity, Class<VM> classOfViewModel, Bundle parameters, FragmentManager fragmentManager) {
    super(fragtivity, classOfViewModel, parameters, fragmentManager);
  }

  private AppCompatActivity activity() {
    return (AppCompatActivity) fragtivity;
  }

  @Override
  public VM getViewModel() {
    ViewModelProvider.Factory friendlyFactory = fragtivity.getViewModelFactory();
    // A factory supplied by the fragtivity wins. A MagicFactory built from the scope and
    // parameters is made only when none is supplied. The provider consults the factory only when
    // it holds no instance of the class yet, so repeated calls return the same view model.
    ViewModelProvider.Factory factory = friendlyFactory == null ? createMagicFactory() : friendlyFactory;
    return ViewModelProviders.of(activity(), factory).get(classOfViewModel);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The listener is added after the base resume and, in onPause, removed before the base pause,
    // so it is registered only for the resumed span.
    if (getViewModel() instanceof CustomBackActionListener) {
      addCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
    }
  }

  @Override
  public void onPause() {
    if (getViewModel() instanceof CustomBackActionListener) {
      removeCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
    }

    super.onPause();
  }

  public boolean handleBackPress() {
    return customBackActionManager.handleBackPress();
  }

  public void addCustomOnBackPressActionListener(CustomBackActionListener listener) {
    customBackActionManager.addCustomOnBackPressActionListener(listener);
  }

  public void removeCustomOnBackPressActionListener(CustomBackActionListener listener) {
    customBackActionManager.removeCustomOnBackPressActionListener(listener);
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return (LifecycleOwner) fragtivity;
  }

  @Override
  protected Runnable getInvalidateOptionsMenu() {
    return activity()::invalidateOptionsMenu;
  }

  @Override
  protected AppCompatActivity getActivity() {
    return activity();
  }

  @Override
  protected CustomBackActionManager getCustomBackActionManager() {
    return customBackActionManager;
  }

  @Override
  protected Fragment getTargetFragment() {
    // An activity has no fragment to receive dialog results, so showForResults gets null as its
    // target.
    return null;
  }
}
