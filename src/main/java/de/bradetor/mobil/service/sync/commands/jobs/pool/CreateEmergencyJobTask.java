/*
 * Builds the request that creates an emergency job on the server from the values held in a
 * JobRequest. The fields go into a nested "auftrag" object, with the partner as another object
 * nested inside it. The base QueryJobsTask gets the element name "auftrag" and the state NEW.
 */
package de.bradetor.mobil.service.sync.commands.jobs.pool;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.jobs.QueryJobsTask;

public class CreateEmergencyJobTask extends QueryJobsTask {

    private final JobRequest jobRequest;

    public CreateEmergencyJobTask(final Context context, final JobRequest jobRequest) {
        // The element name and the state NEW are handed to the base class; the request itself is
        // built here, not by the base class.
        super(context, "auftrag", DataContract.Job.State.NEW);
        this.jobRequest = jobRequest;
    }

    @Override
    protected String getAction() {
        return "setNotdienstAuftragRequest";
    }

    @Override
    public SoapObject buildRequest() {
        SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());
        // The job fields sit in a child "auftrag" object, not at the top level of the request.
        SoapObj soapObj = request.newObject("auftrag");

        soapObj.addProperty("stoerungID", jobRequest.getServerId());

        // The unit id is sent only when it is non-null and non-empty, so a job with no
        // maintainable unit leaves out "wartbareEinheitID" altogether.
        if (jobRequest.getUnitServerId() != null && !jobRequest.getUnitServerId().isEmpty()) {
            soapObj.addProperty("wartbareEinheitID", jobRequest.getUnitServerId());
        }

        soapObj.addProperty("bezeichnung", jobRequest.getTitle());
        soapObj.addProperty("beschreibung", jobRequest.getTitle());
        // The begin and end values pass through Converters.convertDatetime before they go into the
        // request.
        soapObj.addProperty("planzeit", Converters.convertDatetime(jobRequest.getBegin()));
        soapObj.addProperty("bisPlanzeit", Converters.convertDatetime(jobRequest.getEnd()));

        SoapObj partnerSoapObj = soapObj.newObject("partner");
        partnerSoapObj.addProperty("id", jobRequest.getPartnerServerId());
        return request;
    }
}
