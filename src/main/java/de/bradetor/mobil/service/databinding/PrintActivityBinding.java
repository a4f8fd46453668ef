/*
 * Gives typed access to the print_activity layout under a CoordinatorLayout root: an app bar, a
 * toolbar, two check images, three buttons and two status texts. Either inflate overload builds
 * the tree and passes it to bind. Bind resolves the nine children by id in a fixed order before
 * calling the private constructor, and it can also wrap a tree inflated elsewhere.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class PrintActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imgBtCheck;

  /**
   * Field types must match the view classes in the layout, because findChildViewById casts to the
   * declared type. So imgBtPrint must be a Button there and imgBtCheck an ImageView.
   */
  @NonNull
  public final Button imgBtPrint;

  @NonNull
  public final Button imgBtSettings;

  @NonNull
  public final ImageView imgPairCheck;

  @NonNull
  public final Button imgPairSettings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBtActive;

  @NonNull
  public final TextView txtBtPaired;

  private PrintActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView imgBtCheck,
      @NonNull Button imgBtPrint, @NonNull Button imgBtSettings,
      @NonNull ImageView imgPairCheck, @NonNull Button imgPairSettings, @NonNull Toolbar toolbar,
      @NonNull TextView txtBtActive, @NonNull TextView txtBtPaired) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imgBtCheck = imgBtCheck;
    this.imgBtPrint = imgBtPrint;
    this.imgBtSettings = imgBtSettings;
    this.imgPairCheck = imgPairCheck;
    this.imgPairSettings = imgPairSettings;
    this.toolbar = toolbar;
    this.txtBtActive = txtBtActive;
    this.txtBtPaired = txtBtPaired;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the CoordinatorLayout root comes back and is bound. With attachToParent
    // true the root is added to parent next, which must then be non-null.
    View root = inflater.inflate(R.layout.print_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break carries the first missing id out of the block, and
    // later views are not looked up. If app_bar_layout and img_bt_check exist but img_bt_print
    // does not, id ends as R.id.img_bt_print.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.img_bt_check;
      ImageView imgBtCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgBtCheck == null) {
        break missingId;
      }

      id = R.id.img_bt_print;
      Button imgBtPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgBtPrint == null) {
        break missingId;
      }

      id = R.id.img_bt_settings;
      Button imgBtSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgBtSettings == null) {
        break missingId;
      }

      id = R.id.img_pair_check;
      ImageView imgPairCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgPairCheck == null) {
        break missingId;
      }

      id = R.id.img_pair_settings;
      Button imgPairSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgPairSettings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_bt_active;
      TextView txtBtActive = ViewBindings.findChildViewById(rootView, id);
      if (txtBtActive == null) {
        break missingId;
      }

      id = R.id.txt_bt_paired;
      TextView txtBtPaired = ViewBindings.findChildViewById(rootView, id);
      if (txtBtPaired == null) {
        break missingId;
      }

      // Reached only after all nine lookups. The root is cast to CoordinatorLayout here, so a root
      // of another class fails only once every child is found.
      return new PrintActivityBinding((CoordinatorLayout) rootView, appBarLayout, imgBtCheck,
          imgBtPrint, imgBtSettings, imgPairCheck, imgPairSettings, toolbar, txtBtActive,
          txtBtPaired);
    }
    // Resolves the leftover id into its resource name for the exception text; in the example the
    // name ends in id/img_bt_print.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
