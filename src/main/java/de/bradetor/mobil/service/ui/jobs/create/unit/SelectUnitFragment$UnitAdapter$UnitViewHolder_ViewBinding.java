/*
 * Connects the four view fields of a unit row's view holder to the views with matching ids inside
 * the row view, and clears them again on unbind. The constructor looks each view up in the given
 * source view; if a required view is missing or has the wrong type, Butter Knife's lookup throws
 * and names the field in its message.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class SelectUnitFragment$UnitAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private SelectUnitFragment.UnitAdapter.UnitViewHolder target;

  public SelectUnitFragment$UnitAdapter$UnitViewHolder_ViewBinding(
      SelectUnitFragment.UnitAdapter.UnitViewHolder target, View source) {
    this.target = target;

    target.radioUnitName = Utils.findRequiredViewAsType(source, R.id.radio_unit_name, "field 'radioUnitName'", RadioButton.class);
    target.imgTreeDown = Utils.findRequiredViewAsType(source, R.id.img_tree_down, "field 'imgTreeDown'", ImageView.class);
    target.imgUnitInfo = Utils.findRequiredViewAsType(source, R.id.img_unit_info, "field 'imgUnitInfo'", ImageView.class);
    target.imgTreeDownLabel = Utils.findRequiredView(source, R.id.img_tree_down_label, "field 'imgTreeDownLabel'");
  }

  @Override
  public void unbind() {
    SelectUnitFragment.UnitAdapter.UnitViewHolder target = this.target;
    // Reading the target and then setting it to null makes a second unbind call throw instead of
    // silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioUnitName = null;
    target.imgTreeDown = null;
    target.imgUnitInfo = null;
    target.imgTreeDownLabel = null;
  }
}
