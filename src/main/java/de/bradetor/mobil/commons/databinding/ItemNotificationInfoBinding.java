/*
 * Gives typed access to the two text views of one item_notification_info row, a name and an
 * explanation. It holds the NotificationChannelItem shown there plus an ItemInfo. Rows are
 * inflated together with their binding by inflate, or bound to an existing tree with bind; both
 * defer to the data binding runtime. The generated subclass implements setItem and setInfo.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.utils.notifications.NotificationChannelItem;
import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

/**
 * Holds the views of one notification channel on the notification info screen (layout item_notification_info) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ItemNotificationInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView permissionExplanation;

  @NonNull
  public final TextView permissionName;

  /**
   * Both values start null; each getter returns whatever the last call of its setter stored.
   */
  @Bindable
  protected NotificationChannelItem mItem;

  @Bindable
  protected ItemInfo mInfo;

  protected ItemNotificationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView permissionExplanation, TextView permissionName) {
    // Argument order matters: both views are TextViews, so swapping permissionExplanation and
    // permissionName would compile and hand each field the other's view.
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionExplanation = permissionExplanation;
    this.permissionName = permissionName;
  }

  public abstract void setItem(@Nullable NotificationChannelItem item);

  @Nullable
  public NotificationChannelItem getItem() {
    return mItem;
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemNotificationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; the deprecated four-argument overload
    // takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates item_notification_info and returns its binding, typed by the type
    // argument; attachToRoot true also adds the tree to root.
    return ViewDataBinding.<ItemNotificationInfoBinding>inflateInternal(inflater, R.layout.item_notification_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNotificationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attachment: the caller must add the returned root to a container, and the
    // root's layout attributes are not resolved.
    return ViewDataBinding.<ItemNotificationInfoBinding>inflateInternal(inflater, R.layout.item_notification_info, null, false, component);
  }

  public static ItemNotificationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_notification_info.
    return (ItemNotificationInfoBinding)bind(component, view, R.layout.item_notification_info);
  }
}
