/*
 * Binds the planned-jobs header item: a root view and one optional text view. bind makes a single
 * lookup and never throws for a missing child, leaving text null in that case. It keeps the root
 * as a plain View without any cast.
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

public final class ItemListPlannedJobsHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no child with id text, so callers must check this field before using
   * it.
   */
  @Nullable
  public final TextView text;

  private ItemListPlannedJobsHeaderBinding(@NonNull View rootView, @Nullable TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPlannedJobsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPlannedJobsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached separately so that the header root is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_list_planned_jobs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPlannedJobsHeaderBinding bind(@NonNull View rootView) {
    // The text view is optional and stays null when missing.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);

    // No cast is applied, so a root of any view type is accepted.
    return new ItemListPlannedJobsHeaderBinding(rootView, text);
  }
}
