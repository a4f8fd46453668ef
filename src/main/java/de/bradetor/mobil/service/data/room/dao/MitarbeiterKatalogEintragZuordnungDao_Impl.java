/*
 * Stores and reads MitarbeiterKatalogEintragZuordnung rows in the Room table of the same name,
 * where rows are addressed by the uuid column. The constructor builds four statement adapters
 * once, and each holds its SQL and binds the entity's ten fields to positional parameters. The
 * insert, insertIgnore, delete and update methods each wrap one adapter call in a transaction of
 * its own. Two blocking lookups build a query on each call, bind their string arguments, turn the
 * first cursor row into a new entity, and return null when no row matches.
 */
package de.bradetor.mobil.service.data.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragZuordnung;

import java.util.Collections;
import java.util.List;

/**
 * Implements the DAO interface on top of the RoomDatabase handed to the constructor. All write
 * paths share the four adapter fields. The two read methods build their statements per call and
 * release them before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MitarbeiterKatalogEintragZuordnungDao_Impl implements MitarbeiterKatalogEintragZuordnungDao {
  // Database shared by every adapter and method here. All transactions and cursors are opened
  // through it.
  private final RoomDatabase __db;

  // Adapter used by insert. Its INSERT OR REPLACE means that on a uniqueness or key conflict
  // SQLite deletes the conflicting row and writes the new one, so the call does not fail.
  private final EntityInsertionAdapter<MitarbeiterKatalogEintragZuordnung> __insertionAdapterOfMitarbeiterKatalogEintragZuordnung;

  // Adapter used by insertIgnore. Its INSERT OR IGNORE keeps the existing row on a conflict and
  // drops the new one. The insertAndReturn calls then report -1 for that entity instead of a row
  // id.
  private final EntityInsertionAdapter<MitarbeiterKatalogEintragZuordnung> __insertionAdapterOfMitarbeiterKatalogEintragZuordnung_1;

  // Adapter used by delete. It binds only the uuid, so the other field values of the passed entity
  // play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragZuordnung> __deletionAdapterOfMitarbeiterKatalogEintragZuordnung;

  // Adapter used by both update methods. It binds eleven parameters: ten for the SET list and one
  // for the WHERE key.
  private final EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragZuordnung> __updateAdapterOfMitarbeiterKatalogEintragZuordnung;

  // Builds all adapters eagerly so that each write method only binds values and runs a prepared
  // statement. The adapters keep a reference to the same database.
  public MitarbeiterKatalogEintragZuordnungDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMitarbeiterKatalogEintragZuordnung = new EntityInsertionAdapter<MitarbeiterKatalogEintragZuordnung>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 10 below. Renaming, adding or
        // reordering a column must change both this string and bind() in the same way.
        return "INSERT OR REPLACE INTO `MitarbeiterKatalogEintragZuordnung` (`uuid`,`masseinheit`,`katalogname`,`kurztext`,`standardKatalogEintrag`,`preiseinheit`,`preis`,`zeiteinheit`,`umrechnungsfaktor`,`lohnartUuid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragZuordnung value) {
        // Each nullable field is checked first and written as SQL NULL. A null String or Double
        // therefore never reaches bindString or bindDouble.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getMasseinheit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasseinheit());
        }
        if (value.getKatalogname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKatalogname());
        }
        if (value.getKurztext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKurztext());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers map any nonzero value back to true.
        final int _tmp = value.getStandardKatalogEintrag() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPreiseinheit() == null) {
          stmt.bindNull(6);
        } else {
          // Preiseinheit is a boxed Double. The null check must come before the call, because
          // passing null to bindDouble would fail on unboxing.
          stmt.bindDouble(6, value.getPreiseinheit());
        }
        if (value.getPreis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPreis());
        }
        if (value.getZeiteinheit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZeiteinheit());
        }
        // Umrechnungsfaktor is a primitive double and is always bound without a null check. Its
        // column therefore never receives NULL from this adapter.
        stmt.bindDouble(9, value.getUmrechnungsfaktor());
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLohnartUuid());
        }
      }
    };
    // Binds exactly like the replace adapter, and only the conflict clause of the SQL differs. Any
    // column change must be copied into both bind() bodies.
    this.__insertionAdapterOfMitarbeiterKatalogEintragZuordnung_1 = new EntityInsertionAdapter<MitarbeiterKatalogEintragZuordnung>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `MitarbeiterKatalogEintragZuordnung` (`uuid`,`masseinheit`,`katalogname`,`kurztext`,`standardKatalogEintrag`,`preiseinheit`,`preis`,`zeiteinheit`,`umrechnungsfaktor`,`lohnartUuid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getMasseinheit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasseinheit());
        }
        if (value.getKatalogname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKatalogname());
        }
        if (value.getKurztext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKurztext());
        }
        final int _tmp = value.getStandardKatalogEintrag() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPreiseinheit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getPreiseinheit());
        }
        if (value.getPreis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPreis());
        }
        if (value.getZeiteinheit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZeiteinheit());
        }
        stmt.bindDouble(9, value.getUmrechnungsfaktor());
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLohnartUuid());
        }
      }
    };
    this.__deletionAdapterOfMitarbeiterKatalogEintragZuordnung = new EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragZuordnung>(__db) {
      @Override
      public String createQuery() {
        // Removes by uuid alone. When the uuid is null, NULL is bound, and since `uuid = NULL` is
        // never true in SQL, no row is deleted.
        return "DELETE FROM `MitarbeiterKatalogEintragZuordnung` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfMitarbeiterKatalogEintragZuordnung = new EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragZuordnung>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT throws on a constraint violation and undoes only this statement's
        // changes. The row is found by the entity's current uuid, and SET writes that same value
        // back, so the key itself cannot change this way.
        return "UPDATE OR ABORT `MitarbeiterKatalogEintragZuordnung` SET `uuid` = ?,`masseinheit` = ?,`katalogname` = ?,`kurztext` = ?,`standardKatalogEintrag` = ?,`preiseinheit` = ?,`preis` = ?,`zeiteinheit` = ?,`umrechnungsfaktor` = ?,`lohnartUuid` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getMasseinheit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasseinheit());
        }
        if (value.getKatalogname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKatalogname());
        }
        if (value.getKurztext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKurztext());
        }
        final int _tmp = value.getStandardKatalogEintrag() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPreiseinheit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getPreiseinheit());
        }
        if (value.getPreis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPreis());
        }
        if (value.getZeiteinheit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getZeiteinheit());
        }
        stmt.bindDouble(9, value.getUmrechnungsfaktor());
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLohnartUuid());
        }
        // Parameter 11 is the WHERE key and comes from the same getter as parameter 1. A null uuid
        // binds NULL here and matches no row, so nothing is updated.
        if (value.getUuid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUuid());
        }
      }
    };
  }

  // Returns the SQLite row id of the new or replacing row. The transaction is marked successful
  // only if the insert returns normally. Otherwise endTransaction in finally rolls it back and the
  // exception propagates.
  @Override
  public long insert(final MitarbeiterKatalogEintragZuordnung object) {
    __db.assertNotSuspendingTransaction();
    // Begins the write transaction. Each begin must be paired with the endTransaction in finally,
    // or the database stays locked in an open transaction.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMitarbeiterKatalogEintragZuordnung.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all entities in one transaction, so an exception on any element undoes all earlier
  // ones in the call. Entry i of the returned array is the row id for object[i].
  @Override
  public long[] insert(final MitarbeiterKatalogEintragZuordnung... object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMitarbeiterKatalogEintragZuordnung.insertAndReturnIdsArray(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List variant of the batch insert, with the same all-or-nothing transaction. The returned ids
  // are in the same order as the input list.
  @Override
  public List<Long> insert(final List<MitarbeiterKatalogEintragZuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMitarbeiterKatalogEintragZuordnung.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Like insert, but a conflicting row is left unchanged and the returned id is -1 rather than an
  // exception. For example, inserting an entity whose uuid already exists as a key returns -1.
  @Override
  public long insertIgnore(final MitarbeiterKatalogEintragZuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMitarbeiterKatalogEintragZuordnung_1.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Batch form of insertIgnore in one transaction. Ignored entities show -1 at their position,
  // while the others get their new row ids.
  @Override
  public long[] insertIgnore(final MitarbeiterKatalogEintragZuordnung... object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfMitarbeiterKatalogEintragZuordnung_1.insertAndReturnIdsArray(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of insertIgnore. Same ordering and -1 rule as the array form.
  @Override
  public List<Long> insertIgnore(final List<MitarbeiterKatalogEintragZuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMitarbeiterKatalogEintragZuordnung_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the delete statement for one entity inside a transaction. No count is returned, so
  // deleting a row that is absent ends quietly with the transaction committed.
  @Override
  public void delete(final MitarbeiterKatalogEintragZuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMitarbeiterKatalogEintragZuordnung.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one row located by its uuid. An entity with no matching row changes nothing and raises
  // no error.
  @Override
  public void update(final MitarbeiterKatalogEintragZuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMitarbeiterKatalogEintragZuordnung.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update statement once per list element inside one transaction. An ABORT failure on
  // any element therefore rolls back the updates already made in this call.
  @Override
  public void update(final List<MitarbeiterKatalogEintragZuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMitarbeiterKatalogEintragZuordnung.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Joins each entry with MitarbeiterKatalogEintragStandardZuordnung and keeps rows whose
  // lohnartUuid equals the first argument, whose mkesz.uuid equals the second argument, and whose
  // standard flag is 1. The query has no ORDER BY, so if several rows match, the one returned is
  // whichever SQLite yields first.
  @Override
  public MitarbeiterKatalogEintragZuordnung getKatalogEintragForMitarbeiterBlocking(
      final String lohnartpositionUuid, final String mitarbeiterUuid) {
    final String _sql = "\n"
            + "        SELECT mkez.* FROM MitarbeiterKatalogEintragZuordnung mkez\n"
            + "        INNER JOIN MitarbeiterKatalogEintragStandardZuordnung mkesz ON mkez.uuid = mkesz.mitarbeiterKatalogEintragZuordnungUuid\n"
            + "        WHERE mkez.lohnartUuid = ? AND mkesz.uuid = ? AND mkesz.standard = 1\n"
            + "    ";
    // Takes a pooled statement sized for two arguments. It must be handed back by release() in
    // finally, which happens on every path below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, and `= NULL` matches nothing in SQL. The method then
    // returns null rather than throwing.
    if (lohnartpositionUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lohnartpositionUuid);
    }
    _argIndex = 2;
    if (mitarbeiterUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mitarbeiterUuid);
    }
    // Blocks the calling thread for the query. The assertion rejects calls made while a suspending
    // transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    // False means the cursor is used directly and not copied into memory first. It must stay open
    // until every field has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading. SELECT mkez.* returns only the
      // entry table's columns, so the plain names resolve. A missing column makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMasseinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "masseinheit");
      final int _cursorIndexOfKatalogname = CursorUtil.getColumnIndexOrThrow(_cursor, "katalogname");
      final int _cursorIndexOfKurztext = CursorUtil.getColumnIndexOrThrow(_cursor, "kurztext");
      final int _cursorIndexOfStandardKatalogEintrag = CursorUtil.getColumnIndexOrThrow(_cursor, "standardKatalogEintrag");
      final int _cursorIndexOfPreiseinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "preiseinheit");
      final int _cursorIndexOfPreis = CursorUtil.getColumnIndexOrThrow(_cursor, "preis");
      final int _cursorIndexOfZeiteinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "zeiteinheit");
      final int _cursorIndexOfUmrechnungsfaktor = CursorUtil.getColumnIndexOrThrow(_cursor, "umrechnungsfaktor");
      final int _cursorIndexOfLohnartUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lohnartUuid");
      final MitarbeiterKatalogEintragZuordnung _result;
      // Only the first row is read. An empty result leaves moveToFirst false and yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpMasseinheit;
        if (_cursor.isNull(_cursorIndexOfMasseinheit)) {
          _tmpMasseinheit = null;
        } else {
          _tmpMasseinheit = _cursor.getString(_cursorIndexOfMasseinheit);
        }
        final String _tmpKatalogname;
        if (_cursor.isNull(_cursorIndexOfKatalogname)) {
          _tmpKatalogname = null;
        } else {
          _tmpKatalogname = _cursor.getString(_cursorIndexOfKatalogname);
        }
        final String _tmpKurztext;
        if (_cursor.isNull(_cursorIndexOfKurztext)) {
          _tmpKurztext = null;
        } else {
          _tmpKurztext = _cursor.getString(_cursorIndexOfKurztext);
        }
        final boolean _tmpStandardKatalogEintrag;
        final int _tmp;
        // The flag is read as an integer with no null check. The value 1 becomes true and 0
        // becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfStandardKatalogEintrag);
        _tmpStandardKatalogEintrag = _tmp != 0;
        final Double _tmpPreiseinheit;
        if (_cursor.isNull(_cursorIndexOfPreiseinheit)) {
          _tmpPreiseinheit = null;
        } else {
          _tmpPreiseinheit = _cursor.getDouble(_cursorIndexOfPreiseinheit);
        }
        final Double _tmpPreis;
        if (_cursor.isNull(_cursorIndexOfPreis)) {
          _tmpPreis = null;
        } else {
          _tmpPreis = _cursor.getDouble(_cursorIndexOfPreis);
        }
        final String _tmpZeiteinheit;
        if (_cursor.isNull(_cursorIndexOfZeiteinheit)) {
          _tmpZeiteinheit = null;
        } else {
          _tmpZeiteinheit = _cursor.getString(_cursorIndexOfZeiteinheit);
        }
        final double _tmpUmrechnungsfaktor;
        // Read as a primitive double with no isNull check, which mirrors the unconditional bind in
        // the adapters.
        _tmpUmrechnungsfaktor = _cursor.getDouble(_cursorIndexOfUmrechnungsfaktor);
        final String _tmpLohnartUuid;
        if (_cursor.isNull(_cursorIndexOfLohnartUuid)) {
          _tmpLohnartUuid = null;
        } else {
          _tmpLohnartUuid = _cursor.getString(_cursorIndexOfLohnartUuid);
        }
        // Arguments follow the table's column order. If the entity's constructor changes, this
        // call and the one in the other lookup must change with it.
        _result = new MitarbeiterKatalogEintragZuordnung(_tmpUuid,_tmpMasseinheit,_tmpKatalogname,_tmpKurztext,_tmpStandardKatalogEintrag,_tmpPreiseinheit,_tmpPreis,_tmpZeiteinheit,_tmpUmrechnungsfaktor,_tmpLohnartUuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the found and
      // not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the entry marked as standard for a lohnart directly on this table, with no join to the
  // standard mapping. It matches lohnartUuid to the argument and requires standardKatalogEintrag =
  // 1. Only the first matching row is returned, or null if there is none.
  @Override
  public MitarbeiterKatalogEintragZuordnung getKatalogEintragFromFirmeneinstellungenBlocking(
      final String lohnartpositionUuid) {
    final String _sql = "\n"
            + "            SELECT * FROM MitarbeiterKatalogEintragZuordnung\n"
            + "            WHERE lohnartUuid = ? AND standardKatalogEintrag = 1\n"
            + "        ";
    // One bound argument. As above, the statement is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null lohnartpositionUuid binds NULL, so no row matches and the result is null.
    if (lohnartpositionUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lohnartpositionUuid);
    }
    // Same blocking and transaction assertion as the other lookup, run just before the cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMasseinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "masseinheit");
      final int _cursorIndexOfKatalogname = CursorUtil.getColumnIndexOrThrow(_cursor, "katalogname");
      final int _cursorIndexOfKurztext = CursorUtil.getColumnIndexOrThrow(_cursor, "kurztext");
      final int _cursorIndexOfStandardKatalogEintrag = CursorUtil.getColumnIndexOrThrow(_cursor, "standardKatalogEintrag");
      final int _cursorIndexOfPreiseinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "preiseinheit");
      final int _cursorIndexOfPreis = CursorUtil.getColumnIndexOrThrow(_cursor, "preis");
      final int _cursorIndexOfZeiteinheit = CursorUtil.getColumnIndexOrThrow(_cursor, "zeiteinheit");
      final int _cursorIndexOfUmrechnungsfaktor = CursorUtil.getColumnIndexOrThrow(_cursor, "umrechnungsfaktor");
      final int _cursorIndexOfLohnartUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "lohnartUuid");
      final MitarbeiterKatalogEintragZuordnung _result;
      // Reads at most one row. Further matches, if any, are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpMasseinheit;
        if (_cursor.isNull(_cursorIndexOfMasseinheit)) {
          _tmpMasseinheit = null;
        } else {
          _tmpMasseinheit = _cursor.getString(_cursorIndexOfMasseinheit);
        }
        final String _tmpKatalogname;
        if (_cursor.isNull(_cursorIndexOfKatalogname)) {
          _tmpKatalogname = null;
        } else {
          _tmpKatalogname = _cursor.getString(_cursorIndexOfKatalogname);
        }
        final String _tmpKurztext;
        if (_cursor.isNull(_cursorIndexOfKurztext)) {
          _tmpKurztext = null;
        } else {
          _tmpKurztext = _cursor.getString(_cursorIndexOfKurztext);
        }
        final boolean _tmpStandardKatalogEintrag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStandardKatalogEintrag);
        // The same nonzero-is-true mapping as the adapters' 1/0 encoding.
        _tmpStandardKatalogEintrag = _tmp != 0;
        final Double _tmpPreiseinheit;
        if (_cursor.isNull(_cursorIndexOfPreiseinheit)) {
          _tmpPreiseinheit = null;
        } else {
          _tmpPreiseinheit = _cursor.getDouble(_cursorIndexOfPreiseinheit);
        }
        final Double _tmpPreis;
        if (_cursor.isNull(_cursorIndexOfPreis)) {
          _tmpPreis = null;
        } else {
          _tmpPreis = _cursor.getDouble(_cursorIndexOfPreis);
        }
        final String _tmpZeiteinheit;
        if (_cursor.isNull(_cursorIndexOfZeiteinheit)) {
          _tmpZeiteinheit = null;
        } else {
          _tmpZeiteinheit = _cursor.getString(_cursorIndexOfZeiteinheit);
        }
        final double _tmpUmrechnungsfaktor;
        _tmpUmrechnungsfaktor = _cursor.getDouble(_cursorIndexOfUmrechnungsfaktor);
        final String _tmpLohnartUuid;
        if (_cursor.isNull(_cursorIndexOfLohnartUuid)) {
          _tmpLohnartUuid = null;
        } else {
          _tmpLohnartUuid = _cursor.getString(_cursorIndexOfLohnartUuid);
        }
        // Builds the entity with the same field order as the other lookup's mapping.
        _result = new MitarbeiterKatalogEintragZuordnung(_tmpUuid,_tmpMasseinheit,_tmpKatalogname,_tmpKurztext,_tmpStandardKatalogEintrag,_tmpPreiseinheit,_tmpPreis,_tmpZeiteinheit,_tmpUmrechnungsfaktor,_tmpLohnartUuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column maps to a String, a Double, a double, or a boolean
  // stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
