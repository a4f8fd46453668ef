/*
 * Binds the test step list row: a LinearLayout root holding a done checkbox, document and note
 * buttons, a ConstraintLayout item container and four text views for headers and the note. bind
 * resolves all eight children in a fixed order inside a labelled block. The first child not found
 * stops the lookup and is reported by resource name in a NullPointerException, so a binding that
 * is returned has every field set. The inflate overloads only create the layout and defer to bind.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemListTestStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDone;

  @NonNull
  public final ImageButton ibDocument;

  @NonNull
  public final ImageButton ibEditNote;

  @NonNull
  public final ConstraintLayout itemTestStep;

  @NonNull
  public final TextView tvAuftragGroupHeader;

  @NonNull
  public final TextView tvGroupHeader;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView txtHeader;

  private ItemListTestStepBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDone,
      @NonNull ImageButton ibDocument, @NonNull ImageButton ibEditNote,
      @NonNull ConstraintLayout itemTestStep, @NonNull TextView tvAuftragGroupHeader,
      @NonNull TextView tvGroupHeader, @NonNull TextView tvNote, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.cbDone = cbDone;
    this.ibDocument = ibDocument;
    this.ibEditNote = ibEditNote;
    this.itemTestStep = itemTestStep;
    this.tvAuftragGroupHeader = tvAuftragGroupHeader;
    this.tvGroupHeader = tvGroupHeader;
    this.tvNote = tvNote;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTestStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTestStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the row itself rather than parent. addView
    // below does the attaching, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_list_test_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTestStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. If
    // cb_done is present but ib_document is absent, the message reports ib_document and no later
    // views are searched.
    missingId: {
      id = R.id.cb_done;
      CheckBox cbDone = ViewBindings.findChildViewById(rootView, id);
      if (cbDone == null) {
        break missingId;
      }

      id = R.id.ib_document;
      ImageButton ibDocument = ViewBindings.findChildViewById(rootView, id);
      if (ibDocument == null) {
        break missingId;
      }

      id = R.id.ib_edit_note;
      ImageButton ibEditNote = ViewBindings.findChildViewById(rootView, id);
      if (ibEditNote == null) {
        break missingId;
      }

      // itemTestStep is a nested ConstraintLayout found by id like the other children; it is not
      // the root.
      id = R.id.item_test_step;
      ConstraintLayout itemTestStep = ViewBindings.findChildViewById(rootView, id);
      if (itemTestStep == null) {
        break missingId;
      }

      id = R.id.tv_auftrag_group_header;
      TextView tvAuftragGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAuftragGroupHeader == null) {
        break missingId;
      }

      id = R.id.tv_group_header;
      TextView tvGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupHeader == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // All eight children were found to get here. The root cast requires a LinearLayout.
      return new ItemListTestStepBinding((LinearLayout) rootView, cbDone, ibDocument, ibEditNote,
          itemTestStep, tvAuftragGroupHeader, tvGroupHeader, tvNote, txtHeader);
    }
    // Resolves the numeric id to its package:type/entry name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
