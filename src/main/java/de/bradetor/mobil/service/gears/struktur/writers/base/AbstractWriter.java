/*
 * Base class for writers that store model objects of type T in SQLite. init hands over the
 * database and a shared WriterTracker, then lets the subclass prepare its own statements through
 * initChildren. release closes the cached lookup statement and then the subclass's statements.
 * Between those two calls, helpers look up local row ids by server id, bind nullable values to
 * compiled statements, and delete a parent's child rows, optionally keeping listed ids.
 */
package de.bradetor.mobil.service.gears.struktur.writers.base;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.provider.BaseColumns;

import de.bradetor.mobil.service.data.DataContract;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.LocalDate;

public abstract class AbstractWriter<T> {
    protected SQLiteDatabase database;
    protected WriterTracker tracker;
    public static final int INVALID_ID = -1;
    /**
     * Compiled lazily on the first getIdByServerId call with that call's table and column. Later
     * calls reuse it, so the table and column arguments only take effect on that first call. It
     * stays open until release.
     */
    private SQLiteStatement selectByServerId;

    /**
     * Must run before any helper that touches database. The fields are set before initChildren so
     * that subclasses can compile statements against the database there.
     */
    public void init(SQLiteDatabase database, WriterTracker tracker) {
        this.database = database;
        this.tracker = tracker;
        initChildren(database, tracker);
    }

    /**
     * Returns the _ID of the first row whose serverIdColumn equals serverId. simpleQueryForLong
     * throws SQLiteDoneException when no row matches, and that case is turned into
     * DataContract.INVALID_ID instead of an exception.
     */
    protected long getIdByServerId(final String tableName, final String serverIdColumn, final String serverId){
        if(selectByServerId == null){
            selectByServerId = database.compileStatement("SELECT " + BaseColumns._ID + " FROM " + tableName + " WHERE " + serverIdColumn + " = ? LIMIT 1");
        }
        // Drops the previous call's argument before binding the new one, since the statement
        // object is reused across calls.
        selectByServerId.clearBindings();
        selectByServerId.bindString(1, serverId);
        try {
            return selectByServerId.simpleQueryForLong();
        } catch (SQLiteDoneException e) {
            return DataContract.INVALID_ID;
        }
    }

    /**
     * Both null and DataContract.INVALID_ID become SQL NULL. For example, a lookup miss from
     * getIdByServerId stores NULL in a reference column rather than the sentinel number.
     */
    protected void bindLongOrNull(int index, SQLiteStatement program, Long value) {
        if (value == null || value == DataContract.INVALID_ID) {
            program.bindNull(index);
        } else {
            program.bindLong(index, value);
        }
    }

    protected void bindStringOrNull(final int index, final SQLiteStatement insertProgram, final String value) {
        if(value == null){
            insertProgram.bindNull(index);
        } else {
            insertProgram.bindString(index, value);
        }
    }

    /**
     * Unlike bindStringOrNull, this never binds NULL: a null value is stored as an empty string.
     */
    protected void bindStringOrEmpty(final int index, final SQLiteStatement insertProgram, final String value) {
        if(value == null){
            insertProgram.bindString(index, "");
        } else {
            insertProgram.bindString(index, value);
        }
    }

    /**
     * Nulling the field through clear means a getIdByServerId call after a new init compiles a
     * fresh statement instead of using a closed one.
     */
    public void release() {
        selectByServerId = clear(selectByServerId);
        releaseChildren();
    }

    protected abstract void initChildren(SQLiteDatabase database, WriterTracker tracker);
    protected abstract void releaseChildren();

    /**
     * Returns null so that callers can close a statement and reset their field in one assignment;
     * a null argument is simply ignored.
     */
    protected SQLiteStatement clear(SQLiteStatement program) {
        if (program != null) {
            program.close();
        }
        return null;
    }

    /**
     * A LocalDate becomes epoch milliseconds via Joda's toDate(), which is midnight of that day in
     * the default time zone. A null date stores the caller's whenNull value instead.
     */
    protected void bindDate(final int index, final SQLiteStatement insertProgram, final LocalDate date, final long whenNull) {
        if(date == null){
            insertProgram.bindLong(index, whenNull);
        } else {
            insertProgram.bindLong(index, date.toDate().getTime());
        }
    }

    /**
     * Passes an empty keep-list, which takes the branch that deletes every row whose foreign key
     * equals id.
     */
    protected int removeAllExistingForParent(final String tableName, final String foreignKeyColumnName, final long id) {
        return removeAllExistingForParentExceptOf(tableName, foreignKeyColumnName, id, Collections.emptyList());
    }

    /**
     * The ids in the list are compared against the local _ID column, not a server id column,
     * despite the parameter name.
     */
    protected int removeAllExistingForParentExceptOf(final String tableName, final String foreignKeyColumnName, final long id, final List<Long> serverIds) {
        return removeAllExistingForParentExceptOf(tableName, foreignKeyColumnName, id, BaseColumns._ID, serverIds);
    }

    /**
     * args always starts with the parent id, and getNotInStatment appends one entry per kept id in
     * the same order as its placeholders. Example: id 7 with list [3, 5] gives "fk = ? AND col NOT
     * IN (?,?) " with args ["7","3","5"]. Returns the number of deleted rows.
     */
    protected int removeAllExistingForParentExceptOf(final String tableName, final String foreignKeyColumnName, final long id, String serverIdColumn, final List<Long> serverIds) {
        final List<String> args = new LinkedList<>();
        args.add(String.valueOf(id));

        // The empty case needs its own branch because getNotInStatment on an empty list never
        // closes the parenthesis, which would produce invalid SQL.
        if (!serverIds.isEmpty()) {
            final String notInStatment = getNotInStatment(serverIds, args);

            return database.delete(tableName, foreignKeyColumnName + " = ?" + " AND " + serverIdColumn + notInStatment, args.toArray(new String[0]));
        } else {
            return database.delete(tableName, foreignKeyColumnName + " = ?", args.toArray(new String[0]));
        }
    }

    /**
     * Deletes only those rows of the parent whose serverIdColumn is NULL; rows that carry a value
     * are kept.
     */
    protected void removeAllExistingForParentWithoutServerId(String tableName, String foreignKeyColumnName, long id, String serverIdColumn) {
        database.delete(tableName, foreignKeyColumnName + " = ?" + " AND " + serverIdColumn + " IS NULL", new String[]{String.valueOf(id)});
    }

    /**
     * Appends each id to args as a side effect, so the caller must already have added its earlier
     * arguments for the placeholders to line up. The list must be non-empty, because the closing
     * parenthesis is only written after the last element.
     */
    protected String getNotInStatment(final List<Long> serverIds, final List<String> args) {
        final StringBuilder builder = new StringBuilder(" NOT IN (");
        final Iterator<Long> iterator = serverIds.iterator();
        while (iterator.hasNext()) {
            args.add(String.valueOf(iterator.next()));
            builder.append("?");

            if (iterator.hasNext()) {
                builder.append(",");
            } else {
                builder.append(") ");
            }
        }
        return builder.toString();
    }

}
