package de.velvorio.ms.util.schnipsel.database;

import androidx.lifecycle.LiveData;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

/**
 * Room access to a table of documents. The queries come from the {@link DocumentRepository}.
 */
public interface DocumentDao<DOCUMENT> {

    /**
     * The row id of the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertDocumentBlocking(DOCUMENT document);

    /**
     * The number of changed rows.
     */
    @Update
    int updateDocumentBlocking(DOCUMENT document);

    @Delete
    void deleteDocumentBlocking(DOCUMENT document);

    @RawQuery
    DOCUMENT getBlocking(SupportSQLiteQuery query);

    @RawQuery
    List<DOCUMENT> getListBlocking(SupportSQLiteQuery query);

    @RawQuery
    LiveData<DOCUMENT> get(SupportSQLiteQuery query);

    @RawQuery
    LiveData<List<DOCUMENT>> getList(SupportSQLiteQuery query);
}
