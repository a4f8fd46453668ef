/*
 * Gives typed access to one row of the init sync list: a title, an indicator over a background
 * image, and separator lines above and below. It holds three bindable values: the
 * InitSyncViewModel, the row's StammdatenSyncStatus and an ItemInfo. Rows are made with inflate,
 * or attached to an existing tree with bind. The concrete subclass from the data binding runtime
 * implements the three setters and maps the values to the views.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.init.InitSyncViewModel;
import de.bradetor.mobil.commons.ui.init.StammdatenSyncStatus;
import de.velvorio.ms.util.trampolin.recycler.ItemInfo;

/**
 * Holds the views of one row of the init sync list (layout item_init_sync) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ItemInitSyncBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView indicatorBackground;

  @NonNull
  public final View separatorLineBottom;

  @NonNull
  public final View separatorLineTop;

  @NonNull
  public final TextView txtTitle;

  /**
   * mModel, mItem and mInfo start null and hold whatever the last call of their setter passed; the
   * getters just return them.
   */
  @Bindable
  protected InitSyncViewModel mModel;

  @Bindable
  protected StammdatenSyncStatus mItem;

  @Bindable
  protected ItemInfo mInfo;

  protected ItemInitSyncBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ImageView indicator, ImageView indicatorBackground, View separatorLineBottom, View separatorLineTop, TextView txtTitle) {
    // The runtime passes the views it resolved from the layout in this parameter order. Swapping
    // two arguments of the same type, such as the two ImageViews or the two separator Views, would
    // compile and silently bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.indicator = indicator;
    this.indicatorBackground = indicatorBackground;
    this.separatorLineBottom = separatorLineBottom;
    this.separatorLineTop = separatorLineTop;
    this.txtTitle = txtTitle;
  }

  public abstract void setModel(@Nullable InitSyncViewModel model);

  @Nullable
  public InitSyncViewModel getModel() {
    return mModel;
  }

  public abstract void setItem(@Nullable StammdatenSyncStatus item);

  @Nullable
  public StammdatenSyncStatus getItem() {
    return mItem;
  }

  public abstract void setInfo(@Nullable ItemInfo info);

  @Nullable
  public ItemInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemInitSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless the app registered one with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInitSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the result type; the runtime picks the binding class from the layout
    // id item_init_sync.
    return ViewDataBinding.<ItemInitSyncBinding>inflateInternal(inflater, R.layout.item_init_sync, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInitSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInitSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the row root's layout attributes are ignored; passing the list as root
    // with attachToRoot false keeps them.
    return ViewDataBinding.<ItemInitSyncBinding>inflateInternal(inflater, R.layout.item_init_sync, null, false, component);
  }

  public static ItemInitSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInitSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_init_sync.
    return (ItemInitSyncBinding)bind(component, view, R.layout.item_init_sync);
  }
}
