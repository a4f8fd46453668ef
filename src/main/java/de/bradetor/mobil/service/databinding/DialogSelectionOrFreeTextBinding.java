/*
 * Groups the views of the dialog_selection_or_free_text layout: the spSelection Spinner, the
 * swFreeText SwitchCompat, and the Material etFreeText field with its tilFreeText layout. bind
 * resolves the four children by id, in the order they are declared. It returns a holder whose
 * fields are never null, or throws with the first id it could not find. Both inflate overloads
 * inflate the layout without attaching and then pass the root to bind.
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

@SuppressWarnings("CanBeFinal")
public final class DialogSelectionOrFreeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * etFreeText and tilFreeText are looked up separately by id, so the layout must give each of
   * them its own id.
   */
  @NonNull
  public final TextInputEditText etFreeText;

  @NonNull
  public final Spinner spSelection;

  @NonNull
  public final SwitchCompat swFreeText;

  @NonNull
  public final TextInputLayout tilFreeText;

  private DialogSelectionOrFreeTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etFreeText, @NonNull Spinner spSelection,
      @NonNull SwitchCompat swFreeText, @NonNull TextInputLayout tilFreeText) {
    this.rootView = rootView;
    this.etFreeText = etFreeText;
    this.spSelection = spSelection;
    this.swFreeText = swFreeText;
    this.tilFreeText = tilFreeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectionOrFreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectionOrFreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dialog_selection_or_free_text, parent, false);
    if (attachToParent) {
      // Attaching is done after inflation so that inflate returns the layout root itself. A null
      // parent with attachToParent true throws NullPointerException here.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogSelectionOrFreeTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_free_text;
      TextInputEditText etFreeText = ViewBindings.findChildViewById(rootView, id);
      if (etFreeText == null) {
        break missingId;
      }

      id = R.id.sp_selection;
      Spinner spSelection = ViewBindings.findChildViewById(rootView, id);
      if (spSelection == null) {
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

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogSelectionOrFreeTextBinding((LinearLayout) rootView, etFreeText, spSelection,
          swFreeText, tilFreeText);
    }
    // id still holds the lookup that failed, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
