/*
 * Sends one info-field change for a unit to the server as the "updateMobilInfoFieldRequest" SOAP
 * action, then writes the field the server returns back into the local info table. buildRequest
 * adds the unit's server id and the field id, then adds either a nested "dokument" object holding
 * the file as Base64 (document and image types) or the plain value as "inhalt". onResponse maps
 * the returned "updatedField" into ContentValues and updates the local row found by unit id and
 * field server id. For file types it then moves the local file under the server's info id and
 * stamps its download time.
 */
package de.bradetor.mobil.service.sync.commands.structure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.sync.LoggingSingleSyncTask;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.QueryBuilder;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.ServiceDataMapper;
import de.bradetor.mobil.service.sync.SoapConfig;
import de.bradetor.mobil.service.sync.util.WartbareEinheitAenderungUtil;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;

public class UpdateInfoTask extends LoggingSingleSyncTask<WartbareEinheitAenderungUtil.UpdateResult> {

    private final InfoUpdate update;

    public UpdateInfoTask(Context ctx, InfoUpdate update) {
        // Hands the superclass ready-made FAILURE and NETWORK_ERROR results, so only the
        // SUCCESSFUL result is built in this class, in onResponse.
        super(
                ctx,
                new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.FAILURE),
                new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.NETWORK_ERROR),
                SoapConfig.DEFAULT);
        this.update = update;
    }

    @Override
    protected String getAction() {
        return "updateMobilInfoFieldRequest";
    }

    @Override
    public SoapObject buildRequest() {
        final SoapObj updateInfoFieldRequest = RequestBuilder.buildRequestWithHeader(context, getAction());
        //Pflichtfelder
        updateInfoFieldRequest.addProperty("wartbareEinheitID", getUnitServerId(update.getUnitId()));
        updateInfoFieldRequest.addProperty("feldID", update.getTypeDefinition().getServerId());

        // Document and image fields carry a file, not text: update.getValue() names the file that
        // InfoFileIPC reads and encodes as Base64. "art" becomes "BILD" for images and
        // "DOKUMENTATION" for documents.
        if (update.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT
                || update.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE ) {
            InfoFileIPC fileIPC = new InfoFileIPC(context);
            SoapObject dms = updateInfoFieldRequest.newObject("dokument");
            dms.addProperty("name", update.getTypeDefinition().getTitle());
            dms.addProperty("art", update.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE ? "BILD" : "DOKUMENTATION");
            dms.addProperty("content", fileIPC.getContentAsBase64(update.getValue()));
        } else {
            updateInfoFieldRequest.addProperty("inhalt", update.getValue());
        }
        return updateInfoFieldRequest;
    }

    private String getUnitServerId(long unitId) {
        // Looks up the unit by its local id and returns the first projected column, "unitId", from
        // the first row. The other two selected columns are not read.
        final Cursor unit = context.getContentResolver().query(DataContract.URI.UNIT.toUri(unitId), new String[]{
                "unitId", "owningPartnerId", "parentUuid"
        }, null, null, null);
        try {
            unit.moveToFirst();
            return unit.getString(0);
        } finally {
            unit.close();
        }
    }

    private String getTypeServerId(long id) {
        final Cursor query = context.getContentResolver().query(DataContract.URI.INFO_ENTRY.toUri(id), new String[]{"typeServerId"}, null, null, null);
        try {
            query.moveToFirst();
            return query.getString(0);
        } finally {
            query.close();
        }
    }

    @Override
    public WartbareEinheitAenderungUtil.UpdateResult onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // Succeeds only when "updatedField" is a SoapObject. A missing or primitive property
        // throws ResponseHandlingFailedException, and no local data is changed.
        if (response.getProperty("updatedField") instanceof SoapObject) {
            ContentValues mappedVals = ServiceDataMapper.map((SoapObject) response.getProperty("updatedField"), ServiceDataMapper.Type.INFO);
            // The mapped "type" still holds the server's enum string, so it is replaced with the
            // client form before the row is written.
            mappedVals.put("type", ServiceDataMapper.convertEnumS2C(ServiceDataMapper.Enum.INFO_TYPE, mappedVals.getAsString("type")));

            // The local row is matched by unit id plus the field's server id (see
            // getDatabaseIdForChange), since that pair is what the update carries.
            final long localInfoId = getDatabaseIdForChange(update);
            context.getContentResolver().update(DataContract.URI.INFO_ENTRY.toUri(localInfoId), mappedVals, null, null);

            if (update.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT
                    || update.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE) {
                // The file is moved first, under the server's "infoId" from the response, and the
                // download timestamp (current time in ms) is then set for that same id.
                InfoFileIPC ipc = new InfoFileIPC(context);
                String infoServerId = mappedVals.getAsString("infoId");
                ipc.move(update.getValue(), infoServerId);
                ipc.setDownloadTimestamp(infoServerId, System.currentTimeMillis());
            }

            return new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.SUCCESSFUL);
        } else {
            throw new SingleSyncTask.ResponseHandlingFailedException();
        }
    }

    private long getDatabaseIdForChange(InfoUpdate update) {
        final Cursor query = new QueryBuilder(context)
                .from(DataContract.URI.ALLINFOS)
                .select("_id")
                .where("unitId = ? AND typeServerId = ?", String.valueOf(update.getUnitId()), update.getTypeDefinition().getServerId())
                .toCursor();
        try {
            // Returns the first matching _id, or -1 when no row has this unit id and type server
            // id.
            return query.moveToFirst() ? query.getLong(0) : -1;
        } finally {
            query.close();
        }
    }
}
