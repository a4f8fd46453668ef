/*
 * Wraps the filter screen layout and exposes its app bar, done button, close button and title.
 * Both inflate overloads end in bind, which looks each view up once and stores it. No view is
 * required, so any field may be null and bind never throws for a missing ID.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.bradetor.mobil.service.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final AppBarLayout appBar;

  @Nullable
  public final FloatingActionButton fabDone;

  @Nullable
  public final ImageButton ibClose;

  @Nullable
  public final TextView tvTitle;

  private FragmentFilterBinding(@NonNull View rootView, @Nullable AppBarLayout appBar,
      @Nullable FloatingActionButton fabDone, @Nullable ImageButton ibClose,
      @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fabDone = fabDone;
    this.ibClose = ibClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, while parent still
    // supplies layout params; attaching is done by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // A lookup that finds nothing yields null, which is stored as is.
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
    FloatingActionButton fabDone = ViewBindings.findChildViewById(rootView, R.id.fab_done);
    ImageButton ibClose = ViewBindings.findChildViewById(rootView, R.id.ib_close);
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    return new FragmentFilterBinding(rootView, appBar, fabDone, ibClose, tvTitle);
  }
}
