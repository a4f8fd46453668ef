/*
 * Implements LagerortzuordnungDao on a RoomDatabase and maps Lagerortzuordnung rows to and from
 * objects, column by column. Writes go through four prepared adapters (insert-or-replace,
 * insert-or-ignore, delete by uuid, full update by uuid) and one shared delete statement, each run
 * inside a transaction that commits only after setTransactionSuccessful. Reads bind arguments into
 * pooled RoomSQLiteQuery objects, turn the bevorzugt integer back into a Boolean, and turn the two
 * ISO-8601 text columns back into Joda DateTime values. The relation queries make two passes over
 * one cursor: the first gathers distinct lagerOrtID values into an ArrayMap, the private fetcher
 * fills that map from the Lagerort table in batches of at most 999 keys, and the second pass pairs
 * each row with its Lagerort. LiveData variants give the same work to Room's invalidation tracker,
 * which reruns it when the listed tables change.
 */
package de.bradetor.mobil.service.data.room.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.velvorio.ms.util.trampolin.room.converter.JodaTimeTypeConverter;
import de.bradetor.mobil.service.data.room.model.Lagerort;
import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung;
import de.bradetor.mobil.service.data.room.model.LagerortzuordnungWithLagerort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * The unchecked suppression covers the casts to Map in the fetcher's putAll calls.
 */
@SuppressWarnings("unchecked")
public final class LagerortzuordnungDao_Impl implements LagerortzuordnungDao {
  /**
   * Shared by every adapter and query below; all transactions are opened and closed on this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE: a row that conflicts with a uniqueness constraint is deleted
   * and the new values are written in its place.
   */
  private final EntityInsertionAdapter<Lagerortzuordnung> __insertionAdapterOfLagerortzuordnung;

  /**
   * Writes with INSERT OR IGNORE: a conflicting row is skipped and the stored row stays as it was;
   * used only by the insertIgnore overloads.
   */
  private final EntityInsertionAdapter<Lagerortzuordnung> __insertionAdapterOfLagerortzuordnung_1;

  /**
   * Deletes by uuid with the = operator, used by delete(entity).
   */
  private final EntityDeletionOrUpdateAdapter<Lagerortzuordnung> __deletionAdapterOfLagerortzuordnung;

  /**
   * Rewrites all seven columns of the row whose uuid matches the entity's uuid; used by both
   * update overloads and updateRow.
   */
  private final EntityDeletionOrUpdateAdapter<Lagerortzuordnung> __updateAdapterOfLagerortzuordnung;

