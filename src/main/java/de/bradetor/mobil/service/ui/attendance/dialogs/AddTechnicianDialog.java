/*
 * Configures the booking screen for adding technicians as attendants. It sets the dialog title and
 * button label and adds no pause texts. Its list shows only technicians who are allowed to attend
 * and are not attending yet, leaves out the row with _id 1, and sorts by first name, then last
 * name. On apply it marks the checked technicians as attendants with the chosen report text.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.content.Context;
import android.view.View;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.editor.AttendanceUtil;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;

public class AddTechnicianDialog extends BookAttendanceDialog {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_technician);
    }

    @Override
    public String getPositiveButtonTitle(Context context) {
        return context.getString(R.string.add);
    }

    @Override
    public void addPauseTexts(View view) {

    }

    @Override
    public QueryBuilder getTechniciansQueryBuilder() {
        return TechnicianWrapper.prepareQuery(getActivity())
                .where("isAllowedToAttend = 1 AND isAttendant = 0 AND _id != 1")
                .orderBy("technicians.firstname, technicians.lastname");
    }

    @Override
    public void report(long[] selectedTechnicanIds, long selectedReportTextId) {
        AttendanceUtil attendanceUtil = new AttendanceUtil(getActivity());
        // The chosen booking time is passed only when the user could edit it; otherwise the
        // overload without a time is used.
        if (canModifyTimes && setDate != null) {
            attendanceUtil.setAttendant(selectedTechnicanIds, selectedReportTextId, setDate.getTimeInMillis());
        } else {
            attendanceUtil.setAttendant(selectedTechnicanIds, selectedReportTextId);
        }
    }
}
