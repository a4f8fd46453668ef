/*
 * Binds the dialog_book_attendance layout, whose NestedScrollView root holds fifteen required
 * views: two Buttons, an EditText, four LinearLayouts, a RecyclerView, three AppCompatSpinners, a
 * SwitchCompat and three TextViews. Either inflate overload creates the tree and passes it to
 * bind, which resolves the fifteen ids in field order and stops at the first one absent. The
 * private constructor only stores what bind found, so every public field of a built instance
 * refers to a view of that tree. No listeners or adapters are set here.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class DialogBookAttendanceBinding implements ViewBinding {
  /**
   * The scroll container at the top of the tree; getRoot returns it typed as NestedScrollView
   * rather than as plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDate;

  @NonNull
  public final Button btnTime;

  @NonNull
  public final EditText etxFreeText;

  /**
   * Four LinearLayouts are bound separately, each found by its own id wherever it sits in the
   * tree.
   */
  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutModifyDatetime;

  @NonNull
  public final LinearLayout layoutPauseTexts;

  @NonNull
  public final LinearLayout llTexts;

  @NonNull
  public final RecyclerView rvTechnicians;

  @NonNull
  public final AppCompatSpinner spReport;

  @NonNull
  public final AppCompatSpinner spSpecial;

  @NonNull
  public final AppCompatSpinner spTexts;

  @NonNull
  public final SwitchCompat swFreeText;

  @NonNull
  public final TextView tvTechniciansInfo;

  @NonNull
  public final TextView tvTexts;

  @NonNull
  public final TextView txtLabelTechnicians;

  /**
   * Arguments come in the same order as the lookups in bind, which also matches the field order
   * above.
   */
  private DialogBookAttendanceBinding(@NonNull NestedScrollView rootView, @NonNull Button btnDate,
      @NonNull Button btnTime, @NonNull EditText etxFreeText, @NonNull LinearLayout layoutForm,
      @NonNull LinearLayout layoutModifyDatetime, @NonNull LinearLayout layoutPauseTexts,
      @NonNull LinearLayout llTexts, @NonNull RecyclerView rvTechnicians,
      @NonNull AppCompatSpinner spReport, @NonNull AppCompatSpinner spSpecial,
      @NonNull AppCompatSpinner spTexts, @NonNull SwitchCompat swFreeText,
      @NonNull TextView tvTechniciansInfo, @NonNull TextView tvTexts,
      @NonNull TextView txtLabelTechnicians) {
    this.rootView = rootView;
    this.btnDate = btnDate;
    this.btnTime = btnTime;
    this.etxFreeText = etxFreeText;
    this.layoutForm = layoutForm;
    this.layoutModifyDatetime = layoutModifyDatetime;
    this.layoutPauseTexts = layoutPauseTexts;
    this.llTexts = llTexts;
    this.rvTechnicians = rvTechnicians;
    this.spReport = spReport;
    this.spSpecial = spSpecial;
    this.spTexts = spTexts;
    this.swFreeText = swFreeText;
    this.tvTechniciansInfo = tvTechniciansInfo;
    this.tvTexts = tvTexts;
    this.txtLabelTechnicians = txtLabelTechnicians;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBookAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout parameters for the scroll root. attachToRoot
    // stays false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_book_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBookAttendanceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_date;
      // The Buttons are looked up first, so a tree lacking btn_date fails at once, before any of
      // the other fourteen ids is searched.
      Button btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      id = R.id.btn_time;
      Button btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.etx_free_text;
      EditText etxFreeText = ViewBindings.findChildViewById(rootView, id);
      if (etxFreeText == null) {
        break missingId;
      }

      id = R.id.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_modify_datetime;
      LinearLayout layoutModifyDatetime = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifyDatetime == null) {
        break missingId;
      }

      id = R.id.layout_pause_texts;
      LinearLayout layoutPauseTexts = ViewBindings.findChildViewById(rootView, id);
      if (layoutPauseTexts == null) {
        break missingId;
      }

      id = R.id.ll_texts;
      LinearLayout llTexts = ViewBindings.findChildViewById(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      id = R.id.rvTechnicians;
      // Looked up under the id name rvTechnicians, unlike the underscored names of the other ids
      // here.
      RecyclerView rvTechnicians = ViewBindings.findChildViewById(rootView, id);
      if (rvTechnicians == null) {
        break missingId;
      }

      id = R.id.sp_report;
      // The three spinners are looked up in a row. If sp_report is present but sp_special is not,
      // the exception names sp_special and sp_texts is never searched.
      AppCompatSpinner spReport = ViewBindings.findChildViewById(rootView, id);
      if (spReport == null) {
        break missingId;
      }

      id = R.id.sp_special;
      AppCompatSpinner spSpecial = ViewBindings.findChildViewById(rootView, id);
      if (spSpecial == null) {
        break missingId;
      }

      id = R.id.sp_texts;
      AppCompatSpinner spTexts = ViewBindings.findChildViewById(rootView, id);
      if (spTexts == null) {
        break missingId;
      }

      id = R.id.sw_free_text;
      // Typed as SwitchCompat, which does not extend the platform Switch, so a platform Switch
      // under this id would fail the cast at assignment.
      SwitchCompat swFreeText = ViewBindings.findChildViewById(rootView, id);
      if (swFreeText == null) {
        break missingId;
      }

      id = R.id.tv_technicians_info;
      TextView tvTechniciansInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTechniciansInfo == null) {
        break missingId;
      }

      id = R.id.tv_texts;
      TextView tvTexts = ViewBindings.findChildViewById(rootView, id);
      if (tvTexts == null) {
        break missingId;
      }

      id = R.id.txt_label_technicians;
      TextView txtLabelTechnicians = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTechnicians == null) {
        break missingId;
      }

      // Built only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new DialogBookAttendanceBinding((NestedScrollView) rootView, btnDate, btnTime,
          etxFreeText, layoutForm, layoutModifyDatetime, layoutPauseTexts, llTexts, rvTechnicians,
          spReport, spSpecial, spTexts, swFreeText, tvTechniciansInfo, tvTexts,
          txtLabelTechnicians);
    }
    // Worked case: a tree lacking only ll_texts passes the first six lookups and ends here with id
    // equal to R.id.ll_texts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
