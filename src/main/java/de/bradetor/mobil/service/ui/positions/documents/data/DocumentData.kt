/*
 * Holds one document entry's name, description, content ID, numeric id and optional type, and
 * reports view type 1.
 */
package de.bradetor.mobil.service.ui.positions.documents.data

import de.bradetor.mobil.service.ui.documents.data.BaseData

class DocumentData(var name: String, var description: String,
                   var contentID: String, var id: Long, var type: String?) : BaseData() {

    override fun getViewType(): Int {
        return 1
    }
}
