/*
 * Binds the fragment_loading layout, whose root RelativeLayout doubles as the progress container
 * and holds a caption TextView and a ProgressBar. inflate builds the tree and hands the root to
 * bind, which requires both children and throws, naming the missing ID, if either is absent.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final TextView loadingCaption;

  @NonNull
  public final ProgressBar progress;

  private FragmentLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutProgress, @NonNull TextView loadingCaption,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.loadingCaption = loadingCaption;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // layoutProgress is the root itself, cast rather than looked up, so it and rootView
      // reference the same object; this step cannot fail to find a view, only to cast.
      RelativeLayout layoutProgress = (RelativeLayout) rootView;

      id = R.id.loading_caption;
      TextView loadingCaption = ViewBindings.findChildViewById(rootView, id);
      if (loadingCaption == null) {
        break missingId;
      }

      // The caption is checked first, so a layout lacking both children reports loading_caption.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((RelativeLayout) rootView, layoutProgress, loadingCaption,
          progress);
    }
    // id holds the ID of the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
