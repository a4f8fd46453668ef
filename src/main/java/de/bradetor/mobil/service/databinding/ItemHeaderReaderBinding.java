/*
 * Binds the item_header_reader layout, whose root is itself the single TextView, so no child
 * lookup takes place.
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

public final class ItemHeaderReaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtHeader;

  private ItemHeaderReaderBinding(@NonNull TextView rootView, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added through parent.addView, which needs a
    // non-null parent; otherwise the parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_header_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderReaderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only checks are this null test, which
    // names rootView in the exception, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // txtHeader is the root itself, so it and getRoot() return the same object. The cast throws
    // ClassCastException if the root is not a TextView.
    TextView txtHeader = (TextView) rootView;

    return new ItemHeaderReaderBinding((TextView) rootView, txtHeader);
  }
}
