/*
 * Binds image_detail_activity, rooted in a LinearLayout, to typed fields for its header row,
 * toolbar and image ViewPager. inflate produces the root and hands it to bind, which resolves the
 * three children by id in order and throws naming the first one not found. The private constructor
 * runs only when all three are present.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.bradetor.mobil.service.R;

public final class ImageDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpagerImages;

  /**
   * Called only by bind, with views already checked for null.
   */
  private ImageDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpagerImages) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.toolbar = toolbar;
    this.viewpagerImages = viewpagerImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false makes inflate return the layout root; the attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.image_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each break exits with id naming the view that was not found; for example, a missing toolbar
    // leaves id at R.id.toolbar, and viewpager_images is not searched.
    missingId: {
      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_images;
      ViewPager viewpagerImages = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerImages == null) {
        break missingId;
      }

      return new ImageDetailActivityBinding((LinearLayout) rootView, llHeader, toolbar,
          viewpagerImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
