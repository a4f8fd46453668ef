/*
 * Binds the item_list_customer row. inflate loads the layout and hands the root to bind, which
 * looks up a radio button and two text views beneath a LinearLayout root. All three are required,
 * and bind throws rather than returning a partial binding, so every public field is non-null once
 * an instance exists.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemListCustomerBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rb1,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rb1 = rb1;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_list_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Lookups run in the order rb_1, tv_name, tv_type and stop at the first miss; for example,
    // with rb_1 present and tv_name absent, id still holds R.id.tv_name when the block is left.
    missingId: {
      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemListCustomerBinding((LinearLayout) rootView, rb1, tvName, tvType);
    }
    // Turns the numeric ID into its full resource name so the exception names the view, for
    // example a name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
