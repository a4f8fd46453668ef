/*
 * Binds and releases the views of one test-step row holder. The constructor looks up each required
 * view by resource id in the inflated row and assigns it to the holder's matching field. unbind
 * clears those fields and the stored target, so the holder no longer refers to the row's views.
 * Each binding can be unbound only once.
 */
package de.bradetor.mobil.service.ui.positions;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class TestStepsListFragment$TestStepsAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private TestStepsListFragment.TestStepsAdapter.NormalViewHolder target;

  /**
   * Each lookup throws, naming the field in its message, if the id is missing from source or the
   * view has another type. A layout that drops one of these ids therefore fails when the row is
   * created.
   */
  public TestStepsListFragment$TestStepsAdapter$NormalViewHolder_ViewBinding(TestStepsListFragment.TestStepsAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.item_test_step, "field 'itemView'");
    target.tvGroupHeader = Utils.findRequiredViewAsType(source, R.id.tv_group_header, "field 'tvGroupHeader'", TextView.class);
    target.tvAuftragGroupHeader = Utils.findRequiredViewAsType(source, R.id.tv_auftrag_group_header, "field 'tvAuftragGroupHeader'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'header'", TextView.class);
    target.btnDocument = Utils.findRequiredViewAsType(source, R.id.ib_document, "field 'btnDocument'", ImageButton.class);
    target.btnEditNote = Utils.findRequiredViewAsType(source, R.id.ib_edit_note, "field 'btnEditNote'", ImageButton.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.cb_done, "field 'done'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TestStepsListFragment.TestStepsAdapter.NormalViewHolder target = this.target;
    // On a second call target is already null, so the call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.tvGroupHeader = null;
    target.tvAuftragGroupHeader = null;
    target.header = null;
    target.btnDocument = null;
    target.btnEditNote = null;
    target.tvNote = null;
    target.done = null;
  }
}
