/*
 * Buffers Change rows, saves them through the repository on flush and stores the sync time in
 * private SharedPreferences only while nothing has failed. The success flag is never set back to
 * true, so after one failure flush keeps the buffer and neither flush nor finish moves the
 * timestamp.
 */
package de.bradetor.mobil.commons.sync.changesets

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import de.bradetor.mobil.commons.sync.changesets.database.Change

import javax.inject.Inject

open class GetChangesetService @Inject constructor(context: Application, private val repository: ChangesetRepository) {
    companion object {
        const val LAST_TIMESTAMP = "lastTimestamp"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)
    private val changeBuffer = mutableListOf<Change>()
    private var success = true


    open fun resetTimestamp() = prefs.edit().remove(LAST_TIMESTAMP).apply()


    fun clearAllData() {
        resetTimestamp()
        changeBuffer.clear()
        repository.deleteAllBlocking()
    }

    /**
     * Returns 0 when no timestamp has been stored yet or after resetTimestamp.
     */
    val lastTimestamp: Long get() = prefs.getLong(LAST_TIMESTAMP, 0)


    open fun addChange(change: Change): Boolean {
        if (!changeBuffer.add(change)) {
            success = false
            return false
        }

        return true
    }


    open fun flush(now: Long): Boolean {
        val result = repository.saveList(changeBuffer)

        // A null result or a row count that differs from the buffer size counts as a failure.
        if (result?.size != changeBuffer.size) {
            success = false
        }

        if (success) {
            prefs.edit().putLong(LAST_TIMESTAMP, now).apply()
        }

        if (success) {
            changeBuffer.clear()
        }

        return success
    }


    open fun finish(now: Long): Boolean {
        if (success) {
            prefs.edit().putLong(LAST_TIMESTAMP, now).apply()
        }

        return success
    }
}
