/*
 * Fills nine of GridViewHolder's view fields from a tile view and nulls them again in unbind; no
 * listeners are attached. Each lookup is required and typed, so a missing id or a view of another
 * class fails at bind time. The failure message names the field. Several field names differ from
 * their ids, which matters when tracing a field back to the layout.
 */
package de.bradetor.mobil.service.ui.positions.documents.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

/**
 * Binds the views of a document or image tile: the thumbnail, the add and download icons, the
 * delete badge, the description and the download progress.
 */
public class GridViewHolder_ViewBinding implements Unbinder {
  private GridViewHolder target;

  public GridViewHolder_ViewBinding(GridViewHolder target, View source) {
    this.target = target;

    // The pairs differ in places: thumb comes from iv_image, addPhoto from iv_camera and item from
    // cv_item. ivDelete holds a CardView bound from cv_delete.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'thumb'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivDocument = Utils.findRequiredViewAsType(source, R.id.iv_document, "field 'ivDocument'", ImageView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'addPhoto'", ImageView.class);
    target.addDocument = Utils.findRequiredViewAsType(source, R.id.iv_add_document, "field 'addDocument'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'item'", CardView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.cv_delete, "field 'ivDelete'", CardView.class);
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GridViewHolder target = this.target;
    // A second unbind call throws here, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.ivDownload = null;
    target.ivDocument = null;
    target.addPhoto = null;
    target.addDocument = null;
    target.tvDescription = null;
    target.item = null;
    target.ivDelete = null;
    target.pbDownload = null;
  }
}
