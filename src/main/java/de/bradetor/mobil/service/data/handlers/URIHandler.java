/*
 * Base for content-provider handlers that turn insert, update, delete and query calls for one call
 * URI into SQLite operations. Unsupported operations throw IllegalArgumentException naming the
 * call URI, so subclasses override only what their URIs allow. Helpers read the id, UUID, search
 * text or query parameters from the call URI. They then run by-id or insert-or-update statements
 * and send content-resolver change notifications for the affected collection and item URIs. setup
 * must run before any instance helper, since they all depend on the fields it sets.
 */
package de.bradetor.mobil.service.data.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.CancellationSignal;
import android.text.TextUtils;

import de.bradetor.mobil.service.data.DataContract;
import de.bradetor.mobil.service.data.DataContract.URI;
import de.bradetor.mobil.service.data.Database;
import de.bradetor.mobil.service.sync.ComService;

public abstract class URIHandler {
	private Database openHelper;
	private Context ctx;
	private Uri callUri;
	protected URI uri;
	/**
	 * Created fresh by setup; queryById appends its where clause here, and subclasses set tables
	 * and conditions on it for composed queries.
	 */
	protected SQLiteQueryBuilder queryHelper;
	
	/**
	 * Lets a caller of replace see the existing row and adjust the values before the update
	 * overwrites it.
	 */
	protected interface OnReplaceCallback {
		public void onBeforeReplace(long id, Cursor before, ContentValues values);
	}

	public void setup(Context ctx, Database openHelper, Uri callURI, URI uri) {
		this.ctx = ctx;
		this.openHelper = openHelper;
		this.callUri = callURI;
		this.uri = uri;

		this.queryHelper = new SQLiteQueryBuilder();
	}

	protected SQLiteDatabase getReadableDatabase() {
		return openHelper.getReadableDatabase();
	}

	protected SQLiteDatabase getWritableDatabase() {
		return openHelper.getWritableDatabase();
	}
	
	/**
	 * Default handles no rows: it returns 0 without touching the database, unlike the other
	 * defaults, which throw.
	 */
	public int bulkInsert(ContentValues[] values) {
		return 0;
	}
	
	public Uri insert(ContentValues values) {
		throw new IllegalArgumentException("Unsupported INSERT Action: " + callUri + "; " + values);
	}
	
	public int update(String selection, String[] selectionArgs, ContentValues values) {
		throw new IllegalArgumentException("Unsupported UPDATE Action: " + callUri + "; " + selection + "; " + selectionArgs + "; " + values);
	}

	public int delete(String selection, String[] selectionArgs) {
		throw new IllegalArgumentException("Unsupported DELETE Action: " + callUri + "; " + selection + "; " + selectionArgs);
	}
	
