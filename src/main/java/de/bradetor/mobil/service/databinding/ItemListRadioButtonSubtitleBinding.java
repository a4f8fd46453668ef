/*
 * Binds a radio button item with a subtitle: a ConstraintLayout root holding an included recipient
 * layout and a RadioButton. bind finds the included layout by id and wraps it with
 * ItemRecipientBinding.bind, so layoutRecipient exposes that layout's own fields, and then finds
 * the radio button. If either id has no child, bind throws with that id's resource name.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListRadioButtonSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its root is the child with id layout_recipient.
   */
  @NonNull
  public final ItemRecipientBinding layoutRecipient;

  @NonNull
  public final RadioButton rbRecipient;

  private ItemListRadioButtonSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemRecipientBinding layoutRecipient, @NonNull RadioButton rbRecipient) {
    this.rootView = rootView;
    this.layoutRecipient = layoutRecipient;
    this.rbRecipient = rbRecipient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRadioButtonSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRadioButtonSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is attached separately so its root is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_radio_button_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRadioButtonSubtitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.layout_recipient;
      View layoutRecipient = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipient == null) {
        break missingId;
      }
      // Wrapped before rb_recipient is looked up, so any exception from ItemRecipientBinding.bind
      // propagates before the radio button's presence is checked.
      ItemRecipientBinding binding_layoutRecipient = ItemRecipientBinding.bind(layoutRecipient);

      id = R.id.rb_recipient;
      RadioButton rbRecipient = ViewBindings.findChildViewById(rootView, id);
      if (rbRecipient == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found.
      return new ItemListRadioButtonSubtitleBinding((ConstraintLayout) rootView,
          binding_layoutRecipient, rbRecipient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
