/*
 * Binds the position_act_entry layout, a RelativeLayout holding a name and a description TextView,
 * to typed fields. Both inflate overloads inflate the layout and pass the root to bind, which
 * finds the description first and then the name, throwing a NullPointerException that names the
 * first id not found.
 */
package de.bradetor.mobil.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.bradetor.mobil.service.R;

public final class PositionActEntryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtPosDesc;

  @NonNull
  public final TextView txtPosName;

  private PositionActEntryBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtPosDesc,
      @NonNull TextView txtPosName) {
    this.rootView = rootView;
    this.txtPosDesc = txtPosDesc;
    this.txtPosName = txtPosName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionActEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionActEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the entry root, not parent, is returned. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.position_act_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionActEntryBinding bind(@NonNull View rootView) {
    int id;
    // Because txt_pos_desc is checked before txt_pos_name, a layout missing both reports
    // txt_pos_desc, the value id holds when the break runs.
    missingId: {
      id = R.id.txt_pos_desc;
      TextView txtPosDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPosDesc == null) {
        break missingId;
      }

      id = R.id.txt_pos_name;
      TextView txtPosName = ViewBindings.findChildViewById(rootView, id);
      if (txtPosName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // both lookups succeed.
      return new PositionActEntryBinding((RelativeLayout) rootView, txtPosDesc, txtPosName);
    }
    // Maps the numeric id of the missing view back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
