/*
 * Connects an EANViewHolder to its row layout. The constructor finds the title text view in the
 * inflated row and stores it on the holder, and unbind clears that field again.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class BarcodeReaderAdapter$EANViewHolder_ViewBinding implements Unbinder {
  private BarcodeReaderAdapter.EANViewHolder target;

  public BarcodeReaderAdapter$EANViewHolder_ViewBinding(BarcodeReaderAdapter.EANViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails, with the quoted field name in its message, when the id is missing from the
    // layout or is not a TextView.
    target.txtEanTitle = Utils.findRequiredViewAsType(source, R.id.txt_ean_title, "field 'txtEanTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BarcodeReaderAdapter.EANViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEanTitle = null;
  }
}