	public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
		throw new IllegalArgumentException("Unsupported QUERY Action: " + callUri + "; " + projection + "; " + selection + "; " + selectionArgs + "; " + sortOrder);
	}

	protected void notify(DataContract.URI URI) {
		ctx.getContentResolver().notifyChange(URI.toUri(), null);
	}

	protected void notify(DataContract.URI URI, long id) {
		ctx.getContentResolver().notifyChange(URI.toUri(id), null);
	}
	
	protected ContentResolver getContentResolver() {
		return ctx.getContentResolver();
	}
	
	protected Context getContext() {
		return ctx;
	}

	protected long replace(String table, String key, ContentValues values, URI syncURI) {
		return replace(table, key, values, syncURI, null);
	}
	
	/**
	 * Inserts when the key column is absent from the values, otherwise matches on that column; key
	 * unitId with unitId=7 gives where "unitId = ?" with argument "7".
	 */
	protected long replace(String table, String key, ContentValues values, URI syncURI, OnReplaceCallback callback) {
		if (key == null || values.get(key) == null) {
			return replace(table, null, null, values, syncURI, callback);
		} else {
			return replace(table, key + " = ?", new String[] {String.valueOf(values.get(key))}, values, syncURI, callback);
		}
	}

	/**
	 * With no where clause it always inserts; otherwise it looks up at most one matching row and
	 * updates it, or inserts when none matches. Throws SQLException when an insert yields an id of
	 * zero or less or the update touches no rows.
	 */
	protected long replace(String table, String where, String[] whereArgs, ContentValues values, URI syncURI, OnReplaceCallback callback) {
		SQLiteDatabase database = getWritableDatabase();
		
		long id;
		
		if (where == null) {
			id = database.insert(table, null, values);

			if (id <= 0) {
				throw new SQLException("Failed to insert");
			}
		} else {
			Cursor cursor = database.query(table, new String[]{"*"}, where, whereArgs, null, null, null, "1");
	
			if (cursor.getCount() == 1) {
				cursor.moveToFirst();
				
				// The id is the first column of the matched row, since the query selects every
				// column.
				id = cursor.getLong(0);
				
				if (callback != null) {
					// Called while the cursor is still open on the row, so the callback can read
					// old values and change the map before it is written.
					callback.onBeforeReplace(id, cursor, values);
				}
				
				cursor.close();
	
				if (database.update(table, values, where, whereArgs) == 0) {
					throw new SQLException("Failed to update");
				}
			} else {
				cursor.close();
	
				id = database.insert(table, null, values);
	
				if (id <= 0) {
					throw new SQLException("Failed to insert");
				}
			}
		}
		
		if (syncURI != null) {
			notify(syncURI);
		}
		
		return id;
	}

	/**
	 * Returns DataContract.INVALID_ID when the last path segment is missing or not a number, such
	 * as a UUID segment.
	 */
	public static long getIdFromURI(Uri uri) {
		try {
			return Long.parseLong(uri.getLastPathSegment());
		} catch (NumberFormatException e) {
		}

		return DataContract.INVALID_ID;
	}
	
	protected long getIdFromURI() {
		return getIdFromURI(callUri);
	}

	protected String getUUIDFromURI() {
		// marker segment standing for "no UUID"
		if (TextUtils.equals(callUri.getLastPathSegment(), DataContract.NULL_PLACEHOLDER)) {
			return null;
		} else {
			return callUri.getLastPathSegment();
		}
	}
	
	protected String getSearchTextFromURI() {
		return Uri.decode(callUri.getLastPathSegment());
	}

	protected String getQueryValueFromURI(String name) {
		return callUri.getQueryParameter(name);
	}

	/**
	 * Turns the last path segment into a SQL literal: numbers stay bare (42 stays 42), anything
	 * else is quoted with inner quotes doubled (ab'c becomes 'ab''c').
	 */
	private String escapeId() {
		String id = callUri.getLastPathSegment();

		try {
			Long.parseLong(id);
		} catch(NumberFormatException e) {
			id = "'" + String.valueOf(id).replace("'", "''") + "'";
		}

		return id;
	}

	protected Cursor queryById(String table, String key, String[] projection, CancellationSignal cancellationSignal) {
		return queryById(table, key, projection, null, null, cancellationSignal);
	}

	protected Cursor queryById(String table, String key, String[] projection, String selection, String[] selectionArgs, CancellationSignal cancellationSignal) {
		queryHelper.appendWhere(key + " = " + escapeId() );
		queryHelper.setTables(table);

		return queryHelper.query(getReadableDatabase(), projection, selection, selectionArgs, null, null, null, "1", cancellationSignal);
	}

	protected int deleteById(String table, String key, URI syncURI) {
		String where = key + " = " + escapeId();

		int affected = getWritableDatabase().delete(table, where, null);

		if (affected > 0) {
			notifyParentAndChild(syncURI);
		}

		return affected;
	}

	protected int updateById(String table, String key, ContentValues values, URI syncURI) {
		String where = key + " = " + escapeId();

		int affected = getWritableDatabase().update(table, values, where, null);

		if (affected > 0) {
			notifyParentAndChild(syncURI);
		}

		return affected;
	}

	/**
	 * Notifies the collection URI and, when it has an item URI, that item URI with the call URI's
	 * id; a null sync URI notifies nothing.
	 */
	private void notifyParentAndChild(URI syncURI) {
		if (syncURI != null) {
			notify(syncURI);

			URI childURI = getChildURI(syncURI);

			if (childURI != null) {
				notify(childURI, getIdFromURI());
			}
		}
	}
	
	/**
	 * Maps a collection URI to its single-item URI, e.g. JOBS to JOB; any other URI gives null, so
	 * only the collection is notified.
	 */
	private URI getChildURI(URI syncURI) {
		switch (syncURI) {
			case JOBS: {
				return URI.JOB;
			}
			case ANSWERS: {
				return URI.ANSWER;
			}
			case DMS_ENTRIES_FOR_JOB: {
				return URI.DMS_ENTRY;
			}
			case DOCUMENTS: {
				return URI.DOCUMENT;
			}
			case POSITIONS: {
				return URI.POSITION;
			}
			case QUESTIONS: {
				return URI.QUESTION;
			}
			case REPORTS: {
				return URI.REPORT;
			}
			case TECHNICIANS: {
				return URI.TECHNICIAN;
			}
			case CHECKLIST_BY_JOB_ID: {
				return URI.CHECKLIST;
			}
			case CONTRACTS: {
				return URI.CONTRACT;
			}
			case PARTNERS: {
				return URI.PARTNER;
			}
			case PERSONS: {
				return URI.PERSON;
			}
			case PROJECTS: {
				return URI.PROJECT;
			}
			default: {
				return null;
			}
		}
	}

	/**
	 * Returns the local _id of the row whose idColumn equals the value, or -1 when none matches;
	 * the limit of 1 leaves a count of 0 or 1.
	 */
	protected long server2client(String table, String idColumn, String id) {
		long clientId;
		Cursor cursor = getReadableDatabase().query(table, new String[]{"_id"}, idColumn + " = ?", new String[]{id}, null, null, null, "1");

		if (cursor.getCount() != 1) {
			clientId = -1;
		} else {
			cursor.moveToFirst();

			clientId = cursor.getLong(0);
		}

		cursor.close();

		return clientId;
	}

	/**
	 * Registers the cursor on the URI, so a later notifyChange on it, as sent by notify, tells its
	 * observers to reload.
	 */
	protected Cursor withNotifyURI(Cursor cursor, DataContract.URI URI) {
		cursor.setNotificationUri(ctx.getContentResolver(), URI.toUri());
		
		return cursor;
	}

	protected Cursor withNotifyURI(Cursor cursor, DataContract.URI URI, long id) {
		cursor.setNotificationUri(ctx.getContentResolver(), URI.toUri(id));
		
		return cursor;
	}
	
	protected Cursor withNotifyURI(Cursor cursor, DataContract.URI URI, String searchText) {
		cursor.setNotificationUri(ctx.getContentResolver(), URI.toUri(searchText));
		
		return cursor;
	}
	
	protected boolean hasParameter(String key) {
		return callUri.getQueryParameter(key) != null;
	}
	
	/**
	 * Returns -1 when the parameter is absent or not a number.
	 */
	protected long getLongParameter(String key) {
		long value = -1;

		try {
			if (hasParameter(key)) {
				value = Long.parseLong(callUri.getQueryParameter(key));
			}
		} catch (NumberFormatException e) {
		}

		return value;
	}
	
	/**
	 * Brackets the caller's selection so its OR terms stay grouped: "a=1 OR b=2" with "c=3"
	 * becomes "c=3 AND (a=1 OR b=2)"; a null or empty selection yields the condition alone.
	 */
	protected String extendSelection(String selection, String additionalCondition) {
		if (selection == null || "".equals(selection)) {
			return additionalCondition;
		} else {
			return additionalCondition + " AND (" + selection + ")";
		}
	}
	
	/**
	 * Asks the shared ComService instance to schedule its sync action.
	 */
	protected void startSync() {
		ComService.getInstance().scheduleActions("ComService.SYNC");
	}
}
