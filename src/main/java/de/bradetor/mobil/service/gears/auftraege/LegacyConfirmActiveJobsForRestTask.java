/*
 * Builds the SOAP acknowledgement request for the confirm-jobs task from two UUID lists given at
 * construction. buildRequest starts from a header request for getAction's name. It then adds one
 * repeated property per UUID, open ones first and cancelled ones after.
 */
package de.bradetor.mobil.service.gears.auftraege;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.jobs.ConfirmJobsTask;

import java.util.List;

/**
 * Quittiert offene und stornierte Aufträge per SOAP-Request.
 */
class LegacyConfirmActiveJobsForRestTask extends ConfirmJobsTask {
    private final List<String> offeneUuids;
    private final List<String> stornierteUuids;

    LegacyConfirmActiveJobsForRestTask(final Context context, final List<String> offeneUuids, final List<String> stornierteUuids) {
        super(context);
        this.offeneUuids = offeneUuids;
        this.stornierteUuids = stornierteUuids;
    }

    @Override
    public SoapObject buildRequest() {
        // Both lists must be non-null. An empty list adds no property, and duplicate UUIDs are
        // sent twice.
        final SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());
        for (String o : offeneUuids) {
            request.addProperty("offeneStoerungIDs", o);
        }
        for (String s : stornierteUuids) {
            request.addProperty("stornierteStoerungIDs", s);
        }
        return request;
    }

    @Override
    protected String getAction() {
        return "setQuittiereAuftraegeRequest";
    }

}
