/*
 * Persists MitarbeiterOhneKatalogZuordnung rows through a Room database, storing uuid and
 * lohnartUuid as text and standard as 1 or 0. The constructor builds four statement adapters over
 * the shared database. The insert overloads replace a row that conflicts on a key, while the
 * insertIgnore overloads leave the existing row alone. delete and update both find their row by
 * the pair uuid and lohnartUuid. Each public operation first asserts that the caller is not inside
 * a suspending transaction, then runs in its own transaction, which commits only if the adapter
 * call returns without throwing.
 */
package de.bradetor.mobil.service.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.bradetor.mobil.service.data.room.model.MitarbeiterOhneKatalogZuordnung;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MitarbeiterOhneKatalogZuordnungDao_Impl implements MitarbeiterOhneKatalogZuordnungDao {
  /**
   * Database that all four adapters compile their statements against; its transactions wrap every
   * operation below.
   */
  private final RoomDatabase __db;

  /**
   * Used by every insert overload; OR REPLACE removes a row that conflicts on a unique key and
   * writes the new one instead of failing.
   */
  private final EntityInsertionAdapter<MitarbeiterOhneKatalogZuordnung> __insertionAdapterOfMitarbeiterOhneKatalogZuordnung;

  /**
   * Used by the insertIgnore overloads; OR IGNORE skips a conflicting row, so nothing already
   * stored is changed.
   */
  private final EntityInsertionAdapter<MitarbeiterOhneKatalogZuordnung> __insertionAdapterOfMitarbeiterOhneKatalogZuordnung_1;

  private final EntityDeletionOrUpdateAdapter<MitarbeiterOhneKatalogZuordnung> __deletionAdapterOfMitarbeiterOhneKatalogZuordnung;

  private final EntityDeletionOrUpdateAdapter<MitarbeiterOhneKatalogZuordnung> __updateAdapterOfMitarbeiterOhneKatalogZuordnung;

  public MitarbeiterOhneKatalogZuordnungDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMitarbeiterOhneKatalogZuordnung = new EntityInsertionAdapter<MitarbeiterOhneKatalogZuordnung>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MitarbeiterOhneKatalogZuordnung` (`uuid`,`lohnartUuid`,`standard`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterOhneKatalogZuordnung value) {
        // A null getter binds SQL NULL, because bindString does not accept a null value.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLohnartUuid());
        }
        final int _tmp;
        // A true standard is stored as 1 and a false one as 0.
        _tmp = value.getStandard() ? 1 : 0;
        stmt.bindLong(3, (long)_tmp);
      }
    };
    this.__insertionAdapterOfMitarbeiterOhneKatalogZuordnung_1 = new EntityInsertionAdapter<MitarbeiterOhneKatalogZuordnung>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `MitarbeiterOhneKatalogZuordnung` (`uuid`,`lohnartUuid`,`standard`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterOhneKatalogZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLohnartUuid());
        }
        final int _tmp;
        _tmp = value.getStandard() ? 1 : 0;
        stmt.bindLong(3, (long)_tmp);
      }
    };
    this.__deletionAdapterOfMitarbeiterOhneKatalogZuordnung = new EntityDeletionOrUpdateAdapter<MitarbeiterOhneKatalogZuordnung>(__db) {
      @Override
      public String createQuery() {
        // Only the two key values are bound, so standard plays no part in which row is removed.
        return "DELETE FROM `MitarbeiterOhneKatalogZuordnung` WHERE `uuid` = ? AND `lohnartUuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterOhneKatalogZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLohnartUuid());
        }
      }
    };
    this.__updateAdapterOfMitarbeiterOhneKatalogZuordnung = new EntityDeletionOrUpdateAdapter<MitarbeiterOhneKatalogZuordnung>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 3 carry the new values and 4 to 5 the key. Both come from the same
        // object, so the key columns are rewritten with their own values and in effect only
        // standard changes. OR ABORT makes a constraint violation undo this statement and throw.
        return "UPDATE OR ABORT `MitarbeiterOhneKatalogZuordnung` SET `uuid` = ?,`lohnartUuid` = ?,`standard` = ? WHERE `uuid` = ? AND `lohnartUuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MitarbeiterOhneKatalogZuordnung value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLohnartUuid());
        }
        final int _tmp;
        _tmp = value.getStandard() ? 1 : 0;
        stmt.bindLong(3, (long)_tmp);
        // The key is bound a second time for the WHERE clause, so a row matches only if it already
        // has exactly this uuid and lohnartUuid.
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getLohnartUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLohnartUuid());
        }
      }
    };
  }

  @Override
  public long insert(final MitarbeiterOhneKatalogZuordnung object) {
    // Throws if the current thread is inside a suspending Room transaction, before any transaction
    // is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row.
      final long _result = __insertionAdapterOfMitarbeiterOhneKatalogZuordnung.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If setTransactionSuccessful was not reached, for example after an exception, ending the
      // transaction rolls back the insert.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final MitarbeiterOhneKatalogZuordnung... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in argument order, and either all rows commit or none do.
      final long[] _result = __insertionAdapterOfMitarbeiterOhneKatalogZuordnung.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<MitarbeiterOhneKatalogZuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMitarbeiterOhneKatalogZuordnung.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(final MitarbeiterOhneKatalogZuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is -1 when an existing conflicting row caused the insert to be ignored.
      final long _result = __insertionAdapterOfMitarbeiterOhneKatalogZuordnung_1.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertIgnore(final MitarbeiterOhneKatalogZuordnung... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A skipped element gets -1 at its position, while the other elements are still inserted.
      final long[] _result = __insertionAdapterOfMitarbeiterOhneKatalogZuordnung_1.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertIgnore(final List<MitarbeiterOhneKatalogZuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMitarbeiterOhneKatalogZuordnung_1.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MitarbeiterOhneKatalogZuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting a row that does not exist is
      // not an error.
      __deletionAdapterOfMitarbeiterOhneKatalogZuordnung.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MitarbeiterOhneKatalogZuordnung object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches the key, nothing is updated and no error is raised.
      __updateAdapterOfMitarbeiterOhneKatalogZuordnung.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<MitarbeiterOhneKatalogZuordnung> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects are updated in one transaction, so a failure on any element rolls back the
      // whole list.
      __updateAdapterOfMitarbeiterOhneKatalogZuordnung.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are listed, because each column is bound as a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
