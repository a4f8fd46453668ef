/*
 * Binds the unit_contacts_fragment layout, a LinearLayout root holding a RecyclerView found by the
 * ID liv_contacts. inflate builds the tree and delegates to bind. bind fails with a named
 * NullPointerException if that list view is absent.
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

public final class UnitContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView livContacts;

  private UnitContactsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView livContacts) {
    this.rootView = rootView;
    this.livContacts = livContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView and only on request, so a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.unit_contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitContactsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id equal to R.id.liv_contacts. A view with that
    // ID that is not a RecyclerView throws ClassCastException at the assignment.
    missingId: {
      id = R.id.liv_contacts;
      RecyclerView livContacts = ViewBindings.findChildViewById(rootView, id);
      if (livContacts == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      return new UnitContactsFragmentBinding((LinearLayout) rootView, livContacts);
    }
    // The message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
