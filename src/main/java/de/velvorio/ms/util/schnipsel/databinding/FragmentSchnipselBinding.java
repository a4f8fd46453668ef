/*
 * Abstract binding of fragment_schnipsel that exposes the crop view and progress bar and holds the
 * SchnipselModel variable. getModel returns the stored field, while setModel is left to the
 * subclass, which also registers the model for change tracking. Static inflate and bind overloads
 * without a component supply DataBindingUtil's default component and hand off to the overloads
 * that inflate or bind R.layout.fragment_schnipsel.
 */
package de.velvorio.ms.util.schnipsel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velvorio.ms.util.schnipsel.R;
import de.velvorio.ms.util.schnipsel.view.SchnipselCropView;
import de.velvorio.ms.util.schnipsel.view.dokumenterkennung.SchnipselModel;

/**
 * Base for the fragment_schnipsel binding: the crop view and the progress view, bound to the
 * SchnipselModel.
 */
public abstract class FragmentSchnipselBinding extends ViewDataBinding {
  @NonNull
  public final SchnipselCropView cropview;

  @NonNull
  public final ProgressBar progress;

  @Bindable
  protected SchnipselModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; it is handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentSchnipselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SchnipselCropView cropview, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropview = cropview;
    this.progress = progress;
  }

  /**
   * getModel only returns mModel, so an implementation has to store the model there for reads to
   * see it.
   */
  public abstract void setModel(@Nullable SchnipselModel model);

  @Nullable
  public SchnipselModel getModel() {
    // Null until a model has been set.
    return mModel;
  }

  @NonNull
  public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root; root then only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentSchnipselBinding>inflateInternal(inflater, R.layout.fragment_schnipsel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchnipselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view has no parent and gets no parent layout parameters.
    return ViewDataBinding.<FragmentSchnipselBinding>inflateInternal(inflater, R.layout.fragment_schnipsel, null, false, component);
  }

  public static FragmentSchnipselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchnipselBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_schnipsel, since bind looks the binding
    // up by that layout id.
    return (FragmentSchnipselBinding)bind(component, view, R.layout.fragment_schnipsel);
  }
}
