package de.bradetor.mobil.service.data.room.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * The join starts from lohnartBezeichnung, not uuid. Junction rows whose lohnartKatalogID equals
 * that value are matched through their uuid against MitarbeiterKatalogEintragZuordnung.uuid.
 */
data class LohnartpositionWithMitarbeiterKatalogeintragZuordnung(
    @Embedded
    val lohnartposition: Lohnartposition,
    @Relation(
        entity = MitarbeiterKatalogEintragZuordnung::class,
        parentColumn = "lohnartBezeichnung",
        entityColumn = "uuid",
        associateBy = Junction(
            MitarbeiterKatalogEintragZuordnungWithStandard::class,
            parentColumn = "lohnartKatalogID",
            entityColumn = "uuid"
        )
    )
    val zuordnungen: List<MitarbeiterKatalogEintragZuordnungWithStandard>
)
