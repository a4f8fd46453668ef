package de.bradetor.mobil.service.sync.commands.jobs.active;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.data.editor.ReportBookingUtil;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.sync.commands.Notifcations;
import de.bradetor.mobil.service.sync.commands.jobs.QueryJobsTask;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** Fragt alle offenen Aufträge vom Server ab und verarbeitet vom Server gemeldete Stornierungen */
class QueryActiveJobsTask extends QueryJobsTask {

  /**
   * A set, so repeated "Storno" messages for one job collapse into one entry; the shown code never
   * clears it.
   */
  private final HashSet<String> jobsToCancel = new HashSet<>();

  /**
   * Konstruiert einen neuen Task
   *
   * @param ctx Kontext für DB-Zugriffe
   */
  QueryActiveJobsTask(Context ctx) {
    super(ctx, "auftraege", DataContract.Job.State.NEW_HIDDEN);
  }


  @Override
  protected String getAction() {
    return "getOffeneAuftraegeRequest";
  }

  @Override
  public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
    //Stornierungen einlesen
    foreach(response, "auftragsMeldungen", soapObject -> {
      Object type = soapObject.getAttributeSafelyAsString("typ");
      if ("Storno".equals(type)) {
        String jobId = (String) soapObject.getAttributeSafelyAsString("stoerungID");
        jobsToCancel.add(jobId);
      }

    });
    // Cancellations are applied only when the base handling returned true; the collected IDs are
    // still kept for the confirm request either way.
    Boolean result = super.onResponse(response);
    if (result) {

      //Storniere alle stornierten Aufträge, die nicht in dieser Antwort enthalten sind
      Collection<String> handledJobs = getHandledJobs().values();
      for (String jobId : jobsToCancel) {
        // A job delivered as open in this same response is left to the base handling and not
        // cancelled locally.
        if (handledJobs.contains(jobId)) continue;

        Cursor cursor = new QueryBuilder(context).select("*").from(DataContract.URI.JOB_BY_SID.toUri(jobId)).toCursor();
        // An ID with no local job row is skipped without a notification.
        if (cursor.moveToFirst()) {

          JobWrapper job = new JobWrapper(cursor);
          // Only jobs still NEW, ACTIVE or NEW_HIDDEN are cancelled and notified; jobs in any
          // other state, including already CANCELED, stay unchanged, so a repeated cancel does not
          // notify again.
          switch (job.getState()) {
            case NEW:
            case ACTIVE:
            case NEW_HIDDEN:
              handleCancel(job.getId());
              Notifcations.showCanceled(context, job);
              break;
            default:
              break;
          }
        }
        cursor.close();
      }
    }
    return result;
  }


  /**
   * Merkt sich dass dieser Job storniert wurde
   *
   * @param jobId ID des Jobs, der storniert werden sollte
   */
  private void handleCancel(long jobId) {
    // The DB update runs before the broadcast, so a receiver that reads the job already sees state
    // CANCELED.
    saveCancel(jobId);
    broadcastCancel(jobId);
  }


  /**
   * Speichert in der DB, dass dieser Job storniert wurde
   *
   * @param jobId ID des Jobs, der storniert werden sollte
   */
  private void saveCancel(long jobId) {
    ContentValues values = new ContentValues(2);
    values.put("state", DataContract.Job.State.CANCELED.toId());

    //Merke, dass der Benutzer den Job bereits gesehen hat (somit ist er nicht neu)
    values.put("wasActive", 1);
    context.getContentResolver().update(DataContract.URI.JOB_NO_SYNC.toUri(jobId), values, null, null);
    new ReportBookingUtil(context, jobId).addNewReport(DataContract.Report.Type.JOB_CANCELED);
  }

  /**
   * Sendet einen Broadcast, dass der Job storniert wurde
   *
   * @param jobId ID des Jobs, der storniert wurde
   */
  private void broadcastCancel(long jobId) {
    Intent cancelAlarm = new Intent("de.velvorio.ms.pds.mobile.JOB_CANCELED");
    // The extra holds the local row ID, not the server job ID.
    cancelAlarm.putExtra("_id", jobId);
    context.sendBroadcast(cancelAlarm);
  }

  /**
   * @return Liste von IDs von Jobs, die vom Server aus storniert wurden
   */
  public Set<String> getCanceledJobs() { return jobsToCancel; }
}
