/*
 * Binds the job info sheet layout rooted in a FrameLayout: three buttons, a close image and text
 * views for number, title, action, address, priority, date and time. inflate creates the tree and
 * passes it to bind, which looks up each child in order. Eleven views are required, and the end
 * date and end time texts are optional. A missing required view stops the lookup and raises a
 * NullPointerException naming its resource, while a missing optional view just leaves its field
 * null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentJobInfoSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final Button btnNavigate;

  @NonNull
  public final Button btnTake;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDate;

  @Nullable
  public final TextView txtDateEnd;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtPriority;

  @NonNull
  public final TextView txtTime;

  @Nullable
  public final TextView txtTimeEnd;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, and its argument order must match bind's return statement. It has nine TextView
   * parameters in a row, and two of them could be swapped without a compile error.
   */
  private FragmentJobInfoSheetBinding(@NonNull FrameLayout rootView, @NonNull Button btnDetails,
      @NonNull Button btnNavigate, @NonNull Button btnTake, @NonNull ImageView imgClose,
      @NonNull TextView txtAction, @NonNull TextView txtAddress, @NonNull TextView txtDate,
      @Nullable TextView txtDateEnd, @NonNull TextView txtNumber, @NonNull TextView txtPriority,
      @NonNull TextView txtTime, @Nullable TextView txtTimeEnd, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnNavigate = btnNavigate;
    this.btnTake = btnTake;
    this.imgClose = imgClose;
    this.txtAction = txtAction;
    this.txtAddress = txtAddress;
    this.txtDate = txtDate;
    this.txtDateEnd = txtDateEnd;
    this.txtNumber = txtNumber;
    this.txtPriority = txtPriority;
    this.txtTime = txtTime;
    this.txtTimeEnd = txtTimeEnd;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_job_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobInfoSheetBinding bind(@NonNull View rootView) {
    // Holds the last required ID looked up, so the code after the labeled block can report it.
    int id;
    // Any break jumps past the return to the error path; the only normal exit is the return at the
    // block's end.
    missingId: {
      id = R.id.btn_details;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_navigate;
      Button btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btn_take;
      Button btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // Optional view, may be absent in this layout
      TextView txtDateEnd = ViewBindings.findChildViewById(rootView, R.id.txt_date_end);

      // The optional lookup above neither assigns id nor breaks. A missing end-date view leaves id
      // at txt_date's value and the sequence just continues.
      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_priority;
      TextView txtPriority = ViewBindings.findChildViewById(rootView, id);
      if (txtPriority == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Optional view, may be absent in this layout
      TextView txtTimeEnd = ViewBindings.findChildViewById(rootView, R.id.txt_time_end);

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the bound root is a FrameLayout; txtDateEnd and txtTimeEnd may
      // be passed as null here.
      return new FragmentJobInfoSheetBinding((FrameLayout) rootView, btnDetails, btnNavigate,
          btnTake, imgClose, txtAction, txtAddress, txtDate, txtDateEnd, txtNumber, txtPriority,
          txtTime, txtTimeEnd, txtTitle);
    }
    // Reached only through a break, so id names the first missing required view. If txt_priority
    // and txt_title are both absent, the message names txt_priority, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
