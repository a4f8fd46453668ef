/*
 * Base bottom sheet fragment that inflates a data-binding layout chosen by the subclass and
 * forwards each lifecycle and menu callback to a TrampolinFragmentCore, which owns the view model.
 * The core is created in onCreate from the subclass's view-model class, the arguments and the
 * fragment manager, so it exists before onCreateView hands it the binding. On start and resume the
 * superclass runs first and the core after. On pause, stop and destroy-view the core runs first,
 * so its work brackets the visible phase.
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
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.velvorio.ms.util.trampolin.core.TrampolinBaseFragment;
import de.velvorio.ms.util.trampolin.core.TrampolinFragmentCore;
import de.velvorio.ms.util.trampolin.viewmodels.TrampolinViewModel;

public abstract class TrampolinBottomSheetDialog<BINDING extends ViewDataBinding, VM extends TrampolinViewModel> extends
                                                                                                                   BottomSheetDialogFragment
    implements TrampolinBaseFragment {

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
    // attachToRoot is false because the fragment framework adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, getContentViewId(), container, false);

    core.onCreateOrOnCreateView(savedInstanceState, binding);

    return binding.getRoot();
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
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
    // The core returns true when it handled the menu, in which case the default fragment behaviour
    // is skipped.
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
    // Throws ClassCastException if the host activity is not a TrampolinActivity.
    return (TrampolinActivity) getActivity();
  }

  protected abstract int getContentViewId();

  protected abstract Class<VM> getClassOfViewModel();

  @Override
  public LifecycleOwner getViewLifecycleOwner() {
    // The lifecycle owner comes from the core rather than the fragment, so observers registered
    // through it follow the core's lifecycle.
    return core.getLifecycleOwner();
  }
}
