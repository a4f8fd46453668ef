/*
 * Binds the fragment_select_partner layout, a ConstraintLayout root with a single required
 * RecyclerView, rcvPartners. inflate builds the tree and passes it to bind, which resolves that
 * one child and returns the binding. If the child is absent, bind throws an exception that names
 * the missing ID.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * @noinspection unused
 */
public final class FragmentSelectPartnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvPartners;

  private FragmentSelectPartnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvPartners) {
    this.rootView = rootView;
    this.rcvPartners = rcvPartners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only contributes layout parameters; the addView
    // below attaches the view when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_select_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPartnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_partners;
      RecyclerView rcvPartners = ViewBindings.findChildViewById(rootView, id);
      if (rcvPartners == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after the lookup succeeds, so a wrong root type
      // throws ClassCastException here.
      return new FragmentSelectPartnerBinding((ConstraintLayout) rootView, rcvPartners);
    }
    // With only one lookup, a break always means rcv_partners was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
