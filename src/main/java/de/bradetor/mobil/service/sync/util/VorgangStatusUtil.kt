/*
 * Converts process status REST models into VorgangStatus values and filters them by category. The
 * list overload maps each element through the single-model overload.
 */
package de.bradetor.mobil.service.sync.util

import de.bradetor.mobil.service.network.dto.VorgangsStatusRESTModel

class VorgangStatusUtil {

    companion object {

        fun fromRestModel(vorgangsStatusList: List<VorgangsStatusRESTModel>): List<VorgangStatus> {
            return vorgangsStatusList.map { vorgangsStatusRESTModel -> fromRestModel(vorgangsStatusRESTModel) }
        }

        fun fromRestModel(vorgangsStatusRESTModel: VorgangsStatusRESTModel)
                = VorgangStatus(
                vorgangsStatusRESTModel.uuid,
                vorgangsStatusRESTModel.bezeichnung,
                vorgangsStatusRESTModel.kategorie)

        fun getStatusListeByKategorie(alleVorgangsstatus: List<VorgangStatus>?, kategorie: VorgangsStatusRESTModel.KategorieEnum): List<VorgangStatus>? {
            // A null list returns null, not an empty list. For enum constants, === compares
            // identity, which matches value equality.
            return alleVorgangsstatus?.filter { vorgangStatus -> vorgangStatus.kategorie === kategorie }
        }
    }
}
