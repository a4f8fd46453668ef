/*
 * Builds a storage location assignment entity from its REST model and merges in values from an
 * assignment already stored locally.
 */
package de.bradetor.mobil.service.network.converters

import de.bradetor.mobil.service.data.room.model.Lagerortzuordnung
import de.bradetor.mobil.service.network.dto.PdsServiceLagerOrtZuordnungRESTModel
import java.math.BigDecimal
import java.util.UUID
import org.joda.time.DateTime

/**
 * Stock and stock time from the existing entity take precedence. The server values are used only
 * when there is no existing entity or its field is null.
 */
fun PdsServiceLagerOrtZuordnungRESTModel.toEntity(
    existingLagerortzuordnung: Lagerortzuordnung? = null,
    mitBestand: Boolean
) = Lagerortzuordnung(
    uuid = uuid ?: UUID.randomUUID().toString(),
    katalogEintragID = katalogEintragID,
    lagerOrtID = lagerOrtID,
    bevorzugt = isBevorzugt,
    bestandOpt = existingLagerortzuordnung?.bestandOpt ?: bestandOpt.asDouble(),
    bestandZeitOpt = existingLagerortzuordnung?.bestandZeitOpt ?: bestandZeitOpt,
    bestandAbrufZeitpunkt = when {
        // Only a call with stock data stamps the fetch time as now. Otherwise the existing
        // timestamp is kept, or stays null.
        mitBestand -> DateTime.now()
        else -> existingLagerortzuordnung?.bestandAbrufZeitpunkt
    }
)

private fun BigDecimal?.asDouble() = this?.toDouble()
