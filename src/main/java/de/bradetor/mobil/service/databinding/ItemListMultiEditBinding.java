/*
 * Binds the multi-edit job list item: a LinearLayout root holding a checkbox, a card, a nested
 * date-time layout, three LinearLayout sections, a Space and eight text views. bind looks up each
 * child by id in a fixed order, stops at the first absent one and throws with its resource name.
 * The date_time child is not stored as a view; it is handed to DatetimeBinding.bind, so dateTime
 * exposes that included layout's own fields. Both inflate methods lead into bind, and a successful
 * bind always yields every field non-null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListMultiEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checked;

  @NonNull
  public final CardView cvJob;

  /**
   * Holds a binding for the included date-time layout rather than a view. Its root is the child
   * found under date_time.
   */
  @NonNull
  public final DatetimeBinding dateTime;

  @NonNull
  public final LinearLayout llCategoryHeader;

  @NonNull
  public final LinearLayout llPositions;

  @NonNull
  public final LinearLayout llTestSteps;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCategoryHeader;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView txtHasSignature;

  @NonNull
  public final TextView txtMailReceipt;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtPositions;

  @NonNull
  public final TextView txtSecondCaption;

  @NonNull
  public final TextView txtTestSteps;

  @NonNull
  public final TextView txtThirdCaption;

  /**
   * Private. Its 17 arguments, the root plus 16 children, are supplied only by bind after every
   * lookup has succeeded.
   */
  private ItemListMultiEditBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checked,
      @NonNull CardView cvJob, @NonNull DatetimeBinding dateTime,
      @NonNull LinearLayout llCategoryHeader, @NonNull LinearLayout llPositions,
      @NonNull LinearLayout llTestSteps, @NonNull Space space, @NonNull TextView tvCategoryHeader,
      @NonNull TextView tvCheckAll, @NonNull TextView txtHasSignature,
      @NonNull TextView txtMailReceipt, @NonNull TextView txtNote, @NonNull TextView txtPositions,
      @NonNull TextView txtSecondCaption, @NonNull TextView txtTestSteps,
      @NonNull TextView txtThirdCaption) {
    this.rootView = rootView;
    this.checked = checked;
    this.cvJob = cvJob;
    this.dateTime = dateTime;
    this.llCategoryHeader = llCategoryHeader;
    this.llPositions = llPositions;
    this.llTestSteps = llTestSteps;
    this.space = space;
    this.tvCategoryHeader = tvCategoryHeader;
    this.tvCheckAll = tvCheckAll;
    this.txtHasSignature = txtHasSignature;
    this.txtMailReceipt = txtMailReceipt;
    this.txtNote = txtNote;
    this.txtPositions = txtPositions;
    this.txtSecondCaption = txtSecondCaption;
    this.txtTestSteps = txtTestSteps;
    this.txtThirdCaption = txtThirdCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListMultiEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is inflated without parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListMultiEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here rather than through LayoutInflater keeps the item root as the return value. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_multi_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListMultiEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names. For example, if both
      // cv_job and txt_note were missing, the message would name cv_job because it is checked
      // first.
      id = R.id.checked;
      CheckBox checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.cv_job;
      CardView cvJob = ViewBindings.findChildViewById(rootView, id);
      if (cvJob == null) {
        break missingId;
      }

      id = R.id.date_time;
      // Fetched as a plain View because only its presence is checked here. Its own children are
      // resolved by DatetimeBinding.
      View dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }
      // Called before the remaining ids are checked, so any exception thrown by
      // DatetimeBinding.bind propagates from here ahead of a missing-view error for a later child.
      DatetimeBinding binding_dateTime = DatetimeBinding.bind(dateTime);

      id = R.id.ll_category_header;
      LinearLayout llCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (llCategoryHeader == null) {
        break missingId;
      }

      id = R.id.ll_positions;
      LinearLayout llPositions = ViewBindings.findChildViewById(rootView, id);
      if (llPositions == null) {
        break missingId;
      }

      id = R.id.ll_test_steps;
      LinearLayout llTestSteps = ViewBindings.findChildViewById(rootView, id);
      if (llTestSteps == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_category_header;
      TextView tvCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryHeader == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.txt_has_signature;
      TextView txtHasSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtHasSignature == null) {
        break missingId;
      }

      id = R.id.txt_mail_receipt;
      TextView txtMailReceipt = ViewBindings.findChildViewById(rootView, id);
      if (txtMailReceipt == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_positions;
      TextView txtPositions = ViewBindings.findChildViewById(rootView, id);
      if (txtPositions == null) {
        break missingId;
      }

      id = R.id.txt_second_caption;
      TextView txtSecondCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtSecondCaption == null) {
        break missingId;
      }

      id = R.id.txt_test_steps;
      TextView txtTestSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTestSteps == null) {
        break missingId;
      }

      id = R.id.txt_third_caption;
      TextView txtThirdCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdCaption == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen children are found. A root of
      // another class throws ClassCastException.
      return new ItemListMultiEditBinding((LinearLayout) rootView, checked, cvJob,
          binding_dateTime, llCategoryHeader, llPositions, llTestSteps, space, tvCategoryHeader,
          tvCheckAll, txtHasSignature, txtMailReceipt, txtNote, txtPositions, txtSecondCaption,
          txtTestSteps, txtThirdCaption);
    }
    // id still holds the value assigned just before the break, which is the id of the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
