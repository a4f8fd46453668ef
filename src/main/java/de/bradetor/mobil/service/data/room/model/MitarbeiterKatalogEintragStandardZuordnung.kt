/*
 * Room entity storing a standard flag for one MitarbeiterKatalogEintragZuordnung row, which it
 * references through its mitarbeiter_katalog_eintrag_zuordnung_uuid column.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Cascading delete: removing the parent assignment row also removes its standard rows.
 */
@Entity(foreignKeys = [ForeignKey(
        entity = MitarbeiterKatalogEintragZuordnung::class,
        parentColumns = ["uuid"],
        childColumns = ["mitarbeiter_katalog_eintrag_zuordnung_uuid"],
        onDelete = ForeignKey.CASCADE,
)])
data class MitarbeiterKatalogEintragStandardZuordnung(
        @PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
        val standard : Boolean,
        @ColumnInfo(name = "mitarbeiter_katalog_eintrag_zuordnung_uuid") val mitarbeiterKatalogEintragZuordnungUuid : String
)
