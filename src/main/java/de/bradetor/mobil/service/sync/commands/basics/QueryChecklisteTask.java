/*
 * Requests one checklist template by the id given at construction and hands the returned checklist
 * to InsertUtil for storage. The protected constructor limits creation to this package, for
 * example to the compound task that queues one instance per stored id.
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.sync.commands.InsertUtil;

public class QueryChecklisteTask extends BooleanSingleSyncTask {

	private String vorlagenId;

    protected QueryChecklisteTask(Context context, String vorlagenId) {
        super(context);
		this.vorlagenId = vorlagenId;
    }

    @Override
    public SoapObject buildRequest() {
        SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());
		// The answer carries no link back to the id, so the vorlagenId kept in this task is what
		// ties the stored checklist to its template.
		request.addProperty("checklisteID", vorlagenId);
		return request;
    }

    @Override
    protected String getAction() {
        return "getChecklisteRequest";
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
		if (response.hasProperty("checkliste")) {
			SoapObject checkliste = (SoapObject)response.getProperty("checkliste");
			// A missing or null checkliste is skipped and the task still reports success.
			if (checkliste != null) {
				new InsertUtil(context).insertChecklist(checkliste, -1, vorlagenId);
			}
		}
        return true;
    }
}
