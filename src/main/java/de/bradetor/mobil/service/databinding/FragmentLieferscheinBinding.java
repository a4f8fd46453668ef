/*
 * Wraps the views of the fragment_lieferschein layout in one typed holder. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind finds the progress container,
 * the RecyclerView and two TextViews by ID and stores them beside the root. All four views are
 * required, so bind either returns a holder whose fields are all non-null or throws, and never
 * creates a partly filled holder. Code that already has an inflated root can call bind directly.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentLieferscheinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final TextView txtNoResults;

  @NonNull
  public final TextView txtProgressCaption;

  private FragmentLieferscheinBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout progress, @NonNull RecyclerView rcv, @NonNull TextView txtNoResults,
      @NonNull TextView txtProgressCaption) {
    this.rootView = rootView;
    this.progress = progress;
    this.rcv = rcv;
    this.txtNoResults = txtNoResults;
    this.txtProgressCaption = txtProgressCaption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLieferscheinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLieferscheinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent; a
    // given parent still supplies its layout params, and attaching happens afterwards through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_lieferschein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLieferscheinBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view being
    // sought, which skips the return and lands on the error path.
    missingId: {
      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.txt_no_results;
      TextView txtNoResults = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResults == null) {
        break missingId;
      }

      id = R.id.txt_progress_caption;
      TextView txtProgressCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressCaption == null) {
        break missingId;
      }

      return new FragmentLieferscheinBinding((FrameLayout) rootView, progress, rcv, txtNoResults,
          txtProgressCaption);
    }
    // getResourceName maps the numeric ID back to its resource name, so a missing rcv produces a
    // message ending in id/rcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
