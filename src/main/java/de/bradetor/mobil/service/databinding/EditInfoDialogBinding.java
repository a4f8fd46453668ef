/*
 * Gives typed access to the eleven named views of the edit_info_dialog layout, whose root is a
 * TableLayout. They include content widgets for text, a date, a combo spinner, a document label
 * and an image area with photo and chooser icons, plus an info type spinner, its row and a preview
 * image. Both inflate overloads pass the new root to bind, so every instance is built by the same
 * lookup. bind checks the ids one after another and fails on the first one it cannot find: if both
 * content_date and type_row are missing, only content_date is reported.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import de.bradetor.mobil.service.R;

/**
 * Each public field is a direct reference into the root's view tree, so changes made through a
 * field act on the displayed view itself.
 */
public final class EditInfoDialogBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView contentChooseImage;

  @NonNull
  public final Spinner contentCombo;

  @NonNull
  public final DatePicker contentDate;

  @NonNull
  public final TextView contentDocument;

  @NonNull
  public final RelativeLayout contentImage;

  @NonNull
  public final ImageView contentTakePhoto;

  @NonNull
  public final TextInputEditText contentText;

  @NonNull
  public final ImageButton ibSpeechDescription;

  @NonNull
  public final Spinner infoType;

  @NonNull
  public final ImageView previewView;

  @NonNull
  public final TableRow typeRow;

  private EditInfoDialogBinding(@NonNull TableLayout rootView,
      @NonNull ImageView contentChooseImage, @NonNull Spinner contentCombo,
      @NonNull DatePicker contentDate, @NonNull TextView contentDocument,
      @NonNull RelativeLayout contentImage, @NonNull ImageView contentTakePhoto,
      @NonNull TextInputEditText contentText, @NonNull ImageButton ibSpeechDescription,
      @NonNull Spinner infoType, @NonNull ImageView previewView, @NonNull TableRow typeRow) {
    this.rootView = rootView;
    this.contentChooseImage = contentChooseImage;
    this.contentCombo = contentCombo;
    this.contentDate = contentDate;
    this.contentDocument = contentDocument;
    this.contentImage = contentImage;
    this.contentTakePhoto = contentTakePhoto;
    this.contentText = contentText;
    this.ibSpeechDescription = ibSpeechDescription;
    this.infoType = infoType;
    this.previewView = previewView;
    this.typeRow = typeRow;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, because the addView below does
    // the attaching. A true attachToParent with a null parent therefore fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.edit_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInfoDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.content_choose_image;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches, and that null is the signal for the break.
      ImageView contentChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (contentChooseImage == null) {
        break missingId;
      }

      id = R.id.content_combo;
      Spinner contentCombo = ViewBindings.findChildViewById(rootView, id);
      if (contentCombo == null) {
        break missingId;
      }

      id = R.id.content_date;
      DatePicker contentDate = ViewBindings.findChildViewById(rootView, id);
      if (contentDate == null) {
        break missingId;
      }

      id = R.id.content_document;
      TextView contentDocument = ViewBindings.findChildViewById(rootView, id);
      if (contentDocument == null) {
        break missingId;
      }

      // contentImage is typed as a RelativeLayout, so the layout element with this id must be one.
      // A view of another type under this id makes the assignment throw ClassCastException.
      id = R.id.content_image;
      RelativeLayout contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_take_photo;
      ImageView contentTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (contentTakePhoto == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextInputEditText contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ib_speech_description;
      ImageButton ibSpeechDescription = ViewBindings.findChildViewById(rootView, id);
      if (ibSpeechDescription == null) {
        break missingId;
      }

      id = R.id.info_type;
      Spinner infoType = ViewBindings.findChildViewById(rootView, id);
      if (infoType == null) {
        break missingId;
      }

      id = R.id.preview_view;
      ImageView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.type_row;
      TableRow typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root itself is cast to TableLayout
      // rather than looked up by id.
      return new EditInfoDialogBinding((TableLayout) rootView, contentChooseImage, contentCombo,
          contentDate, contentDocument, contentImage, contentTakePhoto, contentText,
          ibSpeechDescription, infoType, previewView, typeRow);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message tells which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
