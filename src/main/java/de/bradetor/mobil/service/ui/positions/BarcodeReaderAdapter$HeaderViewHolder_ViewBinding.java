/*
 * Connects a HeaderViewHolder to its row layout. The constructor finds the header text view in the
 * inflated row and stores it on the holder, and unbind clears that field again.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class BarcodeReaderAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private BarcodeReaderAdapter.HeaderViewHolder target;

  public BarcodeReaderAdapter$HeaderViewHolder_ViewBinding(BarcodeReaderAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails, with the quoted field name in its message, when the id is missing from the
    // layout or is not a TextView.
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    BarcodeReaderAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeader = null;
  }
}
