/*
 * Builds the SOAP request that confirms one job, keeping ConfirmJobsTask's behaviour but supplying
 * its own action name and a single job UUID as the request body.
 */
package de.bradetor.mobil.service.gears.auftraege;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.jobs.ConfirmJobsTask;

class LegacyConfirmPoolJobForRestTask extends ConfirmJobsTask {

  private final String jobUuid;

  LegacyConfirmPoolJobForRestTask(Context ctx, String jobUuid) {
    super(ctx);
    this.jobUuid = jobUuid;
  }

  @Override
  public SoapObject buildRequest() {
    // getAction() is called here, so the overridden action name below decides the action this
    // request is built for.
    SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());

    // The job UUID is sent under the "stoerungID" parameter.
    request.addProperty("stoerungID", jobUuid);

    return request;
  }

  @Override
  protected String getAction() {
    return "setQuittiereAuftragRequest";
  }
}
