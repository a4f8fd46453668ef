/*
 * Binds the four view fields of an ErledigteAbschliessenFragmentViewHolder by id from a source
 * view and clears them again. The constructor does the lookups, and unbind undoes them once.
 */
package de.bradetor.mobil.service.ui.wartung.erledigte_abschliessen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public final class ErledigteAbschliessenFragmentViewHolder_ViewBinding implements Unbinder {
  private ErledigteAbschliessenFragmentViewHolder target;

  public ErledigteAbschliessenFragmentViewHolder_ViewBinding(ErledigteAbschliessenFragmentViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional. When the source has no view with that id, the field is set to null
    // instead of failing, so the holder must check its fields before use.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMsg = Utils.findOptionalViewAsType(source, R.id.tv_msg, "field 'rvMsg'", TextView.class);
    target.rvEinheiten = Utils.findOptionalViewAsType(source, R.id.rv_einheiten, "field 'rvEinheiten'", RecyclerView.class);
    target.btnabschliessen = Utils.findOptionalViewAsType(source, R.id.btn_abschliessen, "field 'btnabschliessen'", Button.class);
  }

  @Override
  public void unbind() {
    ErledigteAbschliessenFragmentViewHolder target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvMsg = null;
    target.rvEinheiten = null;
    target.btnabschliessen = null;
  }
}
