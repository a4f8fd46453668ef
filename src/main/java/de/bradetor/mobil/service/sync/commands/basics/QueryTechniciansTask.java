/*
 * Syncs the technician list into the technicians table with one bulk insert. A local self entry is
 * created first and keyed by its serverId. Server entries are keyed the same way, so a server
 * entry with the same id replaces the self entry and is pinned to row _id 1. For the entry whose
 * serverId equals the stored "ComService.USER_ID", its department ids are saved to
 * "App.DepartmentIds". If the new set is smaller than the old one or lacks any earlier id, the
 * local structure is wiped.
 */
package de.bradetor.mobil.service.sync.commands.basics;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SingleSyncTask;
import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.sync.Converters;
import de.bradetor.mobil.service.sync.RequestBuilder;
import de.bradetor.mobil.service.sync.ServiceDataMapper;
import de.bradetor.mobil.service.sync.commands.BooleanSingleSyncTask;
import de.bradetor.mobil.service.sync.commands.structure.WipeStructureTask;
import de.bradetor.mobil.service.sync.util.MitarbeiterUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QueryTechniciansTask extends BooleanSingleSyncTask {

	public QueryTechniciansTask(Context context) {
		super(context);
	}

    @Override
    public SoapObject buildRequest() {
        return RequestBuilder.buildRequestWithHeader(context, getAction());
    }

    @Override
    protected String getAction() {
        return "getMitarbeiterRequest";
    }

	@Override
	public Boolean onResponse(SoapObject response) throws SingleSyncTask.ResponseHandlingFailedException {
        // Keyed by serverId, so if the response repeats an id, the last entry with that id is the
        // one inserted.
        final Map<String, ContentValues> technicians = new HashMap<>();
		final ContentValues self = MitarbeiterUtil.createSelfEntry(context);
		technicians.put(self.getAsString("serverId"), self);

		final SharedPreferences prefs = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);
		// The empty default keeps the equals call below on a non-null receiver when the key is
		// unset.
		final String deviceId = prefs.getString("ComService.USER_ID", "");

		foreach(response, "mitarbeiter", new ForeachCallback() {
			@Override
			public void each(SoapObject data) throws ResponseHandlingFailedException {
				ContentValues cv = ServiceDataMapper.map(data, ServiceDataMapper.Type.TECHNICIAN);
				Converters.convertBoolean(cv, "isAllowedToAttend");

				// Missing names are stored as empty strings rather than left out of the row.
				if (!cv.containsKey("firstname"))
					cv.put("firstname", "");
				if (!cv.containsKey("lastname"))
					cv.put("lastname", "");

				// for technicians, overwrite the self-entry
				if (cv.getAsString("serverId").equals(self.getAsString("serverId")))
					cv.put("_id", 1L);

				String serverId = cv.getAsString("serverId");
				technicians.put(serverId, cv);

				// not the best place to do it, but it works:
				// keeping track of the relevant departments
				if (deviceId.equals(serverId)) {
					// Read before the new set is stored, which the comparison below relies on.
					final Set<String> previousDepartments = prefs.getStringSet("App.DepartmentIds", new HashSet<String>());
					final Set<String> nextDepartments = new HashSet<>();

					foreach(data, "fachbereiche", new ForeachCallback() {
						@Override
						public void each(SoapObject data) throws ResponseHandlingFailedException {
							ContentValues dcv = ServiceDataMapper.map(data, ServiceDataMapper.Type.DEPARTMENT);
							nextDepartments.add(dcv.getAsString("serverId"));
						}
					});

					// commit is synchronous, so the new set is saved before any wipe starts.
					prefs.edit().putStringSet("App.DepartmentIds", nextDepartments).commit();

					// if we have lost an assignment to a department, the local data might
					// be obsolete, so let's wipe!
					boolean isRelevantGroupShrunk = nextDepartments.size() < previousDepartments.size();
					boolean areAllOldInNew = true;
					for (String old : previousDepartments)
						if (!nextDepartments.contains(old)) {
							areAllOldInNew = false;
							break;
						}

					if (isRelevantGroupShrunk || !areAllOldInNew) {
						WipeStructureTask wipe = new WipeStructureTask(context);
						wipe.wipeStructure();
					}
				}
			}
		});

		// Runs after the loop, so the single call carries the self entry or its server replacement
		// together with every other technician from the response.
		context.getContentResolver().bulkInsert(DataContract.URI.TECHNICIANS.toUri(), technicians.values().toArray(new ContentValues[technicians.size()]));
		return true;
	}
}
