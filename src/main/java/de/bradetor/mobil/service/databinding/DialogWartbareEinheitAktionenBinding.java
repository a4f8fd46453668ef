/*
 * Holds the eight views of the dialog_wartbare_einheit_aktionen layout: four ImageViews and four
 * RelativeLayouts. There is one of each for auftrag_anzeigen, auftragsdokumente_anzeigen,
 * notizen_erfassen and positionen_erfassen. bind looks up all four ImageViews first and then the
 * four RelativeLayouts, and builds the holder only after every lookup succeeds. It stops at the
 * first id it cannot find. Both inflate overloads create the layout detached, attach it by hand
 * when asked, and pass its root to bind, which requires that root to be a LinearLayout.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

@SuppressWarnings("CanBeFinal")
public final class DialogWartbareEinheitAktionenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuftragAnzeigen;

  @NonNull
  public final ImageView ivAuftragsdokumenteAnzeigen;

  @NonNull
  public final ImageView ivNotizenErfassen;

  @NonNull
  public final ImageView ivPositionenErfassen;

  /**
   * The RelativeLayout fields come from lookups separate from the ImageViews, so the layout must
   * give each view its own id. bind checks only that each id is present, not how the views are
   * nested.
   */
  @NonNull
  public final RelativeLayout rlAuftragAnzeigen;

  @NonNull
  public final RelativeLayout rlAuftragsdokumenteAnzeigen;

  @NonNull
  public final RelativeLayout rlNotizenErfassen;

  @NonNull
  public final RelativeLayout rlPositionenErfassen;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private DialogWartbareEinheitAktionenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAuftragAnzeigen, @NonNull ImageView ivAuftragsdokumenteAnzeigen,
      @NonNull ImageView ivNotizenErfassen, @NonNull ImageView ivPositionenErfassen,
      @NonNull RelativeLayout rlAuftragAnzeigen,
      @NonNull RelativeLayout rlAuftragsdokumenteAnzeigen,
      @NonNull RelativeLayout rlNotizenErfassen, @NonNull RelativeLayout rlPositionenErfassen) {
    this.rootView = rootView;
    this.ivAuftragAnzeigen = ivAuftragAnzeigen;
    this.ivAuftragsdokumenteAnzeigen = ivAuftragsdokumenteAnzeigen;
    this.ivNotizenErfassen = ivNotizenErfassen;
    this.ivPositionenErfassen = ivPositionenErfassen;
    this.rlAuftragAnzeigen = rlAuftragAnzeigen;
    this.rlAuftragsdokumenteAnzeigen = rlAuftragsdokumenteAnzeigen;
    this.rlNotizenErfassen = rlNotizenErfassen;
    this.rlPositionenErfassen = rlPositionenErfassen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWartbareEinheitAktionenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root starts detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWartbareEinheitAktionenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, which bind needs. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.dialog_wartbare_einheit_aktionen, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DialogWartbareEinheitAktionenBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If both iv_notizen_erfassen and
    // rl_auftrag_anzeigen are absent, the third lookup breaks first, so only iv_notizen_erfassen
    // is named.
    missingId: {
      id = R.id.iv_auftrag_anzeigen;
      ImageView ivAuftragAnzeigen = ViewBindings.findChildViewById(rootView, id);
      if (ivAuftragAnzeigen == null) {
        break missingId;
      }

      id = R.id.iv_auftragsdokumente_anzeigen;
      ImageView ivAuftragsdokumenteAnzeigen = ViewBindings.findChildViewById(rootView, id);
      if (ivAuftragsdokumenteAnzeigen == null) {
        break missingId;
      }

      id = R.id.iv_notizen_erfassen;
      ImageView ivNotizenErfassen = ViewBindings.findChildViewById(rootView, id);
      if (ivNotizenErfassen == null) {
        break missingId;
      }

      id = R.id.iv_positionen_erfassen;
      ImageView ivPositionenErfassen = ViewBindings.findChildViewById(rootView, id);
      if (ivPositionenErfassen == null) {
        break missingId;
      }

      id = R.id.rl_auftrag_anzeigen;
      RelativeLayout rlAuftragAnzeigen = ViewBindings.findChildViewById(rootView, id);
      if (rlAuftragAnzeigen == null) {
        break missingId;
      }

      id = R.id.rl_auftragsdokumente_anzeigen;
      RelativeLayout rlAuftragsdokumenteAnzeigen = ViewBindings.findChildViewById(rootView, id);
      if (rlAuftragsdokumenteAnzeigen == null) {
        break missingId;
      }

      id = R.id.rl_notizen_erfassen;
      RelativeLayout rlNotizenErfassen = ViewBindings.findChildViewById(rootView, id);
      if (rlNotizenErfassen == null) {
        break missingId;
      }

      id = R.id.rl_positionen_erfassen;
      RelativeLayout rlPositionenErfassen = ViewBindings.findChildViewById(rootView, id);
      if (rlPositionenErfassen == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogWartbareEinheitAktionenBinding((LinearLayout) rootView, ivAuftragAnzeigen,
          ivAuftragsdokumenteAnzeigen, ivNotizenErfassen, ivPositionenErfassen, rlAuftragAnzeigen,
          rlAuftragsdokumenteAnzeigen, rlNotizenErfassen, rlPositionenErfassen);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
