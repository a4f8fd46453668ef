/*
 * Copies a wage type position REST model field by field into its Room entity, storing zeiteinheit
 * by its name.
 */
package de.bradetor.mobil.service.network.converters

import de.bradetor.mobil.service.data.room.model.Lohnartposition
import de.bradetor.mobil.service.network.dto.LohnartPositionRESTModel

fun LohnartPositionRESTModel.toEntity() = Lohnartposition(
    uuid = uuid,
    lohnartBezeichnung = lohnartBezeichnung,
    menge = isMenge,
    betrag = isBetrag,
    faktor = faktor,
    zeiteinheit = zeiteinheit.name
)
