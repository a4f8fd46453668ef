/*
 * Fills the item holder's text and divider fields from a row view, both optionally, so a missing
 * view leaves its field null. unbind nulls both and throws if called twice.
 */
package de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public final class ErledigteAbschliessenAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ErledigteAbschliessenAdapter.ItemViewHolder target;

  public ErledigteAbschliessenAdapter$ItemViewHolder_ViewBinding(ErledigteAbschliessenAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvEinheit = Utils.findOptionalViewAsType(source, R.id.tv_einheit, "field 'tvEinheit'", TextView.class);
    // divider comes from plain findViewById, so it is neither type-checked nor required.
    target.divider = source.findViewById(R.id.divider);
  }

  @Override
  public void unbind() {
    ErledigteAbschliessenAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEinheit = null;
    target.divider = null;
  }
}
