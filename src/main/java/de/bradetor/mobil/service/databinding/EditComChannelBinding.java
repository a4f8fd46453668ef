/*
 * Gives typed access to the views of the edit_com_channel layout: two text fields, an image button
 * and two spinners under a ScrollView root. Callers either inflate the layout through an inflate
 * method or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * required child by id and builds the instance only when all five are present. A missing child
 * makes bind throw a NullPointerException naming that view's resource id.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * Holds references set once at construction; every field is final, so one instance stays tied to
 * one inflated view tree.
 */
public final class EditComChannelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etxData;

  @NonNull
  public final EditText etxNote;

  @NonNull
  public final ImageButton ibSpeechRemarks;

  @NonNull
  public final Spinner spCategory;

  @NonNull
  public final Spinner spType;

  private EditComChannelBinding(@NonNull ScrollView rootView, @NonNull EditText etxData,
      @NonNull EditText etxNote, @NonNull ImageButton ibSpeechRemarks,
      @NonNull Spinner spCategory, @NonNull Spinner spType) {
    this.rootView = rootView;
    this.etxData = etxData;
    this.etxNote = etxNote;
    this.ibSpeechRemarks = ibSpeechRemarks;
    this.spCategory = spCategory;
    this.spType = spType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditComChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditComChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToRoot false, and the parent is used only to build
    // layout parameters for the root. Attaching is done separately by addView, so when
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.edit_com_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditComChannelBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.etx_data;
      EditText etxData = ViewBindings.findChildViewById(rootView, id);
      if (etxData == null) {
        break missingId;
      }

      id = R.id.etx_note;
      EditText etxNote = ViewBindings.findChildViewById(rootView, id);
      if (etxNote == null) {
        break missingId;
      }

      id = R.id.ib_speech_remarks;
      ImageButton ibSpeechRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechRemarks == null) {
        break missingId;
      }

      id = R.id.sp_category;
      Spinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.sp_type;
      Spinner spType = ViewBindings.findChildViewById(rootView, id);
      if (spType == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's ScrollView; a root of any other type makes
      // it throw ClassCastException.
      return new EditComChannelBinding((ScrollView) rootView, etxData, etxNote, ibSpeechRemarks,
          spCategory, spType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
