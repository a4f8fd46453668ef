/*
 * Gives typed access to the warn_empty_notes_dialog layout's checkbox and list view. Inflation
 * builds the tree and passes it to bind, which finds both children by id. Bind returns a binding
 * only when both exist; otherwise it throws, naming the first id that was missing.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class WarnEmptyNotesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShowAgain;

  @NonNull
  public final ListView missingData;

  private WarnEmptyNotesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbShowAgain, @NonNull ListView missingData) {
    this.rootView = rootView;
    this.cbShowAgain = cbShowAgain;
    this.missingData = missingData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarnEmptyNotesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarnEmptyNotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes layout params here and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.warn_empty_notes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarnEmptyNotesDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is looked up before the list, so if both are absent the message names
    // cb_show_again.
    missingId: {
      id = R.id.cb_show_again;
      CheckBox cbShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbShowAgain == null) {
        break missingId;
      }

      id = R.id.missing_data;
      ListView missingData = ViewBindings.findChildViewById(rootView, id);
      if (missingData == null) {
        break missingId;
      }

      return new WarnEmptyNotesDialogBinding((LinearLayout) rootView, cbShowAgain, missingData);
    }
    // For example, when only the list is absent, id still holds R.id.missing_data, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
