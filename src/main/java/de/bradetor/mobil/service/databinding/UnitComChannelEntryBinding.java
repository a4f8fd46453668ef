/*
 * Binds the unit_com_channel_entry layout, a LinearLayout root holding one ImageView and four
 * TextViews found by ID. inflate produces the view tree and passes it to bind. bind looks the
 * children up in a fixed order: edited, icon_communication, txt_communication,
 * txt_communication_category, txt_communication_note. The first that cannot be found aborts
 * construction with an exception naming it, so a returned binding has every field set.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class UnitComChannelEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edited;

  @NonNull
  public final ImageView iconCommunication;

  @NonNull
  public final TextView txtCommunication;

  @NonNull
  public final TextView txtCommunicationCategory;

  @NonNull
  public final TextView txtCommunicationNote;

  private UnitComChannelEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView edited,
      @NonNull ImageView iconCommunication, @NonNull TextView txtCommunication,
      @NonNull TextView txtCommunicationCategory, @NonNull TextView txtCommunicationNote) {
    this.rootView = rootView;
    this.edited = edited;
    this.iconCommunication = iconCommunication;
    this.txtCommunication = txtCommunication;
    this.txtCommunicationCategory = txtCommunicationCategory;
    this.txtCommunicationNote = txtCommunicationNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitComChannelEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitComChannelEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, only when attachToParent is true, and it
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.unit_com_channel_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitComChannelEntryBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID before its lookup lets a break carry the failing ID out of the block. With
    // both txt_communication and txt_communication_note absent, only txt_communication is
    // reported, since the search stops at the first gap. A child of the wrong class fails at its
    // assignment with ClassCastException.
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

      // The root cast comes last, so a root of another class throws ClassCastException only after
      // all five children were found.
      return new UnitComChannelEntryBinding((LinearLayout) rootView, edited, iconCommunication,
          txtCommunication, txtCommunicationCategory, txtCommunicationNote);
    }
    // getResourceName yields the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
