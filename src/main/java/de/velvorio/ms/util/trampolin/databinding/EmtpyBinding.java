/*
 * Abstract data-binding class for the layout R.layout.emtpy that holds six bindable variables,
 * exposes them through getters and leaves the setters to a concrete subclass. Views come from the
 * static factories: inflate creates the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that has already been inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one explicitly.
 */
package de.velvorio.ms.util.trampolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.trampolin.R;
import de.velvorio.ms.util.trampolin.recycler.SelectionEvents;

public abstract class EmtpyBinding extends ViewDataBinding {
  @Bindable
  protected Object mModel;

  @Bindable
  protected Object mItem;

  @Bindable
  protected Object mInfo;

  @Bindable
  protected Object mSectionInfo;

  @Bindable
  protected SelectionEvents mSelectionEvents;

  /**
   * Raw ObservableField, so any value type is accepted; the subclass tracks it as local field 0 in
   * onFieldChange.
   */
  @Bindable
  protected ObservableField mSelectionSelectedItem;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and must match the number of local
   * field ids the subclass handles.
   */
  protected EmtpyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable Object model);

  public abstract void setItem(@Nullable Object item);

  public abstract void setInfo(@Nullable Object info);

  public abstract void setSectionInfo(@Nullable Object sectionInfo);

  public abstract void setSelectionEvents(@Nullable SelectionEvents selectionEvents);

  public abstract void setSelectionSelectedItem(@Nullable ObservableField selectionSelectedItem);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  @Nullable
  public Object getItem() {
    return mItem;
  }

  @Nullable
  public Object getInfo() {
    return mInfo;
  }

  @Nullable
  public Object getSectionInfo() {
    return mSectionInfo;
  }

  @Nullable
  public SelectionEvents getSelectionEvents() {
    return mSelectionEvents;
  }

  @Nullable
  public ObservableField getSelectionSelectedItem() {
    return mSelectionSelectedItem;
  }

  @NonNull
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                     boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                     boolean attachToRoot, @Nullable Object component) {
    // The binding's views are created from R.layout.emtpy, and root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<EmtpyBinding>inflateInternal(inflater, R.layout.emtpy, root, attachToRoot, component);
  }

  @NonNull
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmtpyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view is not attached to any
    // parent, so the caller must add it to one.
    return ViewDataBinding.<EmtpyBinding>inflateInternal(inflater, R.layout.emtpy, null, false, component);
  }

  public static EmtpyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmtpyBinding bind(@NonNull View view, @Nullable Object component) {
    // Takes a view already inflated from R.layout.emtpy rather than inflating a new one; the
    // result is cast to this abstract type.
    return (EmtpyBinding)bind(component, view, R.layout.emtpy);
  }
}
