/*
 * Tracks one object's sync state, its retry count and a timestamped history, and carries all three
 * through an Android Parcel. Each transition method logs a line and then sets the state. fail
 * returns SYNCING to PENDING and turns to FAILED once ten retries are counted.
 */
package de.bradetor.mobil.commons.sync

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

class SyncData(
    var state: SyncState = SyncState.HOLD,
    var retryCount: Int = 0,
    var history: String = ""
) : Parcelable {

    fun enqueue() {
        log("Enqueued")
        this.state = SyncState.PENDING
    }

    fun sync() {
        log("Syncing")
        this.state = SyncState.SYNCING
    }

    /**
     * Does nothing, not even logging, unless the state is PENDING or SYNCING. For example,
     * retryCount 9 becomes 10 and the state becomes FAILED.
     */
    fun fail(message: String) {
        if (this.state != SyncState.PENDING && this.state != SyncState.SYNCING) {
            return
        }

        log(message)

        if (this.state == SyncState.SYNCING) {
            this.state = SyncState.PENDING
        }

        this.retryCount++
        if (this.retryCount >= 10) {
            this.state = SyncState.FAILED
        }
    }

    /**
     * Skips the limit of ten, logs twice (the message, then "Enqueued") and always ends in
     * PENDING.
     */
    fun failWithRetryIgnoreDefaultMaxRetries(message: String) {
        log(message)
        this.retryCount++
        enqueue()
    }

    fun forceFail(message: String) {
        log(message)
        this.state = SyncState.FAILED
    }

    fun ignore() {
        log("Ignored")
        this.state = SyncState.FAILED_IGNORED
    }

    fun success() {
        log("Successfully synced")
        this.state = SyncState.SYNCED
    }

    /**
     * Drops the oldest lines so that at most 150 remain after the append. An empty history splits
     * into one empty line, so the first entry follows a blank line.
     */
    fun log(message: String) {
        val lines = history.lines().toMutableList()

        val max = 150
        while ((lines.size + 1) > max) {
            lines.removeAt(0)
        }

        lines.add("${DateTime.now()}: $message")

        history = lines.joinToString("\n")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(state.name)
        dest.writeInt(retryCount)
        dest.writeString(history)
    }

    class Creator : Parcelable.Creator<SyncData> {
        /**
         * valueOf throws if the stored name is not a SyncState.
         */
        override fun createFromParcel(parcel: Parcel): SyncData {
            return SyncData(
                SyncState.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SyncData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyncData> = Creator()
    }
}
