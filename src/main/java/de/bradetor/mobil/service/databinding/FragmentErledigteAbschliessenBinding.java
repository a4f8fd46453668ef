/*
 * Binds the fragment_erledigte_abschliessen layout: a LinearLayout root with an AppBarLayout, a
 * Toolbar, a RecyclerView, a TextView, a RelativeLayout, a Button and a FrameLayout. inflate
 * inflates the layout and delegates to bind. bind finds seven required children by id in field
 * order and stops at the first missing one with a NullPointerException naming its id. A returned
 * binding therefore has all fields non-null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.bradetor.mobil.service.R;

public final class FragmentErledigteAbschliessenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAbschliessen;

  @NonNull
  public final FrameLayout flShadow;

  /**
   * Looked up here as a child under id rl_erledigte_abschliessen, whereas
   * ErledigteAbschliessenBinding obtains its field of that name by casting its root.
   */
  @NonNull
  public final RelativeLayout rlErledigteAbschliessen;

  @NonNull
  public final RecyclerView rvEinheiten;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMsg;

  private FragmentErledigteAbschliessenBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnAbschliessen,
      @NonNull FrameLayout flShadow, @NonNull RelativeLayout rlErledigteAbschliessen,
      @NonNull RecyclerView rvEinheiten, @NonNull Toolbar toolbar, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAbschliessen = btnAbschliessen;
    this.flShadow = flShadow;
    this.rlErledigteAbschliessen = rlErledigteAbschliessen;
    this.rvEinheiten = rvEinheiten;
    this.toolbar = toolbar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErledigteAbschliessenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErledigteAbschliessenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root. Attaching happens below only when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_erledigte_abschliessen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErledigteAbschliessenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // This button is found under id btn_abschliessen, not under btn_erledigte_abschliessen as in
      // ErledigteAbschliessenBinding.
      id = R.id.btn_abschliessen;
      Button btnAbschliessen = ViewBindings.findChildViewById(rootView, id);
      if (btnAbschliessen == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      // If this lookup returns null, id holds R.id.rl_erledigte_abschliessen and the message names
      // it. The four views already found are discarded.
      id = R.id.rl_erledigte_abschliessen;
      RelativeLayout rlErledigteAbschliessen = ViewBindings.findChildViewById(rootView, id);
      if (rlErledigteAbschliessen == null) {
        break missingId;
      }

      id = R.id.rv_einheiten;
      RecyclerView rvEinheiten = ViewBindings.findChildViewById(rootView, id);
      if (rvEinheiten == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of the wrong type shows up
      // as a ClassCastException only when all seven children exist.
      return new FragmentErledigteAbschliessenBinding((LinearLayout) rootView, appbar,
          btnAbschliessen, flShadow, rlErledigteAbschliessen, rvEinheiten, toolbar, tvMsg);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
