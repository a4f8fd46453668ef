/*
 * Gives typed access to the child views of the report_bar layout. The inflate overloads inflate
 * that layout and pass its root to bind; bind can also be called on a root inflated elsewhere.
 * bind checks each required child in a fixed order, wraps the included time view in a TimeBinding,
 * and throws on the first view it cannot find.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * Every field is set once in the private constructor, and the only call to that constructor is in
 * bind.
 */
public final class ReportBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final ImageButton imgTimeGo;

  @NonNull
  public final ImageButton imgTimePlaypause;

  @NonNull
  public final ImageView imgTimer;

  /**
   * Holds the binding for the included time view, not the view itself.
   */
  @NonNull
  public final TimeBinding time;

  @NonNull
  public final TextView txtAction;

  private ReportBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionContainer, @NonNull LinearLayout btnContainer,
      @NonNull ImageButton imgTimeGo, @NonNull ImageButton imgTimePlaypause,
      @NonNull ImageView imgTimer, @NonNull TimeBinding time, @NonNull TextView txtAction) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnContainer = btnContainer;
    this.imgTimeGo = imgTimeGo;
    this.imgTimePlaypause = imgTimePlaypause;
    this.imgTimer = imgTimer;
    this.time = time;
    this.txtAction = txtAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand. If attachToParent is true, parent
    // must be non-null, otherwise addView is called on null.
    View root = inflater.inflate(R.layout.report_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: actionContainer is the root view itself, so it and rootView are the same
      // object. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout actionContainer = (RelativeLayout) rootView;

      // id is set before each required lookup, so after a break it holds the ID of the first view
      // that was not found.
      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, R.id.btn_container);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.img_time_go;
      ImageButton imgTimeGo = ViewBindings.findChildViewById(rootView, R.id.img_time_go);
      if (imgTimeGo == null) {
        break missingId;
      }

      id = R.id.img_time_playpause;
      ImageButton imgTimePlaypause = ViewBindings.findChildViewById(rootView, R.id.img_time_playpause);
      if (imgTimePlaypause == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageView imgTimer = ViewBindings.findChildViewById(rootView, R.id.img_timer);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.time;
      View time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }
      // The nested binding is built before txt_action is checked, so its lookups run even when
      // txt_action later turns out to be missing.
      TimeBinding binding_time = TimeBinding.bind(time);

      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, R.id.txt_action);
      if (txtAction == null) {
        break missingId;
      }

      return new ReportBarBinding((RelativeLayout) rootView, actionContainer, btnContainer,
          imgTimeGo, imgTimePlaypause, imgTimer, binding_time, txtAction);
    }
    // Reached only through a break. The full resource name of the missing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
