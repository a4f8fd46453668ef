/*
 * Implements the BuchungDao data-access contract on a Room database by mapping Buchung objects to
 * and from the Buchung table, whose columns are listed in a fixed order of 22. The constructor
 * builds five statement helpers once, and the write methods reuse them: replace-insert,
 * ignore-insert, delete by uuid, update by uuid, and delete by vorgangId. Each write runs inside
 * its own database transaction, so a batch is committed whole or rolled back. The blocking queries
 * read rows with cursors. getUnsyncedBuchungen instead returns LiveData that re-runs its query
 * whenever the Buchung table changes. SyncState values are stored as integer ordinals through the
 * static SyncStateConverter, in both directions.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import de.bradetor.mobil.commons.database.converter.SyncStateConverter;
import de.bradetor.mobil.commons.sync.SyncState;
import de.bradetor.mobil.service.data.model.UnsyncedBuchung;
import de.bradetor.mobil.service.data.room.model.Buchung;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and the prepared helpers built from it, so every method of an instance
 * works against the same database and shares its statement pools.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BuchungDao_Impl implements BuchungDao {
  // Database handle used for transactions, raw queries, statement compilation and the invalidation
  // tracker behind the LiveData query.
  private final RoomDatabase __db;

  // Backs the insert overloads; a row that collides with an existing one on a unique constraint
  // replaces it.
  private final EntityInsertionAdapter<Buchung> __insertionAdapterOfBuchung;

  // Backs the insertIgnore overloads; a colliding row is skipped and the existing row stays
  // untouched.
  private final EntityInsertionAdapter<Buchung> __insertionAdapterOfBuchung_1;

  // Backs delete; only the uuid of the passed object is used, so its other fields do not matter.
  private final EntityDeletionOrUpdateAdapter<Buchung> __deletionAdapterOfBuchung;

  // Backs both update overloads; it rewrites every column of the row whose uuid matches.
  private final EntityDeletionOrUpdateAdapter<Buchung> __updateAdapterOfBuchung;

  // Pooled statement for deleteBuchungenByVorgangId; it must be acquired before use and released
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBuchungenByVorgangId;

  // Only creates the helper objects; their SQL is compiled lazily by Room when a helper is first
  // used, so construction touches no table.
  public BuchungDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in this SQL and the bind positions below must stay in step: position n binds
    // the n-th listed column, from 1 for uuid through 22 for syncState.
    this.__insertionAdapterOfBuchung = new EntityInsertionAdapter<Buchung>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Buchung` (`uuid`,`vorgangId`,`bemerkung`,`buchungsZeitpunkt`,`buchungsZeitpunktBis`,`buchungskategorieId`,`fahrerId`,`lohnartId`,`lohnartBezeichnung`,`zeitmeldungId`,`manuelleZeiterfassung`,`betrag`,`menge`,`mitarbeiterIds`,`taetigkeitId`,`mindestpausenabzugAnwenden`,`auftragsnummer`,`latitude`,`longitude`,`genauigkeit`,`dokumenteIds`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Buchung value) {
        // Each nullable field follows the same pattern: a null value binds SQL NULL, otherwise the
        // typed value is bound, so no column receives a placeholder value for a missing field.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getVorgangId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVorgangId());
        }
        if (value.getBemerkung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBemerkung());
        }
        // buchungsZeitpunkt has no null branch because it is bound as a plain long; the read side
        // also treats it as non-null.
        stmt.bindLong(4, value.getBuchungsZeitpunkt());
        if (value.getBuchungsZeitpunktBis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBuchungsZeitpunktBis());
        }
        if (value.getBuchungskategorieId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuchungskategorieId());
        }
        if (value.getFahrerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFahrerId());
        }
        if (value.getLohnartId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLohnartId());
        }
        if (value.getLohnartBezeichnung() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLohnartBezeichnung());
        }
        if (value.getZeitmeldungId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getZeitmeldungId());
        }
        // Booleans are stored as integers, so true becomes 1 and false becomes 0; the readers turn
        // any non-zero value back into true.
        final int _tmp;
        _tmp = value.getManuelleZeiterfassung() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getBetrag() == null) {
          stmt.bindNull(12);
        } else {
          // betrag and menge are Double and are bound as REAL; only a null object leads to NULL.
          stmt.bindDouble(12, value.getBetrag());
        }
        if (value.getMenge() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMenge());
        }
        if (value.getMitarbeiterIds() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMitarbeiterIds());
        }
        if (value.getTaetigkeitId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTaetigkeitId());
        }
        final int _tmp_1;
        _tmp_1 = value.getMindestpausenabzugAnwenden() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getAuftragsnummer() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuftragsnummer());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLongitude());
        }
        if (value.getGenauigkeit() == null) {
          stmt.bindNull(20);
        } else {
          // genauigkeit is read back with getInt, so it is an Integer widened to long here; a
          // value outside the int range would not round-trip.
          stmt.bindLong(20, value.getGenauigkeit());
        }
        if (value.getDokumenteIds() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDokumenteIds());
        }
        // The enum is stored as the ordinal the converter returns. If the converter yields null,
        // the column gets NULL, which getAllUuidsByAuftragUuidBlocking also matches.
        final Integer _tmp_2 = de.bradetor.mobil.commons.database.converter.SyncStateConverter.fromSyncStateToOrdinal(value.getSyncState());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_2);
        }
      }
    };
    // Same columns and binding as the replace adapter, differing only in OR IGNORE. A change to
    // one binder must be mirrored in the other.
    this.__insertionAdapterOfBuchung_1 = new EntityInsertionAdapter<Buchung>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Buchung` (`uuid`,`vorgangId`,`bemerkung`,`buchungsZeitpunkt`,`buchungsZeitpunktBis`,`buchungskategorieId`,`fahrerId`,`lohnartId`,`lohnartBezeichnung`,`zeitmeldungId`,`manuelleZeiterfassung`,`betrag`,`menge`,`mitarbeiterIds`,`taetigkeitId`,`mindestpausenabzugAnwenden`,`auftragsnummer`,`latitude`,`longitude`,`genauigkeit`,`dokumenteIds`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Buchung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getVorgangId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVorgangId());
        }
        if (value.getBemerkung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBemerkung());
        }
        stmt.bindLong(4, value.getBuchungsZeitpunkt());
        if (value.getBuchungsZeitpunktBis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBuchungsZeitpunktBis());
        }
        if (value.getBuchungskategorieId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuchungskategorieId());
        }
        if (value.getFahrerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFahrerId());
        }
        if (value.getLohnartId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLohnartId());
        }
        if (value.getLohnartBezeichnung() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLohnartBezeichnung());
        }
        if (value.getZeitmeldungId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getZeitmeldungId());
        }
        final int _tmp;
        _tmp = value.getManuelleZeiterfassung() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getBetrag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getBetrag());
        }
        if (value.getMenge() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMenge());
        }
        if (value.getMitarbeiterIds() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMitarbeiterIds());
        }
        if (value.getTaetigkeitId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTaetigkeitId());
        }
        final int _tmp_1;
        _tmp_1 = value.getMindestpausenabzugAnwenden() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getAuftragsnummer() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuftragsnummer());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLongitude());
        }
        if (value.getGenauigkeit() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getGenauigkeit());
        }
        if (value.getDokumenteIds() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDokumenteIds());
        }
        final Integer _tmp_2 = de.bradetor.mobil.commons.database.converter.SyncStateConverter.fromSyncStateToOrdinal(value.getSyncState());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_2);
        }
      }
    };
    // The delete matches on uuid alone. An object whose uuid is null binds NULL, and `uuid = NULL`
    // is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfBuchung = new EntityDeletionOrUpdateAdapter<Buchung>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Buchung` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Buchung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation stop the statement with an exception. This
    // rolls back the surrounding transaction in update.
    this.__updateAdapterOfBuchung = new EntityDeletionOrUpdateAdapter<Buchung>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Buchung` SET `uuid` = ?,`vorgangId` = ?,`bemerkung` = ?,`buchungsZeitpunkt` = ?,`buchungsZeitpunktBis` = ?,`buchungskategorieId` = ?,`fahrerId` = ?,`lohnartId` = ?,`lohnartBezeichnung` = ?,`zeitmeldungId` = ?,`manuelleZeiterfassung` = ?,`betrag` = ?,`menge` = ?,`mitarbeiterIds` = ?,`taetigkeitId` = ?,`mindestpausenabzugAnwenden` = ?,`auftragsnummer` = ?,`latitude` = ?,`longitude` = ?,`genauigkeit` = ?,`dokumenteIds` = ?,`syncState` = ? WHERE `uuid` = ?";
      }

      // Positions 1 to 22 set the new column values in insert order. Position 23 binds the WHERE
      // key again, so the uuid column is set to the value it is matched by.
      @Override
      public void bind(SupportSQLiteStatement stmt, Buchung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getVorgangId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVorgangId());
        }
        if (value.getBemerkung() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBemerkung());
        }
        stmt.bindLong(4, value.getBuchungsZeitpunkt());
        if (value.getBuchungsZeitpunktBis() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBuchungsZeitpunktBis());
        }
        if (value.getBuchungskategorieId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuchungskategorieId());
        }
        if (value.getFahrerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFahrerId());
        }
        if (value.getLohnartId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLohnartId());
        }
        if (value.getLohnartBezeichnung() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLohnartBezeichnung());
        }
        if (value.getZeitmeldungId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getZeitmeldungId());
        }
        final int _tmp;
        _tmp = value.getManuelleZeiterfassung() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getBetrag() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getBetrag());
        }
        if (value.getMenge() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMenge());
        }
        if (value.getMitarbeiterIds() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMitarbeiterIds());
        }
        if (value.getTaetigkeitId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTaetigkeitId());
        }
        final int _tmp_1;
        _tmp_1 = value.getMindestpausenabzugAnwenden() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getAuftragsnummer() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuftragsnummer());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getLongitude());
        }
        if (value.getGenauigkeit() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getGenauigkeit());
        }
        if (value.getDokumenteIds() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDokumenteIds());
        }
        final Integer _tmp_2 = de.bradetor.mobil.commons.database.converter.SyncStateConverter.fromSyncStateToOrdinal(value.getSyncState());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_2);
        }
        // Binding the uuid a second time for the WHERE clause means an object whose uuid has no
        // row updates zero rows without an error.
        if (value.getUuid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUuid());
        }
      }
    };
    // This statement has one fixed placeholder, so it can be compiled once and pooled, unlike the
    // variable-length IN statements built per call further down.
    this.__preparedStmtOfDeleteBuchungenByVorgangId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Buchung WHERE vorgangId = ?";
        return _query;
      }
    };
  }

  // Returns the SQLite rowid of the written row. assertNotSuspendingTransaction throws if the call
  // is made from inside one of Room's suspending transactions. If the insert throws,
  // endTransaction runs without the success mark and the work is rolled back.
  @Override
  public long insert(final Buchung buchung) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBuchung.insertAndReturnId(buchung);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one rowid per argument, in argument order. Because all rows share one transaction, a
  // failure on any row leaves none of them written.
  @Override
  public long[] insert(final Buchung... buchung) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBuchung.insertAndReturnIdsArray(buchung);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List variant of the varargs insert. An empty list still opens and commits a transaction and
  // yields an empty result list.
  @Override
  public List<Long> insert(final List<Buchung> buchungen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBuchung.insertAndReturnIdsList(buchungen);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new rowid, or -1 when the row collided with an existing one and was ignored,
  // because SQLite then reports no change.
  @Override
  public long insertIgnore(final Buchung buchung) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBuchung_1.insertAndReturnId(buchung);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The result array holds -1 at each position whose row was ignored. For example, inserting A, B,
  // C where B already exists gives a rowid, -1, a rowid.
  @Override
  public long[] insertIgnore(final Buchung... buchung) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBuchung_1.insertAndReturnIdsArray(buchung);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List variant of insertIgnore with the same -1 convention per element, all inside one
  // transaction.
  @Override
  public List<Long> insertIgnore(final List<Buchung> buchungen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBuchung_1.insertAndReturnIdsList(buchungen);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deleting an object whose uuid has no row is a silent no-op; the method reports nothing back.
  @Override
  public void delete(final Buchung buchung) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBuchung.handle(buchung);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every stored column with the object's current values, including syncState. A caller
  // that only wants to change the sync state can use updateSyncState instead.
  @Override
  public void update(final Buchung buchung) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBuchung.handle(buchung);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the update once per element in list order inside this single transaction,
  // so a constraint failure on any element rolls back all of them.
  @Override
  public void update(final List<Buchung> buchungen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBuchung.handleMultiple(buchungen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The parameter is compared with the vorgangId column and the count of deleted rows is returned.
  // A null argument binds NULL, which matches no row, so the result is 0.
  @Override
  public int deleteBuchungenByVorgangId(final String auftragUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuchungenByVorgangId.acquire();
    int _argIndex = 1;
    if (auftragUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, auftragUuid);
    }
    // The argument is bound before the transaction starts, and the statement is released only
    // after endTransaction. This returns it to the shared pool even when the delete throws.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBuchungenByVorgangId.release(_stmt);
    }
  }

  // Returns the uuids of rows with the given vorgangId whose syncState equals the given state's
  // ordinal or is NULL. Rows with no stored state are therefore always included. No ORDER BY is
  // used, so the list order is not defined.
  @Override
  public List<String> getAllUuidsByAuftragUuidBlocking(final String auftragUuid,
      final SyncState syncState) {
    final String _sql = "SELECT uuid FROM Buchung WHERE vorgangId = ? AND (syncState = ? OR syncState IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (auftragUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, auftragUuid);
    }
    _argIndex = 2;
    // If the converter returns null for this state, the bound NULL never satisfies `syncState =
    // ?`, so only rows whose state is NULL are returned.
    final Integer _tmp = de.bradetor.mobil.commons.database.converter.SyncStateConverter.fromSyncStateToOrdinal(syncState);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread and reads only column 0, because the SELECT names a
    // single column.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is pre-sized with the cursor's row count. No matching rows gives an empty list
      // rather than null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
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

  // Returns the row with this uuid, or null when none exists. If several rows matched, only the
  // first one the cursor returns is used.
  @Override
  public Buchung getByUuidBlocking(final String uuid) {
    final String _sql = "SELECT * FROM Buchung WHERE uuid = ?";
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
      // Because the query uses SELECT *, column positions are looked up by name. A missing column
      // makes getColumnIndexOrThrow throw instead of reading the wrong column.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfVorgangId = CursorUtil.getColumnIndexOrThrow(_cursor, "vorgangId");
      final int _cursorIndexOfBemerkung = CursorUtil.getColumnIndexOrThrow(_cursor, "bemerkung");
      final int _cursorIndexOfBuchungsZeitpunkt = CursorUtil.getColumnIndexOrThrow(_cursor, "buchungsZeitpunkt");
      final int _cursorIndexOfBuchungsZeitpunktBis = CursorUtil.getColumnIndexOrThrow(_cursor, "buchungsZeitpunktBis");
      final int _cursorIndexOfBuchungskategorieId = CursorUtil.getColumnIndexOrThrow(_cursor, "buchungskategorieId");
      final int _cursorIndexOfFahrerId = CursorUtil.getColumnIndexOrThrow(_cursor, "fahrerId");
      final int _cursorIndexOfLohnartId = CursorUtil.getColumnIndexOrThrow(_cursor, "lohnartId");
      final int _cursorIndexOfLohnartBezeichnung = CursorUtil.getColumnIndexOrThrow(_cursor, "lohnartBezeichnung");
      final int _cursorIndexOfZeitmeldungId = CursorUtil.getColumnIndexOrThrow(_cursor, "zeitmeldungId");
      final int _cursorIndexOfManuelleZeiterfassung = CursorUtil.getColumnIndexOrThrow(_cursor, "manuelleZeiterfassung");
      final int _cursorIndexOfBetrag = CursorUtil.getColumnIndexOrThrow(_cursor, "betrag");
      final int _cursorIndexOfMenge = CursorUtil.getColumnIndexOrThrow(_cursor, "menge");
      final int _cursorIndexOfMitarbeiterIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mitarbeiterIds");
      final int _cursorIndexOfTaetigkeitId = CursorUtil.getColumnIndexOrThrow(_cursor, "taetigkeitId");
      final int _cursorIndexOfMindestpausenabzugAnwenden = CursorUtil.getColumnIndexOrThrow(_cursor, "mindestpausenabzugAnwenden");
      final int _cursorIndexOfAuftragsnummer = CursorUtil.getColumnIndexOrThrow(_cursor, "auftragsnummer");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfGenauigkeit = CursorUtil.getColumnIndexOrThrow(_cursor, "genauigkeit");
      final int _cursorIndexOfDokumenteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dokumenteIds");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
      final Buchung _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpVorgangId;
        if (_cursor.isNull(_cursorIndexOfVorgangId)) {
          _tmpVorgangId = null;
        } else {
          _tmpVorgangId = _cursor.getString(_cursorIndexOfVorgangId);
        }
        final String _tmpBemerkung;
        if (_cursor.isNull(_cursorIndexOfBemerkung)) {
          _tmpBemerkung = null;
        } else {
          _tmpBemerkung = _cursor.getString(_cursorIndexOfBemerkung);
        }
        // Read with getLong and no null check, mirroring the write side, which always binds a long
        // for this column.
        final long _tmpBuchungsZeitpunkt;
        _tmpBuchungsZeitpunkt = _cursor.getLong(_cursorIndexOfBuchungsZeitpunkt);
        final Long _tmpBuchungsZeitpunktBis;
        if (_cursor.isNull(_cursorIndexOfBuchungsZeitpunktBis)) {
          _tmpBuchungsZeitpunktBis = null;
        } else {
          _tmpBuchungsZeitpunktBis = _cursor.getLong(_cursorIndexOfBuchungsZeitpunktBis);
        }
        final String _tmpBuchungskategorieId;
        if (_cursor.isNull(_cursorIndexOfBuchungskategorieId)) {
          _tmpBuchungskategorieId = null;
        } else {
          _tmpBuchungskategorieId = _cursor.getString(_cursorIndexOfBuchungskategorieId);
        }
        final String _tmpFahrerId;
        if (_cursor.isNull(_cursorIndexOfFahrerId)) {
          _tmpFahrerId = null;
        } else {
          _tmpFahrerId = _cursor.getString(_cursorIndexOfFahrerId);
        }
        final String _tmpLohnartId;
        if (_cursor.isNull(_cursorIndexOfLohnartId)) {
          _tmpLohnartId = null;
        } else {
          _tmpLohnartId = _cursor.getString(_cursorIndexOfLohnartId);
        }
        final String _tmpLohnartBezeichnung;
        if (_cursor.isNull(_cursorIndexOfLohnartBezeichnung)) {
          _tmpLohnartBezeichnung = null;
        } else {
          _tmpLohnartBezeichnung = _cursor.getString(_cursorIndexOfLohnartBezeichnung);
        }
        final String _tmpZeitmeldungId;
        if (_cursor.isNull(_cursorIndexOfZeitmeldungId)) {
          _tmpZeitmeldungId = null;
        } else {
          _tmpZeitmeldungId = _cursor.getString(_cursorIndexOfZeitmeldungId);
        }
        // Stored integers become booleans by testing for non-zero, so 1 gives true and 0 gives
        // false. Any other non-zero value also gives true.
        final boolean _tmpManuelleZeiterfassung;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfManuelleZeiterfassung);
        _tmpManuelleZeiterfassung = _tmp != 0;
        final Double _tmpBetrag;
        if (_cursor.isNull(_cursorIndexOfBetrag)) {
          _tmpBetrag = null;
        } else {
          _tmpBetrag = _cursor.getDouble(_cursorIndexOfBetrag);
        }
        final Double _tmpMenge;
        if (_cursor.isNull(_cursorIndexOfMenge)) {
          _tmpMenge = null;
        } else {
          _tmpMenge = _cursor.getDouble(_cursorIndexOfMenge);
        }
        final String _tmpMitarbeiterIds;
        if (_cursor.isNull(_cursorIndexOfMitarbeiterIds)) {
          _tmpMitarbeiterIds = null;
        } else {
          _tmpMitarbeiterIds = _cursor.getString(_cursorIndexOfMitarbeiterIds);
        }
        final String _tmpTaetigkeitId;
        if (_cursor.isNull(_cursorIndexOfTaetigkeitId)) {
          _tmpTaetigkeitId = null;
        } else {
          _tmpTaetigkeitId = _cursor.getString(_cursorIndexOfTaetigkeitId);
        }
        final boolean _tmpMindestpausenabzugAnwenden;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMindestpausenabzugAnwenden);
        _tmpMindestpausenabzugAnwenden = _tmp_1 != 0;
        final String _tmpAuftragsnummer;
        if (_cursor.isNull(_cursorIndexOfAuftragsnummer)) {
          _tmpAuftragsnummer = null;
        } else {
          _tmpAuftragsnummer = _cursor.getString(_cursorIndexOfAuftragsnummer);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Integer _tmpGenauigkeit;
        if (_cursor.isNull(_cursorIndexOfGenauigkeit)) {
          _tmpGenauigkeit = null;
        } else {
          _tmpGenauigkeit = _cursor.getInt(_cursorIndexOfGenauigkeit);
        }
        final String _tmpDokumenteIds;
        if (_cursor.isNull(_cursorIndexOfDokumenteIds)) {
          _tmpDokumenteIds = null;
        } else {
          _tmpDokumenteIds = _cursor.getString(_cursorIndexOfDokumenteIds);
        }
        // A NULL column reaches the converter as a null Integer. The resulting SyncState is
        // whatever fromOrdinalToSyncState returns for null.
        final SyncState _tmpSyncState;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSyncState);
        }
        _tmpSyncState = de.bradetor.mobil.commons.database.converter.SyncStateConverter.fromOrdinalToSyncState(_tmp_2);
        // The constructor arguments follow the table's column order. A new column requires
        // updating this call, the binders and the index lookups together.
        _result = new Buchung(_tmpUuid,_tmpVorgangId,_tmpBemerkung,_tmpBuchungsZeitpunkt,_tmpBuchungsZeitpunktBis,_tmpBuchungskategorieId,_tmpFahrerId,_tmpLohnartId,_tmpLohnartBezeichnung,_tmpZeitmeldungId,_tmpManuelleZeiterfassung,_tmpBetrag,_tmpMenge,_tmpMitarbeiterIds,_tmpTaetigkeitId,_tmpMindestpausenabzugAnwenden,_tmpAuftragsnummer,_tmpLatitude,_tmpLongitude,_tmpGenauigkeit,_tmpDokumenteIds,_tmpSyncState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The IN list gets one placeholder per element, so three states give `IN (?,?,?)` bound at
  // positions 1 to 3. The elements are raw integers compared directly with the stored ordinals, so
  // callers must pass ordinals rather than enum values.
  @Override
  public LiveData<List<UnsyncedBuchung>> getUnsyncedBuchungen(final List<Integer> syncStates) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            b.uuid, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            b.vorgangId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            b.auftragsnummer, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            b.buchungsZeitpunkt,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            b.lohnartBezeichnung,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            b.syncState ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM Buchung b WHERE syncState IN (");
    // With an empty list the SQL ends in `IN ()`, which SQLite accepts and evaluates as false, so
    // the LiveData delivers an empty list.
    final int _inputSize = syncStates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Null elements bind NULL, which never matches in an IN comparison, so they add no rows.
    for (Integer _item : syncStates) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The tracker re-runs the callable whenever the Buchung table is invalidated while the
    // LiveData is active. Each run executes the one query built above, so the bound arguments
    // cannot change after this call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Buchung"}, false, new Callable<List<UnsyncedBuchung>>() {
      @Override
      public List<UnsyncedBuchung> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position 0 to 5 in the order of the SELECT list. Reordering the
          // selected columns requires changing these indices.
          final List<UnsyncedBuchung> _result = new ArrayList<UnsyncedBuchung>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UnsyncedBuchung _item_1;
            final String _tmpBuchungUuid;
            if (_cursor.isNull(0)) {
              _tmpBuchungUuid = null;
            } else {
              _tmpBuchungUuid = _cursor.getString(0);
            }
            final String _tmpVorgangId;
            if (_cursor.isNull(1)) {
              _tmpVorgangId = null;
            } else {
              _tmpVorgangId = _cursor.getString(1);
            }
            final String _tmpAuftragsnummer;
            if (_cursor.isNull(2)) {
              _tmpAuftragsnummer = null;
            } else {
              _tmpAuftragsnummer = _cursor.getString(2);
            }
            final long _tmpBuchungsZeitpunkt;
            // buchungsZeitpunkt is read as a plain long here too, matching its non-null handling
            // elsewhere in the class.
            _tmpBuchungsZeitpunkt = _cursor.getLong(3);
            final String _tmpLohnartBezeichnung;
            if (_cursor.isNull(4)) {
              _tmpLohnartBezeichnung = null;
            } else {
              _tmpLohnartBezeichnung = _cursor.getString(4);
            }
            final SyncState _tmpSyncState;
            final Integer _tmp;
            if (_cursor.isNull(5)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(5);
            }
            // The stored ordinal is turned back into a SyncState. A NULL column is passed to the
            // converter as null.
            _tmpSyncState = de.bradetor.mobil.commons.database.converter.SyncStateConverter.fromOrdinalToSyncState(_tmp);
            _item_1 = new UnsyncedBuchung(_tmpBuchungUuid,_tmpVorgangId,_tmpAuftragsnummer,_tmpBuchungsZeitpunkt,_tmpLohnartBezeichnung,_tmpSyncState);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object must outlive every re-run of the callable. It is therefore returned to
      // the pool only when the callable itself is finalized, not after a run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Sets one sync state on every row whose uuid is in the list and discards the count of changed
  // rows. uuids that match no row are ignored.
  @Override
  public void updateSyncState(final SyncState state, final List<String> uuids) {
    // The statement is compiled anew on each call because its placeholder count depends on the
    // list size, so it cannot be pooled like the fixed delete statement.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Update Buchung SET syncState = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE uuid IN(");
    final int _inputSize = uuids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholder 1 takes the state and the uuids follow from position 2. For example, two uuids
    // produce `IN(?,?)` with the state at 1 and the uuids at 2 and 3.
    int _argIndex = 1;
    final Integer _tmp = de.bradetor.mobil.commons.database.converter.SyncStateConverter.fromSyncStateToOrdinal(state);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null uuid binds NULL and matches no row, while the non-null uuids in the same call are
    // still updated.
    for (String _item : uuids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The binding happens outside the transaction; only the execution is wrapped, so a failure
    // during the update is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this implementation needs no converter instances supplied by the database,
  // because every SyncStateConverter call here is static.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
