/*
 * Wraps the show_unit_info_dialog layout, whose root is a FrameLayout, and exposes eight child
 * views, including a ViewPager and two RelativeLayout containers. inflate creates the view tree
 * and hands it to bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first missing one.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.bradetor.mobil.service.R;

/**
 * Only bind creates instances, so every field is non-null.
 */
public final class ShowUnitInfoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView reload;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final LinearLayout vpContainer;

  /**
   * Typed as the androidx ViewPager, so the layout must use that class or a subclass at
   * vp_content, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager vpContent;

  private ShowUnitInfoDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnRepeat,
      @NonNull RelativeLayout layoutError, @NonNull RelativeLayout layoutProgress,
      @NonNull ProgressBar progress, @NonNull TextView reload, @NonNull TextView txtError,
      @NonNull LinearLayout vpContainer, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.btnRepeat = btnRepeat;
    this.layoutError = layoutError;
    this.layoutProgress = layoutProgress;
    this.progress = progress;
    this.reload = reload;
    this.txtError = txtError;
    this.vpContainer = vpContainer;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowUnitInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied, and the caller attaches
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowUnitInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_unit_info_dialog, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowUnitInfoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves the failing id in it. If both progress and
    // txt_error are missing, the fourth lookup breaks first and progress is reported.
    missingId: {
      id = R.id.btn_repeat;
      Button btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reload;
      TextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.vp_container;
      LinearLayout vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a FrameLayout or the cast
      // throws.
      return new ShowUnitInfoDialogBinding((FrameLayout) rootView, btnRepeat, layoutError,
          layoutProgress, progress, reload, txtError, vpContainer, vpContent);
    }
    // Converts the id number into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
