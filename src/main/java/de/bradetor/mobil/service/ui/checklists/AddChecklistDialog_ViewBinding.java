/*
 * Connects AddChecklistDialog's title, search view, recycler view and progress fields to views
 * found by id under the given root, and sets them back to null on unbind.
 */
package de.bradetor.mobil.service.ui.checklists;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class AddChecklistDialog_ViewBinding implements Unbinder {
  private AddChecklistDialog target;

  @UiThread
  public AddChecklistDialog_ViewBinding(AddChecklistDialog target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, and names the field in the
    // message.
    target.dialogTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'dialogTitel'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_checkliste, "field 'searchView'", SearchView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChecklistDialog target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.dialogTitel = null;
    target.searchView = null;
    target.recyclerview = null;
    target.progress = null;
  }
}
