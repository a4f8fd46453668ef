/*
 * Manages the app's local SQLite database through SQLiteOpenHelper. The constructor makes sure the
 * separate catalog database file exists, onConfigure turns on write-ahead logging, onCreate builds
 * the full schema from the statements in the raw resource create_db, and onUpgrade migrates an
 * older schema step by step. The upgrade switch has no breaks, so it starts at the case for the
 * installed version and runs every later case down to the newest. Some upgrade steps also read
 * rows, rewrite data or ask ComService to schedule server requests. The Table and Catalog
 * interfaces hold the names of tables, views and the catalog file that the SQL refers to.
 */
package de.bradetor.mobil.service.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.bradetor.mobil.service.PDSApplication;
import de.bradetor.mobil.service.R;
import de.bradetor.mobil.service.data.wrapper.JobWrapper;
import de.bradetor.mobil.service.network.dto.PositionRESTModel;
import de.bradetor.mobil.service.sync.ComService;
import de.bradetor.mobil.service.sync.util.MitarbeiterUtil;
import de.bradetor.mobil.service.sync.util.PositionUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

/**
 * Diese Klasse kümmert sich um die Verwaltung der SQLITE Datenbank.
 *
 */
public class Database extends SQLiteOpenHelper {

	/**
	 * <p>
	 * Zählt die Versionen der Datenbank durch. Nur bei <b>Syntax</b>
	 * ÄNDERUNGEN des SQL-Schemas anpassen.
	 * </p>
	 * <p>
	 * Wird der Wert hoch gesetzt, so triggert dies den onUpgrade, in
	 * welchem die Upgrades vorgenommen werden müssen.
	 * </p>
	 */
	final static int DATABASE_VERSION = 39;

	/**
	 * A bare file name, so SQLiteOpenHelper keeps this database in the app's own database
	 * directory, unlike the catalog file in scoped storage.
	 */
	final static String DATABASE_NAME = "data.sqlite";

	/**
	 * Names of the tables and views used in this class's SQL; column() joins them with a column
	 * name for qualified references.
	 */
	public interface Table {

		static final String COM_CHANS = "comchannels";
		static final String PARTNERS = "partners";

		static final String PERSONS = "persons";

		static final String TECHNICIANS = "technicians";
		static final String PERSON__COM_CHAN = "person_comchannel";
		static final String PARTNER__COM_CHAN = "partner_comchannel";
		static final String UNITS = "units";
		static final String UNIT_CONTACT_MAP = "unit_contact_map";
		static final String UNITS_VIEW = "units_view";
		static final String CONTACT_WITH_UNIT = "contact_with_unit_view";
		static final String JOBS_TECHNICIANS_MAP = "jobs_technicians_map";
		static final String TECHNICIANS_PER_JOB_VIEW = "technicians_per_job_view";
		static final String CONTRACTS = "contracts";
		static final String MEASURES = "measures";
		static final String TEXTS = "texts";
		static final String INTERVALS = "intervals";
		static final String JOBS = "jobs";
		static final String POSITIONS = "positions";
		static final String HISTORY = "history";
		static final String REPORTS = "reports";
		static final String INFOS = "infos";
		static final String INFO_TYPES = "infoTypes";
		static final String DEPARTMENTS = "departments";
		static final String PRIORITIES = "priorities";
		static final String REPORTS_WITH_EXTRAS = "reports_with_extras";
		static final String PROJECTS = "projects";
		static final String CHECKLISTS = "checklists";
		static final String QUESTIONS = "questions";
		static final String ANSWERS = "answers";
		static final String ANSWER_DROPDOWN_VALUES = "answer_dropdown_values";

		/**
		 * These three carry the Catalog.NAME schema prefix, so they resolve only on a connection
		 * where a database is attached under that name, not in data.sqlite itself.
		 */
		static final String EANCODES = Catalog.NAME + ".eancodes";
		static final String CATALOG = Catalog.NAME + ".catalog";
		static final String CATALOG_IDX = Catalog.NAME + ".catalog_index";

