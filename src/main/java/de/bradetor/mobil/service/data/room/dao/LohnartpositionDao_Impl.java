/*
 * Implements LohnartpositionDao on a RoomDatabase: it writes Lohnartposition rows through five
 * prepared statement holders set up in the constructor, and reads rows back by mapping cursor
 * columns onto new Lohnartposition objects. Each insert, update and delete method except
 * rawUpdateOrDelete runs its statement in a transaction that is begun, marked successful and ended
 * in a finally block, so an exception leaves no partial change behind. Reads either run once on
 * the calling thread (the Blocking methods) or through LiveData that re-runs the query whenever
 * the Lohnartposition table changes. Two queries build an IN list with one placeholder per given
 * id and return id pairs as MitarbeiterLohnartStandardZuordnung. Synchronous calls first assert
 * that the database is not inside a suspending transaction.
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

import de.bradetor.mobil.service.data.room.model.Lohnartposition;
import de.bradetor.mobil.service.util.exchange.model.MitarbeiterLohnartStandardZuordnung;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LohnartpositionDao_Impl implements LohnartpositionDao {
  // The database that every statement and query here runs against; it also supplies the
  // transactions and the invalidation tracker that get relies on.
  private final RoomDatabase __db;

  // Used by insert: INSERT OR REPLACE means that when a new row conflicts with an existing row's
  // unique key, SQLite deletes the old row and stores the new one instead of failing.
  private final EntityInsertionAdapter<Lohnartposition> __insertionAdapterOfLohnartposition;

  // Used by insertIgnore: INSERT OR IGNORE keeps the existing row on a conflict and silently drops
  // the new one, so that row's returned id is -1 rather than an exception.
  private final EntityInsertionAdapter<Lohnartposition> __insertionAdapterOfLohnartposition_1;

  // Deletes by uuid alone; the other fields of the passed object are not bound and play no part.
  private final EntityDeletionOrUpdateAdapter<Lohnartposition> __deletionAdapterOfLohnartposition;

  // Rewrites all six columns of the row found by the object's uuid; OR ABORT makes a constraint
  // violation fail the statement and undo its effect.
  private final EntityDeletionOrUpdateAdapter<Lohnartposition> __updateAdapterOfLohnartposition;

  // One statement reused across deleteBlocking calls; each call must acquire it and release it
  // again so that the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlocking;

  public LohnartpositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLohnartposition = new EntityInsertionAdapter<Lohnartposition>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used in bind below; changing one
        // without the other would store values in the wrong columns.
        return "INSERT OR REPLACE INTO `Lohnartposition` (`uuid`,`lohnartBezeichnung`,`menge`,`betrag`,`faktor`,`zeiteinheit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lohnartposition value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getLohnartBezeichnung() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLohnartBezeichnung());
        }
        final int _tmp;
        // The two boolean flags are stored as integers 1 or 0; the read paths turn any non-zero
        // value back into true.
        _tmp = value.getMenge() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBetrag() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // faktor is a boxed Double, so null is stored as SQL NULL instead of failing on unboxing.
        if (value.getFaktor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getFaktor());
        }
        if (value.getZeiteinheit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZeiteinheit());
        }
      }
    };
    this.__insertionAdapterOfLohnartposition_1 = new EntityInsertionAdapter<Lohnartposition>(__db) {
      @Override
      public String createQuery() {
        // Same SQL and binding as the REPLACE adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `Lohnartposition` (`uuid`,`lohnartBezeichnung`,`menge`,`betrag`,`faktor`,`zeiteinheit`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lohnartposition value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getLohnartBezeichnung() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLohnartBezeichnung());
        }
        final int _tmp;
        _tmp = value.getMenge() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBetrag() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getFaktor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getFaktor());
        }
        if (value.getZeiteinheit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZeiteinheit());
        }
      }
    };
    this.__deletionAdapterOfLohnartposition = new EntityDeletionOrUpdateAdapter<Lohnartposition>(__db) {
      @Override
      public String createQuery() {
        // With = a null uuid matches nothing, because NULL = NULL is not true in SQL;
        // deleteBlocking uses IS and does match a NULL uuid.
        return "DELETE FROM `Lohnartposition` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lohnartposition value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfLohnartposition = new EntityDeletionOrUpdateAdapter<Lohnartposition>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Lohnartposition` SET `uuid` = ?,`lohnartBezeichnung` = ?,`menge` = ?,`betrag` = ?,`faktor` = ?,`zeiteinheit` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lohnartposition value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getLohnartBezeichnung() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLohnartBezeichnung());
        }
        final int _tmp;
        _tmp = value.getMenge() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getBetrag() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getFaktor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getFaktor());
        }
        if (value.getZeiteinheit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZeiteinheit());
        }
        // Parameter 7 is the WHERE key and gets the same uuid as column 1, so the row is found by
        // its own uuid and its key is written back unchanged.
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS instead of = so that a null argument matches rows whose uuid is NULL, which = would
        // never do.
        final String _query = "DELETE FROM Lohnartposition WHERE uuid IS ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Lohnartposition object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row; with REPLACE a conflicting row is removed
      // first, so the id is that of the new row.
      long _result = __insertionAdapterOfLohnartposition.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Lohnartposition... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in within one transaction, so a failure on any of them undoes the whole
      // batch; the ids come back in input order.
      long[] _result = __insertionAdapterOfLohnartposition.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<Lohnartposition> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLohnartposition.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final Lohnartposition object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row skipped by OR IGNORE yields -1 here, so callers can tell a fresh insert from an
      // existing key.
      long _result = __insertionAdapterOfLohnartposition_1.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertIgnore(final Lohnartposition... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfLohnartposition_1.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertIgnore(final List<Lohnartposition> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLohnartposition_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Lohnartposition object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which this method discards; zero just means no
      // row had that uuid.
      __deletionAdapterOfLohnartposition.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Lohnartposition object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLohnartposition.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Lohnartposition> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every update shares the one transaction, so one aborted update rolls back the whole list.
      __updateAdapterOfLohnartposition.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRow(final Lohnartposition object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike update, this returns the affected row count: 1 when a row with that uuid exists, 0
      // when none does.
      int result = __updateAdapterOfLohnartposition.handle(object);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBlocking(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the finally block after the
    // transaction ends, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlocking.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, for example 0 when no row has the given uuid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlocking.release(_stmt);
    }
  }

  @Override
  public LiveData<Lohnartposition> get(final String uuid) {
    final String _sql = "SELECT * FROM Lohnartposition WHERE uuid IS ?";
    // Takes a query object sized for one argument from a shared pool; it must be released again,
    // which here only happens in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The tracker watches the Lohnartposition table and calls the Callable again after each change
    // to it; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Lohnartposition"}, false, new Callable<Lohnartposition>() {
      @Override
      public Lohnartposition call() throws Exception {
        // Runs on each re-query with the same bound statement, so the uuid filter stays fixed for
        // the life of the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfLohnartBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "lohnartBezeichnung");
          final int _cursorIndexOfMenge = CursorUtil.getColumnIndexOrThrow(_cursor, "menge");
          final int _cursorIndexOfBetrag = CursorUtil.getColumnIndexOrThrow(_cursor, "betrag");
          final int _cursorIndexOfFaktor = CursorUtil.getColumnIndexOrThrow(_cursor, "faktor");
          final int _cursorIndexOfZeiteinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "zeiteinheit");
          final Lohnartposition _result;
          // Only the first row is read; an empty result emits null to observers instead of an
          // object.
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpLohnartBezeichnung;
            if (_cursor.isNull(_cursorIndexOfLohnartBezeichnung)) {
              _tmpLohnartBezeichnung = null;
            } else {
              _tmpLohnartBezeichnung = _cursor.getString(_cursorIndexOfLohnartBezeichnung);
            }
            final boolean _tmpMenge;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMenge);
            // Any non-zero integer reads as true, so a stored 2 gives true just as 1 does.
            _tmpMenge = _tmp != 0;
            final boolean _tmpBetrag;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBetrag);
            _tmpBetrag = _tmp_1 != 0;
            final Double _tmpFaktor;
            if (_cursor.isNull(_cursorIndexOfFaktor)) {
              _tmpFaktor = null;
            } else {
              _tmpFaktor = _cursor.getDouble(_cursorIndexOfFaktor);
            }
            final String _tmpZeiteinheit;
            if (_cursor.isNull(_cursorIndexOfZeiteinheit)) {
              _tmpZeiteinheit = null;
            } else {
              _tmpZeiteinheit = _cursor.getString(_cursorIndexOfZeiteinheit);
            }
            _result = new Lohnartposition(_tmpUuid,_tmpLohnartBezeichnung,_tmpMenge,_tmpBetrag,_tmpFaktor,_tmpZeiteinheit);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for every re-run of call and only goes back to the pool when this
      // Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Lohnartposition getBlocking(final String uuid) {
    final String _sql = "SELECT * FROM Lohnartposition WHERE uuid IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Asserted after binding but before the query, so the cursor is never opened from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLohnartBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "lohnartBezeichnung");
      final int _cursorIndexOfMenge = CursorUtil.getColumnIndexOrThrow(_cursor, "menge");
      final int _cursorIndexOfBetrag = CursorUtil.getColumnIndexOrThrow(_cursor, "betrag");
      final int _cursorIndexOfFaktor = CursorUtil.getColumnIndexOrThrow(_cursor, "faktor");
      final int _cursorIndexOfZeiteinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "zeiteinheit");
      final Lohnartposition _result;
      // Returns null when no row matches the uuid, so callers must check for it.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpLohnartBezeichnung;
        if (_cursor.isNull(_cursorIndexOfLohnartBezeichnung)) {
          _tmpLohnartBezeichnung = null;
        } else {
          _tmpLohnartBezeichnung = _cursor.getString(_cursorIndexOfLohnartBezeichnung);
        }
        final boolean _tmpMenge;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMenge);
        _tmpMenge = _tmp != 0;
        final boolean _tmpBetrag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBetrag);
        _tmpBetrag = _tmp_1 != 0;
        final Double _tmpFaktor;
        if (_cursor.isNull(_cursorIndexOfFaktor)) {
          _tmpFaktor = null;
        } else {
          _tmpFaktor = _cursor.getDouble(_cursorIndexOfFaktor);
        }
        final String _tmpZeiteinheit;
        if (_cursor.isNull(_cursorIndexOfZeiteinheit)) {
          _tmpZeiteinheit = null;
        } else {
          _tmpZeiteinheit = _cursor.getString(_cursorIndexOfZeiteinheit);
        }
        _result = new Lohnartposition(_tmpUuid,_tmpLohnartBezeichnung,_tmpMenge,_tmpBetrag,_tmpFaktor,_tmpZeiteinheit);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, since the cursor was read
      // through it.
      _statement.release();
    }
  }

  @Override
  public List<MitarbeiterLohnartStandardZuordnung> getMitarbeiterLohnartStandardZuordnungBlocking(
      final List<String> mitarbeiterUuids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // For each standard assignment whose uuid is in the list, yields the pair (its uuid, lohnart
    // uuid) when its standard flag is true, or (its uuid, NULL) when it is false; rows with no
    // match in either inner join are left out entirely.
    _stringBuilder.append("        SELECT mkesz.uuid AS 'mitarbeiterId', CASE WHEN (mkesz.standard) THEN l.uuid ELSE NULL END AS 'standardLohnartId' FROM lohnartposition l");
    _stringBuilder.append("\n");
    _stringBuilder.append("        INNER JOIN MitarbeiterKatalogEintragZuordnung mkez ON l.uuid = mkez.lohnartUuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        INNER JOIN MitarbeiterKatalogEintragStandardZuordnung mkesz ON mkez.uuid = mkesz.mitarbeiterKatalogEintragZuordnungUuid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE mkesz.uuid IN (");
    // One placeholder per list entry: 3 ids give IN (?,?,?) and bind indexes 1 to 3; an empty list
    // gives IN (), which SQLite treats as false, so the result is empty.
    final int _inputSize = mitarbeiterUuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null entry binds SQL NULL, which IN never matches, so it adds no rows.
    for (String _item : mitarbeiterUuids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<MitarbeiterLohnartStandardZuordnung> _result = new ArrayList<MitarbeiterLohnartStandardZuordnung>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MitarbeiterLohnartStandardZuordnung _item_1;
        final String _tmpMitarbeiterId;
        // Columns are read by position, 0 then 1, which relies on the SELECT listing mitarbeiterId
        // before standardLohnartId.
        if (_cursor.isNull(0)) {
          _tmpMitarbeiterId = null;
        } else {
          _tmpMitarbeiterId = _cursor.getString(0);
        }
        final String _tmpStandardLohnartId;
        if (_cursor.isNull(1)) {
          _tmpStandardLohnartId = null;
        } else {
          _tmpStandardLohnartId = _cursor.getString(1);
        }
        _item_1 = new MitarbeiterLohnartStandardZuordnung(_tmpMitarbeiterId,_tmpStandardLohnartId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MitarbeiterLohnartStandardZuordnung> getMitarbeiterStandardLohnartenOhneKatalogZurordnungBlocking(
      final List<String> mitarbeiterUuids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same result shape as above, but read directly from MitarbeiterOhneKatalogZuordnung without
    // joins, taking its own lohnartUuid when its standard flag is true and NULL otherwise.
    _stringBuilder.append("SELECT mokz.uuid AS 'mitarbeiterId', CASE WHEN (mokz.standard) THEN mokz.lohnartUuid ELSE NULL END AS 'standardLohnartId' FROM MitarbeiterOhneKatalogZuordnung mokz WHERE mokz.uuid IN (");
    final int _inputSize = mitarbeiterUuids.size();
    // Builds the same IN list as above: n ids give n placeholders bound in list order from index
    // 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : mitarbeiterUuids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MitarbeiterLohnartStandardZuordnung> _result = new ArrayList<MitarbeiterLohnartStandardZuordnung>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MitarbeiterLohnartStandardZuordnung _item_1;
        final String _tmpMitarbeiterId;
        if (_cursor.isNull(0)) {
          _tmpMitarbeiterId = null;
        } else {
          _tmpMitarbeiterId = _cursor.getString(0);
        }
        final String _tmpStandardLohnartId;
        if (_cursor.isNull(1)) {
          _tmpStandardLohnartId = null;
        } else {
          _tmpStandardLohnartId = _cursor.getString(1);
        }
        _item_1 = new MitarbeiterLohnartStandardZuordnung(_tmpMitarbeiterId,_tmpStandardLohnartId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Lohnartposition> getAllLohnartpositionenBlocking() {
    // The lower-case table name still matches, because SQLite compares table names without regard
    // to case.
    final String _sql = "SELECT * FROM lohnartposition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLohnartBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "lohnartBezeichnung");
      final int _cursorIndexOfMenge = CursorUtil.getColumnIndexOrThrow(_cursor, "menge");
      final int _cursorIndexOfBetrag = CursorUtil.getColumnIndexOrThrow(_cursor, "betrag");
      final int _cursorIndexOfFaktor = CursorUtil.getColumnIndexOrThrow(_cursor, "faktor");
      final int _cursorIndexOfZeiteinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "zeiteinheit");
      // An empty table yields an empty list, never null.
      final List<Lohnartposition> _result = new ArrayList<Lohnartposition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lohnartposition _item;
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpLohnartBezeichnung;
        if (_cursor.isNull(_cursorIndexOfLohnartBezeichnung)) {
          _tmpLohnartBezeichnung = null;
        } else {
          _tmpLohnartBezeichnung = _cursor.getString(_cursorIndexOfLohnartBezeichnung);
        }
        final boolean _tmpMenge;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMenge);
        // Same 1/0 decoding as the single-row reads, so every non-zero value reads as true.
        _tmpMenge = _tmp != 0;
        final boolean _tmpBetrag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBetrag);
        _tmpBetrag = _tmp_1 != 0;
        final Double _tmpFaktor;
        if (_cursor.isNull(_cursorIndexOfFaktor)) {
          _tmpFaktor = null;
        } else {
          _tmpFaktor = _cursor.getDouble(_cursorIndexOfFaktor);
        }
        final String _tmpZeiteinheit;
        if (_cursor.isNull(_cursorIndexOfZeiteinheit)) {
          _tmpZeiteinheit = null;
        } else {
          _tmpZeiteinheit = _cursor.getString(_cursorIndexOfZeiteinheit);
        }
        _item = new Lohnartposition(_tmpUuid,_tmpLohnartBezeichnung,_tmpMenge,_tmpBetrag,_tmpFaktor,_tmpZeiteinheit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int rawUpdateOrDelete(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The passed query runs through the read path with no transaction opened here, so any
    // atomicity across statements is up to the caller.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // The result is the integer in the first column of the first row returned; a query that
      // returns no rows gives 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // No type converters are needed: every column maps to a String, a boolean stored as 1/0, or a
  // Double.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
