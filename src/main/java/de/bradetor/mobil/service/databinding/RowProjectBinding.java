/*
 * Binds the row_project layout by finding its number and title text views under a LinearLayout
 * root and keeping them as fields. The inflate overloads inflate the layout and hand its root to
 * bind. bind can also be called on its own, and it throws if either text view is absent.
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

public final class RowProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtProjectNumber;

  @NonNull
  public final TextView txtProjectTitle;

  private RowProjectBinding(@NonNull LinearLayout rootView, @NonNull TextView txtProjectNumber,
      @NonNull TextView txtProjectTitle) {
    this.rootView = rootView;
    this.txtProjectNumber = txtProjectNumber;
    this.txtProjectTitle = txtProjectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run number first, then title. If both are missing, only the number's ID is
      // reported, because the block exits at the first failure.
      id = R.id.txt_project_number;
      TextView txtProjectNumber = ViewBindings.findChildViewById(rootView, R.id.txt_project_number);
      if (txtProjectNumber == null) {
        break missingId;
      }

      id = R.id.txt_project_title;
      TextView txtProjectTitle = ViewBindings.findChildViewById(rootView, R.id.txt_project_title);
      if (txtProjectTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowProjectBinding((LinearLayout) rootView, txtProjectNumber, txtProjectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
