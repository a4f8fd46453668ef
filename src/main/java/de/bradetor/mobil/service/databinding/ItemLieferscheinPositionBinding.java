/*
 * Holds direct references to the views of item_lieferschein_position: a LinearLayout root, which
 * also serves as the cardview field, and six required children found by id. inflate passes the
 * inflated root to bind, which looks up each child in a fixed order. bind throws with the resource
 * name of the first id that is not found. The class only holds view references and sets no data.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * A view binding class for the layout file item_lieferschein_position.xml.
 */
public final class ItemLieferscheinPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout cardview;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final LinearLayout posListClick;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtKurztext;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStk;

  private ItemLieferscheinPositionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardview, @NonNull CheckBox cbSelected,
      @NonNull LinearLayout posListClick, @NonNull TextView txtAmount,
      @NonNull TextView txtKurztext, @NonNull TextView txtName, @NonNull TextView txtStk) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cbSelected = cbSelected;
    this.posListClick = posListClick;
    this.txtAmount = txtAmount;
    this.txtKurztext = txtKurztext;
    this.txtName = txtName;
    this.txtStk = txtStk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLieferscheinPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLieferscheinPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_lieferschein_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLieferscheinPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only six lookups are made. cardview is not searched for because it is the root view itself.
    missingId: {
      // Each lookup updates id first, so after a failed lookup id still names the view that was
      // not found.
      id = R.id.cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.pos_list_click;
      LinearLayout posListClick = ViewBindings.findChildViewById(rootView, id);
      if (posListClick == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_kurztext;
      TextView txtKurztext = ViewBindings.findChildViewById(rootView, id);
      if (txtKurztext == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_stk;
      TextView txtStk = ViewBindings.findChildViewById(rootView, id);
      if (txtStk == null) {
        break missingId;
      }

      // rootView is passed twice, filling both rootView and cardview. The casts assume the
      // layout's root is a LinearLayout.
      return new ItemLieferscheinPositionBinding((LinearLayout) rootView, (LinearLayout) rootView,
          cbSelected, posListClick, txtAmount, txtKurztext, txtName, txtStk);
    }
    // A missing cb_selected view, for example, is reported by its resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
