/*
 * Syncs the info field definitions. Each entry under "mobilInfoFeldDefinitionen" is mapped, and
 * its server type code is converted to the client value. For combo types the repeated choice
 * values are collected into a JSON array string under "comboValues". Rows are inserted and their
 * ids kept, then rows not written in this pass are deleted. Finally the unit edit manager reloads
 * its type definitions so editors use the new set.
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.PropertyInfo;
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.handlers.URIHandler;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.ServiceDataMapper;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.sync.util.IdUtilKt;
import de.bradetor.mobil.service.ui.units.edit.UnitEditManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class QueryInfoTypesTask extends BooleanSingleSyncTask {

    public QueryInfoTypesTask(Context context) {
        super(context);
    }

    @Override
    public SoapObject buildRequest() {
        return RequestBuilder.buildRequestWithHeader(context, getAction());
    }

    @Override
    protected String getAction() {
        return "getMobilInfoFeldDefinitionRequest";
    }

    @Override
    public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
		final List<Long> ids = new LinkedList<>();

        foreach(response, "mobilInfoFeldDefinitionen", new ForeachCallback() {
            @Override
            public void each(SoapObject data) throws ResponseHandlingFailedException {

                ContentValues cv = ServiceDataMapper.map(data, ServiceDataMapper.Type.INFO_TYPE);
				// The mapped "type" is replaced in place, so the combo check below compares the
				// converted client id, not the server code.
				cv.put("type", ServiceDataMapper.convertEnumS2C(ServiceDataMapper.Enum.INFO_TYPE, cv.getAsString("type")));

                // this specific type needs to know what values it can provide
                boolean isTypeCombo = DataContract.Info.Type.COMBO.toId() == cv.getAsInteger("type");
                if (isTypeCombo && data.hasProperty("comboBoxValues")) {
					JSONArray array = new JSONArray();

					// cannot map this like the rest, since multiple properties
					// with the same name aren't supported in KSOAP

					PropertyInfo info = new PropertyInfo();
					// Each matching entry is appended in document order, so three entries A, B and
					// C become the string ["A","B","C"].
					for (int i = 0; i < data.getPropertyCount(); i++) {
						// One PropertyInfo is reused and refilled on every pass.
						data.getPropertyInfo(i, info);
						if ("comboBoxValues".equals(info.getName())) {
							array.put(data.getPropertyAsString(i));
						}
					}

					cv.put("comboValues", array.toString());
                }

				Uri result = context.getContentResolver().insert(DataContract.URI.INFO_TYPES.toUri(), cv);
				ids.add(URIHandler.getIdFromURI(result));

            }
        });

		// Must follow the loop so rows from this sync survive and only those the server no longer
		// sends are removed.
		context.getContentResolver().delete(DataContract.URI.INFO_TYPES.toUri(), IdUtilKt.asWhereIdNotIn(ids), null);
        // Runs after the delete, so the manager reloads from the final table.
        UnitEditManager.getInstance().refreshTypeDefinitions();
		return true;
    }
}
