/*
 * Gives typed access to the views of one unit_list_entry row: a name text, an info container, two
 * check boxes, an overlay frame, an add button, a tree-down button and an image view. The inflate
 * overloads inflate the row and pass it to bind. bind looks up all eight children by ID in
 * declaration order and returns the binding only when every one is present. On the first absent
 * child it throws NullPointerException carrying that child's resource name. No field here is
 * optional.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class UnitListEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPruefschritteErledigen;

  @NonNull
  public final CheckBox cbPruefschritteErledigenRequirement;

  @NonNull
  public final FrameLayout flPruefschritteErledigenOverlay;

  @NonNull
  public final ImageButton imgAdd;

  @NonNull
  public final ImageButton imgTreeDown;

  @NonNull
  public final ImageView ivAuftragsdokumenteVorhanden;

  @NonNull
  public final LinearLayout llWartbareEinheitInfos;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance comes from bind with all fields non-null.
   */
  private UnitListEntryBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPruefschritteErledigen,
      @NonNull CheckBox cbPruefschritteErledigenRequirement,
      @NonNull FrameLayout flPruefschritteErledigenOverlay, @NonNull ImageButton imgAdd,
      @NonNull ImageButton imgTreeDown, @NonNull ImageView ivAuftragsdokumenteVorhanden,
      @NonNull LinearLayout llWartbareEinheitInfos, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.cbPruefschritteErledigen = cbPruefschritteErledigen;
    this.cbPruefschritteErledigenRequirement = cbPruefschritteErledigenRequirement;
    this.flPruefschritteErledigenOverlay = flPruefschritteErledigenOverlay;
    this.imgAdd = imgAdd;
    this.imgTreeDown = imgTreeDown;
    this.ivAuftragsdokumenteVorhanden = ivAuftragsdokumenteVorhanden;
    this.llWartbareEinheitInfos = llWartbareEinheitInfos;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitListEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitListEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row itself, not the parent, is what bind receives. The
    // explicit addView then attaches it only when asked; that call requires a non-null parent.
    View root = inflater.inflate(R.layout.unit_list_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitListEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields. If, say, the first two check boxes are found
    // but fl_pruefschritte_erledigen_overlay is not, the block exits with id set to that overlay's
    // ID, and the remaining five lookups never run.
    missingId: {
      id = R.id.cb_pruefschritte_erledigen;
      CheckBox cbPruefschritteErledigen = ViewBindings.findChildViewById(rootView, id);
      if (cbPruefschritteErledigen == null) {
        break missingId;
      }

      id = R.id.cb_pruefschritte_erledigen_requirement;
      CheckBox cbPruefschritteErledigenRequirement = ViewBindings.findChildViewById(rootView, id);
      if (cbPruefschritteErledigenRequirement == null) {
        break missingId;
      }

      id = R.id.fl_pruefschritte_erledigen_overlay;
      FrameLayout flPruefschritteErledigenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flPruefschritteErledigenOverlay == null) {
        break missingId;
      }

      // findChildViewById searches only below this row's root. That lets IDs such as img_add and
      // img_tree_down, which other layouts in this package also bind, resolve to this row's own
      // views.
      id = R.id.img_add;
      ImageButton imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_tree_down;
      ImageButton imgTreeDown = ViewBindings.findChildViewById(rootView, id);
      if (imgTreeDown == null) {
        break missingId;
      }

      id = R.id.iv_auftragsdokumente_vorhanden;
      ImageView ivAuftragsdokumenteVorhanden = ViewBindings.findChildViewById(rootView, id);
      if (ivAuftragsdokumenteVorhanden == null) {
        break missingId;
      }

      id = R.id.ll_wartbare_einheit_infos;
      LinearLayout llWartbareEinheitInfos = ViewBindings.findChildViewById(rootView, id);
      if (llWartbareEinheitInfos == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The two CheckBox arguments sit side by side and share a type, so swapping them would
      // compile unnoticed. The cast requires the row's root to be a LinearLayout.
      return new UnitListEntryBinding((LinearLayout) rootView, cbPruefschritteErledigen,
          cbPruefschritteErledigenRequirement, flPruefschritteErledigenOverlay, imgAdd, imgTreeDown,
          ivAuftragsdokumenteVorhanden, llWartbareEinheitInfos, txtName);
    }
    // Reached only through a break. The message carries the resource name of the required ID that
    // was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
