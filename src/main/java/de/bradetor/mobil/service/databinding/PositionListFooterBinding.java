/*
 * Gives typed access to the position_list_footer layout, a LinearLayout root holding a label, a
 * sum and a currency text. Either inflate overload builds the tree and passes it to bind. Bind
 * finds the three texts by id and stores them, with the root, through the private constructor.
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

public final class PositionListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView txtPosFooterLabel;

  @NonNull
  public final TextView txtPosFooterSum;

  @NonNull
  public final TextView txtPosFooterSumCurrency;

  private PositionListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerLayout, @NonNull TextView txtPosFooterLabel,
      @NonNull TextView txtPosFooterSum, @NonNull TextView txtPosFooterSumCurrency) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.txtPosFooterLabel = txtPosFooterLabel;
    this.txtPosFooterSum = txtPosFooterSum;
    this.txtPosFooterSumCurrency = txtPosFooterSumCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off so the layout root comes back. With attachToParent true the root is added
    // to parent next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.position_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionListFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // footerLayout is the root itself, so a root that is not a LinearLayout fails this cast
      // before any lookup.
      LinearLayout footerLayout = (LinearLayout) rootView;
      // The three texts are checked in order and id keeps the last one tried, so a break reports
      // the first text missing. For example, it reports txt_pos_footer_sum when only the label
      // exists.
      id = R.id.txt_pos_footer_label;
      TextView txtPosFooterLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPosFooterLabel == null) {
        break missingId;
      }

      id = R.id.txt_pos_footer_sum;
      TextView txtPosFooterSum = ViewBindings.findChildViewById(rootView, id);
      if (txtPosFooterSum == null) {
        break missingId;
      }

      id = R.id.txt_pos_footer_sum_currency;
      TextView txtPosFooterSumCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtPosFooterSumCurrency == null) {
        break missingId;
      }

      return new PositionListFooterBinding((LinearLayout) rootView, footerLayout, txtPosFooterLabel,
          txtPosFooterSum, txtPosFooterSumCurrency);
    }
    // Resolves the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
