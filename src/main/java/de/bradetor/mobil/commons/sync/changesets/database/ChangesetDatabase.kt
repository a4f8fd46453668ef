package de.bradetor.mobil.commons.sync.changesets.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Holds the server changes that are still to be loaded (the changesets).
 */
@Database(entities = [Change::class], version = 1)
abstract class ChangesetDatabase : RoomDatabase() {
    abstract fun changeDao(): ChangeDao
}
