/*
 * Fetches a partner's complete unit structure from the SOAP service and replaces the local
 * structure with it. buildRequest resolves the partner's server id and asks for children, with
 * details unless a skeleton refresh was requested. onResponse merges the result, removes local
 * units absent from it and stamps the partner's last structure update time. If a wanted unit
 * server id is given, getFoundLocalId returns the local id found for it during the merge.
 */
package de.bradetor.mobil.service.sync.commands.structure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.Database;
import de.bradetor.mobil.service.data.DatabaseProvider;
import de.bradetor.mobil.service.data.structure_update.SOAPStructureIntegrator;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;

public class RefreshStructureTask extends BooleanSingleSyncTask {

    private final long partnerId;
    private final boolean skeletonOnly;
    private final String wantedUnitServerId;
    /**
     * Holds -1 until onResponse merges a structure, then whatever the integrator reports for the
     * wanted server id.
     */
    private long foundLocalId;

    public enum RefreshType {SKELETON_ONLY, FULL_SYNC}

    @Deprecated
    public RefreshStructureTask(Context context, long partnerId, RefreshType refreshType) {
        this(context, partnerId, refreshType, null);
    }

    @Deprecated
    public RefreshStructureTask(Context context, long partnerId, RefreshType refreshType, String wantedUnitServerId) {
        super(context);
        this.partnerId = partnerId;
        this.skeletonOnly = refreshType == RefreshType.SKELETON_ONLY;
        this.wantedUnitServerId = wantedUnitServerId;
        this.foundLocalId = -1;
    }

    @Override
    protected String getAction() {
        return "getStrukturRequest";
    }

    @Override
    protected boolean shouldErrorBeIgnored(String errorCode, String errorMessage) {
        // Error code 1 with exactly this message is ignored instead of failing the task. All other
        // errors are left to the base class.
        if ("1".equals(errorCode) && "Keine Struktur vorhanden".equals(errorMessage)) {
            return true;
        } else {
            return super.shouldErrorBeIgnored(errorCode, errorMessage);
        }
    }

    @Override
    public SoapObject buildRequest() {
        SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());

        Cursor c = context.getContentResolver().query(
                DataContract.URI.PARTNER.toUri(partnerId),
                new String[]{"partnerId"}, null, null, null
        );
        c.moveToFirst();

        request.addProperty("partnerID", c.getString(0));
        c.close();

        // Skeleton refreshes send mitDetails false. Children are always requested.
        request.addProperty("mitDetails", skeletonOnly ? "false" : "true");
        request.addProperty("mitChildren", "true");

        return request;
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // A response with no struktur property counts as success and leaves local data and the
        // timestamp unchanged.
        if (!response.hasProperty("struktur")) {
            return true;
        }
        if (response.getProperty("struktur") instanceof SoapObject) {
            SoapObject newStructure = (SoapObject) response.getProperty("struktur");

            // Merge new structure, removing entries not contained in it
            Database dbh = DatabaseProvider.getInstance(context);
            SOAPStructureIntegrator nsi = new SOAPStructureIntegrator(context, dbh.getWritableDatabase());
            // Removing untouched entries deletes local units that the fetched structure no longer
            // contains.
            nsi.setRemoveUntouched(true);
            nsi.setWithDetails(!skeletonOnly); // Details only on full sync
            nsi.setWantedServerId(wantedUnitServerId);
            nsi.updateStructure(newStructure, partnerId);
            this.foundLocalId = nsi.getFoundLocalId();

            // Set last structure update timestamp
            ContentValues updateValues = new ContentValues();
            // Written only after a successful merge, so the timestamp marks the last structure
            // actually applied.
            updateValues.put("lastStructUpdate", System.currentTimeMillis());
            context.getContentResolver().update(
                    DataContract.URI.PARTNER.toUri(partnerId),
                    updateValues,
                    null, null);

            return true;
        } else {
            // A struktur value that is not an object returns false.
            return false;
        }
    }

    public long getFoundLocalId() {
        return foundLocalId;
    }
}
