/*
 * Wraps the pending-job card from item_pending_job, exposing its delete, retry and share icons and
 * its status and title texts. inflate produces the view and calls bind. bind resolves the five
 * children in a fixed order and stops at the first one not found, throwing a NullPointerException
 * that names that id. Every exposed field is therefore non-null once an instance exists.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class ItemPendingJobBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView retry;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ItemPendingJobBinding(@NonNull final CardView rootView, @NonNull final ImageView delete,
      @NonNull final ImageView retry, @NonNull final ImageView share,
      @NonNull final TextView status, @NonNull final TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.retry = retry;
    this.share = share;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingJobBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingJobBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the inflated root as the
    // view handed to bind.
    final View view = inflater.inflate(R.layout.item_pending_job, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPendingJobBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The lookups run in the order delete, retry, share, status, title. If several are absent,
      // only the first in this order is reported.
      id = R.id.delete;
      final ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.retry;
      final ImageView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.share;
      final ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.status;
      final TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root element of the layout must be a CardView for this cast to succeed.
      return new ItemPendingJobBinding((CardView) rootView, delete, retry, share, status, title);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
