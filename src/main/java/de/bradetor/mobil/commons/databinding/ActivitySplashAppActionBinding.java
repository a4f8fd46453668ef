/*
 * Gives callers typed access to the progress bar, app name and status views of
 * activity_splash_app_action, and to the bound SplashViewModel. Every inflate and bind overload
 * passes that layout id to the data binding runtime. Overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones. A subclass implements
 * setModel and must keep mModel current, because getModel only returns that field.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.splash.SplashViewModel;

/**
 * Holds the views of the splash screen shown for an app action (layout activity_splash_app_action) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivitySplashAppActionBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once by the constructor from the views the subclass
   * maps.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtStatus;

  /**
   * Null until a model is set, and read by getModel.
   */
  @Bindable
  protected SplashViewModel mModel;

  /**
   * txtAppName and txtStatus are adjacent parameters of one type, so swapping them would compile
   * but wire each field to the other view. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivitySplashAppActionBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, TextView txtAppName, TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.txtAppName = txtAppName;
    this.txtStatus = txtStatus;
  }

  public abstract void setModel(@Nullable SplashViewModel model);

  @Nullable
  public SplashViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivitySplashAppActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashAppActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_splash_app_action and casts the binding the runtime returns to this type.
    return ViewDataBinding.<ActivitySplashAppActionBinding>inflateInternal(inflater, R.layout.activity_splash_app_action, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashAppActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashAppActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached, with no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivitySplashAppActionBinding>inflateInternal(inflater, R.layout.activity_splash_app_action, null, false, component);
  }

  public static ActivitySplashAppActionBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashAppActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_splash_app_action.
    return (ActivitySplashAppActionBinding)bind(component, view, R.layout.activity_splash_app_action);
  }
}