  /**
   * One compiled DELETE reused across deleteBlocking calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlocking;

  /**
   * Builds every adapter once per DAO instance; they carry only SQL text and binding logic and all
   * work against the same __db.
   */
  public LagerortzuordnungDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLagerortzuordnung = new EntityInsertionAdapter<Lagerortzuordnung>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter numbers used in bind: 1 uuid, 2
        // katalogEintragID, 3 lagerOrtID, 4 bevorzugt, 5 bestandOpt, 6 bestandZeitOpt, 7
        // bestandAbrufZeitpunkt; changing one requires changing the other.
        return "INSERT OR REPLACE INTO `Lagerortzuordnung` (`uuid`,`katalogEintragID`,`lagerOrtID`,`bevorzugt`,`bestandOpt`,`bestandZeitOpt`,`bestandAbrufZeitpunkt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lagerortzuordnung value) {
        // Each nullable value is bound as SQL NULL rather than skipped, because a skipped
        // parameter would keep whatever the statement held from its previous use.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getKatalogEintragID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKatalogEintragID());
        }
        if (value.getLagerOrtID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLagerOrtID());
        }
        // bevorzugt is stored as INTEGER in three states: true becomes 1, false becomes 0 and null
        // becomes NULL, so a missing preference survives the round trip.
        final Integer _tmp;
        if (value.getBevorzugt() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBevorzugt() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // bestandOpt is bound as REAL through bindDouble; a null Double stays NULL instead of
        // turning into 0.0.
        if (value.getBestandOpt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getBestandOpt());
        }
        // Dates are stored as ISO-8601 text produced by the converter; when the converter returns
        // null, the column gets NULL.
        final String _tmp_1 = JodaTimeTypeConverter.convertDateTimeToISO8601String(value.getBestandZeitOpt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = JodaTimeTypeConverter.convertDateTimeToISO8601String(value.getBestandAbrufZeitpunkt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfLagerortzuordnung_1 = new EntityInsertionAdapter<Lagerortzuordnung>(__db) {
      @Override
      public String createQuery() {
        // Same column list as the replace adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `Lagerortzuordnung` (`uuid`,`katalogEintragID`,`lagerOrtID`,`bevorzugt`,`bestandOpt`,`bestandZeitOpt`,`bestandAbrufZeitpunkt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lagerortzuordnung value) {
        // These seven bindings must stay in the same order as those of the replace adapter, since
        // both statements share one column list.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getKatalogEintragID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKatalogEintragID());
        }
        if (value.getLagerOrtID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLagerOrtID());
        }
        final Integer _tmp;
        if (value.getBevorzugt() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBevorzugt() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getBestandOpt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getBestandOpt());
        }
        final String _tmp_1 = JodaTimeTypeConverter.convertDateTimeToISO8601String(value.getBestandZeitOpt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = JodaTimeTypeConverter.convertDateTimeToISO8601String(value.getBestandAbrufZeitpunkt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfLagerortzuordnung = new EntityDeletionOrUpdateAdapter<Lagerortzuordnung>(__db) {
      @Override
      public String createQuery() {
        // Uses = rather than IS, so an entity whose uuid is null matches no row and nothing is
        // deleted; deleteBlocking(null) behaves differently.
        return "DELETE FROM `Lagerortzuordnung` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lagerortzuordnung value) {
        // The only parameter is the key; the other fields of the entity play no part in deletion.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfLagerortzuordnung = new EntityDeletionOrUpdateAdapter<Lagerortzuordnung>(__db) {
      @Override
      public String createQuery() {
        // Eight parameters: seven for SET and an eighth for WHERE. OR ABORT stops just this
        // statement on a constraint violation. Because uuid is written with its own value, the row
        // keeps its key, and a null uuid matches nothing since = NULL is never true.
        return "UPDATE OR ABORT `Lagerortzuordnung` SET `uuid` = ?,`katalogEintragID` = ?,`lagerOrtID` = ?,`bevorzugt` = ?,`bestandOpt` = ?,`bestandZeitOpt` = ?,`bestandAbrufZeitpunkt` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lagerortzuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getKatalogEintragID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKatalogEintragID());
        }
        if (value.getLagerOrtID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLagerOrtID());
        }
        final Integer _tmp;
        if (value.getBevorzugt() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBevorzugt() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getBestandOpt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getBestandOpt());
        }
        final String _tmp_1 = JodaTimeTypeConverter.convertDateTimeToISO8601String(value.getBestandZeitOpt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = JodaTimeTypeConverter.convertDateTimeToISO8601String(value.getBestandAbrufZeitpunkt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // Parameter 8 feeds the WHERE clause and comes from the same getUuid value as parameter 1.
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS instead of = lets a null argument match rows whose uuid is NULL; for example,
        // deleteBlocking(null) removes such rows, while delete() on an entity with a null uuid
        // removes none.
        final String _query = "DELETE FROM Lagerortzuordnung WHERE uuid IS ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite rowid of the written row; under REPLACE a conflicting row is removed first,
   * so the returned id belongs to the new row.
   */
  @Override
  public long insert(final Lagerortzuordnung object) {
    // Guards against being called from inside a suspending Room transaction, where this blocking
    // path would run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls the write back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLagerortzuordnung.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All objects share one transaction, so either every row is written or none is; element i of the
   * result belongs to objects[i].
   */
  @Override
  public long[] insert(final Lagerortzuordnung... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfLagerortzuordnung.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch insert with the same all-or-nothing transaction; the returned ids
   * follow the list order.
   */
  @Override
  public List<Long> insert(final List<Lagerortzuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfLagerortzuordnung.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A row skipped because of a conflict is reported as -1, so callers can tell a fresh insert from
   * an existing row.
   */
  @Override
  public long insertIgnore(final Lagerortzuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLagerortzuordnung_1.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch insert-or-ignore in one transaction; each skipped element yields -1 at its position in
   * the array.
   */
  @Override
  public long[] insertIgnore(final Lagerortzuordnung... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfLagerortzuordnung_1.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertIgnore; ids follow the input order, with -1 for each skipped element.
   */
  @Override
  public List<Long> insertIgnore(final List<Lagerortzuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfLagerortzuordnung_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the entity's uuid only; the number of removed rows is not reported.
   */
  @Override
  public void delete(final Lagerortzuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here.
      __deletionAdapterOfLagerortzuordnung.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The changed-row count from handle is dropped; updateRow is the variant that reports it.
   */
  @Override
  public void update(final Lagerortzuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLagerortzuordnung.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update statement once per element inside this single transaction, so a
   * failure on any element rolls back all of them.
   */
  @Override
  public void update(final List<Lagerortzuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLagerortzuordnung.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the UPDATE changed; 0 means no stored row has the entity's uuid.
   */
  @Override
  public int updateRow(final Lagerortzuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfLagerortzuordnung.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the interface's default upsert in one transaction. The DAO calls made by the default
   * method open nested transactions that join this one, so all of its writes commit or roll back
   * together when the outer transaction ends.
   */
  @Override
  public void upsert(final List<Lagerortzuordnung> lagerortzuordnungen) {
    __db.beginTransaction();
    try {
      LagerortzuordnungDao.super.upsert(lagerortzuordnungen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the DELETE removed, which is 0 when nothing matched.
   */
  @Override
  public int deleteBlocking(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; release in the finally block returns it so
    // the next call can reuse it, even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlocking.acquire();
    int _argIndex = 1;
    // A null uuid is bound as NULL, which the IS comparison matches against NULL keys.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    // Arguments are bound before the transaction starts; only the execution is covered by the
    // commit or rollback.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlocking.release(_stmt);
    }
  }

  /**
   * The query is prepared and bound once here, and the callable below reruns it each time the
   * tracker reports a change to Lagerortzuordnung. The false flag means the query itself runs
   * without a transaction.
   */
  @Override
  public LiveData<Lagerortzuordnung> get(final String uuid) {
    // Uses IS, so get(null) yields the row whose uuid is NULL, if there is one.
    final String _sql = "SELECT * FROM Lagerortzuordnung WHERE uuid IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Lagerortzuordnung"}, false, new Callable<Lagerortzuordnung>() {
      @Override
      public Lagerortzuordnung call() throws Exception {
        // Opens a fresh cursor on each rerun; the bound statement is reused across reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so a result without one of these columns fails fast
          // instead of reading the wrong values.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfKatalogEintragID = CursorUtil.getColumnIndexOrThrow(_cursor, "katalogEintragID");
          final int _cursorIndexOfLagerOrtID = CursorUtil.getColumnIndexOrThrow(_cursor, "lagerOrtID");
          final int _cursorIndexOfBevorzugt = CursorUtil.getColumnIndexOrThrow(_cursor, "bevorzugt");
          final int _cursorIndexOfBestandOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandOpt");
          final int _cursorIndexOfBestandZeitOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandZeitOpt");
          final int _cursorIndexOfBestandAbrufZeitpunkt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandAbrufZeitpunkt");
          final Lagerortzuordnung _result;
          // Only the first row is read; when no row matches, the LiveData delivers null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpKatalogEintragID;
            if (_cursor.isNull(_cursorIndexOfKatalogEintragID)) {
              _tmpKatalogEintragID = null;
            } else {
              _tmpKatalogEintragID = _cursor.getString(_cursorIndexOfKatalogEintragID);
            }
            final String _tmpLagerOrtID;
            if (_cursor.isNull(_cursorIndexOfLagerOrtID)) {
              _tmpLagerOrtID = null;
            } else {
              _tmpLagerOrtID = _cursor.getString(_cursorIndexOfLagerOrtID);
            }
            final Boolean _tmpBevorzugt;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBevorzugt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBevorzugt);
            }
            // Any nonzero value reads as true, for example a stored 2 yields true; 0 yields false
            // and NULL yields null.
            _tmpBevorzugt = _tmp == null ? null : _tmp != 0;
            final Double _tmpBestandOpt;
            if (_cursor.isNull(_cursorIndexOfBestandOpt)) {
              _tmpBestandOpt = null;
            } else {
              _tmpBestandOpt = _cursor.getDouble(_cursorIndexOfBestandOpt);
            }
            final DateTime _tmpBestandZeitOpt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBestandZeitOpt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBestandZeitOpt);
            }
            // Converts the stored ISO-8601 text back to a DateTime; a NULL column passes null to
            // the converter.
            _tmpBestandZeitOpt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_1);
            final DateTime _tmpBestandAbrufZeitpunkt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBestandAbrufZeitpunkt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBestandAbrufZeitpunkt);
            }
            _tmpBestandAbrufZeitpunkt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_2);
            // Constructor arguments follow the same field order as the bind methods use for
            // writing.
            _result = new Lagerortzuordnung(_tmpUuid,_tmpKatalogEintragID,_tmpLagerOrtID,_tmpBevorzugt,_tmpBestandOpt,_tmpBestandZeitOpt,_tmpBestandAbrufZeitpunkt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement cannot be released after the first run, because the tracker may rerun the
      // query for the whole life of the LiveData; it is returned to the pool only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous counterpart of get: one query, no transaction, and the statement is released in
   * the finally block right after the single read.
   */
  @Override
  public Lagerortzuordnung getBlocking(final String uuid) {
    final String _sql = "SELECT * FROM Lagerortzuordnung WHERE uuid IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Checked after binding but before the query runs, so a misuse fails before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfKatalogEintragID = CursorUtil.getColumnIndexOrThrow(_cursor, "katalogEintragID");
      final int _cursorIndexOfLagerOrtID = CursorUtil.getColumnIndexOrThrow(_cursor, "lagerOrtID");
      final int _cursorIndexOfBevorzugt = CursorUtil.getColumnIndexOrThrow(_cursor, "bevorzugt");
      final int _cursorIndexOfBestandOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandOpt");
      final int _cursorIndexOfBestandZeitOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandZeitOpt");
      final int _cursorIndexOfBestandAbrufZeitpunkt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandAbrufZeitpunkt");
      final Lagerortzuordnung _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpKatalogEintragID;
        if (_cursor.isNull(_cursorIndexOfKatalogEintragID)) {
          _tmpKatalogEintragID = null;
        } else {
          _tmpKatalogEintragID = _cursor.getString(_cursorIndexOfKatalogEintragID);
        }
        final String _tmpLagerOrtID;
        if (_cursor.isNull(_cursorIndexOfLagerOrtID)) {
          _tmpLagerOrtID = null;
        } else {
          _tmpLagerOrtID = _cursor.getString(_cursorIndexOfLagerOrtID);
        }
        final Boolean _tmpBevorzugt;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBevorzugt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBevorzugt);
        }
        _tmpBevorzugt = _tmp == null ? null : _tmp != 0;
        final Double _tmpBestandOpt;
        if (_cursor.isNull(_cursorIndexOfBestandOpt)) {
          _tmpBestandOpt = null;
        } else {
          _tmpBestandOpt = _cursor.getDouble(_cursorIndexOfBestandOpt);
        }
        final DateTime _tmpBestandZeitOpt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBestandZeitOpt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfBestandZeitOpt);
        }
        _tmpBestandZeitOpt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_1);
        final DateTime _tmpBestandAbrufZeitpunkt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBestandAbrufZeitpunkt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfBestandAbrufZeitpunkt);
        }
        _tmpBestandAbrufZeitpunkt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_2);
        _result = new Lagerortzuordnung(_tmpUuid,_tmpKatalogEintragID,_tmpLagerOrtID,_tmpBevorzugt,_tmpBestandOpt,_tmpBestandZeitOpt,_tmpBestandAbrufZeitpunkt);
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because, unlike the LiveData variant, the statement is never run again.
      _statement.release();
    }
  }

  /**
   * Loads every assignment for the given catalogue entries and attaches each one's Lagerort,
   * returning one wrapper per Lagerortzuordnung row.
   */
  @Override
  public List<LagerortzuordnungWithLagerort> getLagerzuordnungForKatalogeintraegeBlocking(
      final List<String> katalogIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Lagerortzuordnung WHERE katalogEintragID IN(");
    // One placeholder per id: three ids produce IN(?,?,?). An empty list produces IN(), which
    // SQLite treats as matching nothing, so the result is an empty list.
    final int _inputSize = katalogIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // A null element is bound as NULL, and IN never matches NULL, so it contributes no rows.
    for (String _item : katalogIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The assignment query and the Lagerort lookups run in one transaction so both read the same
    // database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfKatalogEintragID = CursorUtil.getColumnIndexOrThrow(_cursor, "katalogEintragID");
        final int _cursorIndexOfLagerOrtID = CursorUtil.getColumnIndexOrThrow(_cursor, "lagerOrtID");
        final int _cursorIndexOfBevorzugt = CursorUtil.getColumnIndexOrThrow(_cursor, "bevorzugt");
        final int _cursorIndexOfBestandOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandOpt");
        final int _cursorIndexOfBestandZeitOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandZeitOpt");
        final int _cursorIndexOfBestandAbrufZeitpunkt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandAbrufZeitpunkt");
        // Keys are lagerOrtID values with null placeholders; duplicates collapse, so five rows
        // that point to two locations produce two keys and one lookup for both.
        final ArrayMap<String, Lagerort> _collectionLagerort = new ArrayMap<String, Lagerort>();
        while (_cursor.moveToNext()) {
          // Rows with a NULL lagerOrtID are left out of the lookup and later receive a null
          // Lagerort.
          if (!_cursor.isNull(_cursorIndexOfLagerOrtID)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfLagerOrtID);
            _collectionLagerort.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts at row 0 again;
        // without it the second pass would find no rows.
        _cursor.moveToPosition(-1);
        // Fills the map's values in place; keys with no Lagerort row keep their null placeholder.
        __fetchRelationshipLagerortAsdePdsMobilServiceDataRoomModelLagerort(_collectionLagerort);
        // Sized to the row count, since each cursor row yields exactly one result element.
        final List<LagerortzuordnungWithLagerort> _result = new ArrayList<LagerortzuordnungWithLagerort>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Lagerortzuordnung _item_1;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpKatalogEintragID;
          if (_cursor.isNull(_cursorIndexOfKatalogEintragID)) {
            _tmpKatalogEintragID = null;
          } else {
            _tmpKatalogEintragID = _cursor.getString(_cursorIndexOfKatalogEintragID);
          }
          final String _tmpLagerOrtID;
          if (_cursor.isNull(_cursorIndexOfLagerOrtID)) {
            _tmpLagerOrtID = null;
          } else {
            _tmpLagerOrtID = _cursor.getString(_cursorIndexOfLagerOrtID);
          }
          final Boolean _tmpBevorzugt;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfBevorzugt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfBevorzugt);
          }
          _tmpBevorzugt = _tmp == null ? null : _tmp != 0;
          final Double _tmpBestandOpt;
          if (_cursor.isNull(_cursorIndexOfBestandOpt)) {
            _tmpBestandOpt = null;
          } else {
            _tmpBestandOpt = _cursor.getDouble(_cursorIndexOfBestandOpt);
          }
          final DateTime _tmpBestandZeitOpt;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfBestandZeitOpt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfBestandZeitOpt);
          }
          _tmpBestandZeitOpt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_1);
          final DateTime _tmpBestandAbrufZeitpunkt;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfBestandAbrufZeitpunkt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfBestandAbrufZeitpunkt);
          }
          _tmpBestandAbrufZeitpunkt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_2);
          _item_1 = new Lagerortzuordnung(_tmpUuid,_tmpKatalogEintragID,_tmpLagerOrtID,_tmpBevorzugt,_tmpBestandOpt,_tmpBestandZeitOpt,_tmpBestandAbrufZeitpunkt);
          final Lagerort _tmpLagerort;
          // Looks up the Lagerort collected for this row's key; a location missing from the
          // Lagerort table gives null here, not an error.
          if (!_cursor.isNull(_cursorIndexOfLagerOrtID)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLagerOrtID);
            _tmpLagerort = _collectionLagerort.get(_tmpKey_1);
          } else {
            _tmpLagerort = null;
          }
          // The wrapper pairs the assignment with its location, which may be null.
          final LagerortzuordnungWithLagerort _item_2 = new LagerortzuordnungWithLagerort(_item_1,_tmpLagerort);
          _result.add(_item_2);
        }
        // Marked successful only after the whole list is built; nothing was written, so the commit
        // just ends the read cleanly.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the inner finally has closed the cursor and released the
      // statement.
      __db.endTransaction();
    }
  }

  /**
   * Narrows the previous query to rows whose catalogue entry and location are both in the given
   * lists.
   */
  @Override
  public List<LagerortzuordnungWithLagerort> getLagerzuordnungForKatalogeintraegeBlocking(
      final List<String> katalogIds, final List<String> lagerortIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Lagerortzuordnung WHERE katalogEintragID IN(");
    final int _inputSize = katalogIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The second IN list follows the first in the same SQL, so its placeholders are numbered after
    // all catalogue placeholders.
    _stringBuilder.append(") AND lagerOrtID IN(");
    final int _inputSize_1 = lagerortIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Total parameter count, for example 2 katalogIds and 3 lagerortIds give 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : katalogIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Restarts numbering after the catalogue ids: with 2 katalogIds the location ids are bound at
    // 3, 4 and 5.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : lagerortIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // One transaction spans the assignment query and the Lagerort lookups, as in the single-list
    // variant.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfKatalogEintragID = CursorUtil.getColumnIndexOrThrow(_cursor, "katalogEintragID");
        final int _cursorIndexOfLagerOrtID = CursorUtil.getColumnIndexOrThrow(_cursor, "lagerOrtID");
        final int _cursorIndexOfBevorzugt = CursorUtil.getColumnIndexOrThrow(_cursor, "bevorzugt");
        final int _cursorIndexOfBestandOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandOpt");
        final int _cursorIndexOfBestandZeitOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandZeitOpt");
        final int _cursorIndexOfBestandAbrufZeitpunkt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandAbrufZeitpunkt");
        // Same two-pass collection as in the single-list variant: gather the keys, rewind, then
        // build the results.
        final ArrayMap<String, Lagerort> _collectionLagerort = new ArrayMap<String, Lagerort>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfLagerOrtID)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfLagerOrtID);
            _collectionLagerort.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        // An empty lagerortIds list matches no rows, so the map stays empty and the fetcher
        // returns at once.
        __fetchRelationshipLagerortAsdePdsMobilServiceDataRoomModelLagerort(_collectionLagerort);
        final List<LagerortzuordnungWithLagerort> _result = new ArrayList<LagerortzuordnungWithLagerort>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Lagerortzuordnung _item_2;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpKatalogEintragID;
          if (_cursor.isNull(_cursorIndexOfKatalogEintragID)) {
            _tmpKatalogEintragID = null;
          } else {
            _tmpKatalogEintragID = _cursor.getString(_cursorIndexOfKatalogEintragID);
          }
          final String _tmpLagerOrtID;
          if (_cursor.isNull(_cursorIndexOfLagerOrtID)) {
            _tmpLagerOrtID = null;
          } else {
            _tmpLagerOrtID = _cursor.getString(_cursorIndexOfLagerOrtID);
          }
          final Boolean _tmpBevorzugt;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfBevorzugt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfBevorzugt);
          }
          _tmpBevorzugt = _tmp == null ? null : _tmp != 0;
          final Double _tmpBestandOpt;
          if (_cursor.isNull(_cursorIndexOfBestandOpt)) {
            _tmpBestandOpt = null;
          } else {
            _tmpBestandOpt = _cursor.getDouble(_cursorIndexOfBestandOpt);
          }
          final DateTime _tmpBestandZeitOpt;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfBestandZeitOpt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfBestandZeitOpt);
          }
          _tmpBestandZeitOpt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_1);
          final DateTime _tmpBestandAbrufZeitpunkt;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfBestandAbrufZeitpunkt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfBestandAbrufZeitpunkt);
          }
          _tmpBestandAbrufZeitpunkt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_2);
          _item_2 = new Lagerortzuordnung(_tmpUuid,_tmpKatalogEintragID,_tmpLagerOrtID,_tmpBevorzugt,_tmpBestandOpt,_tmpBestandZeitOpt,_tmpBestandAbrufZeitpunkt);
          final Lagerort _tmpLagerort;
          if (!_cursor.isNull(_cursorIndexOfLagerOrtID)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLagerOrtID);
            _tmpLagerort = _collectionLagerort.get(_tmpKey_1);
          } else {
            _tmpLagerort = null;
          }
          final LagerortzuordnungWithLagerort _item_3 = new LagerortzuordnungWithLagerort(_item_2,_tmpLagerort);
          _result.add(_item_3);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Live, per-entry version of the relation query; it emits a fresh list whenever either table
   * changes.
   */
  @Override
  public LiveData<List<LagerortzuordnungWithLagerort>> getLagerzuordnungForKatalogeintrag(
      final String katalogId) {
    // Uses = rather than IS, so a null katalogId matches no row and yields an empty list.
    final String _sql = "SELECT * FROM Lagerortzuordnung WHERE katalogEintragID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (katalogId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, katalogId);
    }
    // Observes both tables, so renaming a Lagerort reruns the query even though no assignment
    // changed; the true flag marks the query as transactional.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Lagerort",
        "Lagerortzuordnung"}, true, new Callable<List<LagerortzuordnungWithLagerort>>() {
      @Override
      public List<LagerortzuordnungWithLagerort> call() throws Exception {
        // The callable opens its own transaction so the assignment rows and the Lagerort lookup
        // come from the same snapshot on each rerun.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfKatalogEintragID = CursorUtil.getColumnIndexOrThrow(_cursor, "katalogEintragID");
            final int _cursorIndexOfLagerOrtID = CursorUtil.getColumnIndexOrThrow(_cursor, "lagerOrtID");
            final int _cursorIndexOfBevorzugt = CursorUtil.getColumnIndexOrThrow(_cursor, "bevorzugt");
            final int _cursorIndexOfBestandOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandOpt");
            final int _cursorIndexOfBestandZeitOpt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandZeitOpt");
            final int _cursorIndexOfBestandAbrufZeitpunkt = CursorUtil.getColumnIndexOrThrow(_cursor, "bestandAbrufZeitpunkt");
            // Key collection, rewind and pairing follow the same two-pass scheme as the blocking
            // relation queries.
            final ArrayMap<String, Lagerort> _collectionLagerort = new ArrayMap<String, Lagerort>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfLagerOrtID)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfLagerOrtID);
                _collectionLagerort.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            // Runs inside the transaction opened by this callable, as the fetcher opens none of
            // its own.
            __fetchRelationshipLagerortAsdePdsMobilServiceDataRoomModelLagerort(_collectionLagerort);
            final List<LagerortzuordnungWithLagerort> _result = new ArrayList<LagerortzuordnungWithLagerort>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Lagerortzuordnung _item;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpKatalogEintragID;
              if (_cursor.isNull(_cursorIndexOfKatalogEintragID)) {
                _tmpKatalogEintragID = null;
              } else {
                _tmpKatalogEintragID = _cursor.getString(_cursorIndexOfKatalogEintragID);
              }
              final String _tmpLagerOrtID;
              if (_cursor.isNull(_cursorIndexOfLagerOrtID)) {
                _tmpLagerOrtID = null;
              } else {
                _tmpLagerOrtID = _cursor.getString(_cursorIndexOfLagerOrtID);
              }
              final Boolean _tmpBevorzugt;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfBevorzugt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfBevorzugt);
              }
              _tmpBevorzugt = _tmp == null ? null : _tmp != 0;
              final Double _tmpBestandOpt;
              if (_cursor.isNull(_cursorIndexOfBestandOpt)) {
                _tmpBestandOpt = null;
              } else {
                _tmpBestandOpt = _cursor.getDouble(_cursorIndexOfBestandOpt);
              }
              final DateTime _tmpBestandZeitOpt;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfBestandZeitOpt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfBestandZeitOpt);
              }
              _tmpBestandZeitOpt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_1);
              final DateTime _tmpBestandAbrufZeitpunkt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfBestandAbrufZeitpunkt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfBestandAbrufZeitpunkt);
              }
              _tmpBestandAbrufZeitpunkt = JodaTimeTypeConverter.convertISO8601StringToDateTime(_tmp_2);
              _item = new Lagerortzuordnung(_tmpUuid,_tmpKatalogEintragID,_tmpLagerOrtID,_tmpBevorzugt,_tmpBestandOpt,_tmpBestandZeitOpt,_tmpBestandAbrufZeitpunkt);
              final Lagerort _tmpLagerort;
              // Rows with a NULL lagerOrtID, or with an id that has no Lagerort row, get a null
              // Lagerort.
              if (!_cursor.isNull(_cursorIndexOfLagerOrtID)) {
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLagerOrtID);
                _tmpLagerort = _collectionLagerort.get(_tmpKey_1);
              } else {
                _tmpLagerort = null;
              }
              final LagerortzuordnungWithLagerort _item_1 = new LagerortzuordnungWithLagerort(_item,_tmpLagerort);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released on garbage collection for the same reason as in get: the query may rerun for as
      // long as the LiveData exists.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the caller's SQL as a query with no transaction and returns the first column of the first
   * row as an int; a result with no rows gives 0.
   */
  @Override
  public int rawUpdateOrDelete(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Only the first row and column are read; any further rows or columns are ignored.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reports no converter classes; the Joda-Time conversions here are static calls made directly on
   * JodaTimeTypeConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Replaces the null values in _map with Lagerort objects loaded by uuid; keys with no matching
   * Lagerort row keep null. All callers in this class hold an open transaction when they call it.
   */
  private void __fetchRelationshipLagerortAsdePdsMobilServiceDataRoomModelLagerort(
      final ArrayMap<String, Lagerort> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means there is nothing to look up, so no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's long-standing default limit on bound parameters is 999, so larger key sets are
    // split into chunks of 999: 2100 keys are fetched as 999, 999 and 102 by recursive calls.
    if (_map.size() > 999) {
      ArrayMap<String, Lagerort> _tmpInnerMap = new ArrayMap<String, Lagerort>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Walks the keys by index order; each key is placed in exactly one chunk.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once, and then a new chunk is started from an empty map.
        if (_tmpIndex == 999) {
          __fetchRelationshipLagerortAsdePdsMobilServiceDataRoomModelLagerort(_tmpInnerMap);
          // Copies the filled chunk back, replacing the null placeholders for those keys in the
          // caller's map.
          _map.putAll((Map<String, Lagerort>)_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Lagerort>(999);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk; in the 2100-key example this one holds 102 keys.
      if (_tmpIndex > 0) {
        __fetchRelationshipLagerortAsdePdsMobilServiceDataRoomModelLagerort(_tmpInnerMap);
        _map.putAll((Map<String, Lagerort>)_tmpInnerMap);
      }
      // Returns so that the single-query path below never runs with more than 999 parameters.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the positions 0 to 3 that the fixed indices below depend on.
    _stringBuilder.append("SELECT `uuid`,`bezeichnung`,`beschreibung`,`pfad` FROM `Lagerort` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Parameter order follows the key set's iteration order; IN does not depend on that order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name; without it nothing can be matched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions match the SELECT column order; the uuid column is both the key at
      // _itemKeyIndex and the first constructor argument.
      final int _cursorIndexOfUuid = 0;
      final int _cursorIndexOfBezeichnung = 1;
      final int _cursorIndexOfBeschreibung = 2;
      final int _cursorIndexOfPfad = 3;
      while (_cursor.moveToNext()) {
        // A Lagerort row with a NULL uuid cannot match any key and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only keys already present are filled, so the map never gains keys that the caller did
        // not ask for.
        if (_map.containsKey(_tmpKey)) {
          final Lagerort _item_1;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpBezeichnung;
          if (_cursor.isNull(_cursorIndexOfBezeichnung)) {
            _tmpBezeichnung = null;
          } else {
            _tmpBezeichnung = _cursor.getString(_cursorIndexOfBezeichnung);
          }
          final String _tmpBeschreibung;
          if (_cursor.isNull(_cursorIndexOfBeschreibung)) {
            _tmpBeschreibung = null;
          } else {
            _tmpBeschreibung = _cursor.getString(_cursorIndexOfBeschreibung);
          }
          final String _tmpPfad;
          if (_cursor.isNull(_cursorIndexOfPfad)) {
            _tmpPfad = null;
          } else {
            _tmpPfad = _cursor.getString(_cursorIndexOfPfad);
          }
          _item_1 = new Lagerort(_tmpUuid,_tmpBezeichnung,_tmpBeschreibung,_tmpPfad);
          // Overwrites the null placeholder; if two Lagerort rows share a uuid, the one read later
          // replaces the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
