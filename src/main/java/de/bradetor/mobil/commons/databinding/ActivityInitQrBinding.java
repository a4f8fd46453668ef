/*
 * Gives callers typed access to the eleven views of the activity_init_qr layout and to the bound
 * InitQrViewModel. It routes every inflate and bind overload into the data binding runtime with
 * that layout id. Overloads without a component fetch DataBindingUtil's default component and
 * defer to the deprecated overloads that take one. A subclass implements setModel and must keep
 * mModel current, because getModel returns only that field.
 */
package de.bradetor.mobil.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.bradetor.mobil.commons.R;
import de.bradetor.mobil.commons.ui.custom.ShutterView;
import de.bradetor.mobil.commons.ui.qr.InitQrViewModel;

/**
 * Holds the views of the QR / manual init screen (layout activity_init_qr) through the data binding runtime; instances come
 * only from inflate or bind.
 */
public abstract class ActivityInitQrBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once by the constructor from the views the subclass
   * maps out of the inflated tree.
   */
  @NonNull
  public final RelativeLayout aspectRatioLayout;

  @NonNull
  public final ImageButton imgClose;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final ImageView pdsLogo;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtScan;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as ShutterView, so the view passed for this parameter must be of that class.
   */
  @NonNull
  public final ShutterView vShutter;

  @NonNull
  public final FrameLayout vision;

  /**
   * Null until a model is set, and read by getModel.
   */
  @Bindable
  protected InitQrViewModel mModel;

  /**
   * Parameters arrive in a fixed order. A subclass that swaps two views of the same type, such as
   * two of the five text views, would still compile but would wire the wrong view to each field.
   */
  protected ActivityInitQrBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout aspectRatioLayout, ImageButton imgClose, AppCompatImageView ivQr, ImageView pdsLogo, TextView txtError, TextView txtHint, TextView txtScan, TextView txtSubtitle, TextView txtTitle, ShutterView vShutter, FrameLayout vision) {
    // _localFieldCount is the number of observable slots the subclass tracks, and it goes to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.aspectRatioLayout = aspectRatioLayout;
    this.imgClose = imgClose;
    this.ivQr = ivQr;
    this.pdsLogo = pdsLogo;
    this.txtError = txtError;
    this.txtHint = txtHint;
    this.txtScan = txtScan;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
    this.vShutter = vShutter;
    this.vision = vision;
  }

  public abstract void setModel(@Nullable InitQrViewModel model);

  @Nullable
  public InitQrViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityInitQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInitQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_init_qr and casts the binding the runtime creates to this type.
    return ViewDataBinding.<ActivityInitQrBinding>inflateInternal(inflater, R.layout.activity_init_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInitQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInitQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated tree unattached, with no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivityInitQrBinding>inflateInternal(inflater, R.layout.activity_init_qr, null, false, component);
  }

  public static ActivityInitQrBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInitQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_init_qr.
    return (ActivityInitQrBinding)bind(component, view, R.layout.activity_init_qr);
  }
}
