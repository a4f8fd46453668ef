/*
 * Binds the multiline_spinner_with_icon layout, a RelativeLayout containing an icon area and a
 * block of communication texts, to typed fields. Either inflate overload inflates the layout and
 * hands the root to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * seven required children by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find, so every public field of a returned binding is set.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class MultilineSpinnerWithIconBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot with its RelativeLayout type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView edited;

  @NonNull
  public final ImageView iconCommunication;

  @NonNull
  public final LinearLayout layoutCommunication;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final TextView txtCommunication;

  @NonNull
  public final TextView txtCommunicationCategory;

  @NonNull
  public final TextView txtCommunicationNote;

  private MultilineSpinnerWithIconBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView edited, @NonNull ImageView iconCommunication,
      @NonNull LinearLayout layoutCommunication, @NonNull RelativeLayout layoutIcon,
      @NonNull TextView txtCommunication, @NonNull TextView txtCommunicationCategory,
      @NonNull TextView txtCommunicationNote) {
    this.rootView = rootView;
    this.edited = edited;
    this.iconCommunication = iconCommunication;
    this.layoutCommunication = layoutCommunication;
    this.layoutIcon = layoutIcon;
    this.txtCommunication = txtCommunication;
    this.txtCommunicationCategory = txtCommunicationCategory;
    this.txtCommunicationNote = txtCommunicationNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineSpinnerWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: nothing is attached, and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultilineSpinnerWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not parent, which is
    // what bind expects to cast.
    View root = inflater.inflate(R.layout.multiline_spinner_with_icon, parent, false);
    // Attaching is done by hand. A true flag with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineSpinnerWithIconBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id pointing at the view just tried and jumps past the return. For
    // example, if layout_icon is missing, the three earlier lookups succeed and the message names
    // layout_icon.
    missingId: {
      id = R.id.edited;
      TextView edited = ViewBindings.findChildViewById(rootView, id);
      if (edited == null) {
        break missingId;
      }

      id = R.id.icon_communication;
      ImageView iconCommunication = ViewBindings.findChildViewById(rootView, id);
      if (iconCommunication == null) {
        break missingId;
      }

      id = R.id.layout_communication;
      LinearLayout layoutCommunication = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommunication == null) {
        break missingId;
      }

      // Each view is looked up from the whole root, so layoutIcon and iconCommunication are found
      // independently of how they nest.
      id = R.id.layout_icon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.txt_communication;
      TextView txtCommunication = ViewBindings.findChildViewById(rootView, id);
      if (txtCommunication == null) {
        break missingId;
      }

      id = R.id.txt_communication_category;
      TextView txtCommunicationCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCommunicationCategory == null) {
        break missingId;
      }

      id = R.id.txt_communication_note;
      TextView txtCommunicationNote = ViewBindings.findChildViewById(rootView, id);
      if (txtCommunicationNote == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A different root throws
      // ClassCastException after all lookups have passed.
      return new MultilineSpinnerWithIconBinding((RelativeLayout) rootView, edited, iconCommunication,
          layoutCommunication, layoutIcon, txtCommunication, txtCommunicationCategory,
          txtCommunicationNote);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
