package de.bradetor.mobil.service.sync.changesets

import de.bradetor.mobil.service.network.dto.PdsServiceWeitereAenderungInfoRESTModel

/**
 * Posted sticky with the counts of the changes still to be loaded.
 *
 * @see NachgeladeneDatenFinished
 */
data class NachgeladeneDatenAenderungsInfo(
    val infos: List<PdsServiceWeitereAenderungInfoRESTModel>,
)
