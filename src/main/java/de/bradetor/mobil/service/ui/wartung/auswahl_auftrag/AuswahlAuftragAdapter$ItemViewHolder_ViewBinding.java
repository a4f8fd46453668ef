/*
 * Binds the item holder's single text field optionally: a row layout without tv_auftrag leaves
 * tvAuftrag null instead of failing, so code using the holder has to allow for null. unbind clears
 * the field and rejects a second call.
 */
package de.bradetor.mobil.service.ui.wartung.auswahl_auftrag;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public final class AuswahlAuftragAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AuswahlAuftragAdapter.ItemViewHolder target;

  public AuswahlAuftragAdapter$ItemViewHolder_ViewBinding(AuswahlAuftragAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The optional lookup checks the type only when the view exists; otherwise it yields null.
    target.tvAuftrag = Utils.findOptionalViewAsType(source, R.id.tv_auftrag, "field 'tvAuftrag'", TextView.class);
  }

  @Override
  public void unbind() {
    AuswahlAuftragAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuftrag = null;
  }
}
