/*
 * Binds the eight child views of the enter_unit_fragment layout to final fields. The root is a
 * FrameLayout. inflate builds the layout without attaching it, optionally adds it to a parent, and
 * hands the root to bind. bind looks up header, img_tree_up, layout_main, layout_progress,
 * parent_underline, rv_units, txt_header and txt_parent in that order, and it builds the binding
 * only if all of them are present. Otherwise it reports the first id that is missing.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class EnterUnitFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageButton imgTreeUp;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final View parentUnderline;

  @NonNull
  public final RecyclerView rvUnits;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtParent;

  /**
   * Private, and called only from bind once all eight children are known to be non-null, so no
   * field of an instance is ever null.
   */
  private EnterUnitFragmentBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageButton imgTreeUp, @NonNull RelativeLayout layoutMain,
      @NonNull ProgressBar layoutProgress, @NonNull View parentUnderline,
      @NonNull RecyclerView rvUnits, @NonNull TextView txtHeader, @NonNull TextView txtParent) {
    this.rootView = rootView;
    this.header = header;
    this.imgTreeUp = imgTreeUp;
    this.layoutMain = layoutMain;
    this.layoutProgress = layoutProgress;
    this.parentUnderline = parentUnderline;
    this.rvUnits = rvUnits;
    this.txtHeader = txtHeader;
    this.txtParent = txtParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterUnitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterUnitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root. With true it
    // would return the parent, and bind would search and cast that instead. A non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.enter_unit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * header and layout_main are both typed RelativeLayout. A view found under either id with
   * another class causes ClassCastException at the assignment, not the missing-id exception.
   */
  @NonNull
  public static EnterUnitFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.img_tree_up;
      ImageButton imgTreeUp = ViewBindings.findChildViewById(rootView, id);
      if (imgTreeUp == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.parent_underline;
      View parentUnderline = ViewBindings.findChildViewById(rootView, id);
      if (parentUnderline == null) {
        break missingId;
      }

      id = R.id.rv_units;
      RecyclerView rvUnits = ViewBindings.findChildViewById(rootView, id);
      if (rvUnits == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_parent;
      TextView txtParent = ViewBindings.findChildViewById(rootView, id);
      if (txtParent == null) {
        break missingId;
      }

      // The cast to FrameLayout happens last, so a root of the wrong class is detected only after
      // all eight children have been found.
      return new EnterUnitFragmentBinding((FrameLayout) rootView, header, imgTreeUp, layoutMain,
          layoutProgress, parentUnderline, rvUnits, txtHeader, txtParent);
    }
    // For example, if both layout_progress and txt_parent are missing, the lookup stops at
    // layout_progress. The message ends in id/layout_progress, and txt_parent is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
