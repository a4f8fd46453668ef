/*
 * Pulls the server's planned dates for the locally tracked jobs and writes them back only where
 * they differ. The constructor loads the local dates keyed by server id; needsToSync tells the
 * caller whether there is anything to ask for, buildRequest lists those ids, and onResponse
 * compares each returned date against the loaded map.
 */
package de.bradetor.mobil.service.sync.commands.dates;

import android.content.ContentValues;
import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.sync.util.AuftragsdatumUtil;

import java.util.Map;

public class SyncDatesTask extends BooleanSingleSyncTask {
    private Map<String, AuftragsdatumUtil.Auftragstermin> changedDates;

    public SyncDatesTask(Context ctx) {
        super(ctx);
        changedDates = AuftragsdatumUtil.getCurrentAuftragstermine(ctx);
    }

    public boolean needsToSync() {
        return changedDates.size() > 0;
    }

    @Override
    public SoapObject buildRequest() {
        SoapObject requestObj = RequestBuilder.buildRequestWithHeader(context, "getAuftragsTermineRequest");

        // One repeated "stoerungID" property is added per tracked job, so a single request covers
        // all of them.
        for (String serverId: changedDates.keySet())
            requestObj.addProperty("stoerungID", serverId);

        return requestObj;
    }

    @Override
    protected String getAction() {
        return "getAuftragsTermineRequest";
    }

    @Override
    public Boolean onResponse(final SoapObject soapObject) throws SingleSyncTask.ResponseHandlingFailedException {
        foreach(soapObject, "auftragsTermin", object -> {
            String stoerungId = object.getPrimitivePropertySafelyAsString("stoerungID");
            if (changedDates.containsKey(stoerungId)) {

                // A missing planzeit or bisPlanzeit leaves its timestamp at 0, so a server date
                // lacking bisPlanzeit while the local finish is set counts as a change and writes
                // finish_ts 0.
                long beginTs = 0, finishTs = 0;

                String planzeit = object.getPrimitivePropertySafelyAsString("planzeit");
                if (planzeit != null)
                    beginTs = Converters.convertDatetime(planzeit);

                String bisPlanzeit = object.getPrimitivePropertySafelyAsString("bisPlanzeit");
                if (bisPlanzeit != null)
                    finishTs = Converters.convertDatetime(bisPlanzeit);

                AuftragsdatumUtil.Auftragstermin auftragstermin = changedDates.get(stoerungId);

                // Both columns are written when either differs: local begin 1000 and finish 5000
                // against server 2000 and 5000 updates the row to 2000 and 5000.
                if (auftragstermin != null &&
                        (auftragstermin.begin != beginTs ||
                         auftragstermin.finish != finishTs)) {

                    ContentValues values = new ContentValues(2);
                    values.put("begin_ts", beginTs);
                    values.put("finish_ts", finishTs);

                    context.getContentResolver().update(
                            DataContract.URI.JOB_DATE_FROM_SERVER.toUri(auftragstermin.jobId),
                            values,
                            null, null);
                }
            }
        });
        return true;
    }
}
