/*
 * Builds the SQLite open helper for the changeset database, which creates, drops and checks the
 * single Change table and passes lifecycle events on to the registered callbacks. createOpenHelper
 * gives a RoomOpenHelper delegate for schema version 1 to the configured helper factory. The
 * identity hash written in createAllTables is the same literal that is passed to the delegate, so
 * an opened file can be matched to this schema. The ChangeDao is made once per database instance,
 * and clearAllTables empties the table inside a transaction before it checkpoints and vacuums the
 * file.
 */
package de.bradetor.mobil.commons.sync.changesets.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the one table Change at schema version 1. The SQL in createAllTables and the
 * expectations in onValidateSchema describe the same schema and must be changed together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChangesetDatabase_Impl extends ChangesetDatabase {
  // Volatile so that a thread reading it outside the synchronized block in changeDao sees a fully
  // built instance; it stays null until the first call.
  private volatile ChangeDao _changeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and must equal the version in the @Database annotation of
    // ChangesetDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types, NOT NULL flags and key here must match the TableInfo built in
        // onValidateSchema, or opening reports a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Change` (`uuid` TEXT NOT NULL, `subject` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so the stored hash is
        // overwritten rather than duplicated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b0c4a3f0e1d2c5b8a7f9e6d5c4b3a21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the Change table is dropped; each registered callback then hears of the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `Change`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and callbacks run, so they can already use the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChange = new HashMap<String, TableInfo.Column>(3);
        // Key position 1 makes uuid the only primary-key column; the 0 on the other columns keeps
        // them out of the key.
        _columnsChange.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChange.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChange.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChange = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChange = new TableInfo("Change", _columnsChange, _foreignKeysChange, _indicesChange);
        // equals compares columns, foreign keys and indices, so an extra index or a changed type
        // fails validation, and the message shows both the expected and the found table.
        final TableInfo _existingChange = TableInfo.read(_db, "Change");
        if (!_infoChange.equals(_existingChange)) {
          return new RoomOpenHelper.ValidationResult(false, "Change(de.bradetor.mobil.commons.sync.changesets.database.Change).\n"
                  + " Expected:\n" + _infoChange + "\n"
                  + " Found:\n" + _existingChange);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b0c4a3f0e1d2c5b8a7f9e6d5c4b3a21", "d2f6a9c1b7e04f3895a1c2d3e4f5a6b7");
    // The file name comes from the configuration, and the callback above is what creates, opens
    // and validates the schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change is the only observed table; the empty maps declare no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Change");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Change`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs after the transaction ends; VACUUM is skipped while an outer
      // transaction is still open, because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class, with the converter list that ChangeDao_Impl reports.
    _typeConvertersMap.put(ChangeDao.class, ChangeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public ChangeDao changeDao() {
    // Double-checked creation: the fast path reads without the lock, and the second check inside
    // the lock makes concurrent first callers share one instance.
    if (_changeDao != null) {
      return _changeDao;
    } else {
      synchronized(this) {
        if(_changeDao == null) {
          _changeDao = new ChangeDao_Impl(this);
        }
        return _changeDao;
      }
    }
  }
}
