/*
 * Binds the fragment's RecyclerView by id, failing if it is missing. It also resolves the two
 * color fields once through ContextCompat from the source view's context. unbind clears only the
 * list reference and throws if it is called twice.
 */
package de.bradetor.mobil.service.ui.units;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.livInfo = Utils.findRequiredViewAsType(source, R.id.liv_info, "field 'livInfo'", RecyclerView.class);
    // The colors are plain int values read once here, so unbind has nothing to release for them.
    Context context = source.getContext();
    target.primaryColor = ContextCompat.getColor(context, R.color.color_primary);
    target.textColorInActive = ContextCompat.getColor(context, R.color.text_color_content_light);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livInfo = null;
  }
}
