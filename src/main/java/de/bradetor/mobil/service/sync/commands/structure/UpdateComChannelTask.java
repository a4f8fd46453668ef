/*
 * Pushes edits of an existing communication channel to the SOAP service and writes the service's
 * version of the channel back to its local row. buildRequest sends the number, note and server id,
 * with type and category as attributes. onResponse maps the returned channel, converts its enum
 * fields and updates the row addressed by the item's local id.
 */
package de.bradetor.mobil.service.sync.commands.structure;

import android.content.ContentValues;
import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.sync.LoggingSingleSyncTask;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.ServiceDataMapper;
import de.bradetor.mobil.service.sync.SoapConfig;
import de.bradetor.mobil.service.sync.util.WartbareEinheitAenderungUtil;
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem;

public class UpdateComChannelTask extends LoggingSingleSyncTask<WartbareEinheitAenderungUtil.UpdateResult> {

    /**
     * Carries both ids: getServerId identifies the channel to the service, and getId names the
     * local row to update.
     */
    private final ComChannelItem update;

    public UpdateComChannelTask(Context context, ComChannelItem update) {
        super(context, new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.FAILURE),
                new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.NETWORK_ERROR),
                SoapConfig.DEFAULT);
        this.update = update;
    }

    @Override
    protected String getAction() {
        return "updateMobilTeleKommunikationsWegRequest";
    }

    @Override
    public SoapObject buildRequest() {
        SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());

        // Add com channel
        SoapObject infoObject = request.newObject("mobilTeleKommunikationsWeg");
        infoObject.addProperty("nummer", update.getData());
        infoObject.addProperty("bemerkung", update.getNote());
        // Unlike the add request, no contact id is sent; the channel's server id alone identifies
        // it.
        infoObject.addProperty("id", update.getServerId());
        // Type and category are attributes, each converted with its COM_CHAN mapping.
        infoObject.addAttribute("typ",
                ServiceDataMapper.convertEnum(update.getType(), ServiceDataMapper.Enum.COM_CHAN_TYPE));
        infoObject.addAttribute("kategorie",
                ServiceDataMapper.convertEnum(update.getCategory(), ServiceDataMapper.Enum.COM_CHAN_CAT));

        return request;
    }

    @Override
    public WartbareEinheitAenderungUtil.UpdateResult onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // A response without a mobilTeleKommunikationsWeg object throws
        // ResponseHandlingFailedException.
        if (response.getProperty("mobilTeleKommunikationsWeg") instanceof SoapObject) {
            SoapObject object = (SoapObject) response.getProperty("mobilTeleKommunikationsWeg");
            ContentValues values = ServiceDataMapper.map(object, ServiceDataMapper.Type.COM_CHAN);
            values.put("category", ServiceDataMapper.convertEnumS2C(ServiceDataMapper.Enum.COM_CHAN_CAT, values.getAsString("category")));
            values.put("type", ServiceDataMapper.convertEnumS2C(ServiceDataMapper.Enum.COM_CHAN_TYPE, values.getAsString("type")));

            // The existing local row is updated rather than a new one inserted. No selection is
            // needed because the URI already names the row.
            context.getContentResolver()
                    .update(
                            DataContract.URI.COM_CHAN.toUri(update.getId()),
                            values,
                            null, null
                    );

            // Returns a plain SUCCESSFUL result; no server id is passed back because the channel
            // already has one.
            return new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.SUCCESSFUL);
        } else throw new SingleSyncTask.ResponseHandlingFailedException();
    }

}
