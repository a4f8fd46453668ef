/*
 * Declares the data-binding class for the job actions layout and its three buttons. Every inflate
 * and bind overload funnels into ViewDataBinding with this layout's ID. Each passes either
 * DataBindingUtil's default binding component or one the caller supplies. The class is abstract,
 * so the object returned is the concrete binding the data binding library provides for this
 * layout.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.bradetor.mobil.service.R;

public abstract class FragmentJobActionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearSelection;

  @NonNull
  public final Button btnPutToPool;

  @NonNull
  public final Button btnReject;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks; the
   * buttons are stored after super returns.
   */
  protected FragmentJobActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearSelection, Button btnPutToPool, Button btnReject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearSelection = btnClearSelection;
    this.btnPutToPool = btnPutToPool;
    this.btnReject = btnReject;
  }

  @NonNull
  public static FragmentJobActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJobActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step, treating root and attachToRoot
    // as LayoutInflater does.
    return ViewDataBinding.<FragmentJobActionsBinding>inflateInternal(inflater, R.layout.fragment_job_actions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJobActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJobActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the result has no layout params from a container.
    return ViewDataBinding.<FragmentJobActionsBinding>inflateInternal(inflater, R.layout.fragment_job_actions, null, false, component);
  }

  public static FragmentJobActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJobActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind takes the component first, unlike this method; the cast relies
    // on the binding registered for fragment_job_actions.
    return (FragmentJobActionsBinding)bind(component, view, R.layout.fragment_job_actions);
  }
}
