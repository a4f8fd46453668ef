package de.bradetor.mobil.service.ui.documents.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Sets DocumentViewHolder's view fields from its row view and clears them on unbind.
 */
public class DocumentViewHolder_ViewBinding implements Unbinder {
  private DocumentViewHolder target;

  public DocumentViewHolder_ViewBinding(DocumentViewHolder target, View source) {
    this.target = target;

    target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llDownloadIndicator = Utils.findRequiredViewAsType(source, R.id.ll_download_indicator, "field 'llDownloadIndicator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDelete = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDescription = null;
    target.llDownloadIndicator = null;
  }
}
