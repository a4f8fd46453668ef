/*
 * Uploads one job's locally changed planned start and end to the server and, once a response
 * arrives, marks that job's dates as synced locally. The constructor snapshots the ids and formats
 * both timestamps, so the request carries the values as they were at construction.
 */
package de.bradetor.mobil.service.sync.commands.dates;

import android.content.Context;
import android.util.Log;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.data.editor.JobEditor;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.sync.util.AuftragsdatumUtil;

import java.util.Date;

public class SendSingleChangedDatesTask extends BooleanSingleSyncTask {
    /**
     * Local job row id; used only to update the job after the response.
     */
    private long id;
    /**
     * serverId is sent as stoerungID; begin and finish are already formatted by
     * Converters.convertDatetime.
     */
    private String serverId, begin, finish;
    private Context ctx;

    public SendSingleChangedDatesTask(Context ctx, AuftragsdatumUtil.Auftragstermin auftragstermin) {
        super(ctx);

        this.ctx = ctx;
        this.id = auftragstermin.jobId;
        this.serverId = auftragstermin.jobServerId;
        this.begin = Converters.convertDatetime(new Date(auftragstermin.begin));
        this.finish = Converters.convertDatetime(new Date(auftragstermin.finish));

        Log.d("JobDates", "syncDateToServer" + "\n" +
                "Job SID:" + this.serverId + "\n" +
                "Job Beginn:" + this.begin + "\n" +
                "Job End:" + this.finish);
    }

    @Override
    public SoapObject buildRequest() {
        SoapObj requestObj = RequestBuilder.buildRequestWithHeader(context, "setAuftragsTerminRequest");

        // The three values sit in a nested auftragsTermin object, not at the request's top level.
        SoapObject soapTimeSetObject = requestObj.newObject("auftragsTermin");
        soapTimeSetObject.addProperty("stoerungID", serverId);
        soapTimeSetObject.addProperty("planzeit", begin);
        soapTimeSetObject.addProperty("bisPlanzeit", finish);

        return requestObj;
    }

    @Override
    protected String getAction() {
        return "setAuftragsTerminRequest";
    }

    /**
     * The response content is not inspected; any response reaching here clears the job's modified
     * date state and reports true.
     */
    @Override
    public Boolean onResponse(final SoapObject response) {
        /**
         * Mark date as synced locally.
         */
        JobEditor.update(ctx, id)
                .resetDateModified()
                .commit();

        return true;
    }
}
