/*
 * Holds direct references to the views of item_lieferschein: a LinearLayout root and seven
 * required children found by id. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each view in turn and fails with the name of the first missing id, rather
 * than returning a binding with null fields. No data or observer logic lives here; callers set the
 * views' contents themselves.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * A view binding class for the layout file item_lieferschein.xml.
 */
public final class ItemLieferscheinBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cardview;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtKtrKts;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtPosSumme;

  @NonNull
  public final TextView txtPosSummeSelected;

  @NonNull
  public final TextView txtProjectNumber;

  private ItemLieferscheinBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardview, @NonNull TextView txtDate, @NonNull TextView txtDesc,
      @NonNull TextView txtKtrKts, @NonNull TextView txtNumber, @NonNull TextView txtPosSumme,
      @NonNull TextView txtPosSummeSelected, @NonNull TextView txtProjectNumber) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtKtrKts = txtKtrKts;
    this.txtNumber = txtNumber;
    this.txtPosSumme = txtPosSumme;
    this.txtPosSummeSelected = txtPosSummeSelected;
    this.txtProjectNumber = txtProjectNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLieferscheinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLieferscheinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. The view is
    // attached below by addView only when asked. With attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_lieferschein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLieferscheinBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that was looked up last.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing, the first one in
      // this list is the one reported.
      id = R.id.cardview;
      ConstraintLayout cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_ktr_kts;
      TextView txtKtrKts = ViewBindings.findChildViewById(rootView, id);
      if (txtKtrKts == null) {
        break missingId;
      }

      id = R.id.txt_number;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_pos_summe;
      TextView txtPosSumme = ViewBindings.findChildViewById(rootView, id);
      if (txtPosSumme == null) {
        break missingId;
      }

      id = R.id.txt_pos_summe_selected;
      TextView txtPosSummeSelected = ViewBindings.findChildViewById(rootView, id);
      if (txtPosSummeSelected == null) {
        break missingId;
      }

      id = R.id.txt_project_number;
      TextView txtProjectNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectNumber == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type fails here with a
      // ClassCastException.
      return new ItemLieferscheinBinding((LinearLayout) rootView, cardview, txtDate, txtDesc,
          txtKtrKts, txtNumber, txtPosSumme, txtPosSummeSelected, txtProjectNumber);
    }
    // getResourceName turns the numeric id into its resource name for the message, so a missing
    // txt_date view is reported by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
