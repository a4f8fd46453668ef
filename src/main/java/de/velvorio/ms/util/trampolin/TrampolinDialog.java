/*
 * Abstract dialog fragment that binds a subclass-chosen layout through data binding. It delegates
 * view-model handling, state saving, lifecycle and options-menu callbacks to a
 * TrampolinFragmentCore. Subclasses supply only the layout id and the view-model class. onCreate
 * builds the core from that class, the fragment arguments and the fragment manager, and
 * onCreateView passes it the inflated binding. The core is null until onCreate has run, so
 * getViewModel and getViewLifecycleOwner must not be called earlier.
 */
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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import de.velvorio.ms.util.trampolin.core.TrampolinBaseFragment;
import de.velvorio.ms.util.trampolin.core.TrampolinFragmentCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public abstract class TrampolinDialog<BINDING extends ViewDataBinding, VM extends TrampolinViewModel> extends
                                                                                                             DialogFragment implements
                                                                                                                            TrampolinBaseFragment {

  private TrampolinFragmentCore<VM> core;

  protected BINDING binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    core = new TrampolinFragmentCore<>(this, getClassOfViewModel(),
        getArguments(), getFragmentManager());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);

    core.onCreateOrOnCreateView(savedInstanceState, binding);

    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The superclass saves its state before the core adds its own entries to the same bundle.
    super.onSaveInstanceState(outState);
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
    // Teardown mirrors setup: the core stops its work before the superclass pauses, the reverse of
    // onResume.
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
    core.onDestroyOrOnDestroyView();
    super.onDestroyView();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
    // A true result from the core means the item was consumed, so the superclass is not consulted.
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
  public TrampolinActivity getTrampolinActivity() {
    // Callers receive a ClassCastException when the dialog is hosted by any other activity type.
    return (TrampolinActivity) getActivity();
  }

  protected abstract int getContentViewId();

  protected abstract Class<VM> getClassOfViewModel();

  @Override
  public LifecycleOwner getViewLifecycleOwner() {
    return core.getLifecycleOwner();
  }
}
