/*
 * SingleSyncTask that writes each SOAP call's action and result to the sync file log after the
 * call completes.
 */
package de.velvorio.sync;

import android.content.Context;

import de.bradetor.mobil.commons.sync.SOAPConnectorBase;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.commons.sync.SoapServerConfig;
import de.bradetor.mobil.service.sync.FileLogger;

public abstract class LoggingSingleSyncTask<ResultType> extends SingleSyncTask<ResultType> {

    protected LoggingSingleSyncTask(Context context, ResultType errorResult, SoapServerConfig serverConfig) {
        super(context, errorResult, serverConfig);
    }

    protected LoggingSingleSyncTask(Context context, ResultType failureResult, ResultType networkErrorResult, SoapServerConfig serverConfig) {
        super(context, failureResult, networkErrorResult, serverConfig);
    }

    @Override
    public ResultType sync(SOAPConnectorBase connection) {
        ResultType result = super.sync(connection);
        // The result is logged through its toString, or as null, and is returned unchanged; an
        // exception from super.sync skips the log line.
        FileLogger.logSync("Invoked SOAP call '" + getAction() + "' returned result '" + result + "'");
        return result;
    }

}
