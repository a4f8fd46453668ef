/*
 * Dialog for booking a job action or a special booking for the chosen technicians. It is its own
 * loader callback. addPauseTexts wires the spinners and starts a BookingProvider load.
 * onLoadFinished hands the four cursors to the technician list and the three spinners. report
 * turns the selected action id back into a Report.Type and writes it through ReportBookingUtil.
 * The action spinner's selection decides which extra controls show: the unbound-text spinner for a
 * special booking, the pause text section for a pause.
 */
package de.bradetor.mobil.service.ui.attendance.dialogs;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cursoradapter.widget.ResourceCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.ResourceWrapperAdapter;
import de.bradetor.mobil.service.data.editor.ReportBookingUtil;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;

public class SpecialBookingForJobDialog extends BookAttendanceDialog {

    public static final int PAUSE_TEXTS_LOADER_ID = 97805;
    /**
     * Argument key for the job id; when it is absent, report and onCreateLoader both fall back to
     * -1.
     */
    public static final String JOB_ID = "jobId";

    private SwitchCompat swFreeText;
    private EditText etxFreeText;
    private AppCompatSpinner spReport;
    private AppCompatSpinner specialReportSpinner;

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
        // The id comes from the action cursor built by BookingProvider, whose _id column holds
        // Report.Type ids, so the cast recovers the chosen type.
        DataContract.Report.Type bookingType = DataContract.Report.Type.fromId((int) selectedReportTextId);
        long jobId = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            jobId = arguments.getLong(JOB_ID, -1);
        }
        ReportBookingUtil util = new ReportBookingUtil(getActivity(), jobId);

        // A picked time is used only when times may be changed and a date was set; otherwise the
        // current clock time is booked.
        long reportTime = canModifyTimes && setDate != null ? setDate.getTimeInMillis() : System.currentTimeMillis();
        if (bookingType == DataContract.Report.Type.SPECIAL) {
            util.addNewReport(selectedTechnicanIds, DataContract.Report.Type.SPECIAL, specialReportSpinner.getSelectedItemId(), reportTime);
        } else if (bookingType == DataContract.Report.Type.JOB_PAUSE) {
            // With the free-text switch on, the typed text is booked instead of a spinner id; with
            // it off and the placeholder row selected, the booked id is -1.
            if (swFreeText.isChecked()) {
                util.addNewReport(selectedTechnicanIds, bookingType, etxFreeText.getText().toString(), reportTime);
            } else {
                util.addNewReport(selectedTechnicanIds, bookingType, spReport.getSelectedItemId(), reportTime);
            }
        } else {
            // Every other action type is booked without a text.
            util.addNewReport(selectedTechnicanIds, bookingType, reportTime);
        }
    }

    @Override
    public void addPauseTexts(View view) {
        LinearLayout layoutPauseTexts = view.findViewById(R.id.layout_pause_texts);
        specialReportSpinner = view.findViewById(R.id.sp_special);
        // Both adapters are set before initLoader because onLoadFinished casts them and swaps the
        // loaded cursors into them.
        specialReportSpinner.setAdapter(new TextAdapter());
        spReport = view.findViewById(R.id.sp_report);
        spReport.setAdapter(new ReportAdapter());
        LoaderManager.getInstance(this).initLoader(PAUSE_TEXTS_LOADER_ID, null, this);
        swFreeText = view.findViewById(R.id.sw_free_text);
        etxFreeText = view.findViewById(R.id.etx_free_text);
        // The free-text field and the pause spinner are shown alternately, never both at once.
        swFreeText.setOnClickListener(view1 -> {
            if (swFreeText.isChecked()){
                etxFreeText.setVisibility(View.VISIBLE);
                spReport.setVisibility(View.GONE);
            } else {
                etxFreeText.setVisibility(View.GONE);
                spReport.setVisibility(View.VISIBLE);
            }
        });
        spTexts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DataContract.Report.Type bookingType = DataContract.Report.Type.fromId((int) id);
                if (bookingType == DataContract.Report.Type.SPECIAL) {
                    specialReportSpinner.setVisibility(View.VISIBLE);
                    layoutPauseTexts.setVisibility(View.GONE);
                } else if (bookingType == DataContract.Report.Type.JOB_PAUSE) {
                    specialReportSpinner.setVisibility(View.GONE);
                    layoutPauseTexts.setVisibility(View.VISIBLE);
                } else {
                    specialReportSpinner.setVisibility(View.GONE);
                    layoutPauseTexts.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public Loader<BookingProvider.BookingData> onCreateLoader(int id, Bundle args) {
        long jobId = getArguments() != null ? getArguments().getLong(JOB_ID, -1) : -1;
        return new BookingProvider(getContext(), getTechniciansQueryBuilder(), jobId);
    }

    @Override
    public void onLoadFinished(Loader<BookingProvider.BookingData> loader, BookingProvider.BookingData data) {
        setupTechnicianRecycler(data.getTechnicianCursor());
        setupTextSpinner(data.getJobActionCursor());
        setupJobPauseSpinner(data.getJobReportCursor());
        setupUnboundSpinner(data.getSpecialReportCursor());
    }

    private void setupJobPauseSpinner(Cursor jobPauseTextCursor) {
        // Puts a placeholder row with id -1 ahead of the loaded pause texts. The row has three
        // values, so the loaded cursor must have exactly three columns, or addRow throws.
        MatrixCursor matrixCursor = new MatrixCursor(jobPauseTextCursor.getColumnNames());
        matrixCursor.addRow(new Object[]{-1, DataContract.Text.Type.REPORT, getResources().getString(R.string.report_empty_text)});
        Cursor[] cursors = {matrixCursor, jobPauseTextCursor};
        ResourceCursorAdapter reportArtAdapter = (ResourceCursorAdapter)spReport.getAdapter();
        reportArtAdapter.swapCursor(new MergeCursor(cursors));
    }

    private void setupUnboundSpinner(Cursor unboundTypeCursor) {
        // The unbound spinner is made visible on every load; the selection listener on spTexts is
        // what hides it for other actions.
        specialReportSpinner.setVisibility(View.VISIBLE);
        ResourceWrapperAdapter resourceWrapperAdapter = (ResourceWrapperAdapter)specialReportSpinner.getAdapter();
        resourceWrapperAdapter.swapCursor(unboundTypeCursor);
    }

    @Override
    public void onLoaderReset(Loader<BookingProvider.BookingData> loader) {
        super.onLoaderReset(loader);

        // Releases the merged pause cursor so the adapter no longer holds the reset data.
        ResourceCursorAdapter reportArtAdapter = (ResourceCursorAdapter)spReport.getAdapter();
        reportArtAdapter.swapCursor(null);
    }

    class ReportAdapter extends ResourceCursorAdapter {
        private TextWrapper tw;

        public ReportAdapter() {
            super(SpecialBookingForJobDialog.this.getContext(), android.R.layout.simple_spinner_dropdown_item, null, 0);
        }

        @Override
        public void bindView(View view, Context ctx, Cursor cursor) {
            TextView textView = view.findViewById(android.R.id.text1);

            // One wrapper is kept and pointed at each new cursor instead of building a new one for
            // every bound row.
            if (tw == null) {
                tw = new TextWrapper(cursor);
            } else {
                tw.updateCursor(cursor, false);
            }

            textView.setText(this.tw.getText());
        }
    }
}
