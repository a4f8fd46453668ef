/*
 * Binds img_descp_dialog, a LinearLayout root holding a speech button, an image preview and an
 * editable description field, to typed fields. inflate creates the view and passes it to bind,
 * which resolves the three children by id in order and throws naming the first one absent. Only
 * bind calls the private constructor, so each field is non-null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ImgDescpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibSpeechRemarks;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final EditText txtDescp;

  /**
   * Receives views that bind has already checked for null.
   */
  private ImgDescpDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibSpeechRemarks, @NonNull ImageView imgPreview,
      @NonNull EditText txtDescp) {
    this.rootView = rootView;
    this.ibSpeechRemarks = ibSpeechRemarks;
    this.imgPreview = imgPreview;
    this.txtDescp = txtDescp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgDescpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgDescpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false returns the layout root; the attaching happens below when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.img_descp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgDescpDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // On a break, id still holds the failed lookup; for example, a missing img_preview reports
    // that name, and txt_descp is not searched.
    missingId: {
      id = R.id.ib_speech_remarks;
      ImageButton ibSpeechRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechRemarks == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.txt_descp;
      EditText txtDescp = ViewBindings.findChildViewById(rootView, id);
      if (txtDescp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ImgDescpDialogBinding((LinearLayout) rootView, ibSpeechRemarks, imgPreview,
          txtDescp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
