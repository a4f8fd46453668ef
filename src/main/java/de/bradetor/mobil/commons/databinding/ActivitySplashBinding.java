/*
 * Gives typed access to the progress bar and the two text views of layout activity_splash, and
 * holds the SplashViewModel they show. The static inflate methods build the view tree and its
 * binding in one step, while bind attaches a binding to a tree inflated elsewhere. Both routes end
 * in the data binding runtime, which returns the concrete subclass, such as
 * ActivitySplashBindingImpl. That subclass implements setModel so that it stores the model in
 * mModel and schedules a rebind.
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
 * Holds the views of the splash screen (layout activity_splash) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtStatus;

  @Bindable
  protected SplashViewModel mModel;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progress, TextView txtAppName, TextView txtStatus) {
    // _localFieldCount is the number of observed slots; the splash implementation passes 1, for
    // the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.txtAppName = txtAppName;
    this.txtStatus = txtStatus;
  }

  public abstract void setModel(@Nullable SplashViewModel model);

  @Nullable
  public SplashViewModel getModel() {
    // Null until setModel has been called.
    return mModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container, so the
    // caller must attach the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
