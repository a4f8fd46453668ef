/*
 * Sends one new communication channel for a partner, tenant or person contact to the SOAP service
 * and stores the channel that the service returns. buildRequest looks up the contact's server-side
 * id through the content resolver and attaches the channel's number, note, type and category.
 * onResponse maps the returned channel into ContentValues and inserts it under the matching
 * contact. Both methods read the same ComChannelItem, and the result carries the server id of the
 * created channel.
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
import de.bradetor.mobil.service.ui.units.edit.contacts.ComChannelItem;
import de.bradetor.mobil.service.ui.units.edit.contacts.ContactType;

public class AddComChannelTask extends LoggingSingleSyncTask<WartbareEinheitAenderungUtil.UpdateResult> {

    /**
     * Channel to create. Its contact type decides which table supplies the id in the request and
     * which URI receives the insert in the response.
     */
    private final ComChannelItem addition;

    public AddComChannelTask(Context context, ComChannelItem addition) {
        // Gives the base class ready-made FAILURE and NETWORK_ERROR results and the default SOAP
        // config. The addition is kept for use in both request building and response handling.
        super(context, new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.FAILURE),
                new WartbareEinheitAenderungUtil.UpdateResult(WartbareEinheitAenderungUtil.Result.NETWORK_ERROR),
                SoapConfig.DEFAULT);
        this.addition = addition;
    }

    @Override
    protected String getAction() {
        return "addMobilTeleKommunikationsWegRequest";
    }

    @Override
    public SoapObject buildRequest() {
        SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());

        // Person or partner?
        if (addition.getContactType() == ContactType.PARTNER || addition.getContactType() == ContactType.TENANT) {
            // Partners and tenants both live in the PARTNER table, whose partnerId column holds
            // the id sent to the service. Both branches below send it under the same
            // mobilPartnerId name.
            Cursor c = context.getContentResolver().query(
                    DataContract.URI.PARTNER.toUri(addition.getContactId()),
                    new String[]{"partnerId"}, null, null, null
            );
            // The cursor is read at its first row, so the contact id must already exist locally.
            c.moveToFirst();

            if (addition.getContactType() == ContactType.PARTNER) {
                request.addProperty("mobilPartnerId", c.getString(0));
            } else { // TENANT
                request.addProperty("mobilPartnerId", c.getString(0));
            }

            c.close();
        } else if (addition.getContactType() == ContactType.PERSON) {
            // Persons send their serverId column, also as mobilPartnerId. A contact type other
            // than the three handled here adds no partner id to the request.
            Cursor c = context.getContentResolver().query(
                    DataContract.URI.PERSON.toUri(addition.getContactId()),
                    new String[]{"serverId"}, null, null, null
            );
            c.moveToFirst();

            request.addProperty("mobilPartnerId", c.getString(0));

            c.close();
        }

        // Add com channel
        SoapObject infoObject = request.newObject("mobilTeleKommunikationsWeg");
        infoObject.addProperty("nummer", addition.getData());
        infoObject.addProperty("bemerkung", addition.getNote());
        // Type and category are sent as XML attributes rather than child properties, each mapped
        // by convertEnum with its COM_CHAN mapping.
        infoObject.addAttribute("typ",
                ServiceDataMapper.convertEnum(addition.getType(), ServiceDataMapper.Enum.COM_CHAN_TYPE));
        infoObject.addAttribute("kategorie",
                ServiceDataMapper.convertEnum(addition.getCategory(), ServiceDataMapper.Enum.COM_CHAN_CAT));

        return request;
    }

    @Override
    public WartbareEinheitAenderungUtil.UpdateResult onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // A response without a mobilTeleKommunikationsWeg object raises
        // ResponseHandlingFailedException instead of returning a result.
        if (response.getProperty("mobilTeleKommunikationsWeg") instanceof SoapObject) {
            SoapObject object = (SoapObject) response.getProperty("mobilTeleKommunikationsWeg");
            ContentValues values = ServiceDataMapper.map(object, ServiceDataMapper.Type.COM_CHAN);
            // Before insertion, the mapper's raw category and type strings are replaced by their
            // convertEnumS2C results.
            values.put("category", ServiceDataMapper.convertEnumS2C(ServiceDataMapper.Enum.COM_CHAN_CAT, values.getAsString("category")));
            values.put("type", ServiceDataMapper.convertEnumS2C(ServiceDataMapper.Enum.COM_CHAN_TYPE, values.getAsString("type")));

            // Partner and tenant channels are inserted under PARTNER_COM_CHAN. Every other contact
            // type, including PERSON, goes under PERSON_COM_CHAN.
            if (addition.getContactType() == ContactType.PARTNER || addition.getContactType() == ContactType.TENANT)
                context.getContentResolver()
                        .insert(
                                DataContract.URI.PARTNER_COM_CHAN.toUri(addition.getContactId()),
                                values
                        );
            else
                context.getContentResolver()
                        .insert(
                                DataContract.URI.PERSON_COM_CHAN.toUri(addition.getContactId()),
                                values
                        );

            // The serverId from the mapped values becomes the result's payload.
            return new WartbareEinheitAenderungUtil.UpdateResult(values.getAsString("serverId"));
        } else throw new SingleSyncTask.ResponseHandlingFailedException();
    }

}
