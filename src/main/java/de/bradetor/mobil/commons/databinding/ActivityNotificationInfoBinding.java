/*
 * Gives callers typed access to the button, list and two text views of activity_notification_info
 * and to the bound NotificationInfoViewModel. Each inflate and bind overload ends in the data
 * binding runtime with that layout id. Overloads without a component use DataBindingUtil's default
 * component and defer to the deprecated ones. A subclass implements setModel and must keep mModel
 * current, because getModel only reads it.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.notification.NotificationInfoViewModel;

/**
 * Holds the views of the notification info screen (layout activity_notification_info) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivityNotificationInfoBinding extends ViewDataBinding {
  /**
   * The view fields are final and are assigned once by the constructor from the views the subclass
   * maps.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rcvNotificationChannels;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Null until a model is set, and read by getModel.
   */
  @Bindable
  protected NotificationInfoViewModel mModel;

  /**
   * txtDescription and txtTitle are adjacent parameters of the same type, so passing them swapped
   * would compile but tie each field to the other view.
   */
  protected ActivityNotificationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOk, RecyclerView rcvNotificationChannels, TextView txtDescription, TextView txtTitle) {
    // _localFieldCount, the number of observable slots the subclass tracks, is handed to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rcvNotificationChannels = rcvNotificationChannels;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  public abstract void setModel(@Nullable NotificationInfoViewModel model);

  @Nullable
  public NotificationInfoViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityNotificationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_notification_info and casts the binding the runtime returns to this type.
    return ViewDataBinding.<ActivityNotificationInfoBinding>inflateInternal(inflater, R.layout.activity_notification_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached, with no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivityNotificationInfoBinding>inflateInternal(inflater, R.layout.activity_notification_info, null, false, component);
  }

  public static ActivityNotificationInfoBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_notification_info.
    return (ActivityNotificationInfoBinding)bind(component, view, R.layout.activity_notification_info);
  }
}
