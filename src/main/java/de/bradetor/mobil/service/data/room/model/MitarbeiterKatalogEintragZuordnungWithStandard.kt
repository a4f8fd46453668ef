/*
 * Room query result pairing one catalog entry with every standard row whose
 * mitarbeiter_katalog_eintrag_zuordnung_uuid matches its uuid, or an empty list when none match.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Embedded
import androidx.room.Relation

data class MitarbeiterKatalogEintragZuordnungWithStandard (
        @Embedded val mitarbeiterKatalogEintragZuordnung: MitarbeiterKatalogEintragZuordnung,
        @Relation(
                parentColumn = "uuid",
                entityColumn = "mitarbeiter_katalog_eintrag_zuordnung_uuid"
        )
        val standardZuordnungen : MutableList<MitarbeiterKatalogEintragStandardZuordnung>
)
