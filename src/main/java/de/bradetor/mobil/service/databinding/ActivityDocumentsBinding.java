/*
 * Binds the activity_documents layout, whose CoordinatorLayout root holds a fragment container, a
 * toolbar and two subtitle text views, all required. inflate creates the layout and hands its root
 * to bind. bind checks the four children in order and throws a NullPointerException naming the
 * first one not found, so a binding is returned only when all four exist.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * @noinspection NullableProblems
 */
public final class ActivityDocumentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSubtitleLine1;

  @NonNull
  public final TextView tvSubtitleLine2;

  private ActivityDocumentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar toolbar,
      @NonNull TextView tvSubtitleLine1, @NonNull TextView tvSubtitleLine2) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.tvSubtitleLine1 = tvSubtitleLine1;
    this.tvSubtitleLine2 = tvSubtitleLine2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the manual attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message after a break names the absent view. With
    // fragment_container and toolbar present but tv_subtitle_line_1 missing, the message names
    // tv_subtitle_line_1 and tv_subtitle_line_2 is never looked up.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_line_1;
      TextView tvSubtitleLine1 = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle_line_1);
      if (tvSubtitleLine1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_line_2;
      TextView tvSubtitleLine2 = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle_line_2);
      if (tvSubtitleLine2 == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a different root type throws
      // ClassCastException after all lookups have passed.
      return new ActivityDocumentsBinding((CoordinatorLayout) rootView, fragmentContainer, toolbar,
          tvSubtitleLine1, tvSubtitleLine2);
    }
    // Reached only through a break, so id always holds the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
