/*
 * Binds the fragment_report_history layout: a FrameLayout root and the rvHistoryJobs RecyclerView.
 * Both inflate overloads end in bind, which casts the root, finds the list once and returns an
 * immutable binding. If the list is missing, bind throws with the list's resource name.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * @noinspection unused
 */
public final class FragmentReportHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView, because bind casts the root view itself into
   * this field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvHistoryJobs;

  private FragmentReportHistoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull RecyclerView rvHistoryJobs) {
    this.rootView = rootView;
    this.root = root;
    this.rvHistoryJobs = rvHistoryJobs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the explicit addView below attaches the
    // view, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a non-FrameLayout root throws ClassCastException
      // instead of the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rvHistoryJobs;
      RecyclerView rvHistoryJobs = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryJobs == null) {
        break missingId;
      }

      return new FragmentReportHistoryBinding((FrameLayout) rootView, root, rvHistoryJobs);
    }
    // Reached only through the break, with id still set to rvHistoryJobs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
