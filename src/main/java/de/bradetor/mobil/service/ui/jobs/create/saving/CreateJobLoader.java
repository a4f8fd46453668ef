/*
 * Creates a new job off the main thread and returns a job id: either the value returned by the
 * server operator's emergency-job call, or the row id of a job inserted through the local content
 * provider. loadInBackground picks the path from the manual-partner flag and the emergency-jobs
 * capability. The local path may first insert a manually entered partner. It then resolves the
 * job's address by walking up the unit tree, geocodes that address, and inserts the job row. The
 * remote path only builds a JobRequest and passes it to the operator.
 */
package de.bradetor.mobil.service.ui.jobs.create.saving;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.wrapper.PartnerWrapper;
import de.bradetor.mobil.service.data.wrapper.UnitWrapper;
import de.bradetor.mobil.service.sync.PlainPartner;
import de.bradetor.mobil.service.sync.commands.jobs.pool.JobRequest;
import de.bradetor.mobil.service.sync.operators.OperatorProvider;
import de.bradetor.mobil.service.util.Capabilities;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class CreateJobLoader extends AsyncTaskLoader<Long> {


    private final long unitId;
    private final String descp;
    private final boolean isPartnerManuallyEntered;
    private final long partnerId;
    /**
     * May be null; the remote path then looks up the server id through the local unitId.
     */
    @Nullable
    private final String unitServerUuid;
    private final PlainPartner partner;

    public CreateJobLoader(Context context, PlainPartner partner, String descp, long unitId, @Nullable String unitServerUuid, long partnerId, boolean isPartnerManuallyEntered) {
        super(context);
        this.partner = partner;
        this.descp = descp;
        this.unitId = unitId;
        this.unitServerUuid = unitServerUuid;
        this.partnerId = partnerId;
        this.isPartnerManuallyEntered = isPartnerManuallyEntered;
        // Marks content as changed, so the first onStartLoading sees the flag and starts the
        // background load.
        onContentChanged();
    }

    @Override
    protected void onStartLoading() {
        // takeContentChanged also clears the flag, so a later start without a new change does not
        // run the job creation again.
        if(takeContentChanged())
            forceLoad();
    }

    @Override
    public Long loadInBackground() {
        // A manually entered partner always goes to the local path, since the remote request needs
        // the partner's server id. Without the emergency-jobs capability, any job is also saved
        // locally.
        if(isPartnerManuallyEntered || !Capabilities.EMERGENCY_JOBS.isSupported())
            return saveJobLocal();
        else
            return saveJobRemote();
    }

    private long saveJobRemote() {
        // If the user has not selected a unit from the local unit tree,
        // we use the unit from the serverside structure.
        // If this is somehow also not available, we'll go with null for the unitServerId.
        String unitServerId = unitServerUuid;
        if(unitServerId == null)
            unitServerId = getSelectedUnitServerId();

        // The remote job spans one hour: begin is now and finish is now plus 3,600,000 ms.
        final long nowMillis = System.currentTimeMillis();
        final Date begin = new Date(nowMillis);
        final Date finish = new Date(nowMillis + TimeUnit.HOURS.toMillis(1));

        JobRequest jobRequest = new JobRequest(
                UUID.randomUUID().toString()
                , partner.getServerId()
                , unitServerId
                , begin
                , finish
                , descp);
        return OperatorProvider.getOperator().createEmergencyJob(jobRequest);
    }

    /**
     * Reads the "unitId" column of the unit row matched by the local unitId and returns null when
     * no row matches. The finally block closes the cursor on both returns.
     */
    private String getSelectedUnitServerId() {
        Cursor cursor = UnitWrapper.prepareSingleElementQuery(getContext(), unitId)
                                   .select("unitId")
                                   .toCursor();
        try {
            if(cursor.moveToFirst())
                return cursor.getString(0);
            else
                return null;
        } finally {
            cursor.close();
        }
    }

    private long saveJobLocal() {
        long actualPartnerId = partnerId;
        // A manual partner is first stored as its own partner row with a fresh UUID and origin 1.
        // Its new local id, taken from the last path segment of the returned URI, replaces the
        // passed partnerId.
        if(isPartnerManuallyEntered) {
            ContentValues partnerValues = new ContentValues();


            partnerValues.put("partnerId", UUID.randomUUID().toString());
            partnerValues.put("name", partner.getName());
            partnerValues.put("addrStreet", partner.getAddrStreet());
            partnerValues.put("addrZip", partner.getAddrZip());
            partnerValues.put("addrCity", partner.getAddrCity());

            partnerValues.put("origin", 1);

            Uri insertedPartner = getContext().getContentResolver().insert(DataContract.URI.PARTNERS.toUri(), partnerValues);
            actualPartnerId = Long.parseLong(insertedPartner.getLastPathSegment());
        }


        ContentValues values = new ContentValues();

        values.put("jobId", UUID.randomUUID().toString());
        values.put("origin", 1);

        // address
        setupAddress(partner, values);

        // geolocate
        String strAddr = new StringBuilder().append(values.getAsString("addrStreet"))
                                            .append(" ")
                                            .append(values.getAsString("addrCity"))
                                            .toString();
        try {
            Geocoder geocoder = new Geocoder(getContext());
            List<Address> results = geocoder.getFromLocationName(strAddr, 1);
            // Coordinates are stored only when the geocoder returns exactly one match. With a null
            // or empty result, the job keeps no coordinates, just as after an IOException.
            if(results != null && results.size() == 1) {
                values.put("addrLat"
                        , results.get(0).getLatitude());
                values.put("addrLng"
                        , results.get(0).getLongitude());
            }
        } catch (IOException e) {
            // the job is saved without coordinates
        }

        // Locally saved jobs start and finish at the same timestamp, unlike the one-hour span of
        // the remote path.
        final long now = System.currentTimeMillis();
        values.put("begin_ts", now);
        values.put("finish_ts", now);
        values.put("title", descp);
        values.put("contractService", 0);
        values.put("jobNumber", "(Manuell)");
        values.put("partnerId", actualPartnerId);
        // A job with a manually entered partner gets no unitId column.
        if (!isPartnerManuallyEntered) {
            values.put("unitId", unitId);
        }
        values.put("state", DataContract.Job.State.NEW.toId());

        Uri jobUri = getContext().getContentResolver().insert(DataContract.URI.JOBS.toUri(), values);
        // Returns the local row id parsed from the last path segment of the inserted job URI.
        return Long.parseLong(jobUri.getLastPathSegment());
    }


    private void setupAddress(PlainPartner partner, ContentValues values) {
        // Walk up the unit tree starting at the selected unit. On each level the tenant's address is
        // preferred, then the unit's own address if it is an object.
        // If no usable address is found the process will be continued with the parent unit.
        Cursor cursor = UnitWrapper.prepareSingleElementQuery(getContext(), unitId).toCursor();
        UnitWrapper loopUnit = new UnitWrapper(cursor);
        String unitCursorUuid = cursor.moveToFirst() ? loopUnit.getServerUuid() : null;
        cursor.close();

        // Each pass reloads a unit by UUID. The loop stops when an address is written or when a
        // unit has no parent UUID.
        while(unitCursorUuid != null) {
            cursor = UnitWrapper.prepareSingleElementByUuidQuery(getContext(), unitCursorUuid).toCursor();
            cursor.moveToFirst();
            loopUnit = new UnitWrapper(cursor);

            // A tenant id above zero links a tenant partner. That tenant's address is used only if
            // its name is non-empty; otherwise the object check on the same unit follows.
            if (loopUnit.getTenantId() > 0) {
                Cursor tenantCursor = PartnerWrapper.prepareQuery(getContext(), loopUnit.getTenantId()).toCursor();
                tenantCursor.moveToFirst();
                PartnerWrapper tenant = new PartnerWrapper(tenantCursor);
                if (!"".equals(tenant.getName())) {
                    values.put("addrName", tenant.getName());
                    values.put("addrAddon", tenant.getAddressAddon());
                    values.put("addrStreet", tenant.getAddressStreet());
                    // Zip and city are joined with a space, for example "12345" and "Town" give
                    // "12345 Town".
                    values.put("addrCity", tenant.getAddressZip() + " " + tenant.getAddressCity());
                    tenantCursor.close();
                    cursor.close();
                    return;
                } else {
                    tenantCursor.close();
                }
            }

            if (loopUnit.getType() == DataContract.Unit.Type.OBJECT && !"".equals(loopUnit.getTitle())) {
                values.put("addrName", loopUnit.getTitle());
                values.put("addrStreet", loopUnit.getAddrStreet());
                values.put("addrAddon", loopUnit.getAddrAddon());
                values.put("addrCity", loopUnit.getAddrZip() + " " + loopUnit.getAddrCity());
                cursor.close();
                return;
            }
            // Moving to the parent UUID climbs one level. A null parent ends the loop at the top
            // of the tree.
            unitCursorUuid = loopUnit.getParentUuid();
            cursor.close();
        }

        // Finally fallback to partner address
        values.put("addrName", partner.getName());
        values.put("addrStreet", partner.getAddrStreet());
        values.put("addrAddon", partner.getAddrAddon());
        // The zip and its trailing space are left out when the zip is null or empty. For example,
        // zip "12345" with city "Town" gives "12345 Town", while an empty zip gives "Town".
        values.put("addrCity"
                , (partner.getAddrZip() == null || "".equals(partner.getAddrZip()) ? "" : partner.getAddrZip() + " ")
                        + partner.getAddrCity());
    }






}
