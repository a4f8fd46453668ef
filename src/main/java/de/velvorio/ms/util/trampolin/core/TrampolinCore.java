/*
 * Holds the lifecycle logic shared by activity and fragment hosts, while subclasses decide how the
 * view model is obtained and which lifecycle owner, activity and target fragment apply. On create,
 * the host is injected, the view model is bound to the data binding and restored, and a
 * LifecycleEventBus is built. Start, resume, pause and stop are then forwarded to that bus. The
 * core passes itself to the bus, which lets onShowDialogRequested receive dialog events. On
 * destroy, dialog fragments still recorded as shown are removed unless state was saved or the
 * activity is finishing.
 */
package de.velvorio.ms.util.trampolin.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.BR;
import de.velvorio.ms.util.trampolin.alert.AlertDialogStorage;
import de.velvorio.ms.util.trampolin.alert.ShowAlertDialogRequestedEvent;
import de.velvorio.ms.util.trampolin.args.MagicFactory;
import de.velvorio.ms.util.trampolin.lifecycle.LifecycleEventBus;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionManager;
import de.velvorio.ms.util.trampolin.viewmodels.AlertDialogStorageAccessor;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import toothpick.Toothpick;

public abstract class TrampolinCore<VM extends TrampolinViewModel> {
  private final FragmentManager fragmentManager;
  final TrampolinActivityOrFragment<VM> fragtivity;
  final Class<VM> classOfViewModel;
  private final Bundle parameters;
  private LifecycleEventBus lifecycleEventBus;
  /**
   * Set by onSaveInstanceState and cleared on every create. When true at destroy, the host's state
   * has been saved, so the destroy is treated as part of a recreation.
   */
  private boolean isAfterSaveInstanceState;

  public TrampolinCore(TrampolinActivityOrFragment<VM> fragtivity, Class<VM> classOfViewModel, Bundle parameters, FragmentManager fragmentManager) {
    this.fragtivity = fragtivity;
    this.classOfViewModel = classOfViewModel;
    this.parameters = parameters;
    this.fragmentManager = fragmentManager;
  }

  public void onCreateOrOnCreateView(final Bundle savedInstanceState, final ViewDataBinding viewDataBinding) {
    // Injection happens before any getViewModel call, since that call asks the fragtivity for its
    // factory and scope.
    Toothpick.inject(fragtivity, fragtivity.getScope());
    isAfterSaveInstanceState = false;

    viewDataBinding.setVariable(BR.model, getViewModel());
    viewDataBinding.setLifecycleOwner(getLifecycleOwner());

    // On a first create savedInstanceState is null and is passed on as it is.
    getViewModel().onRestoreInstanceState(savedInstanceState);
    getViewModel().attachToLifecycle(getLifecycleOwner());

    LifecycleEventBus.LifecycleState eventBusState = fragtivity.registerEventBusOn();
    // Built last. onStart, onResume, onPause and onStop dereference this field, so calling any of
    // them before this method fails.
    lifecycleEventBus = new LifecycleEventBus(eventBusState, this, fragtivity);
  }

  public void onStart() {
    lifecycleEventBus.onStart();
  }

  protected MagicFactory createMagicFactory() {
    return new MagicFactory(fragtivity.getScope(), parameters);
  }

  public abstract VM getViewModel();

  public void onResume() {
    lifecycleEventBus.onResume();
  }

  public void onPause() {
    lifecycleEventBus.onPause();
  }

  public void onStop() {
    lifecycleEventBus.onStop();
  }

  public void onDestroyOrOnDestroyView() {
    boolean isRestoring = isAfterSaveInstanceState;
    Activity activity = getActivity();
    // A null activity, as a detached fragment can report, counts as finishing, so no dialog
    // cleanup runs.
    boolean isFinishing = activity == null || activity.isFinishing();

    // remove shown dialogs only while the activity lives on and no state has been saved
    if (!isRestoring && !isFinishing) {
      AlertDialogStorage alertDialogStorage = AlertDialogStorageAccessor.getFromViewModel(getViewModel());
      List<String> shownDialogTags = alertDialogStorage.getShownDialogTags();
      if (!shownDialogTags.isEmpty()) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String tag : shownDialogTags) {
          Fragment dialogFragment = fragmentManager.findFragmentByTag(tag);
          // A recorded tag whose fragment is no longer in the manager is skipped, and the
          // remaining dialogs are still removed.
          if (dialogFragment != null) {
            transaction.remove(dialogFragment);
          }
        }

        transaction.commitAllowingStateLoss();
        alertDialogStorage.reset();
      }
    }
  }

  public void onSaveInstanceState(Bundle outState) {
    getViewModel().onSaveInstanceState(outState);
    isAfterSaveInstanceState = true;
  }

  public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // By default no menu work is claimed. These return false until a subclass overrides them.
    return false;
  }

  public boolean onPrepareOptionsMenu(Menu menu) {
    return false;
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    return false;
  }

  public abstract LifecycleOwner getLifecycleOwner();

  @Subscribe
  public void onShowDialogRequested(ShowAlertDialogRequestedEvent event) {
    AlertDialogStorage alertDialogStorage = AlertDialogStorageAccessor.getFromViewModel(getViewModel());
    // Only an id the storage still expects is shown, so an event for any other id is ignored. The
    // target fragment lets a fragment host receive the results, while an activity host passes
    // null.
    if (alertDialogStorage.hasDialogToBeShown(event.id)) {
      event.builder.showForResults(
              fragmentManager,
              getTargetFragment(),
              event.id);
    }
  }

  protected abstract Runnable getInvalidateOptionsMenu();

  protected abstract AppCompatActivity getActivity();

  protected abstract CustomBackActionManager getCustomBackActionManager();

  protected abstract Fragment getTargetFragment();
}
