/*
 * Holds the item_list_auftrag_auswahl layout, whose root is itself a TextView. inflate loads the
 * layout detached, optionally adds it to the parent, then bind wraps the root, so rootView and
 * tvAuftrag end up as the same object.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class ItemListAuftragAuswahlBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAuftrag;

  private ItemListAuftragAuswahlBinding(@NonNull TextView rootView, @NonNull TextView tvAuftrag) {
    this.rootView = rootView;
    this.tvAuftrag = tvAuftrag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAuftragAuswahlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAuftragAuswahlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; attaching happens through addView when it is
    // requested.
    View root = inflater.inflate(R.layout.item_list_auftrag_auswahl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAuftragAuswahlBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the text view, so a root that is not a TextView
    // fails here with a ClassCastException.
    TextView tvAuftrag = (TextView) rootView;

    return new ItemListAuftragAuswahlBinding((TextView) rootView, tvAuftrag);
  }
}
