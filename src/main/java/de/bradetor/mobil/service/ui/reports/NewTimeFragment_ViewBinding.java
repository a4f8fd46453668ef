/*
 * Binds the fragment's time, technician and report views after the base detail fragment's own
 * bindings, and clears them in the reverse order on unbind. The four time views are looked up as
 * optional and may stay null, matching their @Nullable fields. Every other view is required, so a
 * layout lacking one fails as soon as the binding is constructed. A second unbind throws, because
 * the first one clears target.
 */
package de.bradetor.mobil.service.ui.reports;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.jobs.details.BaseDetailFragment_ViewBinding;

public class NewTimeFragment_ViewBinding extends BaseDetailFragment_ViewBinding {
  private NewTimeFragment target;

  public NewTimeFragment_ViewBinding(NewTimeFragment target, View source) {
    // Base fields are bound first, so the base class's views exist before this class's lookups
    // run.
    super(target, source);
    this.target = target;

    // A missing time_container, or a missing time text, leaves its field null instead of failing.
    target.timeContainer = Utils.findOptionalViewAsType(source, R.id.time_container, "field 'timeContainer'", LinearLayout.class);
    target.txtTimeWork = Utils.findOptionalViewAsType(source, R.id.txt_time_work, "field 'txtTimeWork'", TextView.class);
    target.txtTimeDrive = Utils.findOptionalViewAsType(source, R.id.txt_time_drive, "field 'txtTimeDrive'", TextView.class);
    target.txtTimeTotal = Utils.findOptionalViewAsType(source, R.id.txt_time_total, "field 'txtTimeTotal'", TextView.class);
    // techContainer is bound as a plain View because onCreateView only changes its visibility.
    target.techContainer = Utils.findRequiredView(source, R.id.card, "field 'techContainer'");
    target.labelTechnicians = Utils.findRequiredViewAsType(source, R.id.label_technicians, "field 'labelTechnicians'", TextView.class);
    target.labelProposedTechnicians = Utils.findRequiredViewAsType(source, R.id.label_proposed_technicians, "field 'labelProposedTechnicians'", TextView.class);
    target.labelAttendantTechnicians = Utils.findRequiredViewAsType(source, R.id.label_attendant_technicians, "field 'labelAttendantTechnicians'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.txtServerTechnicians = Utils.findRequiredViewAsType(source, R.id.txt_server_technician_names, "field 'txtServerTechnicians'", TextView.class);
    target.txtAttendantTechnicians = Utils.findRequiredViewAsType(source, R.id.txt_attendant_technician_names, "field 'txtAttendantTechnicians'", TextView.class);
    target.livReports = Utils.findRequiredViewAsType(source, R.id.liv_reports, "field 'livReports'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    NewTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeContainer = null;
    target.txtTimeWork = null;
    target.txtTimeDrive = null;
    target.txtTimeTotal = null;
    target.techContainer = null;
    target.labelTechnicians = null;
    target.labelProposedTechnicians = null;
    target.labelAttendantTechnicians = null;
    target.divider = null;
    target.txtServerTechnicians = null;
    target.txtAttendantTechnicians = null;
    target.livReports = null;
    target.emptyView = null;

    // The base unbind runs last, after this class's fields are cleared, which mirrors the
    // construction order.
    super.unbind();
  }
}
