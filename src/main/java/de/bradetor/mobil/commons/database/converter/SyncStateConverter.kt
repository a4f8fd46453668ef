/*
 * Room converters that turn a SyncState column into an integer and back through EnumTypeConverter.
 */
package de.bradetor.mobil.commons.database.converter

import androidx.room.TypeConverter
import de.bradetor.mobil.commons.sync.SyncState

/**
 * Stores a SyncState as its ordinal; null stays null.
 */
object SyncStateConverter {
    @JvmStatic
    @TypeConverter
    fun fromOrdinalToSyncState(ordinal: Int?): SyncState? =
        EnumTypeConverter.fromOrdinalToEnum(SyncState::class.java, ordinal)

    /**
     * A stored value reads back as the same constant only while SyncState keeps its declaration
     * order.
     */
    @JvmStatic
    @TypeConverter
    fun fromSyncStateToOrdinal(syncState: SyncState?): Int? =
        EnumTypeConverter.fromEnumToOrdinal(syncState)
}
