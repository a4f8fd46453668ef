/*
 * Stores, replaces and removes rows of the MitarbeiterKatalogEintragStandardZuordnung table
 * through a RoomDatabase. The constructor builds four prepared-statement adapters once, and the
 * public methods reuse them. Each adapter pairs an SQL statement with a bind method that copies an
 * entity's uuid, standard flag and mitarbeiterKatalogEintragZuordnungUuid into the numbered
 * placeholders. Every public method checks the transaction context, opens a transaction, runs one
 * adapter, marks success and ends the transaction in a finally block, so a failure partway through
 * a batch rolls back every row of it. Delete and update find a row by the pair uuid plus
 * mitarbeiterKatalogEintragZuordnungUuid.
 */
package de.bradetor.mobil.service.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragStandardZuordnung;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MitarbeiterKatalogEintragStandardZuordnungDao_Impl implements MitarbeiterKatalogEintragStandardZuordnungDao {
  // Shared by all four adapters and by every transaction opened below.
  private final RoomDatabase __db;

  // Used by the insert overloads; a conflicting row is replaced rather than kept.
  private final EntityInsertionAdapter<MitarbeiterKatalogEintragStandardZuordnung> __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung;

  // Used by the insertIgnore overloads; a conflicting row is kept and the new one dropped.
  private final EntityInsertionAdapter<MitarbeiterKatalogEintragStandardZuordnung> __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung_1;

  // Matches rows on both key columns; the standard flag plays no part in the match.
  private final EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragStandardZuordnung> __deletionAdapterOfMitarbeiterKatalogEintragStandardZuordnung;

  private final EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragStandardZuordnung> __updateAdapterOfMitarbeiterKatalogEintragStandardZuordnung;

  public MitarbeiterKatalogEintragStandardZuordnungDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung = new EntityInsertionAdapter<MitarbeiterKatalogEintragStandardZuordnung>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder positions used in bind: 1 is uuid, 2 is
        // standard, 3 is the zuordnung uuid. On a key conflict SQLite removes the old row and
        // inserts this one.
        return "INSERT OR REPLACE INTO `MitarbeiterKatalogEintragStandardZuordnung` (`uuid`,`standard`,`mitarbeiterKatalogEintragZuordnungUuid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragStandardZuordnung value) {
        // Null strings go through bindNull, so the column receives SQL NULL instead of a bound
        // string value.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as an integer, for example true
        // binds 1 and false binds 0.
        _tmp = value.getStandard() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getMitarbeiterKatalogEintragZuordnungUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMitarbeiterKatalogEintragZuordnungUuid());
        }
      }
    };
    this.__insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung_1 = new EntityInsertionAdapter<MitarbeiterKatalogEintragStandardZuordnung>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the replace adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `MitarbeiterKatalogEintragStandardZuordnung` (`uuid`,`standard`,`mitarbeiterKatalogEintragZuordnungUuid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragStandardZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        final int _tmp;
        _tmp = value.getStandard() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getMitarbeiterKatalogEintragZuordnungUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMitarbeiterKatalogEintragZuordnungUuid());
        }
      }
    };
    this.__deletionAdapterOfMitarbeiterKatalogEintragStandardZuordnung = new EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragStandardZuordnung>(__db) {
      @Override
      public String createQuery() {
        // Only two placeholders exist here, so bind fills positions 1 and 2 with the key values
        // and leaves standard out.
        return "DELETE FROM `MitarbeiterKatalogEintragStandardZuordnung` WHERE `uuid` = ? AND `mitarbeiterKatalogEintragZuordnungUuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragStandardZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getMitarbeiterKatalogEintragZuordnungUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMitarbeiterKatalogEintragZuordnungUuid());
        }
      }
    };
    this.__updateAdapterOfMitarbeiterKatalogEintragStandardZuordnung = new EntityDeletionOrUpdateAdapter<MitarbeiterKatalogEintragStandardZuordnung>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take uuid and zuordnung uuid from the same object, so the key columns
        // keep their values and only standard can change. A constraint violation aborts the
        // statement with an exception.
        return "UPDATE OR ABORT `MitarbeiterKatalogEintragStandardZuordnung` SET `uuid` = ?,`standard` = ?,`mitarbeiterKatalogEintragZuordnungUuid` = ? WHERE `uuid` = ? AND `mitarbeiterKatalogEintragZuordnungUuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterKatalogEintragStandardZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        final int _tmp;
        _tmp = value.getStandard() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getMitarbeiterKatalogEintragZuordnungUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMitarbeiterKatalogEintragZuordnungUuid());
        }
        // Positions 4 and 5 feed the WHERE clause and repeat the key values bound at 1 and 3.
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getMitarbeiterKatalogEintragZuordnungUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMitarbeiterKatalogEintragZuordnungUuid());
        }
      }
    };
  }

  @Override
  public long insert(final MitarbeiterKatalogEintragStandardZuordnung folgeUuid) {
    // Refuses to start this blocking transaction while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. When a conflict causes a replacement, this is the
      // rowid of the newly inserted row.
      long _result = __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung.insertAndReturnId(folgeUuid);
      // Without this call, endTransaction in the finally block rolls back instead of committing.
      // If the insert throws, the call is skipped and the row is discarded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final MitarbeiterKatalogEintragStandardZuordnung... folgeUuidSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in the same order as the arguments, and all rows share one transaction.
      long[] _result = __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung.insertAndReturnIdsArray(folgeUuidSet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<MitarbeiterKatalogEintragStandardZuordnung> folgeUuidSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form behaves like the array form, with the ids returned as boxed Longs.
      List<Long> _result = __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung.insertAndReturnIdsList(folgeUuidSet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final MitarbeiterKatalogEintragStandardZuordnung folgeUuid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row skipped because of a conflict yields -1 instead of a rowid.
      long _result = __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung_1.insertAndReturnId(folgeUuid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertIgnore(final MitarbeiterKatalogEintragStandardZuordnung... folgeUuidSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The caller can tell skipped rows by their entries. For three entities where the second
      // conflicts, the result looks like [r1, -1, r3].
      long[] _result = __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung_1.insertAndReturnIdsArray(folgeUuidSet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertIgnore(final List<MitarbeiterKatalogEintragStandardZuordnung> folgeUuidSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each conflicting element maps to -1 at its own index in the returned list.
      List<Long> _result = __insertionAdapterOfMitarbeiterKatalogEintragStandardZuordnung_1.insertAndReturnIdsList(folgeUuidSet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MitarbeiterKatalogEintragStandardZuordnung folgeUuid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so deleting a row that does not exist changes
      // nothing and raises no error.
      __deletionAdapterOfMitarbeiterKatalogEintragStandardZuordnung.handle(folgeUuid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MitarbeiterKatalogEintragStandardZuordnung folgeUuid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row matches the two keys, nothing is written and the caller is not told.
      __updateAdapterOfMitarbeiterKatalogEintragStandardZuordnung.handle(folgeUuid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<MitarbeiterKatalogEintragStandardZuordnung> folgeUuidSet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update for each element inside this single transaction, so either all of the
      // updates commit or none do.
      __updateAdapterOfMitarbeiterKatalogEintragStandardZuordnung.handleMultiple(folgeUuidSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column maps to a string or a boolean that is bound
  // directly.
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
