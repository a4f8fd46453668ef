/*
 * Binds the dialog_auswahl_serviceauftrag layout, a LinearLayout root with one RecyclerView.
 * inflate hands the tree to bind, which checks that single id and otherwise throws with its
 * resource name. The binding itself sets no adapter or layout manager on the list.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class DialogAuswahlServiceauftragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; filling it is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rvAuftraege;

  private DialogAuswahlServiceauftragBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAuftraege) {
    this.rootView = rootView;
    this.rvAuftraege = rvAuftraege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuswahlServiceauftragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuswahlServiceauftragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_auswahl_serviceauftrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuswahlServiceauftragBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // With one lookup the labelled block has a single exit, so id can only be R.id.rv_auftraege
      // when the exception is built.
      id = R.id.rv_auftraege;
      RecyclerView rvAuftraege = ViewBindings.findChildViewById(rootView, id);
      if (rvAuftraege == null) {
        break missingId;
      }

      return new DialogAuswahlServiceauftragBinding((LinearLayout) rootView, rvAuftraege);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
