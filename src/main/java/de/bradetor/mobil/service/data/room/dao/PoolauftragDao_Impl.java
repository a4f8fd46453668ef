/*
 * Maps Poolauftrag objects to the Poolauftrag table and back through two private helpers.
 * __bindPoolauftrag writes an object's uuid and its JobPreview fields into statement positions 1
 * to 30. __readPoolauftrag rebuilds an object from the current cursor row by column name. The
 * entity adapters built in the constructor reuse the bind helper, while fixed shared statements
 * change the checked flag or empty the table. Dates, location and priority pass through
 * DateConverter, LatLngConverter and PriorityConverter in both directions, and booleans are stored
 * as 0 or 1. Each query and write method asserts that no suspending transaction is open before it
 * touches the database.
 */
package de.bradetor.mobil.service.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.maps.model.LatLng;

import de.bradetor.mobil.service.data.room.converter.DateConverter;
import de.bradetor.mobil.service.data.room.converter.LatLngConverter;
import de.bradetor.mobil.service.data.room.converter.PriorityConverter;
import de.bradetor.mobil.service.data.room.model.Poolauftrag;
import de.bradetor.mobil.service.sync.JobPreview;
import de.bradetor.mobil.service.sync.PriorityPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for Poolauftrag rows; the fields of the embedded JobPreview are columns of the table.
 * Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PoolauftragDao_Impl implements PoolauftragDao {
  // Every statement, query and transaction below is run on this database.
  private final RoomDatabase __db;

  // OR REPLACE variant, used by the insert overloads.
  private final EntityInsertionAdapter<Poolauftrag> __insertionAdapterOfPoolauftrag;

  // OR IGNORE variant, used by the insertIgnore overloads.
  private final EntityInsertionAdapter<Poolauftrag> __insertionAdapterOfPoolauftrag_1;

  // Matches rows on uuid alone; none of the other fields of the passed object are read.
  private final EntityDeletionOrUpdateAdapter<Poolauftrag> __deletionAdapterOfPoolauftrag;

  // Writes all 30 columns of the row found by uuid. The WHERE key is the object's own uuid, so SET
  // and WHERE always get the same value and update cannot move a row to a new uuid.
  private final EntityDeletionOrUpdateAdapter<Poolauftrag> __updateAdapterOfPoolauftrag;

  // Shared statements compile their SQL once. acquire hands out the cached statement when it is
  // free, and every caller must release it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsChecked;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs deselectAll; it has no parameters, so nothing is bound before execution.
  private final SharedSQLiteStatement __preparedStmtOfDeselectAll;

  public PoolauftragDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Like the other adapters it extends SharedSQLiteStatement, so its compiled insert is reused
    // across calls.
    this.__insertionAdapterOfPoolauftrag = new EntityInsertionAdapter<Poolauftrag>(__db) {
      @Override
      public String createQuery() {
        // Column order must match the positions __bindPoolauftrag binds, 1 for uuid through 30 for
        // checked. With OR REPLACE, an existing row with the same key is deleted and the new one
        // inserted, instead of the insert failing.
        return "INSERT OR REPLACE INTO `Poolauftrag` (`uuid`,`arbeitsauftraege_uuid`,`number`,`descp`,`note`,`addressName`,`addressAddon`,`addressStreet`,`addressCity`,`addressPhone`,`addressMobile`,`addressMail`,`addressLocation`,`mechanicName`,`departmentId`,`departmentTitle`,`priority`,`begin`,`finish`,`latestCompletion`,`isContractService`,`partnerName`,`projectNumber`,`projectNumbers`,`projectTitles`,`unitTitle`,`objectPath`,`levelNumber`,`kalkZeit`,`checked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Poolauftrag value) {
        // Both insert adapters and the update adapter use this one helper, so they can never bind
        // columns in different orders.
        __bindPoolauftrag(stmt, value);
      }
    };
    this.__insertionAdapterOfPoolauftrag_1 = new EntityInsertionAdapter<Poolauftrag>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose key already exists is left as it is, and the insert reports
        // row id -1 for that object.
        return "INSERT OR IGNORE INTO `Poolauftrag` (`uuid`,`arbeitsauftraege_uuid`,`number`,`descp`,`note`,`addressName`,`addressAddon`,`addressStreet`,`addressCity`,`addressPhone`,`addressMobile`,`addressMail`,`addressLocation`,`mechanicName`,`departmentId`,`departmentTitle`,`priority`,`begin`,`finish`,`latestCompletion`,`isContractService`,`partnerName`,`projectNumber`,`projectNumbers`,`projectTitles`,`unitTitle`,`objectPath`,`levelNumber`,`kalkZeit`,`checked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Poolauftrag value) {
        __bindPoolauftrag(stmt, value);
      }
    };
    this.__deletionAdapterOfPoolauftrag = new EntityDeletionOrUpdateAdapter<Poolauftrag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Poolauftrag` WHERE `uuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Poolauftrag value) {
        // A null uuid binds NULL, and uuid = NULL is never true in SQL, so such an object deletes
        // nothing.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfPoolauftrag = new EntityDeletionOrUpdateAdapter<Poolauftrag>(__db) {
      @Override
      public String createQuery() {
        // The uuid is bound twice: at position 1 for SET and at position 31 for WHERE.
        return "UPDATE OR REPLACE `Poolauftrag` SET `uuid` = ?,`arbeitsauftraege_uuid` = ?,`number` = ?,`descp` = ?,`note` = ?,`addressName` = ?,`addressAddon` = ?,`addressStreet` = ?,`addressCity` = ?,`addressPhone` = ?,`addressMobile` = ?,`addressMail` = ?,`addressLocation` = ?,`mechanicName` = ?,`departmentId` = ?,`departmentTitle` = ?,`priority` = ?,`begin` = ?,`finish` = ?,`latestCompletion` = ?,`isContractService` = ?,`partnerName` = ?,`projectNumber` = ?,`projectNumbers` = ?,`projectTitles` = ?,`unitTitle` = ?,`objectPath` = ?,`levelNumber` = ?,`kalkZeit` = ?,`checked` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Poolauftrag value) {
        __bindPoolauftrag(stmt, value);
        // Position 31 is the WHERE key. A null uuid binds NULL there, which matches no row, so the
        // update changes nothing.
        if (value.getUuid() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfUpdateIsChecked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by either column. For example, updateIsChecked("A", true) sets checked = 1 on
        // the row whose arbeitsauftraege_uuid is "A" and also on a row whose uuid is "A".
        final String _query = "update poolauftrag set checked = ? where arbeitsauftraege_uuid = ? OR uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed in one statement.
        final String _query = "delete from poolauftrag";
        return _query;
      }
    };
    this.__preparedStmtOfDeselectAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bind helper only ever writes 0 or 1 into checked. So this leaves every row at 0
        // while touching only the rows that were 1.
        final String _query = "update poolauftrag set checked = 0 where checked = 1";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Poolauftrag obj) {
    // Room throws here if a suspending transaction is active; this blocking write must not run
    // inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row; an existing row with the same key is replaced,
      // not kept.
      final long _result = __insertionAdapterOfPoolauftrag.insertAndReturnId(obj);
      // Reached only if the insert did not throw; without it endTransaction rolls back instead of
      // committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs: it commits when marked successful and otherwise rolls back the insert.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Poolauftrag... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id per argument, in argument order: three objects give an array of length 3. A
      // throw partway skips setTransactionSuccessful, so none of the rows stay.
      final long[] _result = __insertionAdapterOfPoolauftrag.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<Poolauftrag> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List counterpart of the array overload, with the same order and all-or-nothing rule; an
      // empty list gives an empty result.
      final List<Long> _result = __insertionAdapterOfPoolauftrag.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final Poolauftrag obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives -1 instead of a row id when the key is already present, and that stored row is not
      // changed.
      final long _result = __insertionAdapterOfPoolauftrag_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertIgnore(final Poolauftrag... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ignored objects show up as -1 at their own index, so callers can tell which of the objects
      // were new.
      final long[] _result = __insertionAdapterOfPoolauftrag_1.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertIgnore(final List<Poolauftrag> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array overload: one entry per list element, with -1 for each key that already
      // existed.
      final List<Long> _result = __insertionAdapterOfPoolauftrag_1.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Poolauftrag obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row with obj's uuid is rewritten. A uuid that is not in the table changes no row and
      // raises no error.
      __updateAdapterOfPoolauftrag.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Poolauftrag> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every object is updated inside one transaction, so a throw for any of them rolls back the
      // earlier ones too.
      __updateAdapterOfPoolauftrag.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Poolauftrag obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only obj's uuid is bound. The row with that uuid is removed, and a missing row is not an
      // error.
      __deletionAdapterOfPoolauftrag.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIsChecked(final String serverId, final boolean isChecked) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block below, after
    // endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsChecked.acquire();
    int _argIndex = 1;
    // SQLite has no boolean type: true binds 1 and false binds 0.
    final int _tmp = isChecked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // serverId stands twice in the query, so it is bound at positions 2 and 3.
    _argIndex = 2;
    // A null serverId binds NULL at both positions, and = NULL never matches, so no row is
    // changed.
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    _argIndex = 3;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    // Binding happens outside the transaction; only the execution itself is committed or rolled
    // back.
    __db.beginTransaction();
    try {
      // Executes the single UPDATE; several rows can change when more than one has the given
      // arbeitsauftraege_uuid.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handed back only after the transaction has ended, so no other caller gets this statement
      // while it is still in use.
      __preparedStmtOfUpdateIsChecked.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as updateIsChecked, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // An empty table is no error; the statement then removes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deselectAll() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound, so the shared statement goes straight to execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeselectAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeselectAll.release(_stmt);
    }
  }

  @Override
  public List<Poolauftrag> getAllBlocking() {
    // SELECT * has no ORDER BY, so the list order is whatever SQLite returns and callers must not
    // rely on it.
    final String _sql = "SELECT * FROM poolauftrag";
    // 0 is the count of bind arguments. The query object comes from Room's pool and goes back
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list. On an empty table the loop never runs, and an empty list, never
      // null, is returned.
      final List<Poolauftrag> _result = new ArrayList<Poolauftrag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The helper looks up all 30 column indexes again for each row, then reads the row at the
        // cursor's current position.
        _result.add(__readPoolauftrag(_cursor));
      }
      return _result;
    } finally {
      // Cursor and query object are freed even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPartnerNamesBlocking() {
    // SQLite compares column names without regard to case, so partnername reads the partnerName
    // column. There is one entry per row, so duplicate names stay.
    final String _sql = "select partnername from poolauftrag where partnername IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The WHERE clause already drops NULL names, so in practice every item added is a non-null
        // string.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          // Column 0 is the only column the query selects.
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The converters are only called statically, so no converter instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Binds the 30 columns in table order; insert and update adapters share it.
  private static void __bindPoolauftrag(final SupportSQLiteStatement stmt, final Poolauftrag value) {
    // getJobPreview must return non-null, because positions 2 to 30 are all read from it.
    final JobPreview _jobPreview = value.getJobPreview();
    if (value.getUuid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUuid());
    }
    // The serverId field is stored in the arbeitsauftraege_uuid column, which updateIsChecked also
    // matches on.
    if (_jobPreview.getServerId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _jobPreview.getServerId());
    }
    if (_jobPreview.getNumber() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _jobPreview.getNumber());
    }
    if (_jobPreview.getDescp() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _jobPreview.getDescp());
    }
    if (_jobPreview.getNote() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _jobPreview.getNote());
    }
    if (_jobPreview.getAddressName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _jobPreview.getAddressName());
    }
    if (_jobPreview.getAddressAddon() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _jobPreview.getAddressAddon());
    }
    if (_jobPreview.getAddressStreet() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _jobPreview.getAddressStreet());
    }
    if (_jobPreview.getAddressCity() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, _jobPreview.getAddressCity());
    }
    if (_jobPreview.getAddressPhone() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, _jobPreview.getAddressPhone());
    }
    if (_jobPreview.getAddressMobile() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, _jobPreview.getAddressMobile());
    }
    if (_jobPreview.getAddressMail() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, _jobPreview.getAddressMail());
    }
    // The location is stored as text produced by LatLngConverter; a null result from the converter
    // binds NULL.
    final String _tmpAddressLocation = LatLngConverter.convert(_jobPreview.getAddressLocation());
    if (_tmpAddressLocation == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, _tmpAddressLocation);
    }
    if (_jobPreview.getMechanicName() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, _jobPreview.getMechanicName());
    }
    if (_jobPreview.getDepartmentId() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, _jobPreview.getDepartmentId());
    }
    if (_jobPreview.getDepartmentTitle() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, _jobPreview.getDepartmentTitle());
    }
    // Priority is stored as the text PriorityConverter gives; a null result binds NULL.
    final String _tmpPriority = PriorityConverter.convert(_jobPreview.getPriority());
    if (_tmpPriority == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, _tmpPriority);
    }
    // Dates are stored as the Long values DateConverter gives and bound as integers. The same rule
    // applies to finish and latestCompletion below.
    final Long _tmpBegin = DateConverter.convert(_jobPreview.getBegin());
    if (_tmpBegin == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindLong(18, _tmpBegin);
    }
    final Long _tmpFinish = DateConverter.convert(_jobPreview.getFinish());
    if (_tmpFinish == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindLong(19, _tmpFinish);
    }
    final Long _tmpLatestCompletion = DateConverter.convert(_jobPreview.getLatestCompletion());
    if (_tmpLatestCompletion == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindLong(20, _tmpLatestCompletion);
    }
    // Primitive boolean, so this column is never NULL: true binds 1 and false binds 0.
    final int _tmpIsContractService = _jobPreview.isContractService() ? 1 : 0;
    stmt.bindLong(21, _tmpIsContractService);
    if (_jobPreview.getPartnerName() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, _jobPreview.getPartnerName());
    }
    if (_jobPreview.getProjectNumber() == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, _jobPreview.getProjectNumber());
    }
    if (_jobPreview.getProjectNumbers() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, _jobPreview.getProjectNumbers());
    }
    if (_jobPreview.getProjectTitles() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, _jobPreview.getProjectTitles());
    }
    if (_jobPreview.getUnitTitle() == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, _jobPreview.getUnitTitle());
    }
    if (_jobPreview.getObjectPath() == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, _jobPreview.getObjectPath());
    }
    if (_jobPreview.getLevelNumber() == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, _jobPreview.getLevelNumber());
    }
    if (_jobPreview.getKalkZeit() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, _jobPreview.getKalkZeit());
    }
    // checked is the flag that updateIsChecked and deselectAll later change in place.
    final int _tmpIsChecked = _jobPreview.isChecked() ? 1 : 0;
    stmt.bindLong(30, _tmpIsChecked);
  }

  // The cursor must already stand on a row. getColumnIndexOrThrow throws when any of the 30
  // columns is missing from the result set.
  private static Poolauftrag __readPoolauftrag(final Cursor cursor) {
    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
    // Read back into serverId, mirroring how __bindPoolauftrag writes that field.
    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "arbeitsauftraege_uuid");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
    final int _cursorIndexOfDescp = CursorUtil.getColumnIndexOrThrow(cursor, "descp");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "note");
    final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(cursor, "addressName");
    final int _cursorIndexOfAddressAddon = CursorUtil.getColumnIndexOrThrow(cursor, "addressAddon");
    final int _cursorIndexOfAddressStreet = CursorUtil.getColumnIndexOrThrow(cursor, "addressStreet");
    final int _cursorIndexOfAddressCity = CursorUtil.getColumnIndexOrThrow(cursor, "addressCity");
    final int _cursorIndexOfAddressPhone = CursorUtil.getColumnIndexOrThrow(cursor, "addressPhone");
    final int _cursorIndexOfAddressMobile = CursorUtil.getColumnIndexOrThrow(cursor, "addressMobile");
    final int _cursorIndexOfAddressMail = CursorUtil.getColumnIndexOrThrow(cursor, "addressMail");
    final int _cursorIndexOfAddressLocation = CursorUtil.getColumnIndexOrThrow(cursor, "addressLocation");
    final int _cursorIndexOfMechanicName = CursorUtil.getColumnIndexOrThrow(cursor, "mechanicName");
    final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(cursor, "departmentId");
    final int _cursorIndexOfDepartmentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "departmentTitle");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
    final int _cursorIndexOfBegin = CursorUtil.getColumnIndexOrThrow(cursor, "begin");
    final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(cursor, "finish");
    final int _cursorIndexOfLatestCompletion = CursorUtil.getColumnIndexOrThrow(cursor, "latestCompletion");
    final int _cursorIndexOfIsContractService = CursorUtil.getColumnIndexOrThrow(cursor, "isContractService");
    final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(cursor, "partnerName");
    final int _cursorIndexOfProjectNumber = CursorUtil.getColumnIndexOrThrow(cursor, "projectNumber");
    final int _cursorIndexOfProjectNumbers = CursorUtil.getColumnIndexOrThrow(cursor, "projectNumbers");
    final int _cursorIndexOfProjectTitles = CursorUtil.getColumnIndexOrThrow(cursor, "projectTitles");
    final int _cursorIndexOfUnitTitle = CursorUtil.getColumnIndexOrThrow(cursor, "unitTitle");
    final int _cursorIndexOfObjectPath = CursorUtil.getColumnIndexOrThrow(cursor, "objectPath");
    final int _cursorIndexOfLevelNumber = CursorUtil.getColumnIndexOrThrow(cursor, "levelNumber");
    final int _cursorIndexOfKalkZeit = CursorUtil.getColumnIndexOrThrow(cursor, "kalkZeit");
    final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "checked");
    final String _tmpUuid;
    // Each text column follows one pattern: an SQL NULL becomes null, and anything else becomes
    // the string.
    if (cursor.isNull(_cursorIndexOfUuid)) {
      _tmpUuid = null;
    } else {
      _tmpUuid = cursor.getString(_cursorIndexOfUuid);
    }
    final String _tmpServerId;
    if (cursor.isNull(_cursorIndexOfServerId)) {
      _tmpServerId = null;
    } else {
      _tmpServerId = cursor.getString(_cursorIndexOfServerId);
    }
    final String _tmpNumber;
    if (cursor.isNull(_cursorIndexOfNumber)) {
      _tmpNumber = null;
    } else {
      _tmpNumber = cursor.getString(_cursorIndexOfNumber);
    }
    final String _tmpDescp;
    if (cursor.isNull(_cursorIndexOfDescp)) {
      _tmpDescp = null;
    } else {
      _tmpDescp = cursor.getString(_cursorIndexOfDescp);
    }
    final String _tmpNote;
    if (cursor.isNull(_cursorIndexOfNote)) {
      _tmpNote = null;
    } else {
      _tmpNote = cursor.getString(_cursorIndexOfNote);
    }
    final String _tmpAddressName;
    if (cursor.isNull(_cursorIndexOfAddressName)) {
      _tmpAddressName = null;
    } else {
      _tmpAddressName = cursor.getString(_cursorIndexOfAddressName);
    }
    final String _tmpAddressAddon;
    if (cursor.isNull(_cursorIndexOfAddressAddon)) {
      _tmpAddressAddon = null;
    } else {
      _tmpAddressAddon = cursor.getString(_cursorIndexOfAddressAddon);
    }
    final String _tmpAddressStreet;
    if (cursor.isNull(_cursorIndexOfAddressStreet)) {
      _tmpAddressStreet = null;
    } else {
      _tmpAddressStreet = cursor.getString(_cursorIndexOfAddressStreet);
    }
    final String _tmpAddressCity;
    if (cursor.isNull(_cursorIndexOfAddressCity)) {
      _tmpAddressCity = null;
    } else {
      _tmpAddressCity = cursor.getString(_cursorIndexOfAddressCity);
    }
    final String _tmpAddressPhone;
    if (cursor.isNull(_cursorIndexOfAddressPhone)) {
      _tmpAddressPhone = null;
    } else {
      _tmpAddressPhone = cursor.getString(_cursorIndexOfAddressPhone);
    }
    final String _tmpAddressMobile;
    if (cursor.isNull(_cursorIndexOfAddressMobile)) {
      _tmpAddressMobile = null;
    } else {
      _tmpAddressMobile = cursor.getString(_cursorIndexOfAddressMobile);
    }
    final String _tmpAddressMail;
    if (cursor.isNull(_cursorIndexOfAddressMail)) {
      _tmpAddressMail = null;
    } else {
      _tmpAddressMail = cursor.getString(_cursorIndexOfAddressMail);
    }
    final String _tmpAddressLocation_1;
    if (cursor.isNull(_cursorIndexOfAddressLocation)) {
      _tmpAddressLocation_1 = null;
    } else {
      _tmpAddressLocation_1 = cursor.getString(_cursorIndexOfAddressLocation);
    }
    // The raw text, null included, goes through LatLngConverter, so the converter alone decides
    // what a NULL column becomes.
    final LatLng _tmpAddressLocation = LatLngConverter.convert(_tmpAddressLocation_1);
    final String _tmpMechanicName;
    if (cursor.isNull(_cursorIndexOfMechanicName)) {
      _tmpMechanicName = null;
    } else {
      _tmpMechanicName = cursor.getString(_cursorIndexOfMechanicName);
    }
    final String _tmpDepartmentId;
    if (cursor.isNull(_cursorIndexOfDepartmentId)) {
      _tmpDepartmentId = null;
    } else {
      _tmpDepartmentId = cursor.getString(_cursorIndexOfDepartmentId);
    }
    final String _tmpDepartmentTitle;
    if (cursor.isNull(_cursorIndexOfDepartmentTitle)) {
      _tmpDepartmentTitle = null;
    } else {
      _tmpDepartmentTitle = cursor.getString(_cursorIndexOfDepartmentTitle);
    }
    final String _tmpPriority_1;
    if (cursor.isNull(_cursorIndexOfPriority)) {
      _tmpPriority_1 = null;
    } else {
      _tmpPriority_1 = cursor.getString(_cursorIndexOfPriority);
    }
    // As with the location, the raw text or null is passed to PriorityConverter unchanged.
    final PriorityPreview _tmpPriority = PriorityConverter.convert(_tmpPriority_1);
    final Long _tmpBegin_1;
    if (cursor.isNull(_cursorIndexOfBegin)) {
      _tmpBegin_1 = null;
    } else {
      _tmpBegin_1 = cursor.getLong(_cursorIndexOfBegin);
    }
    // Only SQL NULL gives a null Long. A stored 0 is read as Long 0 and is still passed to
    // DateConverter.
    final Date _tmpBegin = DateConverter.convert(_tmpBegin_1);
    final Long _tmpFinish_1;
    if (cursor.isNull(_cursorIndexOfFinish)) {
      _tmpFinish_1 = null;
    } else {
      _tmpFinish_1 = cursor.getLong(_cursorIndexOfFinish);
    }
    final Date _tmpFinish = DateConverter.convert(_tmpFinish_1);
    final Long _tmpLatestCompletion_1;
    if (cursor.isNull(_cursorIndexOfLatestCompletion)) {
      _tmpLatestCompletion_1 = null;
    } else {
      _tmpLatestCompletion_1 = cursor.getLong(_cursorIndexOfLatestCompletion);
    }
    final Date _tmpLatestCompletion = DateConverter.convert(_tmpLatestCompletion_1);
    // Read with getInt and no NULL check; any non-zero value, such as 1 or 2, becomes true.
    final boolean _tmpIsContractService = cursor.getInt(_cursorIndexOfIsContractService) != 0;
    final String _tmpPartnerName;
    if (cursor.isNull(_cursorIndexOfPartnerName)) {
      _tmpPartnerName = null;
    } else {
      _tmpPartnerName = cursor.getString(_cursorIndexOfPartnerName);
    }
    final String _tmpProjectNumber;
    if (cursor.isNull(_cursorIndexOfProjectNumber)) {
      _tmpProjectNumber = null;
    } else {
      _tmpProjectNumber = cursor.getString(_cursorIndexOfProjectNumber);
    }
    final String _tmpProjectNumbers;
    if (cursor.isNull(_cursorIndexOfProjectNumbers)) {
      _tmpProjectNumbers = null;
    } else {
      _tmpProjectNumbers = cursor.getString(_cursorIndexOfProjectNumbers);
    }
    final String _tmpProjectTitles;
    if (cursor.isNull(_cursorIndexOfProjectTitles)) {
      _tmpProjectTitles = null;
    } else {
      _tmpProjectTitles = cursor.getString(_cursorIndexOfProjectTitles);
    }
    final String _tmpUnitTitle;
    if (cursor.isNull(_cursorIndexOfUnitTitle)) {
      _tmpUnitTitle = null;
    } else {
      _tmpUnitTitle = cursor.getString(_cursorIndexOfUnitTitle);
    }
    final String _tmpObjectPath;
    if (cursor.isNull(_cursorIndexOfObjectPath)) {
      _tmpObjectPath = null;
    } else {
      _tmpObjectPath = cursor.getString(_cursorIndexOfObjectPath);
    }
    final String _tmpLevelNumber;
    if (cursor.isNull(_cursorIndexOfLevelNumber)) {
      _tmpLevelNumber = null;
    } else {
      _tmpLevelNumber = cursor.getString(_cursorIndexOfLevelNumber);
    }
    final String _tmpKalkZeit;
    if (cursor.isNull(_cursorIndexOfKalkZeit)) {
      _tmpKalkZeit = null;
    } else {
      _tmpKalkZeit = cursor.getString(_cursorIndexOfKalkZeit);
    }
    // Same rule as isContractService: 0 reads as false and every other value as true.
    final boolean _tmpIsChecked = cursor.getInt(_cursorIndexOfIsChecked) != 0;
    // Arguments follow the JobPreview constructor's order, starting with serverId; uuid is not one
    // of them.
    final JobPreview _tmpJobPreview = new JobPreview(_tmpServerId,_tmpNumber,_tmpDescp,_tmpNote,_tmpAddressName,_tmpAddressAddon,_tmpAddressStreet,_tmpAddressCity,_tmpAddressPhone,_tmpAddressMobile,_tmpAddressMail,_tmpAddressLocation,_tmpMechanicName,_tmpDepartmentId,_tmpDepartmentTitle,_tmpPriority,_tmpBegin,_tmpFinish,_tmpLatestCompletion,_tmpIsContractService,_tmpPartnerName,_tmpProjectNumber,_tmpProjectNumbers,_tmpProjectTitles,_tmpUnitTitle,_tmpObjectPath,_tmpLevelNumber,_tmpKalkZeit,_tmpIsChecked);
    // The uuid belongs to Poolauftrag itself and is set next to the rebuilt preview.
    return new Poolauftrag(_tmpUuid, _tmpJobPreview);
  }
}
