/*
 * Replaces the stored priorities with the server's list. Each entry under "prioritaeten" is mapped
 * and inserted, and the row ids from the returned URIs are collected. Afterwards every priority
 * row whose id is not among them is deleted. Inserting first and deleting afterwards keeps the
 * rows the server still sends and removes the others.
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

public class QueryPrioritiesTask extends BooleanSingleSyncTask {

    public QueryPrioritiesTask(Context context) {
        super(context);
    }

    @Override
    public SoapObject buildRequest() {
        return RequestBuilder.buildRequestWithHeader(context, getAction());
    }

    @Override
    protected String getAction() {
        return "getPrioritaetenRequest";
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
		// Filled from inside the anonymous callback, which can only capture an effectively final
		// local.
		final List<Long> ids = new LinkedList<>();

        foreach(response, "prioritaeten", new ForeachCallback() {
            @Override
            public void each(SoapObject data) throws ResponseHandlingFailedException {
                ContentValues cv = ServiceDataMapper.map(data, ServiceDataMapper.Type.PRIORITY);
                Uri result = context.getContentResolver().insert(DataContract.URI.PRIORITIES.toUri(), cv);
				ids.add(URIHandler.getIdFromURI(result));
            }
        });

		// Must run after the loop so the id list holds every row written in this sync.
		context.getContentResolver().delete(DataContract.URI.PRIORITIES.toUri(), IdUtilKt.asWhereIdNotIn(ids), null);
		return true;
    }
}
