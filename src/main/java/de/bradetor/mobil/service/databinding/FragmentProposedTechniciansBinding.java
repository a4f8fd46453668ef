/*
 * Wraps the fragment_proposed_technicians layout so callers reach its FrameLayout root and the
 * rvPlannedJobs RecyclerView through typed fields instead of repeated lookups. Both inflate
 * overloads lead into bind, which finds each view once and builds an immutable binding. A missing
 * view fails at once, with its resource name in the message.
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
public final class FragmentProposedTechniciansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout object as rootView, because bind casts the root view itself into
   * this field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvPlannedJobs;

  private FragmentProposedTechniciansBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout root, @NonNull RecyclerView rvPlannedJobs) {
    this.rootView = rootView;
    this.root = root;
    this.rvPlannedJobs = rvPlannedJobs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProposedTechniciansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProposedTechniciansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_proposed_technicians, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProposedTechniciansBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rvPlannedJobs;
      RecyclerView rvPlannedJobs = ViewBindings.findChildViewById(rootView, id);
      if (rvPlannedJobs == null) {
        break missingId;
      }

      return new FragmentProposedTechniciansBinding((FrameLayout) rootView, root, rvPlannedJobs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
