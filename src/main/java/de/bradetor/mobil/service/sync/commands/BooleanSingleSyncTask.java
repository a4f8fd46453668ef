/*
 * Base for sync tasks whose result is just a Boolean. It hands Boolean.FALSE and
 * SoapConfig.DEFAULT to the logging superclass and supplies a ServiceVersionManager built over a
 * new Settings instance. It also gives subclasses two helpers: one turns a local row id into its
 * server id, and one adds a request property only when the value has text.
 */
package de.bradetor.mobil.service.sync.commands;

import android.content.Context;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.velvorio.sync.LoggingSingleSyncTask;
import de.bradetor.mobil.commons.network.version.VersionManager;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.network.service.ServiceVersionManager;
import de.bradetor.mobil.service.sync.SoapConfig;
import de.bradetor.mobil.service.sync.util.IdUtil;
import de.bradetor.mobil.service.util.Settings;

/**
 * A sync task which does not generate any additional content
 */
public abstract class BooleanSingleSyncTask extends LoggingSingleSyncTask<Boolean> {

    private final ServiceVersionManager serviceVersionManager;

    protected BooleanSingleSyncTask(Context context) {
        super(context, Boolean.FALSE, SoapConfig.DEFAULT);
        this.serviceVersionManager = new ServiceVersionManager(new Settings());
    }

    @Override
    protected VersionManager getVersionManager() {
        return serviceVersionManager;
    }

    protected String getServerID(DataContract.URI uri, String columnName, long columnId) {
        return IdUtil.getServerId(context, uri, columnName, columnId);
    }

    /**
     * Null and "" are both skipped, so an optional field is left out of the request instead of
     * being sent blank; any other string, even whitespace, is added.
     */
    protected void setIfNotEmpty(SoapObject result, String key, String value) {
        if (value != null && !"".equals(value)) {
            result.addProperty(key, value);
        }
    }

}
