package de.velvorio.ms.util.trampolin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.core.TrampolinBaseFragment;
import de.velvorio.ms.util.trampolin.core.TrampolinFragmentCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

import toothpick.Scope;

/**
 * <h1>All in one Fragment</h1>
 * <p>
 * This is the part, you should extend. It takes care of creating a {@link TrampolinViewModel} and links it with the databinding instance.</p>
 *
 * <b>Be aware!</b> The {@link #getViewModel()} method will return a ViewModel Class ({@code VM}) which should handle the data your view needs. Your {@link TrampolinFragment}s <b>should</b> ONLY interact with other {@link TrampolinFragment}s via the activity. You can for example get a {@link TrampolinFragment} from the {@link TrampolinActivity} like this:

 *<pre>{@code  public FragmentA extends TrampolinFragment<.... FragmentAViewModel> {
 *
 * ...
 *
 *
 * private void somethingHappenedHere(){
 * FragmentB fragmentB = (FragmentB) getTrampolinActivity().findFragmentById(R.id.fragment_b);
 * fragmentB.doSomething();
 * }
 *
 *}
 *
 * }</pre>
 *
 * <p> <b>NEITHER</b> a {@link TrampolinFragment} <b>NOR</b> a {@link TrampolinViewModel} may request a ViewModel of another {@link TrampolinFragment}!</p>
 */
public abstract class TrampolinFragment<BINDING extends ViewDataBinding, VM extends
    TrampolinViewModel> extends Fragment implements TrampolinBaseFragment {

  private TrampolinFragmentCore<VM> core;

  protected BINDING binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The core needs the view model class and arguments, so subclasses must supply them by
    // onCreate; all later callbacks use core and fail with a NullPointerException if onCreate has
    // not run.
    core = new TrampolinFragmentCore<>(this, getClassOfViewModel(),
                                       getArguments(), getFragmentManager());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false; the fragment manager adds the returned root to the container.
    binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);

    // Must follow inflation because the core links the view model to this binding;
    // savedInstanceState is passed for restoring.
    core.onCreateOrOnCreateView(savedInstanceState, binding);

    return binding.getRoot();
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The core writes into the bundle after super has stored the framework state.
    core.onSaveInstanceState(outState);
  }

  @CallSuper
  @Override
  public void onStart() {
    super.onStart();
    core.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    core.onResume();
  }

  @Override
  public void onPause() {
    // Core callbacks run before super on the way down and after super on the way up, so the core
    // always sees the fragment in the active state.
    core.onPause();
    super.onPause();
  }

  @Override
  public void onStop() {
    core.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // Called before super so the binding's views still exist while the core releases them.
    core.onDestroyOrOnDestroyView();
    super.onDestroyView();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The core returns true when it built the menu; only then is super skipped.
    if (!core.onCreateOptionsMenu(menu, inflater)) {
      super.onCreateOptionsMenu(menu, inflater);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    if (!core.onPrepareOptionsMenu(menu)) {
      super.onPrepareOptionsMenu(menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // An item consumed by the core never reaches super.
    if (core.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public VM getViewModel() {
    return core.getViewModel();
  }

  @Override
  public Scope getScope() {
    // Fragments share their activity's scope instead of owning one; while detached, getActivity()
    // is null and this call throws.
    return getTrampolinActivity().getScope();
  }

  @Override
  public TrampolinActivity getTrampolinActivity() {
    // Throws ClassCastException when hosted by an activity that is not a TrampolinActivity.
    return (TrampolinActivity) getActivity();
  }

  protected abstract int getContentViewId();

  protected abstract Class<VM> getClassOfViewModel();

  @Override
  public LifecycleOwner getViewLifecycleOwner() {
    // Replaces Fragment's view lifecycle owner with the one from core.
    return core.getLifecycleOwner();
  }
}
