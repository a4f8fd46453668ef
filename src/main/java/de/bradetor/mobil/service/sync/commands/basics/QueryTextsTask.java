/*
 * Replaces the local texts with those the server returns: a header-only "getTexteRequest" is sent,
 * each "mobilTexte" element is mapped and inserted through the content resolver, and text rows not
 * inserted in this pass are then deleted.
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.handlers.URIHandler;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.ServiceDataMapper;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.sync.util.IdUtilKt;

import java.util.LinkedList;
import java.util.List;

public class QueryTextsTask extends BooleanSingleSyncTask {

    public QueryTextsTask(Context ctx) {
        super(ctx);
    }

    @Override
    public SoapObject buildRequest() {
        return RequestBuilder.buildRequestWithHeader(context, getAction());
    }

    @Override
    protected String getAction() {
        return "getTexteRequest";
    }

    @Override
    protected boolean shouldErrorBeIgnored(String errorTypeCode, String errorTypeText) {
        // Only code "1" with exactly this message, the server's empty text list, is exempt from
        // error handling; any other error passes through.
        return ("1".equals(errorTypeCode) && "Keine Texte vorhanden".equals(errorTypeText));
    }

    @Override
    public Boolean onResponse(final SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // Local row ids of the texts inserted in this pass, each taken from the URI its insert
        // returns; the delete after the loop removes every other text row.
        final List<Long> ids = new LinkedList<Long>();

        foreach(response, "mobilTexte", new SingleSyncTask.ForeachCallback() {
            @Override
            public void each(SoapObject obj) throws SingleSyncTask.ResponseHandlingFailedException {
                ContentValues values = ServiceDataMapper.map(obj, ServiceDataMapper.Type.TEXT);

                if (obj.hasAttribute("typ"))
                    ServiceDataMapper.convertEnum(values, ServiceDataMapper.Enum.TEXT_TYPE);

                // Runs after the "typ" conversion, so a text flagged
                // isAuftragsunabhaengigVerwendbar becomes UNBOUND even when "typ" set another
                // type; a missing flag defaults to "false" and only the exact string "true"
                // matches.
                if ("true".equals(obj.getPropertySafelyAsString("isAuftragsunabhaengigVerwendbar", "false")))
                    values.put("type", DataContract.Text.Type.UNBOUND.toId());

                Uri uri = context.getContentResolver().insert(DataContract.URI.TEXTS.toUri(), values);
                ids.add(URIHandler.getIdFromURI(uri));
            }
        });

        /**
         * gibt es noch Texte, die nicht enthalten sind? -> löschen
         */
        context.getContentResolver().delete(DataContract.URI.TEXTS.toUri(), IdUtilKt.asWhereIdNotIn(ids), null);

        return true;
    }
}
