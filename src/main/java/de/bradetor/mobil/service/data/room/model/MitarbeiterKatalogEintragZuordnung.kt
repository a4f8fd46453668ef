/*
 * Room entity for one catalog entry assigned to a Mitarbeiter row, holding unit, catalog name,
 * short text, price, price unit, time unit and conversion factor.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import de.bradetor.mobil.service.util.exchange.model.Mitarbeiter

/**
 * Deleting the referenced Mitarbeiter row cascades to all its entries.
 */
@Entity(foreignKeys = [ForeignKey(
        entity = Mitarbeiter::class,
        parentColumns = ["uuid"],
        childColumns = ["mitarbeiter_uuid"],
        onDelete = ForeignKey.CASCADE
)])
data class MitarbeiterKatalogEintragZuordnung(
        @PrimaryKey @ColumnInfo(name = "uuid") var uuid: String,
        val masseinheit: String?,
        val katalogname: String,
        val kurztext: String,
        @ColumnInfo(name = "standard_katalog_eintrag") val standardKatalogEintrag: Boolean,
        val preiseinheit: Double?,
        val preis: Double?,
        val zeiteinheit: String,
        val umrechnungsfaktor: Double,
        @ColumnInfo(name = "mitarbeiter_uuid") val lohnartUuid: String
)
