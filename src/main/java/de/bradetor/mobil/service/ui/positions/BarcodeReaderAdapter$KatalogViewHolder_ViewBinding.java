/*
 * Connects a KatalogViewHolder to its row layout. The constructor finds two text views and an
 * image view in the inflated row and stores them on the holder. Unbind sets those three fields
 * back to null and drops the holder reference.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class BarcodeReaderAdapter$KatalogViewHolder_ViewBinding implements Unbinder {
  private BarcodeReaderAdapter.KatalogViewHolder target;

  public BarcodeReaderAdapter$KatalogViewHolder_ViewBinding(
      BarcodeReaderAdapter.KatalogViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, when its id is missing from
    // the layout or the view has a different type.
    target.txtKatalogTitle = Utils.findRequiredViewAsType(source, R.id.txt_katalog_title, "field 'txtKatalogTitle'", TextView.class);
    target.txtKatalogBezeichnung = Utils.findRequiredViewAsType(source, R.id.txt_katalog_bezeichnung, "field 'txtKatalogBezeichnung'", TextView.class);
    target.ivPositionType = Utils.findRequiredViewAsType(source, R.id.iv_position_type, "field 'ivPositionType'", ImageView.class);
  }

  @Override
  public void unbind() {
    BarcodeReaderAdapter.KatalogViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKatalogTitle = null;
    target.txtKatalogBezeichnung = null;
    target.ivPositionType = null;
  }
}
