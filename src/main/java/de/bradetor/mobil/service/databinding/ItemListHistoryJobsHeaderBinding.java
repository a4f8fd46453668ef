/*
 * Wraps the item_list_history_jobs_header layout, whose root is kept as a plain View. inflate
 * loads it detached and optionally adds it to the parent. bind looks up the optional text child
 * and stores null when it is absent, so bind does not throw for a missing child.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListHistoryJobsHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Check for null before setting text, because the lookup in bind may find no view with this ID.
   */
  @Nullable
  public final TextView text;

  private ItemListHistoryJobsHeaderBinding(@NonNull View rootView, @Nullable TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHistoryJobsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHistoryJobsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_history_jobs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHistoryJobsHeaderBinding bind(@NonNull View rootView) {
    // The text view is optional in this layout, so it may be null.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    // No cast is needed because the root is typed as View, so any root type is accepted.
    return new ItemListHistoryJobsHeaderBinding(rootView, text);
  }
}
