/*
 * Registers the device's push registration id with the server through a "setRegIdRequest" carrying
 * only the header and that id, and reports whether the server answered with error code "0".
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapObj;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;

public class SendFCMTokenTask extends BooleanSingleSyncTask {
    private final String regId;

    public SendFCMTokenTask(Context ctx, String regId) {
        super(ctx);
        this.regId = regId;
    }

    @Override
    public SoapObject buildRequest() {
        SoapObj request = RequestBuilder.buildRequestWithHeader(context, getAction());

        request.addProperty("regID", regId);

        return request;
    }

    @Override
    protected String getAction() {
        return "setRegIdRequest";
    }

    @Override
    public Boolean onResponse(final SoapObject soapObject) throws SingleSyncTask.ResponseHandlingFailedException {
        // Success needs a non-null response whose "errorType" child is a nested object with code
        // "0"; a null response, a missing or non-object errorType, or any other code yields false.
        if (soapObject != null) {
            Object error = soapObject.getPropertySafely("errorType");

            if (error instanceof SoapObject)
                return ((SoapObject) error).getPrimitivePropertySafelyAsString("code").equals("0");
        }
        return false;
    }
}
