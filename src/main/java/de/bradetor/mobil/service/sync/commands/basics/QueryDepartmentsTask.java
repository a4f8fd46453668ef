/*
 * Replaces the stored departments with the server's list. Each entry under "fachbereiche" is
 * mapped and inserted through the content resolver, and the row id taken from the returned URI is
 * collected. Afterwards every department row whose id is not among those collected is deleted.
 * Inserting first and deleting afterwards keeps the rows the server still sends and removes the
 * rest.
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

public class QueryDepartmentsTask extends BooleanSingleSyncTask {

    public QueryDepartmentsTask(Context context) {
        super(context);
    }

    @Override
    public SoapObject buildRequest() {
        return RequestBuilder.buildRequestWithHeader(context, getAction());
    }

    @Override
    protected String getAction() {
        return "getFachbereicheRequest";
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
		// The anonymous callback can only capture an effectively final local, so the list is
		// filled in place rather than reassigned.
		final List<Long> ids = new LinkedList<>();

        foreach(response, "fachbereiche", new ForeachCallback() {
            @Override
            public void each(SoapObject data) throws ResponseHandlingFailedException {
                ContentValues cv = ServiceDataMapper.map(data, ServiceDataMapper.Type.DEPARTMENT);
				Uri result = context.getContentResolver().insert(DataContract.URI.DEPARTMENTS.toUri(), cv);
				ids.add(URIHandler.getIdFromURI(result));
            }
        });

		// Must run after the loop so the id list holds every row written in this sync.
		context.getContentResolver().delete(DataContract.URI.DEPARTMENTS.toUri(), IdUtilKt.asWhereIdNotIn(ids), null);
		return true;
    }
}
