/*
 * Maps the history_entry layout, rooted in a GridLayout, to typed fields for its indicators, eye
 * icon, info and document rows, and text views. Either inflate overload produces the root and
 * passes it to bind. bind searches the twelve children by id in a fixed order, quits at the first
 * one absent and reports its resource name in a NullPointerException. Only a fully resolved set of
 * views reaches the private constructor, so every public field is non-null.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class HistoryEntryBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as GridLayout, so callers need no cast.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final FrameLayout flDocumentsIndicator;

  @NonNull
  public final FrameLayout flHistoryIndicator;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llHistoryInfo;

  @NonNull
  public final LinearLayout llOpenDocuments;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDescP;

  @NonNull
  public final TextView txtMonteur;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView txtTextP;

  /**
   * Argument order must match the call at the end of bind, since most parameters share a type and
   * a swap would still compile.
   */
  private HistoryEntryBinding(@NonNull GridLayout rootView,
      @NonNull FrameLayout flDocumentsIndicator, @NonNull FrameLayout flHistoryIndicator,
      @NonNull ImageView ivEye, @NonNull LinearLayout llHistoryInfo,
      @NonNull LinearLayout llOpenDocuments, @NonNull TextView tvDocuments,
      @NonNull TextView txtDate, @NonNull TextView txtDesc, @NonNull TextView txtDescP,
      @NonNull TextView txtMonteur, @NonNull TextView txtText, @NonNull TextView txtTextP) {
    this.rootView = rootView;
    this.flDocumentsIndicator = flDocumentsIndicator;
    this.flHistoryIndicator = flHistoryIndicator;
    this.ivEye = ivEye;
    this.llHistoryInfo = llHistoryInfo;
    this.llOpenDocuments = llOpenDocuments;
    this.tvDocuments = tvDocuments;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtDescP = txtDescP;
    this.txtMonteur = txtMonteur;
    this.txtText = txtText;
    this.txtTextP = txtTextP;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static HistoryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.history_entry, parent, false);
    // Attaching needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Label for the early exit: each failed lookup breaks here with id set to the view it was
    // searching for.
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest one in this
      // sequence is reported.
      id = R.id.fl_documents_indicator;
      FrameLayout flDocumentsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flDocumentsIndicator == null) {
        break missingId;
      }

      id = R.id.fl_history_indicator;
      FrameLayout flHistoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flHistoryIndicator == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_history_info;
      LinearLayout llHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryInfo == null) {
        break missingId;
      }

      id = R.id.ll_open_documents;
      LinearLayout llOpenDocuments = ViewBindings.findChildViewById(rootView, id);
      if (llOpenDocuments == null) {
        break missingId;
      }

      id = R.id.tv_documents;
      TextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_desc_p;
      TextView txtDescP = ViewBindings.findChildViewById(rootView, id);
      if (txtDescP == null) {
        break missingId;
      }

      id = R.id.txt_monteur;
      TextView txtMonteur = ViewBindings.findChildViewById(rootView, id);
      if (txtMonteur == null) {
        break missingId;
      }

      id = R.id.txt_text;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      id = R.id.txt_text_p;
      TextView txtTextP = ViewBindings.findChildViewById(rootView, id);
      if (txtTextP == null) {
        break missingId;
      }

      // The root must be a GridLayout; otherwise the cast throws ClassCastException rather than
      // the missing-view error.
      return new HistoryEntryBinding((GridLayout) rootView, flDocumentsIndicator,
          flHistoryIndicator, ivEye, llHistoryInfo, llOpenDocuments, tvDocuments, txtDate, txtDesc,
          txtDescP, txtMonteur, txtText, txtTextP);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
