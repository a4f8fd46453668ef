/*
 * Looks up the eight views of ContractsFragment in the inflated layout and assigns them to its
 * public fields. Each lookup checks that the id exists and that the view has the expected type, or
 * it throws. unbind clears all eight fields and may run only once. The fragment switches the
 * content layout and the empty text between visible and gone depending on whether a contract was
 * loaded.
 */
package de.bradetor.mobil.service.ui.units;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;

public class ContractsFragment_ViewBinding implements Unbinder {
  private ContractsFragment target;

  @UiThread
  public ContractsFragment_ViewBinding(ContractsFragment target, View source) {
    this.target = target;

    // The RecyclerView with id liv_contracts goes into the livIntervals field, which holds the
    // list of intervals.
    target.livIntervals = Utils.findRequiredViewAsType(source, R.id.liv_contracts, "field 'livIntervals'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDescp = Utils.findRequiredViewAsType(source, R.id.txt_descp, "field 'txtDescp'", TextView.class);
    target.txtSignDate = Utils.findRequiredViewAsType(source, R.id.txt_signdate, "field 'txtSignDate'", TextView.class);
    target.txtBeginDate = Utils.findRequiredViewAsType(source, R.id.txt_begindate, "field 'txtBeginDate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_enddate, "field 'txtEndDate'", TextView.class);
    // This container is hidden while txtEmpty is shown, and the other way round.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind throws at the
    // check above.
    this.target = null;

    target.livIntervals = null;
    target.txtTitle = null;
    target.txtDescp = null;
    target.txtSignDate = null;
    target.txtBeginDate = null;
    target.txtEndDate = null;
    target.content = null;
    target.txtEmpty = null;
  }
}
