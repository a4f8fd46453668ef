/*
 * Attendance booking dialog for special bookings. It lists technicians allowed to attend plus the
 * row with _id 1, sorted by first and then last name, and records the selection through
 * AttendanceUtil.createSpecialReport.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.content.Context;
import android.view.View;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.editor.AttendanceUtil;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;

public class SpecialBookingDialog extends BookAttendanceDialog {

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.special_booking);
    }

    @Override
    public String getPositiveButtonTitle(Context ctx) {
        return ctx.getString(R.string.book);
    }

    @Override
    public QueryBuilder getTechniciansQueryBuilder() {
        return TechnicianWrapper.prepareQuery(getActivity())
                .where("isAllowedToAttend = 1 OR _id = 1")
                .orderBy("technicians.firstname, technicians.lastname");
    }

    @Override
    public void report(long[] selectedTechnicanIds, long selectedReportTextId) {
        AttendanceUtil util = new AttendanceUtil(getActivity());
        // The picked time is used only when times may be changed and a date was set; otherwise the
        // overload without a time is called.
        if (canModifyTimes && setDate != null) {
            util.createSpecialReport(selectedTechnicanIds, selectedReportTextId,  setDate.getTimeInMillis());
        } else {
            util.createSpecialReport(selectedTechnicanIds, selectedReportTextId);
        }
    }

    /**
     * This booking has no pause controls.
     */
    @Override
    public void addPauseTexts(View view) {
    }
}
