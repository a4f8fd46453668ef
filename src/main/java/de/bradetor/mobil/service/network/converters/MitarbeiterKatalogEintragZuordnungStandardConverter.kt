/*
 * Turns one standard assignment REST model into one of two Room entities. The caller picks which
 * by the parent uuid it holds.
 */
package de.bradetor.mobil.service.network.converters

import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragStandardZuordnung
import de.bradetor.mobil.service.data.room.model.MitarbeiterOhneKatalogZuordnung
import de.bradetor.mobil.service.network.dto.MitarbeiterKatalogEintragStandardZuordnungRESTModel

fun MitarbeiterKatalogEintragStandardZuordnungRESTModel.toMitarbeiterKatalogEintragStandardZuordnungEntity(
    mitarbeiterKatalogEintragZuordnungUuid: String
): MitarbeiterKatalogEintragStandardZuordnung {
    // Arguments are positional, so their order must match the constructor: uuid, standard flag,
    // parent uuid.
    return MitarbeiterKatalogEintragStandardZuordnung(
        uuid, isStandard, mitarbeiterKatalogEintragZuordnungUuid
    )
}

fun MitarbeiterKatalogEintragStandardZuordnungRESTModel.toMitarbeiterOhneKatalogZuordnungEntity(
    lohnartUuid: String
): MitarbeiterOhneKatalogZuordnung {
    // Here the standard flag comes last, after lohnartUuid, unlike the other entity.
    return MitarbeiterOhneKatalogZuordnung(uuid, lohnartUuid, isStandard)
}
