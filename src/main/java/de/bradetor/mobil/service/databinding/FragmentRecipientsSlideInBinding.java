/*
 * Binds the fragment_recipients_slide_in layout, rooted at a CoordinatorLayout, and exposes an
 * AppBarLayout, a FloatingActionButton from the com.github.clans fab library, a FrameLayout
 * container, an ImageButton and a TextView. inflate builds the tree and bind collects the five
 * children in a fixed order. If any child is absent, construction stops with an exception that
 * names it.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * @noinspection unused
 */
public final class FragmentRecipientsSlideInBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the com.github.clans class, not the Material class of the same simple name; the import
   * alone decides which type callers get.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvTitle;

  private FragmentRecipientsSlideInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton ibClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipientsSlideInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientsSlideInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand below, so passing
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_recipients_slide_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientsSlideInBinding bind(@NonNull View rootView) {
    // Updated before each required lookup, so a break leaves it pointing at the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Lookups run in declaration order. When several views are absent, the exception reports the
      // earliest one, for example fragment_container rather than ib_close.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the cast throws ClassCastException
      // if the layout root is not a CoordinatorLayout.
      return new FragmentRecipientsSlideInBinding((CoordinatorLayout) rootView, appBar, fab,
          fragmentContainer, ibClose, tvTitle);
    }
    // Converts the numeric ID into its resource name so the NullPointerException says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
