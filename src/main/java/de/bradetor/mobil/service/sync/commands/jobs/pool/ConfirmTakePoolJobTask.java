/*
 * Sends the confirmation for a pool job taken over from the server. It builds a request that
 * carries only the server id of the take query it confirms, so that query must be set before
 * buildRequest runs.
 */
package de.bradetor.mobil.service.sync.commands.jobs.pool;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.jobs.ConfirmJobsTask;

class ConfirmTakePoolJobTask extends ConfirmJobsTask<TakePoolJobTask> {

    ConfirmTakePoolJobTask(Context context) {
        super(context);
    }

    @Override
    public SoapObject buildRequest() {
        SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());
        // queryTask is the TakePoolJobTask from the base class; its server id is the id that the
        // take request asked for.
        request.addProperty("stoerungID", queryTask.getServerId());
        return request;
    }

    @Override
    protected String getAction() {
        return "setQuittiereAuftragRequest";
    }
}
