/*
 * Runs ChangeDao's operations on the Change table through Room. Fixed statements are compiled into
 * adapters and shared statements in the constructor, while queries whose size depends on the
 * arguments are built per call. Every write opens its own transaction and commits only when the
 * statement finished, so a failure in a batch rolls back the whole batch. Reads map cursor rows to
 * Change objects by column name and turn the stored type text back into a ChangeType. The LiveData
 * read re-runs whenever the table changes.
 */
package de.bradetor.mobil.commons.sync.changesets.database;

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

import de.bradetor.mobil.commons.sync.changesets.ChangeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ChangeDao. The change type is stored by its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChangeDao_Impl implements ChangeDao {
  // All statements, transactions and the invalidation tracker go through this database.
  private final RoomDatabase __db;

  // Used by insert: on a conflict, the existing row is replaced.
  private final EntityInsertionAdapter<Change> __insertionAdapterOfChange;

  // Used by insertIgnore: on a conflict, the new row is dropped and the existing one is kept.
  private final EntityInsertionAdapter<Change> __insertionAdapterOfChange_1;

  private final EntityDeletionOrUpdateAdapter<Change> __deletionAdapterOfChange;

  private final EntityDeletionOrUpdateAdapter<Change> __updateAdapterOfChange;

  // These compiled statements are shared across calls. acquire hands out the cached one when it is
  // free, and release makes it free again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlocking;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlocking;

  public ChangeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChange = new EntityInsertionAdapter<Change>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Change` (`uuid`,`subject`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Change value) {
        // A null uuid or subject is bound as SQL NULL. The type is always bound as text, so a
        // Change with a null type fails with a NullPointerException in the name conversion.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject());
        }
        stmt.bindString(3, __ChangeType_enumToString(value.getType()));
      }
    };
    this.__insertionAdapterOfChange_1 = new EntityInsertionAdapter<Change>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a conflicting row is skipped without an error, and the insert then
        // reports -1 as its row id.
        return "INSERT OR IGNORE INTO `Change` (`uuid`,`subject`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Change value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject());
        }
        stmt.bindString(3, __ChangeType_enumToString(value.getType()));
      }
    };
    this.__deletionAdapterOfChange = new EntityDeletionOrUpdateAdapter<Change>(__db) {
      @Override
      public String createQuery() {
        // Only the uuid of the given Change matters; its other fields are not compared.
        return "DELETE FROM `Change` WHERE `uuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Change value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfChange = new EntityDeletionOrUpdateAdapter<Change>(__db) {
      @Override
      public String createQuery() {
        // The row is found by the object's own uuid, which is bound at position 4 as well as at 1.
        // This rewrites subject and type but cannot move a row to another uuid. OR REPLACE makes a
        // constraint conflict delete the conflicting row rather than fail.
        return "UPDATE OR REPLACE `Change` SET `uuid` = ?,`subject` = ?,`type` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Change value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubject());
        }
        stmt.bindString(3, __ChangeType_enumToString(value.getType()));
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `Change` WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBlocking = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `Change`";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Change object) {
    // Room's check throws IllegalStateException when this blocking call runs on a thread that
    // carries a suspending transaction's context but is not inside that transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful was reached. An exception skips that
    // call, so the insert is rolled back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChange.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Change... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects go in one transaction, and the ids come back in input order. If the third of
      // three fails, the first two are rolled back with it.
      final long[] _result = __insertionAdapterOfChange.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<Change> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and returns an empty list.
      final List<Long> _result = __insertionAdapterOfChange.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final Change object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when the row was ignored because of a conflict, otherwise the new row id.
      final long _result = __insertionAdapterOfChange_1.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertIgnore(final Change... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each ignored object shows up as -1 at its position. For example, inserting a and b where b
      // conflicts gives [id of a, -1].
      final long[] _result = __insertionAdapterOfChange_1.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertIgnore(final List<Change> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfChange_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Change object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which this method drops. Deleting a Change that
      // is not stored is no error.
      __deletionAdapterOfChange.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Change object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChange.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Change> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every object is updated in the same transaction, so one failure undoes the others.
      __updateAdapterOfChange.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRow(final Change object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows changed, or 0 when no row has the object's uuid.
      final int _result = __updateAdapterOfChange.handle(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBlocking(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and released only after it ends, so no
    // other call reuses it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlocking.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      // Returns 0 when no row has this uuid. A null uuid binds NULL, which matches no row because
      // NULL = NULL is not true in SQL.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlocking.release(_stmt);
    }
  }

  @Override
  public int deleteAllBlocking() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBlocking.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllBlocking.release(_stmt);
    }
  }

  @Override
  public int deleteByUuidsForSubjectBlocking(final List<String> uuids, final String subject) {
    __db.assertNotSuspendingTransaction();
    // The IN list needs one placeholder per uuid, so this SQL is built and compiled on every call
    // instead of being shared. For example, two uuids give DELETE FROM `Change` WHERE subject = ?
    // AND uuid IN (?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `Change` WHERE subject = ? AND uuid IN (");
    final int _inputSize = uuids.size();
    // An empty list yields IN (), which SQLite accepts as matching nothing, so 0 rows are deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // The subject takes index 1 because it comes first in the SQL, even though it is the method's
    // second parameter. The uuids follow from index 2 in list order, so uuids a and b bind at 2
    // and 3.
    int _argIndex = 1;
    if (subject == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subject);
    }
    _argIndex = 2;
    for (String _item : uuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Change> get(final String uuid) {
    final String _sql = "SELECT * FROM `Change` WHERE uuid = ? LIMIT 1";
    // The query object is acquired once here and kept for every re-run of the LiveData, so binding
    // happens only at creation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The callable re-runs whenever the invalidation tracker sees the Change table modified while
    // the LiveData is observed. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Change"}, false, new Callable<Change>() {
      @Override
      public Change call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so they do not depend on the column order of
          // SELECT *. A missing column throws.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final Change _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            // The type column is read without a null check. A stored name that is no longer a
            // ChangeType makes valueOf throw.
            final ChangeType _tmpType = __ChangeType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _result = new Change(_tmpUuid,_tmpSubject,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable itself is collected, because each
      // re-run needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Change getBlocking(final String uuid) {
    final String _sql = "SELECT * FROM `Change` WHERE uuid = ? LIMIT 1";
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
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final Change _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final ChangeType _tmpType = __ChangeType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _result = new Change(_tmpUuid,_tmpSubject,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's pool, so it comes after the cursor is closed,
      // and the object must not be used afterwards.
      _statement.release();
    }
  }

  @Override
  public List<Change> getForSubjectBlocking(final String subject) {
    final String _sql = "SELECT * FROM `Change` WHERE subject = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Sized to the row count. No rows give an empty list, never null, even though the interface
      // allows null.
      final List<Change> _result = new ArrayList<Change>(_cursor.getCount());
      // Rows are added in cursor order, which the query leaves to SQLite since it has no ORDER BY.
      while (_cursor.moveToNext()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final ChangeType _tmpType = __ChangeType_stringToEnum(_cursor.getString(_cursorIndexOfType));
        _result.add(new Change(_tmpUuid,_tmpSubject,_tmpType));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountForSubjectBlocking(final String subject) {
    final String _sql = "SELECT COUNT(*) FROM `Change` WHERE subject = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields one row, so the 0 branch only covers a cursor
      // without rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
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
    // The query runs through a cursor without a transaction. The result is the integer in the
    // first column of the first row, or 0 when there is no row.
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

  // No Room type converters are needed, because ChangeType is converted by the two helpers below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores the constant's name, so reordering ChangeType leaves stored rows readable, but renaming
  // a constant does not. For example, UPDATE is stored as the text UPDATE.
  private String __ChangeType_enumToString(final ChangeType _value) {
    return _value.name();
  }

  // Reverses the name conversion. An unknown name throws IllegalArgumentException, and a null one
  // throws NullPointerException.
  private ChangeType __ChangeType_stringToEnum(final String _value) {
    return ChangeType.valueOf(_value);
  }
}
