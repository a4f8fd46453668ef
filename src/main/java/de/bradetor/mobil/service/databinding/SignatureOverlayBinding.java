/*
 * Wraps the signature_overlay layout, a RelativeLayout root holding a single TextView. bind finds
 * that TextView by id or throws a NullPointerException naming the missing id.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class SignatureOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtOverlay;

  /**
   * Private, so bind is the only path and txtOverlay is always present.
   */
  private SignatureOverlayBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtOverlay) {
    this.rootView = rootView;
    this.txtOverlay = txtOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signature_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureOverlayBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id at the break can only be txt_overlay.
    missingId: {
      id = R.id.txt_overlay;
      TextView txtOverlay = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlay == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new SignatureOverlayBinding((RelativeLayout) rootView, txtOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
