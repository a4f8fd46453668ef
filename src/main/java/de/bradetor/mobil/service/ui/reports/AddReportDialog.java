/*
 * Shows a dialog that sends a report either as free text or as an entry picked from a spinner of
 * stored report texts, and hands it to the host activity's TimeUtil as a PAUSE report. A loader
 * fills the spinner asynchronously, and its cursor is prefixed with a synthetic no-status row.
 * After loading, the entry last chosen is read from shared preferences and preselected. The
 * confirm handler writes the new choice back under the same preference key, which ties it to
 * selectLastUsedJobPauseMessage.
 */
package de.bradetor.mobil.service.ui.reports;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.TextWrapper;
import de.bradetor.mobil.service.util.TimeUtil;

public class AddReportDialog extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor> {

  public static final String JOB_ID = "job_id";
  /**
   * Serves as the _id of the synthetic first spinner row, so getSelectedItemId returns it when the
   * user picks no report text.
   */
  private static final int NOSTATUS = -1;

  @BindView(R.id.sp_report)
  public AppCompatSpinner spReport;
  @BindView(R.id.sw_free_text)
  public SwitchCompat swFreeText;
  @BindView(R.id.til_free_text)
  public TextInputLayout tilFreeText;
  @BindView(R.id.etx_free_text)
  public EditText etxFreeText;

  /**
   * Set in onCreateDialog before the adapter and the loader are created, because the ReportAdapter
   * constructor and onCreateLoader both read it.
   */
  private Context ctx;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.report_add_dialog, null);
    ButterKnife.bind(this, dialogView);
    ctx = dialogView.getContext();

    // The adapter starts with no cursor; its rows appear only once onLoadFinished swaps a cursor
    // in.
    spReport.setAdapter(new ReportAdapter());
    LoaderManager.getInstance(this).initLoader(23789, null, this);

    // Toggles between the two input modes, so only one of the free-text field and the spinner is
    // visible at a time.
    swFreeText.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        swFreeText.setText(R.string.freetext);
        tilFreeText.setVisibility(View.VISIBLE);
        spReport.setVisibility(View.GONE);
      } else {
        swFreeText.setText(R.string.choice);
        tilFreeText.setVisibility(View.GONE);
        spReport.setVisibility(View.VISIBLE);
      }
    });

    return new AlertDialog.Builder(getActivity(), R.style.DialogTheme)
        .setTitle(R.string.send_report)
        .setView(dialogView)
        .setPositiveButton(
            getResources().getString(R.string.add),
            (dialog, whichButton) -> {
              // Requires the host activity to implement TimeUtil.ITimeUtilProvider; otherwise this
              // cast throws.
              TimeUtil tu = ((TimeUtil.ITimeUtilProvider) getActivity()).getCurrentTimeUtil();
              // Stays 0 for free text and for the no-status row, so the saved preference then
              // turns preselection off the next time.
              long selectedId = 0;
              if (swFreeText.isChecked()) {
                tu.addNewReport(TimeUtil.Button.PAUSE, etxFreeText.getText().toString());
              } else {
                if (spReport.getSelectedItemId() != NOSTATUS) {
                  selectedId = spReport.getSelectedItemId();
                  tu.addNewReport(TimeUtil.Button.PAUSE, selectedId);
                } else {
                  tu.addNewReport(TimeUtil.Button.PAUSE);
                }
              }

              getContext().getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
                  .edit()
                  .putLong("App.last_used_job_pause_message", selectedId)
                  .apply();
              dialog.dismiss();
            })
        .setNegativeButton(R.string.cancel, (dialog, whichButton) -> dialog.dismiss())
        .create();
  }

  @Override
  public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
    return TextWrapper.prepareQuery(ctx, DataContract.Text.Type.REPORT).toCursorLoader();
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

    // Takes the loaded cursor's column names, and the three values fill them in order, so this row
    // lines up with the query's first three columns.
    MatrixCursor noStatusCursor = new MatrixCursor(cursor.getColumnNames());
    noStatusCursor.addRow(
        new Object[] {
            NOSTATUS,
            DataContract.Text.Type.REPORT,
            getResources().getString(R.string.report_empty_text)
        }
    );

    // Puts the no-status row first, at spinner position 0, ahead of every loaded row.
    Cursor[] mergeArray = new Cursor[] {noStatusCursor, cursor};
    MergeCursor mergeCursor = new MergeCursor(mergeArray);
    ((ResourceCursorAdapter)spReport.getAdapter()).swapCursor(mergeCursor);
    selectLastUsedJobPauseMessage();
  }

  private void selectLastUsedJobPauseMessage() {
    long lastUsedId =
        getContext()
            .getSharedPreferences("pds_settings", Context.MODE_PRIVATE)
            .getLong("App.last_used_job_pause_message", 0);
    // A value of 0 means nothing was stored or the last report had no selected entry.
    if (lastUsedId == 0){
      return;
    }

    int mergeCount=0;
    boolean found = false;

    MergeCursor c = (MergeCursor) ((ResourceCursorAdapter)spReport.getAdapter()).getCursor();
    if(c == null || c.isClosed() || !c.moveToFirst()){
      return;
    }

    // moveToFirst already sits on the no-status row, so the scan starts at position 1 and
    // mergeCount equals the matching row's spinner position. For example, a match on the second
    // loaded row gives mergeCount 2.
    while (c.moveToNext()) {
      mergeCount++;
      if (c.getLong(c.getColumnIndex("_id")) == lastUsedId){
        found = true;
        break;
      }
    }
    if (found && spReport.getAdapter().getCount() > mergeCount){
      spReport.setSelection(mergeCount);
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    ((ResourceCursorAdapter)spReport.getAdapter()).swapCursor(null);
  }

  class ReportAdapter extends ResourceCursorAdapter {
    private TextWrapper tw;

    public ReportAdapter() {
      super(ctx, R.layout.position_act_entry, null, 0);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

      TextView labelView = view.findViewById(R.id.txt_pos_name);

      // One TextWrapper is created on the first bind and then pointed at each later cursor instead
      // of being rebuilt.
      if (tw == null) {
        tw = new TextWrapper(cursor);
      } else {
        tw.updateCursor(cursor, false);
      }

      labelView.setText(tw.getText());
    }
  }
}
