/*
 * Gives typed access to the seventeen views of the position_list_item layout under its
 * LinearLayout root: image views, image buttons, frame, linear and constraint layouts, and text
 * views. Either inflate overload builds a fresh tree and hands it to bind. Bind looks up every
 * child by id in a fixed order and passes them all to the private constructor. Each call yields a
 * separate instance with its own views, and bind can also wrap a tree inflated elsewhere.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class PositionListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the children it has no public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final ConstraintLayout clPositionAmount;

  @NonNull
  public final FrameLayout flDragHandle;

  @NonNull
  public final ImageButton ibDocument;

  @NonNull
  public final ImageButton ibInfo;

  @NonNull
  public final ImageView ivPositionType;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final LinearLayout llSummeLayout;

  @NonNull
  public final LinearLayout posListClick;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtStk;

  @NonNull
  public final TextView txtSumme;

  @NonNull
  public final TextView txtTargetAmount;

  /**
   * Receives the root and the seventeen children in the order bind looks them up. It does no
   * checks of its own and relies on bind to pass only views that were found.
   */
  private PositionListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMinus,
      @NonNull ImageView btnPlus, @NonNull ConstraintLayout clPositionAmount,
      @NonNull FrameLayout flDragHandle, @NonNull ImageButton ibDocument,
      @NonNull ImageButton ibInfo, @NonNull ImageView ivPositionType,
      @NonNull FrameLayout llContent, @NonNull LinearLayout llSummeLayout,
      @NonNull LinearLayout posListClick, @NonNull TextView txtAmount,
      @NonNull TextView txtDescription, @NonNull TextView txtHeader, @NonNull TextView txtPrice,
      @NonNull TextView txtStk, @NonNull TextView txtSumme, @NonNull TextView txtTargetAmount) {
    this.rootView = rootView;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.clPositionAmount = clPositionAmount;
    this.flDragHandle = flDragHandle;
    this.ibDocument = ibDocument;
    this.ibInfo = ibInfo;
    this.ivPositionType = ivPositionType;
    this.llContent = llContent;
    this.llSummeLayout = llSummeLayout;
    this.posListClick = posListClick;
    this.txtAmount = txtAmount;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtPrice = txtPrice;
    this.txtStk = txtStk;
    this.txtSumme = txtSumme;
    this.txtTargetAmount = txtTargetAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the layout root, not the parent, is returned and bound. When
    // attachToParent is true the root is added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.position_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Before each lookup id takes the next view's id, so a break leaves it naming the first
    // missing view, and views later in the order are not checked. For instance, with btn_minus and
    // btn_plus present and cl_position_amount absent, id ends as R.id.cl_position_amount.
    missingId: {
      id = R.id.btn_minus;
      // findChildViewById is generic, so a view with this id but of another class fails the
      // implicit cast with ClassCastException rather than breaking out.
      ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.cl_position_amount;
      ConstraintLayout clPositionAmount = ViewBindings.findChildViewById(rootView, id);
      if (clPositionAmount == null) {
        break missingId;
      }

      id = R.id.fl_drag_handle;
      FrameLayout flDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (flDragHandle == null) {
        break missingId;
      }

      id = R.id.ib_document;
      ImageButton ibDocument = ViewBindings.findChildViewById(rootView, id);
      if (ibDocument == null) {
        break missingId;
      }

      id = R.id.ib_info;
      ImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.iv_position_type;
      ImageView ivPositionType = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionType == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_summe_layout;
      LinearLayout llSummeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSummeLayout == null) {
        break missingId;
      }

      id = R.id.pos_list_click;
      LinearLayout posListClick = ViewBindings.findChildViewById(rootView, id);
      if (posListClick == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_stk;
      TextView txtStk = ViewBindings.findChildViewById(rootView, id);
      if (txtStk == null) {
        break missingId;
      }

      id = R.id.txt_summe;
      TextView txtSumme = ViewBindings.findChildViewById(rootView, id);
      if (txtSumme == null) {
        break missingId;
      }

      id = R.id.txt_target_amount;
      TextView txtTargetAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetAmount == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups succeed. The root is cast to LinearLayout last, so
      // a root of another class is detected only after every child was found.
      return new PositionListItemBinding((LinearLayout) rootView, btnMinus, btnPlus,
          clPositionAmount, flDragHandle, ibDocument, ibInfo, ivPositionType, llContent,
          llSummeLayout, posListClick, txtAmount, txtDescription, txtHeader, txtPrice, txtStk,
          txtSumme, txtTargetAmount);
    }
    // Maps the id left by the break to its resource name and throws with it; in the example above
    // the name ends in id/cl_position_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