		static final String UI_STATE = "ui_states";
		static final String DOCUMENTS = "documents";
		static final String DMS = "dms";
		static final String QUESTIONS_VIEW = "questions_view";


	}

	/**
	 * Location and schema name of the separate catalog database, which lives in scoped storage
	 * rather than next to data.sqlite.
	 */
	public interface Catalog {

		/**
		 * Not a compile-time constant, so it is computed from PDSApplication.scopedStorage when
		 * Catalog is first initialized; NAME and EXT are constants and get inlined without
		 * triggering that.
		 */
		static final String FILE = PDSApplication.scopedStorage.getAbsolutePath() + "/catalog.db";
		static final String NAME = "external";
		static final String EXT = ".db";

	}

	/**
	 * Needed by readSQL to open the raw resource and by the upgrade step that builds the self
	 * entry for the technicians table.
	 */
	protected Context ctx;
	
    /**
     * The catalog file is prepared here, before this helper opens any database.
     */
    Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context;
        ensureCatalogFile();
    }
    
    /**
     * Creates the parent directories and an empty catalog file when they are missing;
     * createNewFile leaves an existing file untouched, and an IOException from it is ignored, so
     * construction goes on.
     */
    private void ensureCatalogFile() {
    	
    	//When necessary create all the directories etc. for the scoped storage
    	PDSApplication.ensureScopedStorage(ctx);
    	
        File catalogFile = new File(Catalog.FILE);
        
        if (catalogFile.getParentFile() != null) {
            catalogFile.getParentFile().mkdirs();
            
        	try {
				catalogFile.createNewFile();
			} catch (IOException e) {}
        }
    }

    /**
     * Runs before onCreate and onUpgrade, so WAL mode is set for every connection this helper
     * opens and readers can proceed while a write is in progress.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        
        db.enableWriteAheadLogging();
    }

    /**
     * Fresh installs get their schema only from create_db and never pass through onUpgrade, so
     * that file has to match the schema the upgrade steps produce.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    	// execSQL runs one statement per call, which is why readSQL splits the resource first;
    	// statements run in file order, so a table must appear before views or indexes built on
    	// it.
    	for (String sql : readSQL()) {
    		db.execSQL(sql);
    	}
    }

    /**
     * Each case k turns a version k schema into version k+1, so raising DATABASE_VERSION to N
     * needs a new case N-1 at the end of the switch. Example: from version 36 the switch enters
     * case 36 and falls through 37 and 38 to reach 39.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {

    	String sql = null;

		// Only an increase runs the migration steps; any other pair of versions leaves the schema
		// as it is.
		if (newVersion > oldVersion) {

			//Note that these fallthrough-cases are no accident!

			String sql2 = null;

			// Entering at oldVersion executes that case and every case below it. An oldVersion
			// without a label, for example 0, matches nothing and runs no step.
			switch (oldVersion) {
				case 1:
					sql = "ALTER TABLE jobs ADD COLUMN remark VARCHAR DEFAULT ( '' )";
					db.execSQL(sql);
					
					sql = "ALTER TABLE positions ADD COLUMN targetAmount INTEGER DEFAULT (0)";
					db.execSQL(sql);
					
				case 2:
					
					// Units
					db.execSQL("ALTER TABLE persons ADD COLUMN unitId INTEGER DEFAULT NULL");
					
					sql = "ALTER TABLE jobs ADD COLUMN projectNumber VARCHAR DEFAULT NULL";
					db.execSQL(sql);
					
					// Projects
					sql = "CREATE TABLE projects (" +
							"_id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE, " +
							"jobId INTEGER NOT NULL, " +
							"number VARCHAR DEFAULT ( '' ), " +
							"title VARCHAR DEFAULT ( '' ));";
					db.execSQL(sql);

				case 3:
					sql = "ALTER TABLE jobs ADD COLUMN mareonNumber VARCHAR DEFAULT ( '' )";
					db.execSQL(sql);
					
					sql = "ALTER TABLE jobs ADD COLUMN serviceDate INTEGER DEFAULT (0)";
					db.execSQL(sql);
					
					sql = "ALTER TABLE jobs ADD COLUMN isDateModified INTEGER DEFAULT (0)";
					db.execSQL(sql);
					
					sql = "ALTER TABLE jobs ADD COLUMN isPartial INTEGER DEFAULT (0)";
					db.execSQL(sql);
					
					sql = "ALTER TABLE persons ADD COLUMN role TEXT DEFAULT ('')";
					db.execSQL(sql);
					
					sql = "ALTER TABLE persons ADD COLUMN note TEXT DEFAULT ('')";
					db.execSQL(sql);
					
				case 4:
					sql = "ALTER TABLE reports ADD COLUMN latitude REAL DEFAULT NULL";
					db.execSQL(sql);
					
					sql = "ALTER TABLE reports ADD COLUMN longitude REAL DEFAULT NULL";
					db.execSQL(sql);
					
					sql = "ALTER TABLE reports ADD COLUMN accuracy INTEGER DEFAULT NULL";
					db.execSQL(sql);
					
				case 5:
					 
					// Techniker
					sql = "CREATE TABLE technicians (" +
							"_id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE, " +
							"serverId VARCHAR NOT NULL, " +
							"firstname VARCHAR DEFAULT ( '' ), " +
							"lastname VARCHAR DEFAULT ( '' )," +
							"isAllowedToAttend INTEGER DEFAULT ( 0 )," +
							"isAttendant INTEGER DEFAULT ( 0 )," +
							"beginDate INTEGER DEFAULT ( 0 ));";
					db.execSQL(sql);
		
					// With this unique index a second technician with the same serverId cannot be
					// inserted.
					sql = "CREATE UNIQUE INDEX technician_server_id ON technicians ( \nserverId ASC \n);";
					db.execSQL(sql);
					
					// The technicians table was just created and is empty, so with AUTOINCREMENT
					// this first row gets _id 1, the same value as the technicianId default added
					// below; existing reports thus point at this self entry.
					ContentValues selfMitarbeiter = MitarbeiterUtil.createSelfEntry(ctx);
					db.insert(Table.TECHNICIANS, null, selfMitarbeiter);
					
					// Views: reports > technicians (WHERE technicianID)
					sql = "ALTER TABLE reports ADD COLUMN technicianId INTEGER NOT NULL DEFAULT (1)";
					db.execSQL(sql);
					sql = "ALTER TABLE reports ADD COLUMN groupUUID STRING NOT NULL DEFAULT ( '' )";
					db.execSQL(sql);
					// Fills groupUUID for existing reports from their own id and timestamp, e.g.
					// _id 7 with timestamp 1500 becomes '7_1500'.
					sql = String.format("UPDATE %s SET %s = %s || '_' || %s", Table.REPORTS, "groupUUID", "_id", "timestamp");
					db.execSQL(sql);
					
					sql = "CREATE VIEW " + Table.REPORTS_WITH_EXTRAS + " AS SELECT " +
							column(Table.REPORTS, "*") + ", " +
							column(Table.TECHNICIANS, "firstname") + ", " +
							column(Table.TECHNICIANS, "lastname") + ", " +
							column(Table.JOBS, "addrName") + ", " +
							column(Table.JOBS, "jobNumber") + " " +
							"FROM " + Table.REPORTS + " " +
							"JOIN " + Table.TECHNICIANS + " ON " +
								column(Table.TECHNICIANS, "_id") + " = " + column(Table.REPORTS, "technicianId") + " " +
							"LEFT JOIN " + Table.JOBS + " ON " +
								column(Table.JOBS, "_id") + " = " + column(Table.REPORTS, "jobId");
							
					// The inner join lists a report only when its technicianId matches a
					// technician, while the LEFT JOIN keeps reports without a matching job, with
					// null job columns.
					db.execSQL(sql);
					
					sql = "CREATE TABLE jobs_technicians_map (jobId INTEGER NOT NULL," +
							"technicianServerId VARCHAR NOT NULL)";
					db.execSQL(sql);
					
					// Each job and technician pair can be stored only once; inserting the same
					// pair again fails.
					sql = "CREATE UNIQUE INDEX jobs_technicians_map_idx ON jobs_technicians_map " +
							"(jobId, technicianServerId)";
					db.execSQL(sql);
					
					
					sql = "CREATE VIEW " + Table.TECHNICIANS_PER_JOB_VIEW + " AS SELECT " +
							column(Table.JOBS_TECHNICIANS_MAP, "jobId") + ", " +
							column(Table.TECHNICIANS, "*") + " " +
							"FROM " + Table.JOBS_TECHNICIANS_MAP + " " +
							"JOIN " + Table.TECHNICIANS + " ON " +
								column(Table.JOBS_TECHNICIANS_MAP, "technicianServerId") + " = " + column(Table.TECHNICIANS, "serverId");
					// Joins on serverId, not _id, so the map rows refer to technicians by their
					// server identity.
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN externalNumber VARCHAR DEFAULT ( '' )";
					db.execSQL(sql);
					
					//Wir wollen diesmal alle daten komplet neu einlesen
					ComService.getInstance().scheduleActions("getOffeneAuftraegeRequest", "getTexteRequest", "getMitarbeiterRequest");

				case 6:

					sql = "ALTER TABLE units ADD COLUMN lastUpdate INTEGER NOT NULL DEFAULT (0)";
					db.execSQL(sql);

					// Copies each unit's lastUpdate from the lastStructUpdate of the partner whose
					// _id equals the unit's owningPartnerId.
					sql2 = column(Table.PARTNERS, "_id");
					sql = "UPDATE " + Table.UNITS + " SET lastUpdate = (" +
							"SELECT lastStructUpdate FROM " + Table.PARTNERS + " " +
							"WHERE " + sql2 + " == " + column(Table.UNITS, "owningPartnerId") + ")";
					db.execSQL(sql);

				case 7:

					sql = "ALTER TABLE reports ADD COLUMN isObsolete BOOLEAN DEFAULT ( 0 )";
					db.execSQL(sql);

				case 8:

					// The default is the upgrade moment written as a literal into the schema, so
					// existing rows and later inserts without this column all get that same fixed
					// value.
					sql = "ALTER TABLE dms ADD COLUMN downloadTimestamp INTEGER DEFAULT ( " + System.currentTimeMillis() + " )";
					db.execSQL(sql);

					sql = "ALTER TABLE positions ADD COLUMN fingerprint INTEGER DEFAULT (0)";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN callerName VARCHAR DEFAULT ( '' )";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN callerPhone VARCHAR DEFAULT ( '' )";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN callerMobile VARCHAR DEFAULT ( '' )";
					db.execSQL(sql);

					sql = "ALTER TABLE reports ADD COLUMN driverId INTEGER DEFAULT ( 0 )";
					db.execSQL(sql);

				case 9:

					// Turns the -1 marker in projectNumber into NULL, the default the column was
					// added with in case 2.
					sql = "UPDATE jobs SET projectNumber = NULL WHERE projectNumber = -1";
					db.execSQL(sql);

				case 10:

					// ON CONFLICT FAIL on the NOT NULL serverId makes an insert without it fail
					// while keeping earlier changes of the same statement.
					sql = "CREATE TABLE departments (" +
							"_id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE, " +
							"serverId VARCHAR NOT NULL ON CONFLICT FAIL, " +
							"title VARCHAR DEFAULT ( '' ) );";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN departmentServerId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

					ComService.getInstance().scheduleActions("getFachbereicheRequest");

					sql = "CREATE TABLE priorities (" +
							"_id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE, " +
							"serverId VARCHAR NOT NULL ON CONFLICT FAIL, " +
							"title VARCHAR DEFAULT ( '' ), " +
							"color VARCHAR DEFAULT ( '' ), " +
							"sortIndex INTEGER DEFAULT 0);";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN priorityServerId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN latestCompletionDate INTEGER DEFAULT NULL";
					db.execSQL(sql);

					sql = "CREATE TABLE infoTypes (" +
							"_id INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL UNIQUE, " +
							"serverId VARCHAR NOT NULL ON CONFLICT FAIL, " +
							"title VARCHAR DEFAULT ( '' ), " +
							"type INTEGER DEFAULT 0, " +
							"comboValues VARCHAR DEFAULT ('') );";
					db.execSQL(sql);

					sql = "ALTER TABLE infos ADD COLUMN typeServerId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

					ComService.getInstance().scheduleActions("getMobilInfoFeldDefinitionRequest");

					sql = "ALTER TABLE jobs ADD COLUMN callerLocation VARCHAR DEFAULT ('')";
					db.execSQL(sql);

					sql = "ALTER TABLE persons ADD COLUMN serverId VARCHAR DEFAULT ('')";
					db.execSQL(sql);

					sql2 = "ALTER TABLE comchannels ADD COLUMN serverId VARCHAR DEFAULT ('')";
					db.execSQL(sql2);


					sql = "CREATE TABLE unit_contact_map (contactUnitId INTEGER NOT NULL," +
							"contactId INTEGER NOT NULL)";
					db.execSQL(sql);

					sql = "CREATE VIEW " + Table.CONTACT_WITH_UNIT + " AS SELECT " +
							column(Table.UNIT_CONTACT_MAP, "contactUnitId") + ", " +
							column(Table.PERSONS, "*") + " " +
							"FROM " + Table.UNIT_CONTACT_MAP + " " +
							"JOIN " + Table.PERSONS + " ON " +
								column(Table.UNIT_CONTACT_MAP, "contactId") + " = " + column(Table.PERSONS, "_id");
					db.execSQL(sql);

					// Moves the old single link in persons.unitId into the new map table, one row
					// per person; persons whose unitId reads as 0 are skipped.
					Cursor c = db.query(Table.PERSONS, new String[] {"_id", "unitId"}, null, null, null, null, null);
					// Reused for every row; both keys are overwritten before each insert.
					ContentValues vals = new ContentValues(2);
					while (c.moveToNext()) {
						if (c.getLong(1) == 0) {
							continue;
						}
						vals.put("contactId", c.getLong(0));
						vals.put("contactUnitId", c.getLong(1));
						db.insert(Table.UNIT_CONTACT_MAP, "", vals);
					}
					c.close();

				case 11:

					sql = "CREATE TABLE " + Table.UI_STATE + " ("
						+ "ui_state    INTEGER DEFAULT ( 0 ), "
						+ "db_state  INTEGER DEFAULT ( 0 ), "
						+ "is_partial  INTEGER DEFAULT ( 0 ) )"
						;
					// Pairs a ui_state with a db_state and the is_partial flag; case 25 replaces
					// it with the jobs.uiState column and drops it.
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (0, 1, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (0, 1, 1)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (1, 0, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (1, 0, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (2, 2, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (2, 3, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (3, 2, 1)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (3, 3, 1)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (4, 4, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (4, 4, 1)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (4, 6, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (4, 6, 1)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (5, 5, 0)";
					db.execSQL(sql);

					sql = "INSERT INTO " + Table.UI_STATE + " (ui_state, db_state, is_partial) VALUES (5, 5, 1)";
					db.execSQL(sql);

				case 12:
					sql = "ALTER TABLE dms ADD COLUMN historyEntryId INTEGER DEFAULT -1";
					db.execSQL(sql);

				case 13:
					sql = "ALTER TABLE jobs ADD COLUMN syncErrorLog VARCHAR DEFAULT ('')";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN retryCount INTEGER DEFAULT (0)";
					db.execSQL(sql);

				case 14:
					// Speeds up lookups of child units by their parentId.
					sql = "CREATE INDEX parent_id ON units ( \nparentId ASC \n);";
					db.execSQL(sql);

				case 15:
					sql = "CREATE INDEX checklistId ON questions ( \nchecklistId ASC \n);";
					db.execSQL(sql);

					sql = "CREATE INDEX questionId ON answers ( \nquestionId ASC \n);";
					db.execSQL(sql);

				case 16:

					sql = "ALTER TABLE checklists ADD COLUMN vorlagenId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 17:
					sql = "ALTER TABLE units ADD COLUMN parentUuid VARCHAR DEFAULT NULL";
					db.execSQL(sql);

					sql = "ALTER TABLE units ADD COLUMN sortIndex INTEGER NOT NULL DEFAULT (0)";
					db.execSQL(sql);

					sql = "REPLACE INTO " + Table.UNITS + " SELECT " +
							"_id, " +
							"unitId, " +
							"parentId, " +
							"title, " +
							"addrAddon, " +
							"addrStreet, " +
							"addrZip, " +
							"addrCity, " +
							"addrCountry, " +
							"type, " +
							"contactId, " +
							"tenantId, " +
							"owningPartnerId, " +
							"contractId, " +
							"lastUpdate, " +
							"(SELECT CASE WHEN parentId = '0' THEN NULL ELSE (SELECT unitId FROM units parents WHERE children.parentId = parents._id) END) AS parentUuid, " +
							"0 as sortIndex " +
						"FROM units children";
					// REPLACE rewrites every unit under its own _id with a positional column list,
					// so the two ALTER statements above must run first and the list must follow
					// the table's column order. parentUuid becomes NULL when parentId is '0', else
					// the unitId of the unit whose _id equals parentId; e.g. a child with parentId
					// 5 gets the unitId of unit 5.
					db.execSQL(sql);

					// Dropping first lets the view be recreated whether or not an earlier
					// units_view exists.
					sql = "DROP VIEW IF EXISTS " + Table.UNITS_VIEW;
					db.execSQL(sql);

					sql = "CREATE VIEW " + Table.UNITS_VIEW + " AS\n" +
							"       SELECT *,\n" +
							"              ( \n" +
							"                  SELECT COUNT( * )\n" +
							"                    FROM " + Table.UNITS + " AS subunits\n" +
							"                   WHERE subunits.parentUuid = " + Table.UNITS + ".unitId \n" +
							"              ) \n" +
							"              AS subunitCount\n" +
							"         FROM units";
					// subunitCount counts units whose parentUuid equals this unit's unitId, so it
					// relies on the parentUuid values filled in just above.
					db.execSQL(sql);

					// Backs the subunitCount subquery, which looks units up by parentUuid.
					sql = "CREATE INDEX parentUnitUuId ON " + Table.UNITS + " ( \n" + "parentUuid" + " ASC \n" + ");";
					db.execSQL(sql);

					sql = "ALTER TABLE history ADD COLUMN serverId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

					sql = "ALTER TABLE infos ADD COLUMN serverId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 18:

					sql = "CREATE INDEX `answer_questionId` ON `answers` (`questionId` )";
					db.execSQL(sql);

					sql = "CREATE INDEX `question_checklistId` ON `questions` (`checklistId` )";
					db.execSQL(sql);

				case 19:

					sql = "ALTER TABLE jobs ADD COLUMN sendMobilbeleg BOOLEAN DEFAULT (1)";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN sendAuftragsdokumente BOOLEAN DEFAULT (0)";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN sendFotos BOOLEAN DEFAULT (0)";
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN sendChecklisten BOOLEAN DEFAULT (0)";
					db.execSQL(sql);

				case 20:

					sql = "ALTER TABLE positions ADD COLUMN online BOOLEAN DEFAULT (0)";
					db.execSQL(sql);

				case 21:

					sql = "ALTER TABLE partners ADD COLUMN inSyncWithContacts BOOLEAN DEFAULT (0)";
					db.execSQL(sql);

					sql = "ALTER TABLE persons ADD COLUMN inSyncWithContacts BOOLEAN DEFAULT (0)";
					db.execSQL(sql);			
				case 22: 

					sql = "ALTER TABLE jobs ADD COLUMN teamsWebLink VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 23:

					sql = "ALTER TABLE positions ADD COLUMN lagerortId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 24:

					sql = "ALTER TABLE positions ADD COLUMN maintenanceType VARCHAR DEFAULT " + PositionRESTModel.WartungsTypEnum.POSITION.name();
					db.execSQL(sql);

					sql = "ALTER TABLE positions ADD COLUMN testStepDone BOOLEAN DEFAULT (0)";
					db.execSQL(sql);

					sql = "ALTER TABLE positions ADD COLUMN syncState VARCHAR DEFAULT " + PositionUtil.SyncState.DONT_SYNC.name();
					db.execSQL(sql);

					sql = "ALTER TABLE jobs ADD COLUMN nextSync INTEGER DEFAULT ( 0 )";
					db.execSQL(sql);

				case 25:

					JobWrapper jw;
					DataContract.Job.UIState newUIstate;

					// Added before the loop below fills it; jobs whose calculated state is null
					// keep the NULL default.
					sql = "ALTER TABLE jobs ADD COLUMN uiState INTEGER DEFAULT NULL";
					db.execSQL(sql);

					// jw is built once on this cursor and read after each moveToNext, so each
					// update uses the current row's _id, state and isPartial.
					c = db.query(Table.JOBS, new String[]{"_id", "state", "isPartial"}, null, null, null, null, null);
					vals = new ContentValues(1);
					jw = new JobWrapper(c);

					while (c.moveToNext()) {
						newUIstate = jw.calcluateUIState();
						if (newUIstate != null) {
							vals.put("uiState", newUIstate.toId());
							db.update(Table.JOBS, vals, String.format("%s = ?", "_id"), new String[]{String.valueOf(jw.getId())});
						}
					}
					c.close();

					// Once every job carries its uiState the lookup table is dropped; upgrades
					// from version 11 or older create it in case 11 and remove it here.
					sql = "DROP TABLE ui_states";
					db.execSQL(sql);

					// IF NOT EXISTS keeps these steps from failing when an index of the same name
					// is already present.
					sql = "CREATE INDEX IF NOT EXISTS `departmentByServerId` ON `" + Table.DEPARTMENTS + "` (`serverId`)";
					db.execSQL(sql);

					sql = "CREATE INDEX IF NOT EXISTS `prioritiesByServerId` ON `" + Table.PRIORITIES + "` (`serverId`)";
					db.execSQL(sql);

					sql = "CREATE INDEX IF NOT EXISTS `projectsByJobId` ON `" + Table.PROJECTS + "` (`jobId`)";
					db.execSQL(sql);

					// Index for filtering jobs by the uiState column computed above.
					sql = "CREATE INDEX IF NOT EXISTS `ui_state` ON `" + Table.JOBS + "` (`uiState`)";
					db.execSQL(sql);

					sql = "CREATE INDEX IF NOT EXISTS `begin_ts` ON `" + Table.JOBS + "` (`begin_ts`)";
					db.execSQL(sql);

					sql = "CREATE INDEX IF NOT EXISTS `jobNumber` ON `" + Table.JOBS + "` (`jobNumber`)";
					db.execSQL(sql);

					sql = "CREATE INDEX IF NOT EXISTS `latestCompletionDate` ON `" + Table.JOBS + "` (`latestCompletionDate`)";
					db.execSQL(sql);

				case 26:

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN positionId VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 27:

					sql =  "ALTER TABLE " + Table.JOBS + " ADD COLUMN objectPath VARCHAR DEFAULT NULL";
					db.execSQL(sql);
					
					sql =  "ALTER TABLE " + Table.JOBS + " ADD COLUMN levelNumber VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 28:

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN filetransferUuid TEXT DEFAULT NULL";
					db.execSQL(sql);

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN registerDmsEntryFailed INTEGER DEFAULT(0)";
					db.execSQL(sql);

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN dimexSyncState INTEGER DEFAULT(0)";
					db.execSQL(sql);

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN dimexRetryCount INTEGER DEFAULT(0)";
					db.execSQL(sql);

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN dimexHistory TEXT DEFAULT NULL";
					db.execSQL(sql);

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN isNew INTEGER DEFAULT(0)";
					db.execSQL(sql);

				case 29:

					sql =  "ALTER TABLE " + Table.POSITIONS + " ADD COLUMN tempUuid TEXT DEFAULT NULL";
					db.execSQL(sql);

					sql =  "ALTER TABLE " + Table.DMS + " ADD COLUMN tempPositionUuid TEXT DEFAULT NULL";
					db.execSQL(sql);

				case 30:

					sql =  "ALTER TABLE " + Table.JOBS + " ADD COLUMN vorgangStatusID VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 31:

					sql =  "ALTER TABLE " + Table.JOBS + " ADD COLUMN isChangeOfDateForbidden BOOLEAN DEFAULT (0)";
					db.execSQL(sql);

				case 32:

					sql =  "ALTER TABLE " + Table.JOBS + " ADD COLUMN kalkZeit VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 33:

					sql =  "ALTER TABLE " + Table.POSITIONS + " ADD COLUMN requirement BOOLEAN DEFAULT(0)";
					db.execSQL(sql);

				case 34:
					sql =  "ALTER TABLE " + Table.UNITS + " ADD COLUMN scancode VARCHAR DEFAULT NULL";
					db.execSQL(sql);
					
				case 35:
					sql =  "ALTER TABLE " + Table.UNITS + " ADD COLUMN scancodeToSync VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 36:
					sql =  "ALTER TABLE " + Table.POSITIONS + " ADD COLUMN testStepNote VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 37:

					sql =  "ALTER TABLE " + Table.POSITIONS + " ADD COLUMN " +
							"buchungUuid VARCHAR DEFAULT NULL";
					db.execSQL(sql);

					sql =  "ALTER TABLE " + Table.POSITIONS + " ADD COLUMN " +
							"mitarbeiterUuid VARCHAR DEFAULT NULL";
					db.execSQL(sql);

				case 38:

					sql =  "ALTER TABLE " + Table.CHECKLISTS + " ADD COLUMN " +
							"monteurBezeichnung VARCHAR DEFAULT NULL";
					db.execSQL(sql);

			}
		}
    }

	/**
	 * Qualifies a column with its table, e.g. column("jobs", "_id") gives "jobs._id"; the views
	 * use it so that shared names such as _id stay unambiguous in joins.
	 */
	private String column(String table, String column) {
		return table + "." + column;
	}

	/**
	 * Splits the create_db raw resource into single statements. Lines are trimmed, empty lines and
	 * lines starting with -- are dropped, and kept lines are joined with spaces until one ends
	 * with ';'. E.g. the lines 'CREATE TABLE t (' and 'a INTEGER);' become 'CREATE TABLE t ( a
	 * INTEGER);'.
	 */
	private List<String> readSQL() {

		InputStream is = null;
		BufferedReader br = null;
		InputStreamReader rd = null;

		String line = null;
		StringBuilder sb = new StringBuilder();
		LinkedList<String> stmts = new LinkedList<>();
		String trimmed = null, finished = null;

		try {
			is = ctx.getResources().openRawResource(R.raw.create_db);
			rd = new InputStreamReader(is);
			br = new BufferedReader(rd);

			// Collect non-comment lines until a statement ends with ';'
			while ((line = br.readLine()) != null) {
				trimmed = line.trim();
				// Only whole-line comments are removed; a -- after code on the same line stays in
				// the statement.
				if (!trimmed.isEmpty() && !trimmed.startsWith("--")) {
					sb.append(trimmed).append(" ");
					// A ';' ends a statement only at the end of a trimmed line, so two statements
					// on one line stay one string, and text after the last ';' is never returned.
					if (trimmed.endsWith(";")) {
						finished = sb.toString().trim();
						stmts.add(finished);
						// A fresh builder starts the next statement, so no text carries over into
						// it.
						sb = new StringBuilder();
					}
				}
			}
		} catch (IOException e) {
		} finally {
			// The readers are closed in reverse order of creation, each in its own try, so a
			// failed close does not stop the others.
			if (br != null) {
				try {
					br.close();
				} catch (IOException ignored) {
				}
			}
			if (rd != null) {
				try {
					rd.close();
				} catch (IOException ignored) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
		}

		// Holds the statements collected before any IOException; empty when the resource has no
		// complete statement, in which case onCreate executes nothing.
		return stmts;
	}

}
