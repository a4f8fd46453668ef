/*
 * Binds the fragment_documents layout, a CoordinatorLayout root, to seven nullable fields: an app
 * bar, two FloatingActionButtons, two ImageButtons and two TextViews. inflate inflates the layout
 * and passes its root to bind. bind treats every child as optional and raises no missing-view
 * error, so any field may be null and callers must check before use. A root of another type fails
 * the cast to CoordinatorLayout.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Null when the layout contains no view with id appBar. The same holds for each nullable field
   * below with its own id.
   */
  @Nullable
  public final AppBarLayout appBar;

  @Nullable
  public final FloatingActionButton fabAdd;

  @Nullable
  public final FloatingActionButton fabAddDelete;

  @Nullable
  public final ImageButton ibClose;

  @Nullable
  public final ImageButton ibDelete;

  @Nullable
  public final TextView tvDelete;

  @Nullable
  public final TextView tvTitle;

  private FragmentDocumentsBinding(@NonNull CoordinatorLayout rootView,
      @Nullable AppBarLayout appBar, @Nullable FloatingActionButton fabAdd,
      @Nullable FloatingActionButton fabAddDelete, @Nullable ImageButton ibClose,
      @Nullable ImageButton ibDelete, @Nullable TextView tvDelete, @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fabAdd = fabAdd;
    this.fabAddDelete = fabAddDelete;
    this.ibClose = ibClose;
    this.ibDelete = ibDelete;
    this.tvDelete = tvDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root, which is what bind casts.
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookup result is checked here, so unlike the required-view bindings there is no labeled
   * block and no id tracking.
   */
  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // All child views are optional in this layout.
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);

    FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, R.id.fab_add);

    FloatingActionButton fabAddDelete = ViewBindings.findChildViewById(rootView, R.id.fab_add_delete);

    ImageButton ibClose = ViewBindings.findChildViewById(rootView, R.id.ib_close);

    ImageButton ibDelete = ViewBindings.findChildViewById(rootView, R.id.ib_delete);

    TextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tv_delete);

    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);

    // The constructor stores all seven lookup results unchanged, nulls included.
    return new FragmentDocumentsBinding((CoordinatorLayout) rootView, appBar, fabAdd,
        fabAddDelete, ibClose, ibDelete, tvDelete, tvTitle);
  }
}
