/*
 * Binds the fragment_add_customer layout, whose root is a NestedScrollView, to typed fields for a
 * close ImageButton and a RecyclerView. inflate creates the views and delegates to bind. bind
 * finds both children by id, ib_close first and rv_customers second, and throws a
 * NullPointerException naming the first missing id rather than returning a partial binding.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentAddCustomerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView rvCustomers;

  private FragmentAddCustomerBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton ibClose, @NonNull RecyclerView rvCustomers) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rvCustomers = rvCustomers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent. bind casts
    // that root, so adding it to the parent is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_add_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_close;
      // findChildViewById searches the descendants of rootView. A null result means no view in the
      // layout has this id.
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_customers;
      RecyclerView rvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomers == null) {
        break missingId;
      }

      // If bind is handed a root of another type, this cast throws a ClassCastException.
      return new FragmentAddCustomerBinding((NestedScrollView) rootView, ibClose, rvCustomers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
