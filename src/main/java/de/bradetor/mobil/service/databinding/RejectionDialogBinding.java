/*
 * Gives typed access to the rejection_dialog layout under a RelativeLayout root: a spinner, a
 * switch, an image button, a text input, a LinearLayout and a text view. Either inflate overload
 * builds the tree and passes it to bind. Bind finds the six children by id in a fixed order and
 * hands them to the private constructor.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

public final class RejectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etxFreeText;

  @NonNull
  public final LinearLayout freeTextLayout;

  @NonNull
  public final ImageButton ibSpeechReason;

  @NonNull
  public final Spinner spReason;

  @NonNull
  public final SwitchCompat swFreeText;

  @NonNull
  public final TextView txtRejection;

  private RejectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etxFreeText, @NonNull LinearLayout freeTextLayout,
      @NonNull ImageButton ibSpeechReason, @NonNull Spinner spReason,
      @NonNull SwitchCompat swFreeText, @NonNull TextView txtRejection) {
    this.rootView = rootView;
    this.etxFreeText = etxFreeText;
    this.freeTextLayout = freeTextLayout;
    this.ibSpeechReason = ibSpeechReason;
    this.spReason = spReason;
    this.swFreeText = swFreeText;
    this.txtRejection = txtRejection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RejectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the dialog's root is returned and bound. With attachToParent true the
    // root is added to parent next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.rejection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the first missing view's id for the message.
    // For example, if etx_free_text and free_text_layout exist but ib_speech_reason does not, id
    // ends as R.id.ib_speech_reason.
    missingId: {
      id = R.id.etx_free_text;
      // A view with this id but of another class than TextInputEditText fails the implicit generic
      // cast with ClassCastException instead of breaking out.
      TextInputEditText etxFreeText = ViewBindings.findChildViewById(rootView, id);
      if (etxFreeText == null) {
        break missingId;
      }

      id = R.id.free_text_layout;
      LinearLayout freeTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTextLayout == null) {
        break missingId;
      }

      id = R.id.ib_speech_reason;
      ImageButton ibSpeechReason = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechReason == null) {
        break missingId;
      }

      id = R.id.sp_reason;
      Spinner spReason = ViewBindings.findChildViewById(rootView, id);
      if (spReason == null) {
        break missingId;
      }

      id = R.id.sw_free_text;
      SwitchCompat swFreeText = ViewBindings.findChildViewById(rootView, id);
      if (swFreeText == null) {
        break missingId;
      }

      id = R.id.txt_rejection;
      TextView txtRejection = ViewBindings.findChildViewById(rootView, id);
      if (txtRejection == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root comes after all six lookups succeed, so a root of
      // another class surfaces only here.
      return new RejectionDialogBinding((RelativeLayout) rootView, etxFreeText, freeTextLayout,
          ibSpeechReason, spReason, swFreeText, txtRejection);
    }
    // Turns the leftover id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
