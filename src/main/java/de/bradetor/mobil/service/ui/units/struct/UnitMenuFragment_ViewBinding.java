/*
 * Copies the unit list and progress layout views from a root view into a UnitMenuFragment's
 * fields. unbind sets those fields back to null.
 */
package de.bradetor.mobil.service.ui.units.struct;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class UnitMenuFragment_ViewBinding implements Unbinder {
  private UnitMenuFragment target;

  public UnitMenuFragment_ViewBinding(UnitMenuFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from source, and the message names the field.
    target.livUnits = Utils.findRequiredViewAsType(source, R.id.liv_units, "field 'livUnits'", ListView.class);
    target.layoutProgress = Utils.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
  }

  @Override
  public void unbind() {
    UnitMenuFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livUnits = null;
    target.layoutProgress = null;
  }
}
