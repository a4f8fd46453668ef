/*
 * Loads, for one job, what a time-report screen needs: the job row joined with its technicians,
 * the job's grouped reports with the newest one picked out, and the technicians who are both
 * attending and allowed to attend. The base provider drives the cycle. createData builds an empty
 * holder, and loadData fills it and registers URIs whose changes trigger a reload. resetData
 * rewinds the cursors for reuse, isValid decides whether held data can be reused, and clearData
 * closes the cursors.
 */
package de.bradetor.mobil.service.ui.reports;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.data.wrapper.ReportWrapper;
import de.bradetor.mobil.service.data.wrapper.TechnicianWrapper;
import de.bradetor.mobil.service.ui.jobs.SingleJobProvider;

public class TimeProvider extends SingleJobProvider<TimeProvider.TimeData> {


  public TimeProvider(Context context, long jobId) {
    super(context, jobId);
  }


  @Override
  protected QueryBuilder getJobQueryBuilder() {
    /*
     * join technician to query
     */
    return JobWrapper.prepareQueryWithTechnicians(getContext(), jobId);
  }

  @Override
  protected TimeData createData() {
    return new TimeData();
  }
  
  
  @Override
  protected TimeData loadData(TimeData data, CancellationSignal signal) {

    // Without a loaded job nothing else is queried, so both cursors stay null and isValid reports
    // the data as invalid.
    if(data.job != null) {
      
      /*
       * prepare reports
       */
      data.setReportCursor(ReportWrapper.prepareGroupedQuery(getContext(), jobId).toCursor(signal));
      // Reloads when this job's reports change; a new report notifies the bare reports URI. The
      // technician URI below does the same for the attendant list.
      observeURI(DataContract.URI.REPORTS.toUri(jobId));
      observeURI(DataContract.URI.REPORTS);
      /*
       * load the technicians that attend and are allowed to attend
       */
      data.technicianCursor = TechnicianWrapper.prepareQuery(getContext())
        .where("isAttendant = 1 AND isAllowedToAttend = 1")
        .toCursor(signal);
      /*
       * observe technician
       */
      observeURI(DataContract.URI.TECHNICIANS);
      
    }
    
    return data;
  }


  @Override
  public void clearData(TimeData data) {
    super.clearData(data);
    closeCursor(data.reportCursor);
    closeCursor(data.technicianCursor);
  }


  @Override
  public void resetData(TimeData data) {
    super.resetData(data);
    if(data.reportCursor != null) {
      // Running setReportCursor again on the same cursor moves it back to its last row and
      // rebuilds lastReport, undoing any position change made by a consumer.
      data.setReportCursor(data.reportCursor);
    }
    if(data.technicianCursor != null) {
      // Position -1 sits before the first row, so a moveToNext loop starts again at row 0.
      data.technicianCursor.moveToPosition(-1);
    }
  }


  @Override
  protected boolean isValid(TimeData data) {
    return data.technicianCursor != null && !data.technicianCursor.isClosed()
      && data.reportCursor != null && !data.reportCursor.isClosed()
      && super.isValid(data);
  }
  

  
  
  /**
   * An inner (non-static) class, so each instance belongs to a provider instance, as in
   * createData.
   */
  public class TimeData extends SingleJobProvider.JobData {

    public Cursor reportCursor;
    public Cursor technicianCursor;
    public ReportWrapper lastReport;

    /**
     * Leaves the cursor on its last row and builds lastReport from it while it sits there. A null
     * cursor, or an empty one where moveToLast fails, gives lastReport null. Example: three
     * grouped rows leave the cursor at position 2 and lastReport built on that row.
     */
    protected void setReportCursor(Cursor cursor) {
      reportCursor = cursor;
      if(cursor != null && cursor.moveToLast()) {
        lastReport = new ReportWrapper(cursor);
      }
      else {
        lastReport = null;
      }

    }

  }

}
