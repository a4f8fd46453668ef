/*
 * Wraps the inflated item_list_attendant_technicians_info layout. inflate loads the layout and
 * passes its root to bind, which looks up the optional text view and stores both in a holder with
 * final fields. The root must be a LinearLayout, and bind casts it without checking it for null
 * first.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListAttendantTechniciansInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID, so callers must check it before use.
   */
  @Nullable
  public final TextView textView;

  private ItemListAttendantTechniciansInfoBinding(@NonNull LinearLayout rootView,
      @Nullable TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAttendantTechniciansInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAttendantTechniciansInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so parent only supplies layout parameters and
    // attaching is done by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_attendant_technicians_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAttendantTechniciansInfoBinding bind(@NonNull View rootView) {
    // The text view is optional in this layout, so it may be null.
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    return new ItemListAttendantTechniciansInfoBinding((LinearLayout) rootView, textView);
  }
}
