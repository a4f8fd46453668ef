/*
 * Binds the enter_description_fragment layout, rooted in a RelativeLayout. It holds a header text,
 * a multi auto complete text field with its TextInputLayout, and two image buttons. inflate
 * creates the view tree and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up the five children in a fixed order and throws a NullPointerException
 * naming the first id it fails to find.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;

public final class EnterDescriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibSpeechDescription;

  @NonNull
  public final ImageButton imgTags;

  @NonNull
  public final MultiAutoCompleteTextView mactFaultDesc;

  @NonNull
  public final TextInputLayout tilMactFaultDesc;

  @NonNull
  public final TextView txtHeader;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private EnterDescriptionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibSpeechDescription, @NonNull ImageButton imgTags,
      @NonNull MultiAutoCompleteTextView mactFaultDesc, @NonNull TextInputLayout tilMactFaultDesc,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.ibSpeechDescription = ibSpeechDescription;
    this.imgTags = imgTags;
    this.mactFaultDesc = mactFaultDesc;
    this.tilMactFaultDesc = tilMactFaultDesc;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards means bind always receives the
    // layout's own root rather than the parent. The RelativeLayout cast in bind depends on this.
    View root = inflater.inflate(R.layout.enter_description_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterDescriptionFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ib_speech_description;
      ImageButton ibSpeechDescription = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechDescription == null) {
        break missingId;
      }

      id = R.id.img_tags;
      ImageButton imgTags = ViewBindings.findChildViewById(rootView, id);
      if (imgTags == null) {
        break missingId;
      }

      id = R.id.mact_fault_desc;
      MultiAutoCompleteTextView mactFaultDesc = ViewBindings.findChildViewById(rootView, id);
      if (mactFaultDesc == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several are missing; it has no
      // effect when all are present.
      id = R.id.til_mact_fault_desc;
      TextInputLayout tilMactFaultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tilMactFaultDesc == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      return new EnterDescriptionFragmentBinding((RelativeLayout) rootView, ibSpeechDescription,
          imgTags, mactFaultDesc, tilMactFaultDesc, txtHeader);
    }
    // The break leaves id at the failing lookup, for example txt_header when only that view is
    // absent, and the message is built from its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
