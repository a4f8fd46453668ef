/*
 * Holds the views of the dialog_select_finish_type layout: the finishJobComplete and
 * finishJobPartial radio buttons, the rgMain radio group and the tvHintIndividuellerStatus text
 * view. bind checks the four ids in order and stops at the first one not found. As a result,
 * callers get either a holder with every field non-null or an exception. Both inflate overloads
 * inflate the layout detached, attach it by hand when asked, and end in bind.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public final class DialogSelectFinishTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton finishJobComplete;

  @NonNull
  public final RadioButton finishJobPartial;

  @NonNull
  public final RadioGroup rgMain;

  @NonNull
  public final TextView tvHintIndividuellerStatus;

  /**
   * Private, so an instance is created only by bind, after every lookup has returned a view.
   */
  private DialogSelectFinishTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton finishJobComplete, @NonNull RadioButton finishJobPartial,
      @NonNull RadioGroup rgMain, @NonNull TextView tvHintIndividuellerStatus) {
    this.rootView = rootView;
    this.finishJobComplete = finishJobComplete;
    this.finishJobPartial = finishJobPartial;
    this.rgMain = rgMain;
    this.tvHintIndividuellerStatus = tvHintIndividuellerStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFinishTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectFinishTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind receives the layout root. The
    // parent must be non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.dialog_select_finish_type, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogSelectFinishTypeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the exception code. Reaching the
    // constructor therefore means all four lookups succeeded.
    missingId: {
      id = R.id.finish_job_complete;
      RadioButton finishJobComplete = ViewBindings.findChildViewById(rootView, id);
      if (finishJobComplete == null) {
        break missingId;
      }

      id = R.id.finish_job_partial;
      RadioButton finishJobPartial = ViewBindings.findChildViewById(rootView, id);
      if (finishJobPartial == null) {
        break missingId;
      }

      id = R.id.rg_main;
      RadioGroup rgMain = ViewBindings.findChildViewById(rootView, id);
      if (rgMain == null) {
        break missingId;
      }

      id = R.id.tv_hint_individueller_status;
      TextView tvHintIndividuellerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHintIndividuellerStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogSelectFinishTypeBinding((LinearLayout) rootView, finishJobComplete,
          finishJobPartial, rgMain, tvHintIndividuellerStatus);
    }
    // The message shows the full resource name. For example, it names rg_main when both finish
    // buttons were found but rg_main was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
