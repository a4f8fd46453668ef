/*
 * Binds the dialog_valid_characters_for_scan layout, whose only bound child is the cbDontShowAgain
 * checkbox. inflate creates the layout detached, adds it to the parent when asked, and passes the
 * root to bind. bind requires both the checkbox and a LinearLayout root.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public final class DialogValidCharactersForScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDontShowAgain;

  private DialogValidCharactersForScanBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbDontShowAgain) {
    this.rootView = rootView;
    this.cbDontShowAgain = cbDontShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValidCharactersForScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValidCharactersForScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. A true attachToParent
    // then needs a non-null parent for addView.
    View view = inflater.inflate(R.layout.dialog_valid_characters_for_scan, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogValidCharactersForScanBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block can break only on cb_dont_show_again, so that is the only id
    // the exception can name.
    missingId: {
      id = R.id.cb_dont_show_again;
      CheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogValidCharactersForScanBinding((LinearLayout) rootView, cbDontShowAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
