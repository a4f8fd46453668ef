/*
 * Looks up the four input views of the report-add dialog layout and keeps them, with the layout's
 * LinearLayout root, as typed fields. Both inflate overloads lead into bind, which checks every
 * required child view and builds the instance only if all of them are present.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

public final class ReportAddDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etxFreeText;

  @NonNull
  public final Spinner spReport;

  @NonNull
  public final SwitchCompat swFreeText;

  @NonNull
  public final TextInputLayout tilFreeText;

  /**
   * Private, so an instance only comes from bind, after each view has been found.
   */
  private ReportAddDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etxFreeText, @NonNull Spinner spReport,
      @NonNull SwitchCompat swFreeText, @NonNull TextInputLayout tilFreeText) {
    this.rootView = rootView;
    this.etxFreeText = etxFreeText;
    this.spReport = spReport;
    this.swFreeText = swFreeText;
    this.tilFreeText = tilFreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and the root is then added by hand when asked, so
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ReportAddDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_add_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAddDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID before searching, so a break leaves id naming the first missing
    // view. The views are checked in this order and the first one that is absent decides the
    // error.
    missingId: {
      id = R.id.etx_free_text;
      TextInputEditText etxFreeText = ViewBindings.findChildViewById(rootView, id);
      if (etxFreeText == null) {
        break missingId;
      }

      id = R.id.sp_report;
      Spinner spReport = ViewBindings.findChildViewById(rootView, id);
      if (spReport == null) {
        break missingId;
      }

      id = R.id.sw_free_text;
      SwitchCompat swFreeText = ViewBindings.findChildViewById(rootView, id);
      if (swFreeText == null) {
        break missingId;
      }

      id = R.id.til_free_text;
      TextInputLayout tilFreeText = ViewBindings.findChildViewById(rootView, id);
      if (tilFreeText == null) {
        break missingId;
      }

      // The cast requires the passed root to be the layout's LinearLayout.
      return new ReportAddDialogBinding((LinearLayout) rootView, etxFreeText, spReport, swFreeText,
          tilFreeText);
    }
    // Resolves the recorded numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
