/*
 * Copies a document row's four views from the row view into the holder's fields at construction
 * and clears them in unbind. All four are required, so a row layout missing one fails at bind time
 * instead of leaving a null field. No listeners are attached here.
 */
package de.bradetor.mobil.service.ui.positions.documents.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the name, description and download indicator of a document row.
 */
public class DocumentViewHolder_ViewBinding implements Unbinder {
  private DocumentViewHolder target;

  public DocumentViewHolder_ViewBinding(DocumentViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.llDownloadIndicator = Utils.findRequiredViewAsType(source, R.id.ll_download_indicator, "field 'llDownloadIndicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared; the assignments below use the
    // local.
    DocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
    target.ivIcon = null;
    target.llDownloadIndicator = null;
  }
}
