/*
 * Wraps a recipient row from item_recipient: a LinearLayout root holding a divider, a delete
 * Button, two RelativeLayout sections and two TextViews for the recipient and a note. inflate
 * creates the view and hands it to bind. bind fetches each of the six children by id and fails
 * fast with a NullPointerException naming the first id it cannot find. A successful bind
 * guarantees that all six references are present.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemRecipientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the plain View type is required for the divider, so any widget class with that id
   * satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button imgDelete;

  @NonNull
  public final RelativeLayout rlAddRecipient;

  @NonNull
  public final RelativeLayout rlRecipient;

  @NonNull
  public final TextView txtRecipient;

  @NonNull
  public final TextView txtRecipientNote;

  private ItemRecipientBinding(@NonNull final LinearLayout rootView, @NonNull final View divider,
      @NonNull final Button imgDelete, @NonNull final RelativeLayout rlAddRecipient,
      @NonNull final RelativeLayout rlRecipient, @NonNull final TextView txtRecipient,
      @NonNull final TextView txtRecipientNote) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgDelete = imgDelete;
    this.rlAddRecipient = rlAddRecipient;
    this.rlRecipient = rlRecipient;
    this.txtRecipient = txtRecipient;
    this.txtRecipientNote = txtRecipientNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecipientBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecipientBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens separately, so bind gets
    // the row root.
    final View view = inflater.inflate(R.layout.item_recipient, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemRecipientBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The lookups follow the order divider, img_delete, rl_add_recipient, rl_recipient,
      // txt_recipient, txt_recipient_note. The first absent one ends the block.
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_delete;
      // findChildViewById returns the result typed as Button, so a view with this id must be a
      // Button, or the assignment throws ClassCastException.
      final Button imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.rl_add_recipient;
      final RelativeLayout rlAddRecipient = ViewBindings.findChildViewById(rootView, id);
      if (rlAddRecipient == null) {
        break missingId;
      }

      id = R.id.rl_recipient;
      final RelativeLayout rlRecipient = ViewBindings.findChildViewById(rootView, id);
      if (rlRecipient == null) {
        break missingId;
      }

      id = R.id.txt_recipient;
      final TextView txtRecipient = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipient == null) {
        break missingId;
      }

      id = R.id.txt_recipient_note;
      final TextView txtRecipientNote = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipientNote == null) {
        break missingId;
      }

      // Casting to LinearLayout requires that as the layout's root element.
      return new ItemRecipientBinding((LinearLayout) rootView, divider, imgDelete,
          rlAddRecipient, rlRecipient, txtRecipient, txtRecipientNote);
    }
    // By this point id holds the lookup that failed, and the exception carries its resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
