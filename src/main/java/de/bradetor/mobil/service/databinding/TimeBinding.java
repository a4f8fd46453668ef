/*
 * Binds the time layout: a LinearLayout root with two TextViews located by the IDs txt_hour and
 * txt_minute. inflate builds the tree and passes it to bind, which checks both children in that
 * order before creating the object.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class TimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHour;

  @NonNull
  public final TextView txtMinute;

  private TimeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHour,
      @NonNull TextView txtMinute) {
    this.rootView = rootView;
    this.txtHour = txtHour;
    this.txtMinute = txtMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. Attaching happens through
    // addView and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id on the failing one. If txt_hour is
    // present but txt_minute is not, id equals R.id.txt_minute and the message names that view.
    missingId: {
      id = R.id.txt_hour;
      TextView txtHour = ViewBindings.findChildViewById(rootView, id);
      if (txtHour == null) {
        break missingId;
      }

      id = R.id.txt_minute;
      TextView txtMinute = ViewBindings.findChildViewById(rootView, id);
      if (txtMinute == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a non-LinearLayout root gives
      // ClassCastException rather than the missing-view message.
      return new TimeBinding((LinearLayout) rootView, txtHour, txtMinute);
    }
    // Converts the stored ID into its resource name so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
