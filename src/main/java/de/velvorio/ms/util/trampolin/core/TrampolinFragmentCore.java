/*
 * Adapts the shared core to a fragment host. It picks where the view model is kept from the
 * fragment's scope setting and drives a private lifecycle owner that follows the view. That owner
 * is created on each create-or-create-view and advanced through start, resume, pause and stop. On
 * destroy-or-destroy-view it is destroyed and dropped, and it serves as the lifecycle owner for
 * the data binding and the view model. Back-press listening is registered on the hosting activity
 * while the fragment is resumed.
 */
package de.velvorio.ms.util.trampolin.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import de.velvorio.ms.util.trampolin.CoreProvider;
import de.velvorio.ms.util.trampolin.Trampolin;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionListener;
import de.velvorio.ms.util.trampolin.util.backaction.CustomBackActionManager;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public class TrampolinFragmentCore<VM extends TrampolinViewModel> extends TrampolinCore<VM> {

  /**
   * Null before the first create and after each destroy, which is why every forwarding method
   * checks it first.
   */
  private ViewLifecycleOwner viewLifecycleOwner;

  public TrampolinFragmentCore(TrampolinBaseFragment fragtivity, Class<VM> classOfViewModel, Bundle parameters, FragmentManager fragmentManager) {
    super(fragtivity, classOfViewModel, parameters, fragmentManager);
  }

  private TrampolinBaseFragment baseFragment() {
    return (TrampolinBaseFragment) fragtivity;
  }

  private Fragment fragment() {
    return (Fragment) fragtivity;
  }

  @Override
  public VM getViewModel() {
    ViewModelProvider.Factory friendlyFactory = fragtivity.getViewModelFactory();
    ViewModelProvider.Factory factory = friendlyFactory == null ? createMagicFactory() : friendlyFactory;
    // With ACTIVITY scope the view model is kept by the hosting activity, so fragments of that
    // activity asking for the same class share one instance. Otherwise each fragment keeps its
    // own.
    return baseFragment().getScopeForViewModel() == Trampolin.ViewModelScope.ACTIVITY ?
            ViewModelProviders.of(baseFragment().getTrampolinActivity(), factory).get(classOfViewModel) :
            ViewModelProviders.of(fragment(), factory).get(classOfViewModel);
  }

  @Override
  public void onCreateOrOnCreateView(Bundle savedInstanceState, ViewDataBinding viewDataBinding) {

    // Must exist before super runs, because super hands getLifecycleOwner() to the data binding
    // and to attachToLifecycle. Creating it afterwards would give them null. A fresh owner on each
    // create lets a recreated view start from an initial lifecycle.
    viewLifecycleOwner = new ViewLifecycleOwner();
    super.onCreateOrOnCreateView(savedInstanceState, viewDataBinding);
    // ON_CREATE is dispatched after super, so the view model is already attached when the owner
    // leaves its initial state.
    viewLifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    if (getViewModel() instanceof CustomBackActionListener) {
      baseFragment().getTrampolinActivity().addCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
    }
  }

  @Override
  public void onPause() {
    // The listener is removed before the owner's ON_PAUSE and the base pause, the reverse of the
    // order used in onResume.
    if (getViewModel() instanceof CustomBackActionListener) {
      baseFragment().getTrampolinActivity().removeCustomOnBackPressActionListener((CustomBackActionListener) getViewModel());
    }

    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }
    super.onPause();
  }

  @Override
  public void onStop() {
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
    super.onStop();
  }

  @Override
  public void onDestroyOrOnDestroyView() {
    if (viewLifecycleOwner != null) {
      // The owner reaches DESTROYED and is dropped before the base cleanup runs. A later onStart
      // without a new create then skips the owner.
      viewLifecycleOwner.getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      viewLifecycleOwner = null;
    }
    super.onDestroyOrOnDestroyView();
  }

  @Override
  protected Fragment getTargetFragment() {
    return fragment();
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return viewLifecycleOwner;
  }

  @Override
  protected Runnable getInvalidateOptionsMenu() {
    return getActivity()::invalidateOptionsMenu;
  }

  @Override
  protected AppCompatActivity getActivity() {
    // Returns null when the fragment is not attached, and the base destroy treats that null as
    // finishing.
    return (AppCompatActivity) fragment().getActivity();
  }

  @Override
  protected CustomBackActionManager getCustomBackActionManager() {
    return CoreProvider.of(baseFragment().getTrampolinActivity()).getCustomBackActionManager();
  }

  static class ViewLifecycleOwner implements LifecycleOwner {

    /**
     * The registry starts in INITIALIZED and moves only through the events the enclosing core
     * dispatches.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    ViewLifecycleOwner() {
    }

    @Override
    public LifecycleRegistry getLifecycle() {
      return lifecycleRegistry;
    }
  }
}
