/*
 * Adds one info field value to a unit through the SOAP service and records the field that the
 * service returns. buildRequest resolves the unit's server id and sends the field definition id.
 * It attaches either the plain value or, for documents and images, a base64 file payload.
 * onResponse inserts the returned field locally and, for file types, moves the local content file
 * under the info id the server assigned. The result is a composite id built from the unit id and
 * the field's server id.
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
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.ServiceDataMapper;
import de.bradetor.mobil.service.sync.SoapConfig;
import de.bradetor.mobil.service.sync.util.WartbareEinheitAenderungUtil;
import de.bradetor.mobil.service.ui.units.edit.infos.InfoUpdate;
import de.bradetor.mobil.service.util.fileIpc.InfoFileIPC;

public class AddInfoTask extends LoggingSingleSyncTask<WartbareEinheitAenderungUtil.UpdateResult> {

    private final InfoUpdate addition;

    public AddInfoTask(Context context, InfoUpdate addition) {
        super(context, new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.FAILURE),
                new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.NETWORK_ERROR),
                SoapConfig.DEFAULT);
        this.addition = addition;
    }

    @Override
    protected String getAction() {
        return "addMobilInfoFieldRequest";
    }

    @Override
    public SoapObject buildRequest() {
        SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());

        long unitId = addition.getUnitId();

        // The local unit id is resolved to the unitId column, which is sent as wartbareEinheitID.
        // The first row is read without further checks.
        Cursor c = context.getContentResolver().query(
                DataContract.URI.UNIT.toUri(unitId),
                new String[]{"unitId"}, null, null, null
        );
        c.moveToFirst();

        request.addProperty("wartbareEinheitID", c.getString(0));
        c.close();

        request.addProperty("feldID", addition.getTypeDefinition().getServerId());

        // Add info
        if (addition.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT ||
                addition.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE) {
            InfoFileIPC ic = new InfoFileIPC(context);
            SoapObject infoObject = request.newObject("dokument");
            infoObject.addProperty("name", addition.getTypeDefinition().getTitle());
            infoObject.addProperty("art", addition.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE ? "BILD" : "DOKUMENTATION");
            infoObject.addProperty("content", ic.getContentAsBase64(addition.getValue()));
        } else {
            request.addProperty("inhalt", addition.getValue());
        }

        return request;
    }

    @Override
    public WartbareEinheitAenderungUtil.UpdateResult onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // Without an addedField object, the response is rejected with
        // ResponseHandlingFailedException.
        if (response.getProperty("addedField") instanceof SoapObject) {
            SoapObject object = (SoapObject) response.getProperty("addedField");

            long unitId = addition.getUnitId();

            ContentValues values = ServiceDataMapper.map(object, ServiceDataMapper.Type.INFO);
            // Convert server enums
            values.put("type", ServiceDataMapper.convertEnumS2C(ServiceDataMapper.Enum.INFO_TYPE,
                    values.getAsString("type")));

            // When the response carries no infoId, an empty one is stored and the file move below
            // is skipped, so a document or image keeps its local file name.
            if (!values.containsKey("infoId")) {
                values.put("infoId", "");
            } else {
                if (addition.getTypeDefinition().getType() == DataContract.Info.Type.DOCUMENT ||
                        addition.getTypeDefinition().getType() == DataContract.Info.Type.IMAGE) {
                    // Rename content file
                    InfoFileIPC ic = new InfoFileIPC(context);
                    // The file is moved only after the server reports the id: from the name given
                    // by the addition's value to the infoId. Its download timestamp is then set to
                    // now.
                    ic.move(addition.getValue(), values.getAsString("infoId"));
                    ic.setDownloadTimestamp(values.getAsString("infoId"), System.currentTimeMillis());
                }
            }

            context.getContentResolver()
                    .insert(
                            DataContract.URI.INFO.toUri(unitId),
                            values
                    );

            // The result id joins the local unit id and the field's server id. For example, unit
            // 42 and field 7 give 42_7, independent of the returned infoId.
            String insertId = addition.getUnitId() + "_" + addition.getTypeDefinition().getServerId();

            return new WartbareEinheitAenderungUtil.UpdateResult(insertId);
        } else throw new SingleSyncTask.ResponseHandlingFailedException();
    }
}
