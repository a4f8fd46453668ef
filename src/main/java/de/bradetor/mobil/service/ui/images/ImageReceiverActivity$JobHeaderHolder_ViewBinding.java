/*
 * Binds the title TextView of a job list section header holder from its inflated view, and clears
 * it again on unbind so the holder stops holding that view.
 */
package de.bradetor.mobil.service.ui.images;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ImageReceiverActivity$JobHeaderHolder_ViewBinding implements Unbinder {
  private ImageReceiverActivity.JobHeaderHolder target;

  public ImageReceiverActivity$JobHeaderHolder_ViewBinding(ImageReceiverActivity.JobHeaderHolder target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageReceiverActivity.JobHeaderHolder target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
