/*
 * Serves unit data: queries pick the units table or the units_view view and filter by the call
 * URI's kind, id, UUID or jobNumber parameter. Update writes one unit by _id, and delete removes
 * matching units. Query URIs not handled here fall through to the base class, which throws.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.provider.BaseColumns;

import de.bradetor.mobil.service.data.DataContract.URI;

public class UnitHandler extends URIHandler {
	@Override
	public Cursor query(String[] projection, String selection,
			String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {

		switch (uri) {
		case UNIT:
			return queryById("units_view", BaseColumns._ID, projection, cancellationSignal);
			
		case UNIT_BY_SID:
			return queryById("units_view", "unitId", projection, cancellationSignal);

		case UNITS:
			return getReadableDatabase().query("units", projection, selection, selectionArgs, null, null, sortOrder);

		case UNITS_VIEW:
			return getReadableDatabase().query("units_view", projection, selection, selectionArgs, null, null, sortOrder);
			
		case SUBUNITS:

			// Selects subunits of the unit whose UUID ends the call URI; the null marker segment
			// selects top-level units.
			queryHelper.setTables("units_view");

			String parentUuid = getUUIDFromURI();

			if (parentUuid == null) {
				queryHelper.appendWhere("parentUuid IS NULL");
			} else {
				queryHelper.appendWhere("parentUuid = '" + parentUuid.replace("'", "''") + "'");
			}

			// Grouping by unitId leaves one row per unit; the cursor is tagged with the UNITS URI,
			// so unit changes refresh it.
			Cursor cursor = queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, "units_view.unitId", null, sortOrder, null, cancellationSignal);
			
			return withNotifyURI(cursor, URI.UNITS);
			
		case SUBUNITS_WITH_JOB_NUMBER:
			
			queryHelper.setTables("units_view");

			parentUuid = getUUIDFromURI();
			String jobNumber = getQueryValueFromURI("jobNumber");

			if (jobNumber != null) {
				// Quotes are doubled because the job number is pasted into the subquery text as a
				// literal.
				jobNumber = jobNumber.replace("'", "''");
			}
			
			// computed columns are expanded into subqueries for the given job number
			for (int i = 0; i < projection.length; i++) {
				// Rewrites the caller's projection array in place. unitJobIds becomes the _id of
				// the unit's contract-service job with that job number. hasAuftragsdokumente
				// becomes whether such a job has dms rows with no positionId.
				if ("*".equals(projection[i])) {
					projection[i] = "units_view." + projection[i];
				} else if ("unitJobIds".equals(projection[i])) {
					projection[i] = "(" +
									"SELECT jobs._id" +
									" FROM jobs" +
									" WHERE " +
											"jobNumber = '" + jobNumber + "' " +
											"AND units_view._id = jobs.unitId " +
											"AND contractService = 1 " +
									") AS 'unitJobIds'";
				} else if ("hasAuftragsdokumente".equals(projection[i])) {
					projection[i] = 
							" (SELECT count(*) > 0 FROM dms INNER JOIN jobs ON units_view._id = jobs.unitId" + 
							" WHERE jobNumber = '" + jobNumber + "' " + 
									"AND units_view._id = jobs.unitId " +
									"AND (dms.jobId = jobs._id" + 
									" AND dms.positionId IS NULL) " + 
									") AS hasAuftragsdokumente";
				}
			}
			
			if (parentUuid == null) {
				queryHelper.appendWhere("parentUuid IS NULL");
			} else {
				queryHelper.appendWhere("parentUuid = '" + parentUuid.replace("'", "''") + "'");
			}

			cursor = queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder, null, cancellationSignal);
			
			return withNotifyURI(cursor, URI.SUBUNITS_WITH_JOB_NUMBER);
			
		case LINKED_UNLOADED_UNITS:
			// Returns the unit ids of jobs whose unit has lastUpdate 0; projection, selection and
			// sort order are ignored.
			return getReadableDatabase().rawQuery(
					"SELECT jobs.unitId" + 
					" FROM jobs JOIN units" + 
					" ON jobs.unitId = units._id" +
					" WHERE units.lastUpdate = 0", null);
		}
		
		return super.query(projection, selection, selectionArgs, sortOrder, cancellationSignal);
	}
	
	@Override
	public int delete(String selection, String[] selectionArgs) {
		// Deletes from units for any call URI and sends no change notification.
		return getWritableDatabase().delete("units", selection, selectionArgs);
	}

	@Override
	public int update(String selection, String[] selectionArgs, ContentValues values) {
		if (uri == URI.UNIT) {
			// UNITS has no item URI in the base mapping, so only the UNITS collection is notified.
			return updateById("units", BaseColumns._ID, values, URI.UNITS);
			
		} else if (uri == URI.UNIT_BY_ID_UNNOTIFIED) {
			// Same by-id update, but without any change notification.
			return getWritableDatabase().update("units", values, BaseColumns._ID + " = " + getIdFromURI(), null);
		} else {
			return super.update(selection, selectionArgs, values);
		}
	}
}
