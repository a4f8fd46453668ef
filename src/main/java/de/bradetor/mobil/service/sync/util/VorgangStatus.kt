/*
 * Holds one process status: uuid, label and category, copied from the REST model.
 */
package de.bradetor.mobil.service.sync.util

import de.bradetor.mobil.service.network.dto.VorgangsStatusRESTModel

data class VorgangStatus(
        val uuid: String,
        val bezeichnung: String,
        val kategorie: VorgangsStatusRESTModel.KategorieEnum
)
