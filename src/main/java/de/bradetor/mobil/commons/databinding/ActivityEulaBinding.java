/*
 * Declares the typed views and the model of the EULA screen and leaves binding them to a subclass.
 * Overloads without a component pass DataBindingUtil's default component on to those that take
 * one; these inflate R.layout.activity_eula through ViewDataBinding, while bind wraps a view
 * already inflated from that layout.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.eula.EulaViewModel;

/**
 * Holds the views of the EULA screen (layout activity_eula) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivityEulaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  protected EulaViewModel mModel;

  /**
   * _localFieldCount is the number of observables the subclass watches; it fills the four views
   * from bindings[4], [3], [1] and [2] in this parameter order.
   */
  protected ActivityEulaBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAccept, Button btnDecline, TextView txtTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  public abstract void setModel(@Nullable EulaViewModel model);

  @Nullable
  public EulaViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityEulaBinding>inflateInternal(inflater, R.layout.activity_eula, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the view is neither attached nor given layout parameters from one.
    return ViewDataBinding.<ActivityEulaBinding>inflateInternal(inflater, R.layout.activity_eula, null, false, component);
  }

  public static ActivityEulaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEulaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_eula.
    return (ActivityEulaBinding)bind(component, view, R.layout.activity_eula);
  }
}
