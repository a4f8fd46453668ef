/*
 * Creates a child unit below an existing parent on the SOAP service and merges the created unit
 * into the local structure. buildRequest looks up the parent's owning partner, stores it in
 * partnerId and sends the parent id, type and name. onResponse relies on that stored partnerId, so
 * it must follow buildRequest on the same instance. After merging, it notifies observers of the
 * history, info, contract and unit URIs.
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

public class CreateUnitTask extends BooleanSingleSyncTask {

    private final String parentUuid;
    private final String name;
    private final DataContract.Unit.Type type;
    /**
     * Not final because buildRequest fills it from the parent's owningPartnerId and onResponse
     * reads it.
     */
    private long partnerId;

    /**
     * Add a unit as child of the given unit
     *
     * @param context    context
     * @param parentUuid server side id of the parent unit
     * @param name       name of the new unit
     * @param type       type of the child (either technical unit or building)
     */
    public CreateUnitTask(Context context, String parentUuid, String name, DataContract.Unit.Type type) {
        super(context);
        this.parentUuid = parentUuid;
        this.name = name;
        this.type = type;
    }

    @Override
    protected String getAction() {
        return "addMobilWartbareEinheitRequest";
    }

    @Override
    public SoapObject buildRequest() {
        SoapObject request = RequestBuilder.buildRequestWithHeader(context, getAction());

        // The parent is looked up by its server id, and its owning partner becomes the partner of
        // the new child.
        Cursor parentCursor = context.getContentResolver().query(
                DataContract.URI.UNIT_BY_SID.toUri(parentUuid),
                new String[]{"owningPartnerId"}, null, null, null
        );
        parentCursor.moveToFirst();

        request.addProperty("parentWartbareEinheitID", parentUuid);
        this.partnerId = parentCursor.getLong(0);

        parentCursor.close();

        // Only TECHNICAL_UNIT maps to Technische Einheit. Any other type, including a building, is
        // sent as Objekt.
        request.addProperty("typ", type == DataContract.Unit.Type.TECHNICAL_UNIT ? "Technische Einheit" : "Objekt");
        request.addProperty("bezeichnung", name);

        return request;
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        if (response.getProperty("mobilWartbareEinheit") instanceof SoapObject) {
            SoapObject newUnit = (SoapObject) response.getProperty("mobilWartbareEinheit");

            // Integrate child in structure
            Database dbh = DatabaseProvider.getInstance(context);
            SOAPStructureIntegrator nsi = new SOAPStructureIntegrator(context, dbh.getWritableDatabase());
            // Untouched entries are kept, so merging this single unit leaves the rest of the local
            // structure in place. Details are merged in full.
            nsi.setRemoveUntouched(false);
            nsi.setWithDetails(true); // Full structure
            // updateUnit returns the local id of the merged unit, which targets the history and
            // info notifications.
            long newId = nsi.updateUnit(newUnit, partnerId, parentUuid);

            // Notify changes
            context.getContentResolver().notifyChange(DataContract.URI.HISTORY.toUri(newId), null);
            context.getContentResolver().notifyChange(DataContract.URI.INFO.toUri(newId), null);
            context.getContentResolver().notifyChange(DataContract.URI.CONTRACTS.toUri(), null);
            context.getContentResolver().notifyChange(DataContract.URI.UNITS.toUri(), null);

            return true;
        } else {
            // A missing or non-object mobilWartbareEinheit yields false rather than an exception.
            return false;
        }
    }
}
