/*
 * Records technicians starting work, ending work or making a special booking. Each public overload
 * turns its time into epoch milliseconds, taken from now, a Date or a raw long, and passes it on
 * to the long variant. Start and end first update every technician row's attendance flag and date,
 * then book one report of the matching type for the whole array through the shared
 * ReportBookingUtil. Special reports only book. Technician rows are committed one at a time, so a
 * failure part way through leaves the earlier rows already changed.
 */
package de.bradetor.mobil.service.data.editor;

import android.content.Context;

import de.bradetor.mobil.service.data.DataContract;

import java.util.Date;

public class AttendanceUtil {

    private final Context ctx;
    /**
     * Created once in the constructor and reused by every booking call of this instance.
     */
    ReportBookingUtil reportBookingUtil;

    public AttendanceUtil(final Context ctx) {
        this.ctx = ctx;
        reportBookingUtil = new ReportBookingUtil(ctx, -1L);
    }

    public void setAttendant(long[] technicianIds, final long reportTextId) {
        setAttendant(technicianIds, reportTextId, System.currentTimeMillis());
    }

    public void setAttendant(final long[] technicianIds, final long reportTextId,
                             final Date date) {
        setAttendant(technicianIds, reportTextId, date.getTime());
    }

    public void setAttendant(final long[] technicianIds, final long reportTextId,
                             final long beginDate) {
        setAttendance(technicianIds, true, beginDate);
        reportBookingUtil.addNewReport(
                technicianIds, DataContract.Report.Type.WORK_START, reportTextId,
                beginDate);
    }

    public void setNotAttendant(final long[] technicianIds, final long reportTextId) {
        setNotAttendant(technicianIds, reportTextId, System.currentTimeMillis());
    }

    public void setNotAttendant(final long[] technicianIds, final long reportTextId,
                                final Date date) {
        setNotAttendant(technicianIds, reportTextId, date.getTime());
    }

    public void setNotAttendant(final long[] technicianIds, final long reportTextId,
                                final long finishDate) {
        setAttendance(technicianIds, false, finishDate);
        reportBookingUtil.addNewReport(
                technicianIds, DataContract.Report.Type.WORK_END, reportTextId,
                finishDate);
    }


    public void createSpecialReport(final long[] technicianIds, final long reportTextId) {
        createSpecialReport(technicianIds, reportTextId, System.currentTimeMillis());
    }

    public void createSpecialReport(final long[] technicianIds, final long reportTextId,
                                    final Date date) {
        createSpecialReport(technicianIds, reportTextId, date.getTime());
    }

    /**
     * Unlike the start and end methods, this leaves technician rows untouched and only adds the
     * SPECIAL report.
     */
    public void createSpecialReport(final long[] technicianIds, final long reportTextId,
                                    final long date) {
        reportBookingUtil.addNewReport(
                technicianIds, DataContract.Report.Type.SPECIAL, reportTextId,
                date);
    }

    /**
     * Each technician gets its own update editor and commit, so there is one content-resolver
     * update per id, and an empty array writes no rows. Both start and end store their time
     * through setBeginDate.
     */
    private void setAttendance(final long[] technicianIds, final boolean isAttendant,
                               final long date) {
        for (long technicianId : technicianIds) {
            TechnicianEditor editor = TechnicianEditor.update(ctx, technicianId);
            editor.setIsAttendant(isAttendant);
            editor.setBeginDate(date);
            editor.commit();
        }
    }
}
