/*
 * Implements the LagerortDao interface over a RoomDatabase, mapping Lagerort objects to rows of
 * the Lagerort table and its four text columns uuid, bezeichnung, beschreibung and pfad. The
 * constructor builds, once, the adapters and the one shared statement that all writes use. Each
 * write method wraps its single adapter or statement call in its own transaction, so a thrown
 * exception rolls the change back. Reads bind their uuid arguments into a pooled RoomSQLiteQuery,
 * copy the cursor column by column into new Lagerort instances and then release the query. One
 * read returns LiveData that reruns its query whenever the table is invalidated; the other reads
 * return their result directly on the calling thread.
 */
package de.bradetor.mobil.service.data.room.dao;

import android.database.Cursor;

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

import de.bradetor.mobil.service.data.room.model.Lagerort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LagerortDao_Impl implements LagerortDao {
  // Database that runs every transaction, query and invalidation tracker used below; every adapter
  // and the shared statement is bound to it.
  private final RoomDatabase __db;

  // Adapter used by insert(...): INSERT OR REPLACE, so when the new row conflicts with a unique
  // constraint, SQLite removes the existing row and writes the new one instead of failing.
  private final EntityInsertionAdapter<Lagerort> __insertionAdapterOfLagerort;

  // Adapter used by insertIgnore(...): same columns and binding, but INSERT OR IGNORE keeps the
  // existing row on a conflict and skips the new one.
  private final EntityInsertionAdapter<Lagerort> __insertionAdapterOfLagerort_1;

  // Deletes by uuid alone; the other fields of the passed object play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<Lagerort> __deletionAdapterOfLagerort;

  // Overwrites all four columns of the row whose uuid equals the object's uuid.
  private final EntityDeletionOrUpdateAdapter<Lagerort> __updateAdapterOfLagerort;

  // Compiled once and reused by deleteBlocking; each acquire must be paired with a release so the
  // statement is available for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlocking;

  public LagerortDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLagerort = new EntityInsertionAdapter<Lagerort>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Lagerort` (`uuid`,`bezeichnung`,`beschreibung`,`pfad`) VALUES (?,?,?,?)";
      }

      // Positions 1 to 4 follow the column list of the query. Each null field goes through
      // bindNull because bindString does not take null, so a null uuid is stored as SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Lagerort value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getBezeichnung() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBezeichnung());
        }
        if (value.getBeschreibung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeschreibung());
        }
        if (value.getPfad() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPfad());
        }
      }
    };
    this.__insertionAdapterOfLagerort_1 = new EntityInsertionAdapter<Lagerort>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Lagerort` (`uuid`,`bezeichnung`,`beschreibung`,`pfad`) VALUES (?,?,?,?)";
      }

      // Binding is identical to the REPLACE adapter; only the conflict clause of the query
      // differs.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Lagerort value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getBezeichnung() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBezeichnung());
        }
        if (value.getBeschreibung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeschreibung());
        }
        if (value.getPfad() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPfad());
        }
      }
    };
    this.__deletionAdapterOfLagerort = new EntityDeletionOrUpdateAdapter<Lagerort>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Lagerort` WHERE `uuid` = ?";
      }

      // A null uuid binds NULL, and uuid = NULL is never true in SQL, so such an object deletes
      // nothing.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final Lagerort value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfLagerort = new EntityDeletionOrUpdateAdapter<Lagerort>(__db) {
      // The uuid is bound twice, at 1 and 5, from the same getter, so the new value always equals
      // the matched one: this update can never change a row's uuid. An object whose uuid matches
      // no row changes nothing, and with OR ABORT a constraint violation fails the statement.
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Lagerort` SET `uuid` = ?,`bezeichnung` = ?,`beschreibung` = ?,`pfad` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Lagerort value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getBezeichnung() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBezeichnung());
        }
        if (value.getBeschreibung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBeschreibung());
        }
        if (value.getPfad() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPfad());
        }
        // Position 5 feeds the WHERE clause; a null uuid makes the comparison false, so no row is
        // updated.
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS rather than = lets a null argument match rows whose uuid is NULL; for a non-null
        // value it behaves like =.
        final String _query = "DELETE FROM Lagerort WHERE uuid IS ?";
        return _query;
      }
    };
  }

  // Returns the SQLite row id of the written row. If the adapter throws, setTransactionSuccessful
  // is skipped and endTransaction in finally rolls back; every write below follows the same
  // pattern.
  @Override
  public long insert(final Lagerort object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLagerort.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All objects are inserted in one transaction, so a failure on any of them rolls back the whole
  // batch; the ids come back in argument order.
  @Override
  public long[] insert(final Lagerort... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfLagerort.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the batch insert: one transaction for all elements, ids in list order.
  @Override
  public List<Long> insert(final List<Lagerort> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLagerort.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern with the IGNORE adapter. When the row is skipped as a conflict,
  // nothing is written and the Android SQLite layer reports -1 as the id.
  @Override
  public long insertIgnore(final Lagerort object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLagerort_1.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Each skipped object yields -1 in its slot while the others are still inserted. For example, if
  // the second of three objects conflicts, the result is {id1, -1, id3}.
  @Override
  public long[] insertIgnore(final Lagerort... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfLagerort_1.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertIgnore(final List<Lagerort> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLagerort_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the by-uuid delete inside a transaction; the count of deleted rows is dropped here,
  // unlike in deleteBlocking.
  @Override
  public void delete(final Lagerort object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLagerort.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-object update; handle's affected-row count is discarded, so use updateRow to learn
  // whether any row matched.
  @Override
  public void update(final Lagerort object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLagerort.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the update once per element inside the one transaction, so either all
  // updates are kept or none.
  @Override
  public void update(final List<Lagerort> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLagerort.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update changed: 0 when no row has this uuid or when the uuid is
  // null.
  @Override
  public int updateRow(final Lagerort object) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfLagerort.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by a bare uuid string and returns how many rows were removed; passing null removes
  // rows whose uuid is NULL.
  @Override
  public int deleteBlocking(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. release runs in finally after
    // endTransaction, so the shared statement is returned even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlocking.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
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

  // Returns LiveData holding the first row with this uuid, or null when there is none.
  @Override
  public LiveData<Lagerort> get(final String uuid) {
    final String _sql = "SELECT * FROM Lagerort WHERE uuid IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The invalidation tracker reruns the callable whenever the Lagerort table changes while the
    // LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Lagerort"}, false, new Callable<Lagerort>() {
      @Override
      public Lagerort call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if any of the four columns is missing from the SELECT
          // * result.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "bezeichnung");
          final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
          final int _cursorIndexOfPfad = CursorUtil.getColumnIndexOrThrow(_cursor, "pfad");
          final Lagerort _result;
          // Only the first row is read; any further rows with the same uuid are ignored.
          if (_cursor.moveToFirst()) {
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
            _result = new Lagerort(_tmpUuid,_tmpBezeichnung,_tmpBeschreibung,_tmpPfad);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object is reused on every rerun of call, so it can only go back to the pool
      // once the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous form of get: same query and mapping, but it runs once on the calling thread and
  // releases the query in finally.
  @Override
  public Lagerort getBlocking(final String uuid) {
    final String _sql = "SELECT * FROM Lagerort WHERE uuid IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "bezeichnung");
      final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
      final int _cursorIndexOfPfad = CursorUtil.getColumnIndexOrThrow(_cursor, "pfad");
      final Lagerort _result;
      if (_cursor.moveToFirst()) {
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
        _result = new Lagerort(_tmpUuid,_tmpBezeichnung,_tmpBeschreibung,_tmpPfad);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds one IN query with one placeholder per element. For three uuids, the SQL is SELECT *
  // FROM Lagerort WHERE uuid IN (?,?,?), with the arguments bound at 1, 2 and 3.
  @Override
  public List<Lagerort> getListBlocking(final List<String> uuids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Lagerort WHERE uuid IN (");
    // A null list throws here; an empty list produces IN () with no arguments.
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, which IN never matches, so it contributes no row.
    for (String _item : uuids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "bezeichnung");
      final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
      final int _cursorIndexOfPfad = CursorUtil.getColumnIndexOrThrow(_cursor, "pfad");
      // Rows arrive in the order SQLite returns them, not in the order of uuids, and a uuid listed
      // twice still yields its row only once.
      final List<Lagerort> _result = new ArrayList<Lagerort>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row of the table into a list, which is empty when the table is empty.
  @Override
  public List<Lagerort> getAllBlocking() {
    final String _sql = "SELECT * FROM Lagerort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "bezeichnung");
      final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndexOrThrow(_cursor, "beschreibung");
      final int _cursorIndexOfPfad = CursorUtil.getColumnIndexOrThrow(_cursor, "pfad");
      final List<Lagerort> _result = new ArrayList<Lagerort>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Lagerort _item;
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
        _item = new Lagerort(_tmpUuid,_tmpBezeichnung,_tmpBeschreibung,_tmpPfad);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the caller's SQL through query and returns the first column of the first result row as an
  // int, or 0 when the query returns no row.
  @Override
  public int rawUpdateOrDelete(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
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

  // Maps each row of the caller's query through the lenient converter below, since the projection
  // of a raw query is not known in advance.
  @Override
  public List<Lagerort> getRaw(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<Lagerort> _result = new ArrayList<Lagerort>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Lagerort _item;
        _item = __entityCursorConverter_dePdsMobilServiceDataRoomModelLagerort(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed because all four columns map to String fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Unlike the fixed queries, this looks up columns with getColumnIndex, which returns -1 for an
  // absent column. Such a column, like a NULL value, becomes a null field: for example, SELECT
  // uuid, pfad FROM Lagerort yields objects with null bezeichnung and beschreibung.
  private Lagerort __entityCursorConverter_dePdsMobilServiceDataRoomModelLagerort(
      final Cursor cursor) {
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndex(cursor, "uuid");
    final int _cursorIndexOfBezeichnung = CursorUtil.getColumnIndex(cursor, "bezeichnung");
    final int _cursorIndexOfBeschreibung = CursorUtil.getColumnIndex(cursor, "beschreibung");
    final int _cursorIndexOfPfad = CursorUtil.getColumnIndex(cursor, "pfad");
    final String _tmpUuid;
    if (_cursorIndexOfUuid == -1 || cursor.isNull(_cursorIndexOfUuid)) {
      _tmpUuid = null;
    } else {
      _tmpUuid = cursor.getString(_cursorIndexOfUuid);
    }
    final String _tmpBezeichnung;
    if (_cursorIndexOfBezeichnung == -1 || cursor.isNull(_cursorIndexOfBezeichnung)) {
      _tmpBezeichnung = null;
    } else {
      _tmpBezeichnung = cursor.getString(_cursorIndexOfBezeichnung);
    }
    final String _tmpBeschreibung;
    if (_cursorIndexOfBeschreibung == -1 || cursor.isNull(_cursorIndexOfBeschreibung)) {
      _tmpBeschreibung = null;
    } else {
      _tmpBeschreibung = cursor.getString(_cursorIndexOfBeschreibung);
    }
    final String _tmpPfad;
    if (_cursorIndexOfPfad == -1 || cursor.isNull(_cursorIndexOfPfad)) {
      _tmpPfad = null;
    } else {
      _tmpPfad = cursor.getString(_cursorIndexOfPfad);
    }
    final Lagerort _result = new Lagerort(_tmpUuid,_tmpBezeichnung,_tmpBeschreibung,_tmpPfad);
    return _result;
  }
}
