/*
 * Assigns the fragment's six view fields from the inflated layout by id, and clears them on
 * unbind. Each lookup throws with the field name if a required view is missing or has the wrong
 * type. After unbind the fragment's view references are null, and a second unbind throws
 * IllegalStateException instead of running again.
 */
package de.bradetor.mobil.service.ui.jobs.create.unit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class SelectUnitFragment_ViewBinding implements Unbinder {
  private SelectUnitFragment target;

  public SelectUnitFragment_ViewBinding(SelectUnitFragment target, View source) {
    this.target = target;

    target.imgTreeUp = Utils.findRequiredViewAsType(source, R.id.img_tree_up, "field 'imgTreeUp'", ImageView.class);
    target.imgTreeUpLabel = Utils.findRequiredView(source, R.id.img_tree_up_label, "field 'imgTreeUpLabel'");
    target.parentName = Utils.findRequiredViewAsType(source, R.id.txt_parent, "field 'parentName'", TextView.class);
    target.rvUnits = Utils.findRequiredViewAsType(source, R.id.rv_units, "field 'rvUnits'", RecyclerView.class);
    target.layoutProgress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
  }

  @Override
  public void unbind() {
    SelectUnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTreeUp = null;
    target.imgTreeUpLabel = null;
    target.parentName = null;
    target.rvUnits = null;
    target.layoutProgress = null;
    target.layoutMain = null;
  }
}
