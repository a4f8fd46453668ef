/*
 * Room entity keyed by a caller-supplied uuid; lohnartBezeichnung also serves as the parent key in
 * LohnartpositionWithMitarbeiterKatalogeintragZuordnung's junction join.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.bradetor.mobil.commons.sync.changesets.database.model.BaseEntity

@Entity
data class Lohnartposition(
    @PrimaryKey(autoGenerate = false)
    override var uuid: String,

    val lohnartBezeichnung: String,

    val menge: Boolean,

    val betrag: Boolean,

    val faktor: Double?,

    val zeiteinheit: String
) : BaseEntity
