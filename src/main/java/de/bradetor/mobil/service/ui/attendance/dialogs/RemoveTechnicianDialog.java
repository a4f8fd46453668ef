/*
 * Attendance booking dialog that removes technicians from attendance. It lists only technicians
 * currently marked attendant, sorted by first and then last name, and records the selection
 * through AttendanceUtil.setNotAttendant.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.content.Context;
import android.view.View;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.editor.AttendanceUtil;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;

public class RemoveTechnicianDialog extends BookAttendanceDialog {
    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.remove_technician);
    }

    @Override
    public String getPositiveButtonTitle(Context ctx) {
        return ctx.getString(R.string.remove);
    }

    @Override
    public QueryBuilder getTechniciansQueryBuilder() {
        return TechnicianWrapper.prepareQuery(getActivity())
                .where("isAttendant = 1")
                .orderBy("technicians.firstname, technicians.lastname");
    }

    @Override
    public void report(long[] selectedTechnicanIds, long selectedReportTextId) {
        AttendanceUtil util = new AttendanceUtil(getActivity());
        // The picked time is passed only when times may be changed and a date was set; otherwise
        // the overload without a time is used.
        if (canModifyTimes && setDate != null) {
            util.setNotAttendant(selectedTechnicanIds, selectedReportTextId,  setDate.getTimeInMillis());
        } else {
            util.setNotAttendant(selectedTechnicanIds, selectedReportTextId);
        }
    }

    /**
     * Removal needs no pause texts, so no extra controls are added.
     */
    @Override
    public void addPauseTexts(View view) {
    }
}
