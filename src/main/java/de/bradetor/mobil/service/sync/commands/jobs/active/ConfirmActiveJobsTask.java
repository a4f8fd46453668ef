/*
 * Builds the SOAP confirmation request that follows the paired query task. It reads that task's
 * handled jobs and the server-canceled job IDs, and lists each ID under its own property name.
 */
package de.bradetor.mobil.service.sync.commands.jobs.active;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.jobs.ConfirmJobsTask;

/** Bestätigt alle mit {@link QueryActiveJobsTask} abgefragten Arbeitsaufträge */
class ConfirmActiveJobsTask extends ConfirmJobsTask<QueryActiveJobsTask> {

  /**
   * Konstruiert einen neuen Task
   *
   * @param ctx Kontext für DB-Zugriffe
   */
  ConfirmActiveJobsTask(Context ctx) {
    super(ctx);
  }

  @Override
  public SoapObject buildRequest() {
    SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());
    // Only the map's values, the server job IDs, are sent. Each ID adds another
    // "offeneStoerungIDs" property, so the element repeats once per job; empty collections give a
    // request with only the header.
    for (String jobId : queryTask.getHandledJobs().values()) {
      request.addProperty("offeneStoerungIDs", jobId);
    }

    for (String jobId : queryTask.getCanceledJobs()) {
      request.addProperty("stornierteStoerungIDs", jobId);
    }

    return request;
  }

  @Override
  protected String getAction() {
    return "setQuittiereAuftraegeRequest";
  }

}
