/*
 * Syncs two kinds of text from the REST API. syncTexte writes each returned text into the texts
 * table through the content resolver, then deletes the rows that were not in that response.
 * syncBelegTexte stores the opening and closing document texts in Settings. Both return an API
 * failure as a sync error. Both report success for a null or empty body without touching local
 * data.
 */
package de.bradetor.mobil.service.sync.rest

import android.content.ContentResolver
import de.bradetor.mobil.commons.utils.ApiError
import de.bradetor.mobil.commons.utils.ApiSuccess
import de.bradetor.mobil.commons.utils.executeApiCall
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.data.handlers.id
import de.bradetor.mobil.service.network.converters.rest.getContentValues
import de.bradetor.mobil.service.network.dto.BelegTextRESTModel
import de.bradetor.mobil.service.network.dto.TextRESTModel
import de.bradetor.mobil.service.network.service.TextRestNetworkService
import de.bradetor.mobil.service.sync.SyncResult
import de.bradetor.mobil.service.sync.SyncSuccess
import de.bradetor.mobil.service.sync.asSyncError
import de.bradetor.mobil.service.sync.util.asWhereIdNotIn
import de.bradetor.mobil.service.util.Settings
import java.util.LinkedList
import javax.inject.Inject

class TexteSyncService @Inject constructor(
        private val api: TextRestNetworkService,
        private val resolver: ContentResolver,
        private val settings: Settings
) {

    fun syncTexte(): SyncResult {
        return when (val response = api.texte.executeApiCall()) {
            is ApiSuccess -> writeTexte(response.body as List<TextRESTModel>?)
            is ApiError -> response.asSyncError()
        }
    }

    private fun writeTexte(texte: List<TextRESTModel>?): SyncResult {
        if (texte?.isNotEmpty() == true) {
            val ids = LinkedList<Long>()

            texte.forEach {
                // Each insert returns a URI that carries the row id. Collecting these ids lets the
                // delete below keep exactly the rows just written; for example, ids 4 and 7 leave
                // only those two text rows.
                val uri = resolver.insert(DataContract.URI.TEXTS.toUri(), it.getContentValues())
                ids.add(uri.id)
            }

            resolver.delete(DataContract.URI.TEXTS.toUri(), ids.asWhereIdNotIn(), null)
        }
        return SyncSuccess()
    }

    fun syncBelegTexte(): SyncResult {
        return when (val response = api.belegTexte.executeApiCall()) {
            is ApiSuccess -> writeBelegTexte(response.body as List<BelegTextRESTModel>?)
            is ApiError -> response.asSyncError()
        }
    }

    private fun writeBelegTexte(belegTexte: List<BelegTextRESTModel>?): SyncResult {
        if (belegTexte?.isNotEmpty() == true) {
            // Every entry overwrites the same two settings, so with several entries only the last
            // entry's texts remain.
            belegTexte.forEach {
                settings.belegtextVortext = it.vorText
                settings.belegtextSchlusstext = it.schlussText
            }
        }

        return SyncSuccess()
    }
}
