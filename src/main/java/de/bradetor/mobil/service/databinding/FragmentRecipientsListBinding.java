/*
 * Binds the fragment_recipients_list layout, whose root is a NestedScrollView, to typed fields for
 * four check boxes and the rcvEmailRecipients RecyclerView. inflate creates the view tree and
 * hands it to bind. bind looks up each child in a fixed order and constructs the binding only when
 * all five are present. Every field is final and assigned once, so a binding always refers to the
 * tree it was built from.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

/**
 * @noinspection unused
 */
public final class FragmentRecipientsListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbChecklisten;

  @NonNull
  public final CheckBox cbDokumente;

  @NonNull
  public final CheckBox cbFotos;

  @NonNull
  public final CheckBox cbMobilbeleg;

  @NonNull
  public final RecyclerView rcvEmailRecipients;

  private FragmentRecipientsListBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbChecklisten, @NonNull CheckBox cbDokumente, @NonNull CheckBox cbFotos,
      @NonNull CheckBox cbMobilbeleg, @NonNull RecyclerView rcvEmailRecipients) {
    this.rootView = rootView;
    this.cbChecklisten = cbChecklisten;
    this.cbDokumente = cbDokumente;
    this.cbFotos = cbFotos;
    this.cbMobilbeleg = cbMobilbeleg;
    this.rcvEmailRecipients = rcvEmailRecipients;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the outermost inflated view; all other fields are descendants found inside it.
    return rootView;
  }

  @NonNull
  public static FragmentRecipientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view; the addView below attaches it only when the caller asks for that.
    View root = inflater.inflate(R.layout.fragment_recipients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipientsListBinding bind(@NonNull View rootView) {
    // Holds the resource ID of the lookup in progress, so after a break it names the first view
    // that was not found. For example, if cb_checklisten and cb_dokumente exist but cb_fotos does
    // not, id is cb_fotos when control leaves the block.
    int id;
    missingId: {
      id = R.id.cb_checklisten;
      CheckBox cbChecklisten = ViewBindings.findChildViewById(rootView, id);
      if (cbChecklisten == null) {
        break missingId;
      }

      id = R.id.cb_dokumente;
      CheckBox cbDokumente = ViewBindings.findChildViewById(rootView, id);
      if (cbDokumente == null) {
        break missingId;
      }

      id = R.id.cb_fotos;
      CheckBox cbFotos = ViewBindings.findChildViewById(rootView, id);
      if (cbFotos == null) {
        break missingId;
      }

      id = R.id.cb_mobilbeleg;
      CheckBox cbMobilbeleg = ViewBindings.findChildViewById(rootView, id);
      if (cbMobilbeleg == null) {
        break missingId;
      }

      id = R.id.rcv_email_recipients;
      RecyclerView rcvEmailRecipients = ViewBindings.findChildViewById(rootView, id);
      if (rcvEmailRecipients == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentRecipientsListBinding((NestedScrollView) rootView, cbChecklisten,
          cbDokumente, cbFotos, cbMobilbeleg, rcvEmailRecipients);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which keeps the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
