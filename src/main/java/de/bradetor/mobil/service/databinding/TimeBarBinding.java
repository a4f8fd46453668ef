/*
 * Exposes the time_bar layout as typed fields: three ImageViews, three RelativeLayouts and six
 * TextViews, named in drive, total and work triples, plus the root LinearLayout, which is also
 * published as timeContainer. inflate yields the tree and passes it to bind. bind resolves twelve
 * children by ID in a fixed order, image views first, then relative layouts, time texts and title
 * texts. If any is absent it throws, naming the first missing one, so a constructed binding always
 * has every field non-null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class TimeBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDrive;

  @NonNull
  public final ImageView imgTotal;

  @NonNull
  public final ImageView imgWork;

  @NonNull
  public final RelativeLayout relTimeDrive;

  @NonNull
  public final RelativeLayout relTimeTotal;

  @NonNull
  public final RelativeLayout relTimeWork;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by an ID lookup, so
   * it can never be reported missing.
   */
  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView txtTimeDrive;

  @NonNull
  public final TextView txtTimeTotal;

  @NonNull
  public final TextView txtTimeWork;

  @NonNull
  public final TextView txtTitleDrive;

  @NonNull
  public final TextView txtTitleTotal;

  @NonNull
  public final TextView txtTitleWork;

  private TimeBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDrive,
      @NonNull ImageView imgTotal, @NonNull ImageView imgWork,
      @NonNull RelativeLayout relTimeDrive, @NonNull RelativeLayout relTimeTotal,
      @NonNull RelativeLayout relTimeWork, @NonNull LinearLayout timeContainer,
      @NonNull TextView txtTimeDrive, @NonNull TextView txtTimeTotal, @NonNull TextView txtTimeWork,
      @NonNull TextView txtTitleDrive, @NonNull TextView txtTitleTotal,
      @NonNull TextView txtTitleWork) {
    this.rootView = rootView;
    this.imgDrive = imgDrive;
    this.imgTotal = imgTotal;
    this.imgWork = imgWork;
    this.relTimeDrive = relTimeDrive;
    this.relTimeTotal = relTimeTotal;
    this.relTimeWork = relTimeWork;
    this.timeContainer = timeContainer;
    this.txtTimeDrive = txtTimeDrive;
    this.txtTimeTotal = txtTimeTotal;
    this.txtTimeWork = txtTimeWork;
    this.txtTitleDrive = txtTitleDrive;
    this.txtTitleTotal = txtTitleTotal;
    this.txtTitleWork = txtTitleWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the addView below does it, which
    // requires a non-null parent; with a parent but no attach, the parent only shapes the layout
    // parameters.
    View root = inflater.inflate(R.layout.time_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeBarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, then breaks on null, so the code after the block
    // knows which view was absent. For example, if img_work is missing, id holds R.id.img_work and
    // the later text lookups never run. A found view of the wrong class throws ClassCastException
    // at its assignment.
    missingId: {
      id = R.id.img_drive;
      ImageView imgDrive = ViewBindings.findChildViewById(rootView, id);
      if (imgDrive == null) {
        break missingId;
      }

      id = R.id.img_total;
      ImageView imgTotal = ViewBindings.findChildViewById(rootView, id);
      if (imgTotal == null) {
        break missingId;
      }

      id = R.id.img_work;
      ImageView imgWork = ViewBindings.findChildViewById(rootView, id);
      if (imgWork == null) {
        break missingId;
      }

      id = R.id.rel_time_drive;
      RelativeLayout relTimeDrive = ViewBindings.findChildViewById(rootView, id);
      if (relTimeDrive == null) {
        break missingId;
      }

      id = R.id.rel_time_total;
      RelativeLayout relTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (relTimeTotal == null) {
        break missingId;
      }

      id = R.id.rel_time_work;
      RelativeLayout relTimeWork = ViewBindings.findChildViewById(rootView, id);
      if (relTimeWork == null) {
        break missingId;
      }

      // No ID is assigned before this line and it has no break. If the root is not a LinearLayout,
      // the cast throws ClassCastException right here, after the six image and layout lookups but
      // before the six TextView lookups run.
      LinearLayout timeContainer = (LinearLayout) rootView;

      id = R.id.txt_time_drive;
      TextView txtTimeDrive = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeDrive == null) {
        break missingId;
      }

      id = R.id.txt_time_total;
      TextView txtTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTotal == null) {
        break missingId;
      }

      id = R.id.txt_time_work;
      TextView txtTimeWork = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeWork == null) {
        break missingId;
      }

      id = R.id.txt_title_drive;
      TextView txtTitleDrive = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDrive == null) {
        break missingId;
      }

      id = R.id.txt_title_total;
      TextView txtTitleTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleTotal == null) {
        break missingId;
      }

      id = R.id.txt_title_work;
      TextView txtTitleWork = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleWork == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as timeContainer, so getRoot() and
      // timeContainer refer to the same LinearLayout.
      return new TimeBarBinding((LinearLayout) rootView, imgDrive, imgTotal, imgWork, relTimeDrive,
          relTimeTotal, relTimeWork, timeContainer, txtTimeDrive, txtTimeTotal, txtTimeWork,
          txtTitleDrive, txtTitleTotal, txtTitleWork);
    }
    // Reached only through a break; the resource name of the failing ID makes the
    // NullPointerException message identify the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
