package de.bradetor.mobil.service.sync.commands.structure;

import android.content.Context;

import de.bradetor.mobil.commons.sync.SOAPConnectorBase;
import de.bradetor.mobil.commons.sync.SyncTask;
import de.bradetor.mobil.service.sync.util.WartbareEinheitAenderungUtil;

/**
 * Synchronize structure information changes of wartbare einheiten (Sets comchannels and infofields)
 * with the remote SOAP service.
 */
public class SyncUnitChangesTask implements SyncTask<Boolean> {

    private Context context;

    public SyncUnitChangesTask(Context context) {
        this.context = context;
    }

    /**
     * The && short-circuits, so info fields are synced only if the com channel sync returns true.
     * Otherwise the result is false.
     */
    @Override
    public Boolean sync(SOAPConnectorBase soapConnector) {
        // Sync com channels then infofields
        return WartbareEinheitAenderungUtil.syncComChannelsWithSOAP(context, soapConnector) &&
                WartbareEinheitAenderungUtil.syncInfoFieldsWithSOAP(context, soapConnector);
    }
}
