/*
 * Holds typed references to the views of the contact_fragment layout. Either inflate overload
 * builds the view tree and passes it to bind. bind resolves all six child views by id before the
 * private constructor runs, so an instance never exists with a view absent. bind can also be
 * called on a tree inflated elsewhere, provided its root is a LinearLayout.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ContactFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvComChannels;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtStreet;

  @NonNull
  public final TextView txtTown;

  /**
   * Private, so bind is the only way in, and every argument has already been found non-null.
   */
  private ContactFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvComChannels, @NonNull TextView tvName, @NonNull TextView txtNote,
      @NonNull TextView txtRole, @NonNull TextView txtStreet, @NonNull TextView txtTown) {
    this.rootView = rootView;
    this.lvComChannels = lvComChannels;
    this.tvName = tvName;
    this.txtNote = txtNote;
    this.txtRole = txtRole;
    this.txtStreet = txtStreet;
    this.txtTown = txtTown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // bind needs. Attaching is done afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.lv_comChannels;
      // Lookups run in field order, so the first absent id is the one reported. For example, a
      // tree holding lv_comChannels but lacking tv_name leaves id at R.id.tv_name when the block
      // is left.
      ListView lvComChannels = ViewBindings.findChildViewById(rootView, id);
      if (lvComChannels == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_role;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txt_street;
      TextView txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      id = R.id.txt_town;
      TextView txtTown = ViewBindings.findChildViewById(rootView, id);
      if (txtTown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all six
      // children were found.
      return new ContactFragmentBinding((LinearLayout) rootView, lvComChannels, tvName, txtNote,
          txtRole, txtStreet, txtTown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
