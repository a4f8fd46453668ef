/*
 * Gives typed access to one permission hint row, with an ImageView, a whiteCircle view and two
 * texts for the name and the explanation. It holds the PermissionHint shown there plus an
 * ItemInfo. inflate builds the row and its binding from item_permission, and bind wraps a tree
 * inflated elsewhere. The generated subclass implements setItem and setInfo.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.utils.PermissionHint;
import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

/**
 * Holds the views of one permission hint (layout item_permission) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ItemPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView permissionExplanation;

  @NonNull
  public final TextView permissionName;

  @NonNull
  public final View whiteCircle;

  /**
   * mItem and mInfo are null until set, so a getter called first returns null.
   */
  @Bindable
  protected PermissionHint mItem;

  @Bindable
  protected ItemInfo mInfo;

  protected ItemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView permissionExplanation, TextView permissionName, View whiteCircle) {
    // The view arguments follow the order of the runtime's resolved views. imageView and
    // whiteCircle differ in type, but the two TextViews do not, so swapping those would compile
    // unnoticed.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.permissionExplanation = permissionExplanation;
    this.permissionName = permissionName;
    this.whiteCircle = whiteCircle;
  }

  public abstract void setItem(@Nullable PermissionHint item);

  @Nullable
  public PermissionHint getItem() {
    return mItem;
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies the layout
    // parameters.
    return ViewDataBinding.<ItemPermissionBinding>inflateInternal(inflater, R.layout.item_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ItemPermissionBinding>inflateInternal(inflater, R.layout.item_permission, null, false, component);
  }

  public static ItemPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_permission.
    return (ItemPermissionBinding)bind(component, view, R.layout.item_permission);
  }
}
