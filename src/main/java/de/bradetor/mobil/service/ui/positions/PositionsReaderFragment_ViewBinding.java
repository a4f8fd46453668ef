/*
 * Fills four of PositionsReaderFragment's view fields from a source view in the constructor and
 * nulls them again in unbind. Every lookup is required and typed, so a layout missing any of these
 * ids fails at bind time rather than leaving a null field for later. No listeners are attached, so
 * unbind only has to clear fields.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the scan page of the position editor: the list of scanned codes, its empty text and the
 * scanner area.
 */
public class PositionsReaderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value makes a second unbind throw.
   */
  private PositionsReaderFragment target;

  public PositionsReaderFragment_ViewBinding(PositionsReaderFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.barcodeItems = Utils.findRequiredViewAsType(source, R.id.barcode_items, "field 'barcodeItems'", RecyclerView.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'scanLayout'", LinearLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PositionsReaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.barcodeItems = null;
    target.scanLayout = null;
    target.mainContent = null;
  }
}
