/*
 * Abstract binding for the fragment_kritzel layout that holds its drawing view and offers static
 * factories. Each inflate or bind overload without a component passes DataBindingUtil's default
 * component to the matching overload that takes one, and that overload inflates or binds
 * R.layout.fragment_kritzel through ViewDataBinding.
 */
package de.velvorio.ms.util.schnipsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.schnipsel.R;

/**
 * Base for the fragment_kritzel binding: the drawing area, without variables.
 */
public abstract class FragmentKritzelBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and typed only as View, so callers must cast it to reach any
   * drawing API.
   */
  @NonNull
  public final View kritzelView;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it is handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentKritzelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View kritzelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.kritzelView = kritzelView;
  }

  @NonNull
  public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root; root then only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentKritzelBinding>inflateInternal(inflater, R.layout.fragment_kritzel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKritzelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view has no parent and gets no parent layout parameters.
    return ViewDataBinding.<FragmentKritzelBinding>inflateInternal(inflater, R.layout.fragment_kritzel, null, false, component);
  }

  public static FragmentKritzelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKritzelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_kritzel, since bind looks the binding
    // up by that layout id.
    return (FragmentKritzelBinding)bind(component, view, R.layout.fragment_kritzel);
  }
}
