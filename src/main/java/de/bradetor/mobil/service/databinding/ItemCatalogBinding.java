/*
 * Binds the item_catalog layout: a LinearLayout row with two ImageViews btnPlus and btnMinus, a
 * CheckBox, two more ImageViews, two nested LinearLayouts and four TextViews. bind looks up the
 * eleven children in a fixed order and returns a binding only when every one is found; both
 * inflate overloads end there. Callers keep the binding and read its public fields, with cardview
 * and getRoot() giving the same root object.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  /**
   * Not a child: bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayout cardview;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPositionType;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llPositionAmount;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtKurztext;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStk;

  private ItemCatalogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus, @NonNull LinearLayout cardview, @NonNull CheckBox cbSelected,
      @NonNull ImageView ivInfo, @NonNull ImageView ivPositionType, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llPositionAmount, @NonNull TextView txtAmount,
      @NonNull TextView txtKurztext, @NonNull TextView txtName, @NonNull TextView txtStk) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cardview = cardview;
    this.cbSelected = cbSelected;
    this.ivInfo = ivInfo;
    this.ivPositionType = ivPositionType;
    this.llHead = llHead;
    this.llPositionAmount = llPositionAmount;
    this.txtAmount = txtAmount;
    this.txtKurztext = txtKurztext;
    this.txtName = txtName;
    this.txtStk = txtStk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. When attachToParent is true, the view is added afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first sets id, so a null result breaks out with id naming the missing view.
      // Later lookups are skipped, so if btn_minus and txt_stk are both absent, only btn_minus
      // appears in the message.
      id = R.id.btn_minus;
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      // The root cast sits between lookups. If btn_minus and btn_plus exist but the root is not a
      // LinearLayout, a ClassCastException is thrown before cb_selected is checked.
      LinearLayout cardview = (LinearLayout) rootView;

      id = R.id.cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_position_type;
      ImageView ivPositionType = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionType == null) {
        break missingId;
      }

      id = R.id.ll_head;
      // The found view is returned typed as the declared local. A view with this id but of another
      // type therefore fails with ClassCastException, not the missing-id error.
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_position_amount;
      LinearLayout llPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (llPositionAmount == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_kurztext;
      TextView txtKurztext = ViewBindings.findChildViewById(rootView, id);
      if (txtKurztext == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_stk;
      TextView txtStk = ViewBindings.findChildViewById(rootView, id);
      if (txtStk == null) {
        break missingId;
      }

      return new ItemCatalogBinding((LinearLayout) rootView, btnMinus, btnPlus, cardview, cbSelected,
          ivInfo, ivPositionType, llHead, llPositionAmount, txtAmount, txtKurztext, txtName,
          txtStk);
    }
    // Reached only through a break. getResourceName maps id to its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
