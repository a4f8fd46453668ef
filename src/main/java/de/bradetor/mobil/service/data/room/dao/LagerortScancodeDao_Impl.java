/*
 * Implements the LagerortScancode DAO on a Room database. It inserts link rows between a Lagerort
 * uuid and a scancode (replacing or ignoring conflicts), updates and deletes them, and loads the
 * links for one scancode together with their Lagerort rows. Each public method first calls
 * assertNotSuspendingTransaction, then runs its statement inside a transaction that commits only
 * if setTransactionSuccessful was reached. The scancode lookup reads its cursor twice. The first
 * pass gathers the lagerortUuid keys, the private relation loader fills a list per key from the
 * Lagerort table, and the second pass builds the result items from the same rows and attaches
 * those lists. The two shared delete statements are acquired and released around each call, so
 * callers can reuse the compiled SQL.
 */
package de.bradetor.mobil.service.data.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.bradetor.mobil.service.data.room.model.Lagerort;
import de.bradetor.mobil.service.data.room.model.LagerortScancode;
import de.bradetor.mobil.service.data.room.model.LagerorteForScancode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class LagerortScancodeDao_Impl implements LagerortScancodeDao {
  /**
   * Database that runs every statement here and owns the transactions wrapped around each call.
   */
  private final RoomDatabase __db;

  /**
   * Used by the insert overloads; INSERT OR REPLACE overwrites a row that conflicts with the new
   * one instead of failing.
   */
  private final EntityInsertionAdapter<LagerortScancode> __insertionAdapterOfLagerortScancode;

  /**
   * Used by the insertIgnore overloads; INSERT OR IGNORE skips a conflicting row, and Android
   * reports -1 as the id for an insert that did not happen.
   */
  private final EntityInsertionAdapter<LagerortScancode> __insertionAdapterOfLagerortScancode_1;

  /**
   * Deletes only rows whose lagerortUuid and scancode both equal the entity's values.
   */
  private final EntityDeletionOrUpdateAdapter<LagerortScancode> __deletionAdapterOfLagerortScancode;

  /**
   * Binds the entity's own values into both SET and WHERE, so a matched row is written back with
   * the same values; OR ABORT makes a constraint conflict abort the statement.
   */
  private final EntityDeletionOrUpdateAdapter<LagerortScancode> __updateAdapterOfLagerortScancode;

  /**
   * Shared compiled statement; acquire hands it out and release makes it available to the next
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlockingForLagerort;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBlocking;

  public LagerortScancodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLagerortScancode = new EntityInsertionAdapter<LagerortScancode>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LagerortScancode` (`lagerortUuid`,`scancode`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LagerortScancode entity) {
        // A null getter value is bound as SQL NULL, because bindString does not accept null.
        if (entity.getLagerortUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLagerortUuid());
        }
        if (entity.getScancode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScancode());
        }
      }
    };
    this.__insertionAdapterOfLagerortScancode_1 = new EntityInsertionAdapter<LagerortScancode>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `LagerortScancode` (`lagerortUuid`,`scancode`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LagerortScancode entity) {
        if (entity.getLagerortUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLagerortUuid());
        }
        if (entity.getScancode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScancode());
        }
      }
    };
    this.__deletionAdapterOfLagerortScancode = new EntityDeletionOrUpdateAdapter<LagerortScancode>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `LagerortScancode` WHERE `lagerortUuid` = ? AND `scancode` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LagerortScancode entity) {
        if (entity.getLagerortUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLagerortUuid());
        }
        if (entity.getScancode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScancode());
        }
      }
    };
    this.__updateAdapterOfLagerortScancode = new EntityDeletionOrUpdateAdapter<LagerortScancode>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameters 1 and 2 feed SET, and 3 and 4 feed WHERE.
        return "UPDATE OR ABORT `LagerortScancode` SET `lagerortUuid` = ?,`scancode` = ? WHERE `lagerortUuid` = ? AND `scancode` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LagerortScancode entity) {
        if (entity.getLagerortUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getLagerortUuid());
        }
        if (entity.getScancode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScancode());
        }
        // The WHERE parameters come from the same getters as the SET parameters, so the match is
        // on the entity's current values.
        if (entity.getLagerortUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLagerortUuid());
        }
        if (entity.getScancode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getScancode());
        }
      }
    };
    this.__preparedStmtOfDeleteBlockingForLagerort = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IS instead of = lets a null argument match rows whose lagerortUuid is NULL; with = a
        // NULL never matches anything.
        final String _query = "DELETE FROM LagerortScancode WHERE lagerortUuid IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBlocking = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LagerortScancode";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LagerortScancode lagerortScancode) {
    // Room's guard against running this blocking call while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLagerortScancode.insertAndReturnId(lagerortScancode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final LagerortScancode... lagerortScancode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per argument, in argument order, all written in a single transaction.
      final long[] _result = __insertionAdapterOfLagerortScancode.insertAndReturnIdsArray(lagerortScancode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<LagerortScancode> lagerortScancodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array overload, but takes and returns lists.
      final List<Long> _result = __insertionAdapterOfLagerortScancode.insertAndReturnIdsList(lagerortScancodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final LagerortScancode lagerortScancode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row is left unchanged, and the call still commits.
      final long _result = __insertionAdapterOfLagerortScancode_1.insertAndReturnId(lagerortScancode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertIgnore(final LagerortScancode... lagerortScancode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflicting entries are skipped one by one, while the others in the same array are still
      // inserted.
      final long[] _result = __insertionAdapterOfLagerortScancode_1.insertAndReturnIdsArray(lagerortScancode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertIgnore(final List<LagerortScancode> lagerortScancodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfLagerortScancode_1.insertAndReturnIdsList(lagerortScancodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LagerortScancode lagerortScancode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded; deleting a row that does not
      // exist still completes normally.
      __deletionAdapterOfLagerortScancode.handle(lagerortScancode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LagerortScancode lagerortScancode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLagerortScancode.handle(lagerortScancode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<LagerortScancode> lagerortScancodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list entries are updated inside this one transaction, so a failure on any entry rolls
      // back the whole list.
      __updateAdapterOfLagerortScancode.handleMultiple(lagerortScancodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBlockingForLagerort(final String lagerortUuid) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins; release comes after endTransaction, in
    // the finally block, so the statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlockingForLagerort.acquire();
    int _argIndex = 1;
    if (lagerortUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lagerortUuid);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no row has that lagerortUuid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlockingForLagerort.release(_stmt);
    }
  }

  @Override
  public int deleteAllBlocking() {
    __db.assertNotSuspendingTransaction();
    // Takes no arguments and removes every link row; the return value is the number of rows
    // removed.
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
  public List<LagerorteForScancode> getLagerorteforScancodeBlocking(final String scancode) {
    // IS ? makes a null scancode select the rows whose scancode is NULL.
    final String _sql = "SELECT * FROM LagerortScancode WHERE scancode IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scancode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scancode);
    }
    __db.assertNotSuspendingTransaction();
    // One transaction covers both the link query and the Lagerort query, so both read the same
    // database state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfLagerortUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lagerortUuid");
        final int _cursorIndexOfScancode = CursorUtil.getColumnIndexOrThrow(_cursor, "scancode");
        // Keyed by lagerortUuid; a key is added only once, so several rows with the same uuid
        // share one list.
        final ArrayMap<String, ArrayList<Lagerort>> _collectionLagerorte = new ArrayMap<String, ArrayList<Lagerort>>();
        while (_cursor.moveToNext()) {
          // Rows with a NULL lagerortUuid add no key, and in the second pass they get an empty
          // list.
          if (!_cursor.isNull(_cursorIndexOfLagerortUuid)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfLagerortUuid);
            if (_collectionLagerorte.get(_tmpKey) == null) {
              _collectionLagerorte.put(_tmpKey, new ArrayList<Lagerort>());
            }
          }
        }
        // Moves the cursor to before the first row so the second loop's moveToNext starts again at
        // row 0.
        _cursor.moveToPosition(-1);
        // Fills the lists in _collectionLagerorte in place; a key with no matching Lagerort row
        // keeps its empty list.
        __fetchRelationshiplagerortAsdePdsMobilServiceDataRoomModelLagerort(_collectionLagerorte);
        final List<LagerorteForScancode> _result = new ArrayList<LagerorteForScancode>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LagerorteForScancode _item;
          final LagerortScancode _tmpLagerortScancode;
          // The LagerortScancode is left null only when both columns are NULL; if either column
          // has a value, an object is built with null for the missing one.
          if (!(_cursor.isNull(_cursorIndexOfLagerortUuid) && _cursor.isNull(_cursorIndexOfScancode))) {
            final String _tmpLagerortUuid;
            if (_cursor.isNull(_cursorIndexOfLagerortUuid)) {
              _tmpLagerortUuid = null;
            } else {
              _tmpLagerortUuid = _cursor.getString(_cursorIndexOfLagerortUuid);
            }
            final String _tmpScancode;
            if (_cursor.isNull(_cursorIndexOfScancode)) {
              _tmpScancode = null;
            } else {
              _tmpScancode = _cursor.getString(_cursorIndexOfScancode);
            }
            _tmpLagerortScancode = new LagerortScancode(_tmpLagerortUuid,_tmpScancode);
          } else {
            _tmpLagerortScancode = null;
          }
          final ArrayList<Lagerort> _tmpLagerorteCollection;
          final String _tmpKey_1;
          // Looks up the list that was filled for this row's uuid; rows with equal uuids get the
          // same list instance.
          if (!_cursor.isNull(_cursorIndexOfLagerortUuid)) {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfLagerortUuid);
            _tmpLagerorteCollection = _collectionLagerorte.get(_tmpKey_1);
          } else {
            _tmpLagerorteCollection = null;
          }
          _item = new LagerorteForScancode();
          _item.setLagerortScancode(_tmpLagerortScancode);
          // Falls back to a new empty list, so every item in the result has a non-null list of
          // Lagerorte.
          if (_tmpLagerorteCollection == null) {
            _item.setLagerorte(new ArrayList<Lagerort>());
          } else {
            _item.setLagerorte(_tmpLagerorteCollection);
          }
          _result.add(_item);
        }
        // Commits only after every row has been mapped; an exception while reading skips this and
        // the transaction is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBlockingForLagerorte(final Collection<String> lagerortUuids) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per uuid; for three uuids the SQL ends in "IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LagerortScancode WHERE lagerortUuid IN (");
    final int _inputSize = lagerortUuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call, because the SQL text depends on how many uuids are passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Parameters are bound in the collection's iteration order, starting at index 1; a null entry
    // binds NULL, which IN never matches.
    for (String _item : lagerortUuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the total number of link rows removed for all of the given uuids.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, meaning this DAO needs no type converters.
    return Collections.emptyList();
  }

  /**
   * Loads Lagerort rows whose uuid is a key of _map and appends each one to that key's list; the
   * result arrives only through the lists in the map.
   */
  private void __fetchRelationshiplagerortAsdePdsMobilServiceDataRoomModelLagerort(
      @NonNull final ArrayMap<String, ArrayList<Lagerort>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and this also stops the chunked recursion on an
    // empty chunk.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk holds the same list objects as _map, so filling a chunk fills the caller's
      // lists. Example: with 2·MAX_BIND_PARAMETER_CNT + 5 keys, this recurses twice with full
      // chunks and once with 5 keys.
      ArrayMap<String, ArrayList<Lagerort>> __tmpInnerMap = new ArrayMap<String, ArrayList<Lagerort>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplagerortAsdePdsMobilServiceDataRoomModelLagerort(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<Lagerort>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; it is skipped when the key count is an exact multiple of the
      // limit.
      if (__tmpIndex > 0) {
        __fetchRelationshiplagerortAsdePdsMobilServiceDataRoomModelLagerort(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uuid`,`bezeichnung`,`beschreibung`,`pfad` FROM `Lagerort` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key, matching the placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The relation query runs inside the caller's transaction, so it sees the same state as the
    // link rows.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the uuid column is missing, the method returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices follow the column order of the SELECT built above: uuid, bezeichnung,
      // beschreibung, pfad.
      final int _cursorIndexOfUuid = 0;
      final int _cursorIndexOfBezeichnung = 1;
      final int _cursorIndexOfBeschreibung = 2;
      final int _cursorIndexOfPfad = 3;
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A Lagerort row is added only when its uuid is one of the requested keys; a uuid that
          // occurs in several Lagerort rows adds each of them to the same list.
          final ArrayList<Lagerort> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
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
            final Lagerort _item_1;
            // Each Lagerort is built from the four selected columns, with null for any NULL
            // column.
            _item_1 = new Lagerort(_tmpUuid,_tmpBezeichnung,_tmpBeschreibung,_tmpPfad);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even if reading a row throws; the pooled query acquired here is not
      // released in this method.
      _cursor.close();
    }
  }
}
