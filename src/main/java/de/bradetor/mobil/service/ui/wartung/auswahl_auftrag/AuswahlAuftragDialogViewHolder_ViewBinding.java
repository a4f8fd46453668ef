/*
 * Attaches the order RecyclerView from a root view to an AuswahlAuftragDialogViewHolder field, and
 * unbind detaches it again. Unbinding is allowed once only.
 */
package de.bradetor.mobil.service.ui.wartung.auswahl_auftrag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public final class AuswahlAuftragDialogViewHolder_ViewBinding implements Unbinder {
  private AuswahlAuftragDialogViewHolder target;

  public AuswahlAuftragDialogViewHolder_ViewBinding(AuswahlAuftragDialogViewHolder target, View source) {
    this.target = target;

    // This is an optional lookup, so a layout without this id leaves rvAuftraege null instead of
    // failing. Code that reads the field must allow for null.
    target.rvAuftraege = Utils.findOptionalViewAsType(source, R.id.rv_auftraege, "field 'rvAuftraege'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuswahlAuftragDialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAuftraege = null;
  }
}
