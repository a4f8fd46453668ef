/*
 * Attaches the six child views of an info row to the holder's fields and detaches them again. Each
 * view is found by id in the row view, and the lookup fails if a view is missing or has the wrong
 * type.
 */
package de.bradetor.mobil.service.ui.units;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class InfoFragment$InfoHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder that receives the views. It is set to null by unbind, and that null marks
   * the binding as cleared.
   */
  private InfoFragment.InfoHolder target;

  public InfoFragment$InfoHolder_ViewBinding(InfoFragment.InfoHolder target, View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'value'", TextView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'imgPreview'", ImageView.class);
    target.imgAddElement = Utils.findRequiredViewAsType(source, R.id.add_element, "field 'imgAddElement'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoFragment.InfoHolder target = this.target;
    // A second call to unbind throws here instead of doing nothing, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
    target.imgView = null;
    target.imgDownload = null;
    target.imgPreview = null;
    target.imgAddElement = null;
  }
}
