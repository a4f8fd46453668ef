/*
 * Defines the nine-table SQLite schema of the app's Room database at schema version 7, and hands
 * out one lazily built DAO per table. Room's open helper drives the lifecycle: for a new file it
 * calls createAllTables and then onCreate, on every open it calls onOpen, and around migrations it
 * calls onPreMigrate and onValidateSchema. The same nine table names appear in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so these have to
 * be kept in step with each other and with the identity hash. Each DAO getter passes this instance
 * to its DAO as the database, and the getters may be called from any thread.
 */
package de.bradetor.mobil.service.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import de.bradetor.mobil.service.data.room.dao.BuchungDao;
import de.bradetor.mobil.service.data.room.dao.BuchungDao_Impl;
import de.bradetor.mobil.service.data.room.dao.LagerortDao;
import de.bradetor.mobil.service.data.room.dao.LagerortDao_Impl;
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao;
import de.bradetor.mobil.service.data.room.dao.LagerortScancodeDao_Impl;
import de.bradetor.mobil.service.data.room.dao.LagerortzuordnungDao;
import de.bradetor.mobil.service.data.room.dao.LagerortzuordnungDao_Impl;
import de.bradetor.mobil.service.data.room.dao.LohnartpositionDao;
import de.bradetor.mobil.service.data.room.dao.LohnartpositionDao_Impl;
import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragStandardZuordnungDao;
import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragStandardZuordnungDao_Impl;
import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragZuordnungDao;
import de.bradetor.mobil.service.data.room.dao.MitarbeiterKatalogEintragZuordnungDao_Impl;
import de.bradetor.mobil.service.data.room.dao.MitarbeiterOhneKatalogZuordnungDao;
import de.bradetor.mobil.service.data.room.dao.MitarbeiterOhneKatalogZuordnungDao_Impl;
import de.bradetor.mobil.service.data.room.dao.PoolauftragDao;
import de.bradetor.mobil.service.data.room.dao.PoolauftragDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class whose schema lives in the delegate inside createOpenHelper. Its nine DAO
 * fields start null and are each filled at most once by their getter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabase_Impl extends RoomDatabase {
  // Null until lagerortDao first runs. It is volatile so that the unlocked read in the getter sees
  // a fully constructed instance, not a half-built one.
  private volatile LagerortDao _lagerortDao;

  // Filled by lagerortZuordnungDao. The field name and the getter name differ in case, so search
  // for both when renaming.
  private volatile LagerortzuordnungDao _lagerortzuordnungDao;

  // Filled by lagerortScancodeDao on first call.
  private volatile LagerortScancodeDao _lagerortScancodeDao;

  // Filled by poolauftragDao on first call.
  private volatile PoolauftragDao _poolauftragDao;

  // Filled by lohnartpositionDao on first call.
  private volatile LohnartpositionDao _lohnartpositionDao;

  // Filled by mitarbeiterKatalogEintragZuordnungDao on first call.
  private volatile MitarbeiterKatalogEintragZuordnungDao _mitarbeiterKatalogEintragZuordnungDao;

  // Filled by mitarbeiterKatalogEintragStandardZuordnungDao on first call.
  private volatile MitarbeiterKatalogEintragStandardZuordnungDao _mitarbeiterKatalogEintragStandardZuordnungDao;

  // Filled by mitarbeiterOhneKatalogZuordnungDao on first call.
  private volatile MitarbeiterOhneKatalogZuordnungDao _mitarbeiterOhneKatalogZuordnungDao;

  // Filled by buchungDao on first call.
  private volatile BuchungDao _buchungDao;

  // Wraps the schema delegate in a RoomOpenHelper, which creates, migrates and checks the file. It
  // then builds the concrete helper through the factory held in the configuration. The helper
  // returned here is the one that getOpenHelper hands back later, for example in clearAllTables.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 is the schema version that the open helper compares with the version stored in the
    // file to decide whether migrations must run. Raising it without a matching migration or a
    // destructive fallback makes opening an older file fail. The two strings after the delegate
    // are the identity hash and the legacy hash checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs once for a new database file. Each statement uses IF NOT EXISTS, so running it again
      // after dropAllTables, or on a file where some tables already exist, skips those tables
      // instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Lagerort is keyed by uuid alone. Its other three text columns may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lagerort` (`uuid` TEXT NOT NULL, `bezeichnung` TEXT, `beschreibung` TEXT, `pfad` TEXT, PRIMARY KEY(`uuid`))");
        // Indexes the primary key column. onValidateSchema expects this index by name, so dropping
        // or renaming it here alone makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Lagerort_uuid` ON `Lagerort` (`uuid`)");
        // This table declares no foreign keys, so katalogEintragID and lagerOrtID are not checked
        // against any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lagerortzuordnung` (`uuid` TEXT NOT NULL, `katalogEintragID` TEXT, `lagerOrtID` TEXT, `bevorzugt` INTEGER, `bestandOpt` REAL, `bestandZeitOpt` TEXT, `bestandAbrufZeitpunkt` TEXT, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Lagerortzuordnung_uuid` ON `Lagerortzuordnung` (`uuid`)");
        // The composite key allows one row per (lagerortUuid, scancode) pair. For example,
        // ("A","111") and ("A","222") can both exist, but a second ("A","111") violates the key.
        // No foreign key ties these rows to Lagerort, so deleting a Lagerort leaves its scancode
        // rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LagerortScancode` (`lagerortUuid` TEXT NOT NULL, `scancode` TEXT NOT NULL, PRIMARY KEY(`lagerortUuid`, `scancode`))");
        // Poolauftrag has 30 columns. Only uuid, isContractService and checked are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Poolauftrag` (`uuid` TEXT NOT NULL, `arbeitsauftraege_uuid` TEXT, `number` TEXT, `descp` TEXT, `note` TEXT, `addressName` TEXT, `addressAddon` TEXT, `addressStreet` TEXT, `addressCity` TEXT, `addressPhone` TEXT, `addressMobile` TEXT, `addressMail` TEXT, `addressLocation` TEXT, `mechanicName` TEXT, `departmentId` TEXT, `departmentTitle` TEXT, `priority` TEXT, `begin` INTEGER, `finish` INTEGER, `latestCompletion` INTEGER, `isContractService` INTEGER NOT NULL, `partnerName` TEXT, `projectNumber` TEXT, `projectNumbers` TEXT, `projectTitles` TEXT, `unitTitle` TEXT, `objectPath` TEXT, `levelNumber` TEXT, `kalkZeit` TEXT, `checked` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Poolauftrag_uuid` ON `Poolauftrag` (`uuid`)");
        // The unique index rejects a second row with the same non-NULL arbeitsauftraege_uuid.
        // SQLite treats NULLs as distinct in unique indexes, so any number of rows may leave this
        // column NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Poolauftrag_serverId` ON `Poolauftrag` (`arbeitsauftraege_uuid`)");
        // Lohnartposition is the parent of the two foreign keys below. It is created before the
        // tables that reference it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Lohnartposition` (`uuid` TEXT NOT NULL, `lohnartBezeichnung` TEXT NOT NULL, `menge` INTEGER NOT NULL, `betrag` INTEGER NOT NULL, `faktor` REAL, `zeiteinheit` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Lohnartposition_uuid` ON `Lohnartposition` (`uuid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MitarbeiterKatalogEintragZuordnung` (`uuid` TEXT NOT NULL, `masseinheit` TEXT, `katalogname` TEXT NOT NULL, `kurztext` TEXT NOT NULL, `standardKatalogEintrag` INTEGER NOT NULL, `preiseinheit` REAL, `preis` REAL, `zeiteinheit` TEXT NOT NULL, `umrechnungsfaktor` REAL NOT NULL, `lohnartUuid` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`lohnartUuid`) REFERENCES `Lohnartposition`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MitarbeiterKatalogEintragZuordnung_uuid` ON `MitarbeiterKatalogEintragZuordnung` (`uuid`)");
        // This cascade is the second link of a chain. For example, deleting Lohnartposition L
        // first removes the MitarbeiterKatalogEintragZuordnung row M with lohnartUuid L, and that
        // delete then removes every row here whose mitarbeiterKatalogEintragZuordnungUuid is M.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MitarbeiterKatalogEintragStandardZuordnung` (`uuid` TEXT NOT NULL, `standard` INTEGER NOT NULL, `mitarbeiterKatalogEintragZuordnungUuid` TEXT NOT NULL, PRIMARY KEY(`uuid`, `mitarbeiterKatalogEintragZuordnungUuid`), FOREIGN KEY(`mitarbeiterKatalogEintragZuordnungUuid`) REFERENCES `MitarbeiterKatalogEintragZuordnung`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Because the key is (uuid, lohnartUuid), the same uuid may appear once per
        // Lohnartposition. All of its rows go away when that Lohnartposition is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MitarbeiterOhneKatalogZuordnung` (`uuid` TEXT NOT NULL, `lohnartUuid` TEXT NOT NULL, `standard` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `lohnartUuid`), FOREIGN KEY(`lohnartUuid`) REFERENCES `Lohnartposition`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Buchung is standalone: no foreign keys. Only vorgangId, buchungsZeitpunkt,
        // manuelleZeiterfassung, mitarbeiterIds and mindestpausenabzugAnwenden (besides uuid) are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Buchung` (`uuid` TEXT NOT NULL, `vorgangId` TEXT NOT NULL, `bemerkung` TEXT, `buchungsZeitpunkt` INTEGER NOT NULL, `buchungsZeitpunktBis` INTEGER, `buchungskategorieId` TEXT, `fahrerId` TEXT, `lohnartId` TEXT, `lohnartBezeichnung` TEXT, `zeitmeldungId` TEXT, `manuelleZeiterfassung` INTEGER NOT NULL, `betrag` REAL, `menge` REAL, `mitarbeiterIds` TEXT NOT NULL, `taetigkeitId` TEXT, `mindestpausenabzugAnwenden` INTEGER NOT NULL, `auftragsnummer` TEXT, `latitude` REAL, `longitude` REAL, `genauigkeit` INTEGER, `dokumenteIds` TEXT, `syncState` INTEGER, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Buchung_uuid` ON `Buchung` (`uuid`)");
        // room_master_table holds the identity hash that the open helper reads on later opens. If
        // the stored value matches neither hash passed to RoomOpenHelper, opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id. The stored hash must equal the first
        // string passed after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82e93427f994cfe051d8f1f8dc563552')");
      }

      // Called when the open helper falls back to destructive migration. All nine tables and their
      // data are dropped, and the helper then recreates the tables through createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a file where some of the tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `Lagerort`");
        _db.execSQL("DROP TABLE IF EXISTS `Lagerortzuordnung`");
        _db.execSQL("DROP TABLE IF EXISTS `LagerortScancode`");
        _db.execSQL("DROP TABLE IF EXISTS `Poolauftrag`");
        _db.execSQL("DROP TABLE IF EXISTS `Lohnartposition`");
        _db.execSQL("DROP TABLE IF EXISTS `MitarbeiterKatalogEintragZuordnung`");
        _db.execSQL("DROP TABLE IF EXISTS `MitarbeiterKatalogEintragStandardZuordnung`");
        _db.execSQL("DROP TABLE IF EXISTS `MitarbeiterOhneKatalogZuordnung`");
        _db.execSQL("DROP TABLE IF EXISTS `Buchung`");
        // mCallbacks is null when no callbacks were registered. Otherwise each callback is told,
        // in registration order, that the data was wiped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new file and only forwards the event. Callbacks therefore
      // see the tables already in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The null check covers the case where no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection first so that the base class and the tracker set up below work on
        // this database.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts change tracking for the tables listed in createInvalidationTracker, so that
        // writes through the DAOs can notify observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they see foreign keys enforced and tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes FTS sync triggers so that migrations do not
      // trip over them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Library helper; it acts on the database passed in before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the nine tables in a fixed order: it builds the expected TableInfo, reads the live
      // one and compares the two. It returns at the first mismatch, so later tables go unchecked.
      // The failure message names the table and its entity class and prints the expected and found
      // descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity hint matches the column count, which is 4 here.
        final HashMap<String, TableInfo.Column> _columnsLagerort = new HashMap<String, TableInfo.Column>(4);
        // The arguments are: name, type affinity, NOT NULL flag, position in the primary key (0
        // means not a key column, 1 the first), default value (none), and origin. Position 1
        // matches PRIMARY KEY(`uuid`).
        _columnsLagerort.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerort.put("bezeichnung", new TableInfo.Column("bezeichnung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerort.put("beschreibung", new TableInfo.Column("beschreibung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerort.put("pfad", new TableInfo.Column("pfad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set, because Lagerort declares no foreign keys. The live table must also have
        // none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLagerort = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLagerort = new HashSet<TableInfo.Index>(1);
        // The arguments are: index name, unique flag, columns and sort orders. These must match
        // the CREATE INDEX statement in createAllTables.
        _indicesLagerort.add(new TableInfo.Index("index_Lagerort_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoLagerort = new TableInfo("Lagerort", _columnsLagerort, _foreignKeysLagerort, _indicesLagerort);
        // Reads the columns, foreign keys and indices that the file actually contains for this
        // table.
        final TableInfo _existingLagerort = TableInfo.read(_db, "Lagerort");
        // Any difference in columns, foreign keys or indices fails validation. For example, a
        // bezeichnung column that is NOT NULL in the file would fail against the nullable column
        // declared above.
        if (!_infoLagerort.equals(_existingLagerort)) {
          // A result of false with this message makes the open helper abort instead of opening a
          // mismatched schema.
          return new RoomOpenHelper.ValidationResult(false, "Lagerort(de.bradetor.mobil.service.data.room.model.Lagerort).\n"
                  + " Expected:\n" + _infoLagerort + "\n"
                  + " Found:\n" + _existingLagerort);
        }
        // Seven columns; only uuid is a key column or NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLagerortzuordnung = new HashMap<String, TableInfo.Column>(7);
        _columnsLagerortzuordnung.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerortzuordnung.put("katalogEintragID", new TableInfo.Column("katalogEintragID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerortzuordnung.put("lagerOrtID", new TableInfo.Column("lagerOrtID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // bevorzugt is nullable INTEGER here, matching the CREATE statement.
        _columnsLagerortzuordnung.put("bevorzugt", new TableInfo.Column("bevorzugt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerortzuordnung.put("bestandOpt", new TableInfo.Column("bestandOpt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerortzuordnung.put("bestandZeitOpt", new TableInfo.Column("bestandZeitOpt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerortzuordnung.put("bestandAbrufZeitpunkt", new TableInfo.Column("bestandAbrufZeitpunkt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLagerortzuordnung = new HashSet<TableInfo.ForeignKey>(0);
        // The single expected index is the non-unique index on uuid.
        final HashSet<TableInfo.Index> _indicesLagerortzuordnung = new HashSet<TableInfo.Index>(1);
        _indicesLagerortzuordnung.add(new TableInfo.Index("index_Lagerortzuordnung_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoLagerortzuordnung = new TableInfo("Lagerortzuordnung", _columnsLagerortzuordnung, _foreignKeysLagerortzuordnung, _indicesLagerortzuordnung);
        final TableInfo _existingLagerortzuordnung = TableInfo.read(_db, "Lagerortzuordnung");
        if (!_infoLagerortzuordnung.equals(_existingLagerortzuordnung)) {
          return new RoomOpenHelper.ValidationResult(false, "Lagerortzuordnung(de.bradetor.mobil.service.data.room.model.Lagerortzuordnung).\n"
                  + " Expected:\n" + _infoLagerortzuordnung + "\n"
                  + " Found:\n" + _existingLagerortzuordnung);
        }
        // Two columns, both key columns.
        final HashMap<String, TableInfo.Column> _columnsLagerortScancode = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 follow the order in PRIMARY KEY(`lagerortUuid`, `scancode`). Swapping
        // them would no longer match the file.
        _columnsLagerortScancode.put("lagerortUuid", new TableInfo.Column("lagerortUuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLagerortScancode.put("scancode", new TableInfo.Column("scancode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLagerortScancode = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected apart from the primary key itself.
        final HashSet<TableInfo.Index> _indicesLagerortScancode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLagerortScancode = new TableInfo("LagerortScancode", _columnsLagerortScancode, _foreignKeysLagerortScancode, _indicesLagerortScancode);
        final TableInfo _existingLagerortScancode = TableInfo.read(_db, "LagerortScancode");
        if (!_infoLagerortScancode.equals(_existingLagerortScancode)) {
          return new RoomOpenHelper.ValidationResult(false, "LagerortScancode(de.bradetor.mobil.service.data.room.model.LagerortScancode).\n"
                  + " Expected:\n" + _infoLagerortScancode + "\n"
                  + " Found:\n" + _existingLagerortScancode);
        }
        // The capacity hint is 30, one slot per column in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPoolauftrag = new HashMap<String, TableInfo.Column>(30);
        _columnsPoolauftrag.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // This column is nullable, yet it carries the unique index declared below.
        _columnsPoolauftrag.put("arbeitsauftraege_uuid", new TableInfo.Column("arbeitsauftraege_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("descp", new TableInfo.Column("descp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressName", new TableInfo.Column("addressName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressAddon", new TableInfo.Column("addressAddon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressStreet", new TableInfo.Column("addressStreet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressCity", new TableInfo.Column("addressCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressPhone", new TableInfo.Column("addressPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressMobile", new TableInfo.Column("addressMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressMail", new TableInfo.Column("addressMail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("addressLocation", new TableInfo.Column("addressLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("mechanicName", new TableInfo.Column("mechanicName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("departmentTitle", new TableInfo.Column("departmentTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // begin, finish and latestCompletion are nullable INTEGER columns.
        _columnsPoolauftrag.put("begin", new TableInfo.Column("begin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("finish", new TableInfo.Column("finish", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("latestCompletion", new TableInfo.Column("latestCompletion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isContractService and checked are the only NOT NULL columns of Poolauftrag besides
        // uuid, matching the CREATE statement. Every other column may hold NULL.
        _columnsPoolauftrag.put("isContractService", new TableInfo.Column("isContractService", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("partnerName", new TableInfo.Column("partnerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("projectNumber", new TableInfo.Column("projectNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("projectNumbers", new TableInfo.Column("projectNumbers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("projectTitles", new TableInfo.Column("projectTitles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("unitTitle", new TableInfo.Column("unitTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("objectPath", new TableInfo.Column("objectPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("levelNumber", new TableInfo.Column("levelNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("kalkZeit", new TableInfo.Column("kalkZeit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolauftrag.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoolauftrag = new HashSet<TableInfo.ForeignKey>(0);
        // Two indices are expected for Poolauftrag.
        final HashSet<TableInfo.Index> _indicesPoolauftrag = new HashSet<TableInfo.Index>(2);
        _indicesPoolauftrag.add(new TableInfo.Index("index_Poolauftrag_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
        // The unique flag is true, matching CREATE UNIQUE INDEX. If the file has a non-unique
        // index of the same name, validation fails.
        _indicesPoolauftrag.add(new TableInfo.Index("index_Poolauftrag_serverId", true, Arrays.asList("arbeitsauftraege_uuid"), Arrays.asList("ASC")));
        final TableInfo _infoPoolauftrag = new TableInfo("Poolauftrag", _columnsPoolauftrag, _foreignKeysPoolauftrag, _indicesPoolauftrag);
        final TableInfo _existingPoolauftrag = TableInfo.read(_db, "Poolauftrag");
        if (!_infoPoolauftrag.equals(_existingPoolauftrag)) {
          return new RoomOpenHelper.ValidationResult(false, "Poolauftrag(de.bradetor.mobil.service.data.room.model.Poolauftrag).\n"
                  + " Expected:\n" + _infoPoolauftrag + "\n"
                  + " Found:\n" + _existingPoolauftrag);
        }
        // Lohnartposition has six columns; faktor is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsLohnartposition = new HashMap<String, TableInfo.Column>(6);
        _columnsLohnartposition.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLohnartposition.put("lohnartBezeichnung", new TableInfo.Column("lohnartBezeichnung", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // menge and betrag are INTEGER NOT NULL here, while Buchung declares columns of the same
        // names as nullable REAL. Each table is checked on its own.
        _columnsLohnartposition.put("menge", new TableInfo.Column("menge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLohnartposition.put("betrag", new TableInfo.Column("betrag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLohnartposition.put("faktor", new TableInfo.Column("faktor", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLohnartposition.put("zeiteinheit", new TableInfo.Column("zeiteinheit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set: as the parent side it declares no foreign keys of its own.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLohnartposition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLohnartposition = new HashSet<TableInfo.Index>(1);
        _indicesLohnartposition.add(new TableInfo.Index("index_Lohnartposition_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoLohnartposition = new TableInfo("Lohnartposition", _columnsLohnartposition, _foreignKeysLohnartposition, _indicesLohnartposition);
        final TableInfo _existingLohnartposition = TableInfo.read(_db, "Lohnartposition");
        if (!_infoLohnartposition.equals(_existingLohnartposition)) {
          return new RoomOpenHelper.ValidationResult(false, "Lohnartposition(de.bradetor.mobil.service.data.room.model.Lohnartposition).\n"
                  + " Expected:\n" + _infoLohnartposition + "\n"
                  + " Found:\n" + _existingLohnartposition);
        }
        // Ten columns; masseinheit, preiseinheit and preis are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMitarbeiterKatalogEintragZuordnung = new HashMap<String, TableInfo.Column>(10);
        _columnsMitarbeiterKatalogEintragZuordnung.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("masseinheit", new TableInfo.Column("masseinheit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("katalogname", new TableInfo.Column("katalogname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("kurztext", new TableInfo.Column("kurztext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("standardKatalogEintrag", new TableInfo.Column("standardKatalogEintrag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("preiseinheit", new TableInfo.Column("preiseinheit", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("preis", new TableInfo.Column("preis", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("zeiteinheit", new TableInfo.Column("zeiteinheit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // umrechnungsfaktor is REAL and NOT NULL, matching the CREATE statement.
        _columnsMitarbeiterKatalogEintragZuordnung.put("umrechnungsfaktor", new TableInfo.Column("umrechnungsfaktor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragZuordnung.put("lohnartUuid", new TableInfo.Column("lohnartUuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key is expected.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMitarbeiterKatalogEintragZuordnung = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are: referenced table, on-delete action, on-update action, local columns
        // and referenced columns. These must mirror the FOREIGN KEY clause in createAllTables.
        _foreignKeysMitarbeiterKatalogEintragZuordnung.add(new TableInfo.ForeignKey("Lohnartposition", "CASCADE", "NO ACTION", Arrays.asList("lohnartUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesMitarbeiterKatalogEintragZuordnung = new HashSet<TableInfo.Index>(1);
        _indicesMitarbeiterKatalogEintragZuordnung.add(new TableInfo.Index("index_MitarbeiterKatalogEintragZuordnung_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoMitarbeiterKatalogEintragZuordnung = new TableInfo("MitarbeiterKatalogEintragZuordnung", _columnsMitarbeiterKatalogEintragZuordnung, _foreignKeysMitarbeiterKatalogEintragZuordnung, _indicesMitarbeiterKatalogEintragZuordnung);
        final TableInfo _existingMitarbeiterKatalogEintragZuordnung = TableInfo.read(_db, "MitarbeiterKatalogEintragZuordnung");
        if (!_infoMitarbeiterKatalogEintragZuordnung.equals(_existingMitarbeiterKatalogEintragZuordnung)) {
          return new RoomOpenHelper.ValidationResult(false, "MitarbeiterKatalogEintragZuordnung(de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragZuordnung).\n"
                  + " Expected:\n" + _infoMitarbeiterKatalogEintragZuordnung + "\n"
                  + " Found:\n" + _existingMitarbeiterKatalogEintragZuordnung);
        }
        // Three columns, two of them key columns.
        final HashMap<String, TableInfo.Column> _columnsMitarbeiterKatalogEintragStandardZuordnung = new HashMap<String, TableInfo.Column>(3);
        _columnsMitarbeiterKatalogEintragStandardZuordnung.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterKatalogEintragStandardZuordnung.put("standard", new TableInfo.Column("standard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 makes this the second key column, after uuid.
        _columnsMitarbeiterKatalogEintragStandardZuordnung.put("mitarbeiterKatalogEintragZuordnungUuid", new TableInfo.Column("mitarbeiterKatalogEintragZuordnungUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMitarbeiterKatalogEintragStandardZuordnung = new HashSet<TableInfo.ForeignKey>(1);
        // This foreign key points at MitarbeiterKatalogEintragZuordnung, so the check fails if the
        // file still carries a different parent or delete action.
        _foreignKeysMitarbeiterKatalogEintragStandardZuordnung.add(new TableInfo.ForeignKey("MitarbeiterKatalogEintragZuordnung", "CASCADE", "NO ACTION", Arrays.asList("mitarbeiterKatalogEintragZuordnungUuid"), Arrays.asList("uuid")));
        // No extra indices are expected for this table.
        final HashSet<TableInfo.Index> _indicesMitarbeiterKatalogEintragStandardZuordnung = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMitarbeiterKatalogEintragStandardZuordnung = new TableInfo("MitarbeiterKatalogEintragStandardZuordnung", _columnsMitarbeiterKatalogEintragStandardZuordnung, _foreignKeysMitarbeiterKatalogEintragStandardZuordnung, _indicesMitarbeiterKatalogEintragStandardZuordnung);
        final TableInfo _existingMitarbeiterKatalogEintragStandardZuordnung = TableInfo.read(_db, "MitarbeiterKatalogEintragStandardZuordnung");
        if (!_infoMitarbeiterKatalogEintragStandardZuordnung.equals(_existingMitarbeiterKatalogEintragStandardZuordnung)) {
          return new RoomOpenHelper.ValidationResult(false, "MitarbeiterKatalogEintragStandardZuordnung(de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragStandardZuordnung).\n"
                  + " Expected:\n" + _infoMitarbeiterKatalogEintragStandardZuordnung + "\n"
                  + " Found:\n" + _existingMitarbeiterKatalogEintragStandardZuordnung);
        }
        // Three columns with key (uuid, lohnartUuid).
        final HashMap<String, TableInfo.Column> _columnsMitarbeiterOhneKatalogZuordnung = new HashMap<String, TableInfo.Column>(3);
        _columnsMitarbeiterOhneKatalogZuordnung.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // lohnartUuid is both the second key column and the foreign key column.
        _columnsMitarbeiterOhneKatalogZuordnung.put("lohnartUuid", new TableInfo.Column("lohnartUuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMitarbeiterOhneKatalogZuordnung.put("standard", new TableInfo.Column("standard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMitarbeiterOhneKatalogZuordnung = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent and actions as the foreign key of MitarbeiterKatalogEintragZuordnung.
        _foreignKeysMitarbeiterOhneKatalogZuordnung.add(new TableInfo.ForeignKey("Lohnartposition", "CASCADE", "NO ACTION", Arrays.asList("lohnartUuid"), Arrays.asList("uuid")));
        final HashSet<TableInfo.Index> _indicesMitarbeiterOhneKatalogZuordnung = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMitarbeiterOhneKatalogZuordnung = new TableInfo("MitarbeiterOhneKatalogZuordnung", _columnsMitarbeiterOhneKatalogZuordnung, _foreignKeysMitarbeiterOhneKatalogZuordnung, _indicesMitarbeiterOhneKatalogZuordnung);
        final TableInfo _existingMitarbeiterOhneKatalogZuordnung = TableInfo.read(_db, "MitarbeiterOhneKatalogZuordnung");
        if (!_infoMitarbeiterOhneKatalogZuordnung.equals(_existingMitarbeiterOhneKatalogZuordnung)) {
          return new RoomOpenHelper.ValidationResult(false, "MitarbeiterOhneKatalogZuordnung(de.bradetor.mobil.service.data.room.model.MitarbeiterOhneKatalogZuordnung).\n"
                  + " Expected:\n" + _infoMitarbeiterOhneKatalogZuordnung + "\n"
                  + " Found:\n" + _existingMitarbeiterOhneKatalogZuordnung);
        }
        // The capacity hint is 22, one slot per column.
        final HashMap<String, TableInfo.Column> _columnsBuchung = new HashMap<String, TableInfo.Column>(22);
        _columnsBuchung.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("vorgangId", new TableInfo.Column("vorgangId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("bemerkung", new TableInfo.Column("bemerkung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("buchungsZeitpunkt", new TableInfo.Column("buchungsZeitpunkt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("buchungsZeitpunktBis", new TableInfo.Column("buchungsZeitpunktBis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("buchungskategorieId", new TableInfo.Column("buchungskategorieId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("fahrerId", new TableInfo.Column("fahrerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("lohnartId", new TableInfo.Column("lohnartId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("lohnartBezeichnung", new TableInfo.Column("lohnartBezeichnung", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("zeitmeldungId", new TableInfo.Column("zeitmeldungId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("manuelleZeiterfassung", new TableInfo.Column("manuelleZeiterfassung", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("betrag", new TableInfo.Column("betrag", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("menge", new TableInfo.Column("menge", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mitarbeiterIds is TEXT NOT NULL, unlike most Buchung columns.
        _columnsBuchung.put("mitarbeiterIds", new TableInfo.Column("mitarbeiterIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("taetigkeitId", new TableInfo.Column("taetigkeitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("mindestpausenabzugAnwenden", new TableInfo.Column("mindestpausenabzugAnwenden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("auftragsnummer", new TableInfo.Column("auftragsnummer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("genauigkeit", new TableInfo.Column("genauigkeit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuchung.put("dokumenteIds", new TableInfo.Column("dokumenteIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // syncState is a nullable INTEGER.
        _columnsBuchung.put("syncState", new TableInfo.Column("syncState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Buchung declares no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuchung = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuchung = new HashSet<TableInfo.Index>(1);
        _indicesBuchung.add(new TableInfo.Index("index_Buchung_uuid", false, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoBuchung = new TableInfo("Buchung", _columnsBuchung, _foreignKeysBuchung, _indicesBuchung);
        final TableInfo _existingBuchung = TableInfo.read(_db, "Buchung");
        if (!_infoBuchung.equals(_existingBuchung)) {
          return new RoomOpenHelper.ValidationResult(false, "Buchung(de.bradetor.mobil.service.data.room.model.Buchung).\n"
                  + " Expected:\n" + _infoBuchung + "\n"
                  + " Found:\n" + _existingBuchung);
        }
        // Reached only when all nine tables match. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty: nothing runs after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "82e93427f994cfe051d8f1f8dc563552", "44895e3679a62a2f80ba4dbe41821f2a");
    // Uses the context and file name from the Room configuration, with the callback above. A null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration chooses the concrete SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the nine tables that observers can watch. A table left out here would not trigger
  // notifications when it is written.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because none of the tables is an FTS table with shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Lagerort","Lagerortzuordnung","LagerortScancode","Poolauftrag","Lohnartposition","MitarbeiterKatalogEintragZuordnung","MitarbeiterKatalogEintragStandardZuordnung","MitarbeiterOhneKatalogZuordnung","Buchung");
  }

  // Deletes every row in all nine tables but keeps the schema and the identity row.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks until commit. Each delete can then run in the listed order
      // even though parents such as Lohnartposition come before some children. By commit every
      // table is empty, so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Lagerort`");
      _db.execSQL("DELETE FROM `Lagerortzuordnung`");
      _db.execSQL("DELETE FROM `LagerortScancode`");
      _db.execSQL("DELETE FROM `Poolauftrag`");
      _db.execSQL("DELETE FROM `Lohnartposition`");
      _db.execSQL("DELETE FROM `MitarbeiterKatalogEintragZuordnung`");
      _db.execSQL("DELETE FROM `MitarbeiterKatalogEintragStandardZuordnung`");
      _db.execSQL("DELETE FROM `MitarbeiterOhneKatalogZuordnung`");
      _db.execSQL("DELETE FROM `Buchung`");
      // Reached only if every delete succeeds. Otherwise endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // In the finally block, so the transaction always ends, even when a delete throws.
      super.endTransaction();
      // Forces a full WAL checkpoint. The cursor is closed at once because its rows are not
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // it is still open here and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so Room can
  // check them against the converters supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO, nine in all.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LagerortDao.class, LagerortDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LagerortzuordnungDao.class, LagerortzuordnungDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LagerortScancodeDao.class, LagerortScancodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PoolauftragDao.class, PoolauftragDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LohnartpositionDao.class, LohnartpositionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MitarbeiterKatalogEintragZuordnungDao.class, MitarbeiterKatalogEintragZuordnungDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MitarbeiterKatalogEintragStandardZuordnungDao.class, MitarbeiterKatalogEintragStandardZuordnungDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MitarbeiterOhneKatalogZuordnungDao.class, MitarbeiterOhneKatalogZuordnungDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BuchungDao.class, BuchungDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration specs are required.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so upgrades depend on migrations supplied elsewhere or on
  // destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking. The unlocked read returns a built DAO without blocking; only a null
  // field leads into the lock. Every getter locks on this database instance, so the getters
  // serialize with each other and with any other code that synchronizes on it.
  @Override
  public LagerortDao lagerortDao() {
    if (_lagerortDao != null) {
      return _lagerortDao;
    } else {
      synchronized(this) {
        // The second check is needed because another thread may have built the DAO between the
        // first check and taking the lock. Without it, two instances could be created.
        if(_lagerortDao == null) {
          _lagerortDao = new LagerortDao_Impl(this);
        }
        return _lagerortDao;
      }
    }
  }

  // Same locking scheme as lagerortDao, caching into the differently cased field.
  @Override
  public LagerortzuordnungDao lagerortZuordnungDao() {
    if (_lagerortzuordnungDao != null) {
      return _lagerortzuordnungDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that racing callers share one instance.
        if(_lagerortzuordnungDao == null) {
          _lagerortzuordnungDao = new LagerortzuordnungDao_Impl(this);
        }
        return _lagerortzuordnungDao;
      }
    }
  }

  // Built once and shared by all callers afterwards.
  @Override
  public LagerortScancodeDao lagerortScancodeDao() {
    if (_lagerortScancodeDao != null) {
      return _lagerortScancodeDao;
    } else {
      synchronized(this) {
        if(_lagerortScancodeDao == null) {
          _lagerortScancodeDao = new LagerortScancodeDao_Impl(this);
        }
        return _lagerortScancodeDao;
      }
    }
  }

  // Same pattern; the DAO receives this database as its database.
  @Override
  public PoolauftragDao poolauftragDao() {
    if (_poolauftragDao != null) {
      return _poolauftragDao;
    } else {
      synchronized(this) {
        if(_poolauftragDao == null) {
          _poolauftragDao = new PoolauftragDao_Impl(this);
        }
        return _poolauftragDao;
      }
    }
  }

  // Same pattern for the parent table of the cascading foreign keys.
  @Override
  public LohnartpositionDao lohnartpositionDao() {
    if (_lohnartpositionDao != null) {
      return _lohnartpositionDao;
    } else {
      synchronized(this) {
        if(_lohnartpositionDao == null) {
          _lohnartpositionDao = new LohnartpositionDao_Impl(this);
        }
        return _lohnartpositionDao;
      }
    }
  }

  // Same pattern; it returns the cached field once it is set.
  @Override
  public MitarbeiterKatalogEintragZuordnungDao mitarbeiterKatalogEintragZuordnungDao() {
    if (_mitarbeiterKatalogEintragZuordnungDao != null) {
      return _mitarbeiterKatalogEintragZuordnungDao;
    } else {
      synchronized(this) {
        if(_mitarbeiterKatalogEintragZuordnungDao == null) {
          _mitarbeiterKatalogEintragZuordnungDao = new MitarbeiterKatalogEintragZuordnungDao_Impl(this);
        }
        return _mitarbeiterKatalogEintragZuordnungDao;
      }
    }
  }

  // Same pattern; the unusual line break in the signature has no effect.
  @Override
  public MitarbeiterKatalogEintragStandardZuordnungDao mitarbeiterKatalogEintragStandardZuordnungDao(
      ) {
    if (_mitarbeiterKatalogEintragStandardZuordnungDao != null) {
      return _mitarbeiterKatalogEintragStandardZuordnungDao;
    } else {
      synchronized(this) {
        if(_mitarbeiterKatalogEintragStandardZuordnungDao == null) {
          _mitarbeiterKatalogEintragStandardZuordnungDao = new MitarbeiterKatalogEintragStandardZuordnungDao_Impl(this);
        }
        return _mitarbeiterKatalogEintragStandardZuordnungDao;
      }
    }
  }

  // Same pattern; the second null check prevents a duplicate build.
  @Override
  public MitarbeiterOhneKatalogZuordnungDao mitarbeiterOhneKatalogZuordnungDao() {
    if (_mitarbeiterOhneKatalogZuordnungDao != null) {
      return _mitarbeiterOhneKatalogZuordnungDao;
    } else {
      synchronized(this) {
        if(_mitarbeiterOhneKatalogZuordnungDao == null) {
          _mitarbeiterOhneKatalogZuordnungDao = new MitarbeiterOhneKatalogZuordnungDao_Impl(this);
        }
        return _mitarbeiterOhneKatalogZuordnungDao;
      }
    }
  }

  // Same pattern; the DAO is never reset here, so it lives as long as this database object.
  @Override
  public BuchungDao buchungDao() {
    if (_buchungDao != null) {
      return _buchungDao;
    } else {
      synchronized(this) {
        if(_buchungDao == null) {
          _buchungDao = new BuchungDao_Impl(this);
        }
        return _buchungDao;
      }
    }
  }
}
