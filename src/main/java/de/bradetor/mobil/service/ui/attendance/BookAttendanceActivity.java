/*
 * Phone host for the attendance booking screens. It reads a mode from the intent, places the
 * matching BookAttendanceDialog into its layout as a fragment, and takes the action bar title from
 * that dialog. The two getIntent overloads build the launching intents, the second one adding a
 * jobId. The fragment gets the intent extras unchanged as its arguments, so it sees both the mode
 * and the jobId.
 */
package de.bradetor.mobil.service.ui.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.ui.attendance.dialogs.AddTechnicianDialog;
import de.bradetor.mobil.service.ui.attendance.dialogs.BookAttendanceDialog;
import de.bradetor.mobil.service.ui.attendance.dialogs.RemoveTechnicianDialog;
import de.bradetor.mobil.service.ui.attendance.dialogs.SpecialBookingDialog;
import de.bradetor.mobil.service.ui.attendance.dialogs.SpecialBookingForJobDialog;
import de.bradetor.mobil.service.ui.base.BaseActivity;

public class BookAttendanceActivity extends BaseActivity {

    public static final String BOOK_ATTENDANCE_MODE = "bookAttendanceMode";

    /**
     * Mode values, passed as BOOK_ATTENDANCE_MODE and used to select the dialog class.
     */
    public static final int ADD_TECHNICIAN = 1;
    public static final int REMOVE_TECHNICIAN = 2;
    public static final int SPECIAL_BOOKING = 3;
    public static final int SPECIAL_BOOKING_REPORT = 4;

    /**
     * Stays 0 when the intent has no extras at all.
     */
    public int mode;

    public static Intent getIntent(Context ctx, int mode) {
        Intent intent = new Intent(ctx, BookAttendanceActivity.class);
        intent.putExtra(BOOK_ATTENDANCE_MODE, mode);
        return intent;
    }

    public static Intent getIntent(Context ctx, int mode, long jobId) {
        Intent intent = new Intent(ctx, BookAttendanceActivity.class);
        intent.putExtra(BOOK_ATTENDANCE_MODE, mode);
        intent.putExtra("jobId", jobId);
        return intent;
    }

    public static BookAttendanceDialog getBookAttendanceDialog(int mode) {
        switch (mode) {
            case ADD_TECHNICIAN:
                return new AddTechnicianDialog();
            case REMOVE_TECHNICIAN:
                return new RemoveTechnicianDialog();
            case SPECIAL_BOOKING:
                return new SpecialBookingDialog();
            // Every other mode, including SPECIAL_BOOKING_REPORT and 0, gets the job-related
            // special booking dialog.
            default:
                return new SpecialBookingForJobDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_book_attendance);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the mode key is missing, SPECIAL_BOOKING is used.
            this.mode = extras.getInt(BOOK_ATTENDANCE_MODE, SPECIAL_BOOKING);
        }

        BookAttendanceDialog fragment = (BookAttendanceDialog) getSupportFragmentManager()
                .findFragmentById(R.id.book_attendance_fragment);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation; otherwise two would be stacked in the container.
        if (fragment == null) {
            fragment = getBookAttendanceDialog(mode);
            fragment.setArguments(extras);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.book_attendance_fragment, fragment);
            transaction.commit();
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title comes from whichever fragment is in place, restored or new.
        getSupportActionBar().setTitle(fragment.getTitle(this));
    }
}
