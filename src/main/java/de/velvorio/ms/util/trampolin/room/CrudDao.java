/*
 * Generic Room DAO contract for one entity type, offering inserts for single objects, varargs and
 * lists, each with a replacing and an ignoring conflict strategy, plus update and delete.
 */
package de.velvorio.ms.util.trampolin.room;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

public interface CrudDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(T... obj);

    /**
     * Rows skipped on conflict are reported with an id of -1 instead of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long[] insertIgnore(T... obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(List<T> obj);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertIgnore(List<T> obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T obj);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertIgnore(T obj);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(T obj);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(List<T> obj);

    @Delete
    void delete(T obj);
}
