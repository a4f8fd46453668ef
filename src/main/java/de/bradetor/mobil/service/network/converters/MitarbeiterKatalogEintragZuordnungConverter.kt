/*
 * Converts an employee catalog entry assignment REST model into its Room entity, storing
 * zeiteinheit by its name.
 */
package de.bradetor.mobil.service.network.converters

import de.bradetor.mobil.service.data.room.model.MitarbeiterKatalogEintragZuordnung
import de.bradetor.mobil.service.network.dto.MitarbeiterKatalogEintragZuordnungRESTModel

/**
 * lohnartUuid comes from the caller, not from the REST model, and is stored as the entity's link
 * field.
 */
fun MitarbeiterKatalogEintragZuordnungRESTModel.toEntity(lohnartUuid: String) =
    MitarbeiterKatalogEintragZuordnung(
        uuid = uuid,
        masseinheit = masseinheit,
        katalogname = katalogName,
        kurztext = kurztext,
        standardKatalogEintrag = isStandardKatalogEintrag,
        preiseinheit = preiseinheit,
        preis = preis,
        zeiteinheit = zeiteinheit.name,
        umrechnungsfaktor = umrechnungsFaktor,
        lohnartUuid = lohnartUuid
    )
