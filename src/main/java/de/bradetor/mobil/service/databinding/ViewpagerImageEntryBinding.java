/*
 * Wraps the views of the viewpager_image_entry layout so callers reach its six child views through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and then
 * hands it to bind. Bind looks up every required child by id and constructs an instance only once
 * all six are found. If any is absent, bind stops at the first one and throws with that id's
 * resource name, so a binding never holds a null field.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.bradetor.mobil.service.R;

public final class ViewpagerImageEntryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final ImageButton ibSpeechRemarks;

  @NonNull
  public final ImageView imgFoto;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ViewpagerImageEntryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etDescription, @NonNull FloatingActionButton fabEdit,
      @NonNull ImageButton ibSpeechRemarks, @NonNull ImageView imgFoto, @NonNull TextView tvDate,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.fabEdit = fabEdit;
    this.ibSpeechRemarks = ibSpeechRemarks;
    this.imgFoto = imgFoto;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerImageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerImageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params here.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.viewpager_image_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerImageEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out leaves id naming the first view
    // not found. The search order decides which one is reported when a layout lacks several views.
    missingId: {
      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.fabEdit;
      FloatingActionButton fabEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.ib_speech_remarks;
      ImageButton ibSpeechRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechRemarks == null) {
        break missingId;
      }

      id = R.id.img_foto;
      ImageView imgFoto = ViewBindings.findChildViewById(rootView, id);
      if (imgFoto == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the layout's root to be a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ViewpagerImageEntryBinding((CoordinatorLayout) rootView, etDescription, fabEdit,
          ibSpeechRemarks, imgFoto, tvDate, tvTime);
    }
    // Turns the numeric id into its resource name for the message, such as
    // "de.bradetor.mobil.service:id/tvTime" when only tvTime is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
