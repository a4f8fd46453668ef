/*
 * Sends pending status reports with the action "setStatusMeldungenRequest" and marks each sent
 * report as synced once the server answers. buildRequest saves the ids it included, and onResponse
 * uses them, so buildRequest must run first. When there are no reports it returns null, and
 * handleEmptyRequest then reports success.
 */
package de.bradetor.mobil.service.sync.commands;

import android.content.ContentValues;
import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.util.MeldungUtil;

public class SubmitReportsTask extends BooleanSingleSyncTask {

    private Long[] syncedIds;

    public SubmitReportsTask(Context context) {
        super(context);
    }

    @Override
    protected String getAction() {
        return "setStatusMeldungenRequest";
    }

    @Override
    public SoapObject buildRequest() {
        MeldungUtil.SoapMeldungRequest meldungRequest = MeldungUtil.getMeldungenSoapRequest(context);
        // The ids are saved even when the array is empty, so onResponse never iterates a stale set
        // from an earlier call.
        syncedIds = meldungRequest.getMeldungIds();
        if(meldungRequest.getMeldungIds().length == 0) return null;
        return meldungRequest.getRequest();
    }

    @Override
    protected Boolean handleEmptyRequest() {
        return true;
    }

    /**
     * Any non-null response counts as success, and each saved id gets an update with empty values
     * on its REPORT_SYNC URI. A null response returns false and leaves every report unmarked.
     */
    @Override
    public Boolean onResponse(SoapObject response) {
        if(response != null) {

            for (long id : syncedIds) {
                context.getContentResolver().update(DataContract.URI.REPORT_SYNC.toUri(id), new ContentValues(), null, null);
            }
            return true;
        }
        return false;
    }


}
