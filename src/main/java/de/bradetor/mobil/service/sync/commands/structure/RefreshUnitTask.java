/*
 * Reloads a single unit with full details from the SOAP service and merges it into the local
 * database without touching other units. buildRequest reads the unit's owning partner and parent
 * id into fields, and onResponse passes them to the integrator. The two calls must therefore run
 * in that order on one instance.
 */
package de.bradetor.mobil.service.sync.commands.structure;

import android.content.Context;
import android.database.Cursor;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.Database;
import de.bradetor.mobil.service.data.DatabaseProvider;
import de.bradetor.mobil.service.data.structure_update.SOAPStructureIntegrator;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;

public class RefreshUnitTask extends BooleanSingleSyncTask {

    /**
     * Set in buildRequest together with parentUuid; updateUnit needs both to place the unit.
     */
    private long partnerId;
    private final String unitUuid;
    private String parentUuid;

    public RefreshUnitTask(Context context, String unitUuid) {
        super(context);
        this.unitUuid = unitUuid;
    }

    @Override
    protected String getAction() {
        return "getStrukturRequest";
    }

    @Override
    public SoapObject buildRequest() {
        SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());

        Cursor parentCursor = context.getContentResolver().query(
                DataContract.URI.UNIT_BY_SID.toUri(unitUuid),
                new String[]{"owningPartnerId", "parentUuid"}, null, null, null
        );
        parentCursor.moveToFirst();

        // Uses the same getStrukturRequest action as the full refresh, but keyed by unit id with
        // mitChildren false, so only this unit comes back.
        request.addProperty("wartbareEinheitID", unitUuid);
        partnerId = parentCursor.getLong(0);
        parentUuid = parentCursor.getString(1);

        parentCursor.close();

        request.addProperty("mitDetails", "true");
        request.addProperty("mitChildren", "false");

        return request;
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        if (response.getProperty("struktur") instanceof SoapObject) {
            SoapObject newUnit = (SoapObject) response.getProperty("struktur");

            // Only update unit here!
            Database dbh = DatabaseProvider.getInstance(context);
            SOAPStructureIntegrator nsi = new SOAPStructureIntegrator(context, dbh.getWritableDatabase());
            // Untouched entries stay, since the response covers only one unit.
            nsi.setRemoveUntouched(false);
            nsi.setWithDetails(true);
            long localId = nsi.updateUnit(newUnit, partnerId, parentUuid);

            // Notify changes
            context.getContentResolver().notifyChange(DataContract.URI.HISTORY.toUri(localId), null);
            context.getContentResolver().notifyChange(DataContract.URI.INFO.toUri(localId), null);
            context.getContentResolver().notifyChange(DataContract.URI.CONTRACTS.toUri(), null);
            context.getContentResolver().notifyChange(DataContract.URI.COM_CHAN.toUri(), null);

            return true;
        } else {
            return false;
        }
    }
}
