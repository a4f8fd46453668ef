/*
 * Binds the nachgeladene_daten layout to typed fields. The layout is a CardView root holding a
 * data container, a progress bar, subject and count texts, a toggle image and a total progress
 * text. The inflate overloads inflate the layout and pass its root to bind, which resolves each
 * required child by id and throws a NullPointerException naming the first one missing. The root is
 * stored twice: as the private rootView behind getRoot and as the public nachgeladeneDaten field.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class NachgeladeneDatenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout daten;

  /**
   * Same object as the root, so the card can be reached either through this field or through
   * getRoot.
   */
  @NonNull
  public final CardView nachgeladeneDaten;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView subjectCount;

  @NonNull
  public final ImageView toggleNachgeladeneDaten;

  @NonNull
  public final TextView totalProgress;

  private NachgeladeneDatenBinding(@NonNull CardView rootView, @NonNull LinearLayout daten,
      @NonNull CardView nachgeladeneDaten, @NonNull ProgressBar progress,
      @NonNull TextView subject, @NonNull TextView subjectCount,
      @NonNull ImageView toggleNachgeladeneDaten, @NonNull TextView totalProgress) {
    this.rootView = rootView;
    this.daten = daten;
    this.nachgeladeneDaten = nachgeladeneDaten;
    this.progress = progress;
    this.subject = subject;
    this.subjectCount = subjectCount;
    this.toggleNachgeladeneDaten = toggleNachgeladeneDaten;
    this.totalProgress = totalProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NachgeladeneDatenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NachgeladeneDatenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the card itself rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.nachgeladene_daten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NachgeladeneDatenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just tried. If subject and
    // total_progress are both absent, the message names subject, because the break happens there
    // first.
    missingId: {
      id = R.id.daten;
      LinearLayout daten = ViewBindings.findChildViewById(rootView, id);
      if (daten == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, since the lookups search below the
      // root. A root that is not a CardView throws ClassCastException here, before progress is
      // checked.
      CardView nachgeladeneDaten = (CardView) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subject_count;
      TextView subjectCount = ViewBindings.findChildViewById(rootView, id);
      if (subjectCount == null) {
        break missingId;
      }

      id = R.id.toggle_nachgeladene_daten;
      ImageView toggleNachgeladeneDaten = ViewBindings.findChildViewById(rootView, id);
      if (toggleNachgeladeneDaten == null) {
        break missingId;
      }

      id = R.id.total_progress;
      TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalProgress == null) {
        break missingId;
      }

      return new NachgeladeneDatenBinding((CardView) rootView, daten, nachgeladeneDaten, progress,
          subject, subjectCount, toggleNachgeladeneDaten, totalProgress);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
