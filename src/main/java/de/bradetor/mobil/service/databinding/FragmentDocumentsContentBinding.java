/*
 * Binds the fragment_documents_content layout, whose root is itself a RecyclerView, so no child
 * lookup is needed. bind casts the root once and exposes it both through getRoot and as
 * rvDocuments. inflate inflates the layout and delegates to bind.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.bradetor.mobil.service.R;

public final class FragmentDocumentsContentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final RecyclerView rvDocuments;

  private FragmentDocumentsContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDocuments) {
    this.rootView = rootView;
    this.rvDocuments = rvDocuments;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documents_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsContentBinding bind(@NonNull View rootView) {
    // No lookup exists here that could fail. Without this check, a null root would pass the casts
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails this cast with a ClassCastException.
    RecyclerView rvDocuments = (RecyclerView) rootView;

    return new FragmentDocumentsContentBinding((RecyclerView) rootView, rvDocuments);
  }
}
