/*
 * Holds one DMS document awaiting sync together with its job and position context, and derives a
 * compact summary of the latest sync history entries.
 */
package de.bradetor.mobil.service.data.model

import kotlin.math.min

/**
 * The summary joins lines with ", ": history "a\nb\nc\nd" becomes "d, c, b", and a null history
 * gives null.
 */
data class UnsyncedDocument(

        val dmsId : Long,

        val dmsServerId : String,

        val dmsFileTransferUuid : String?,

        val dmsContentType : String,

        val jobNumber : String,

        val registerDmsEntryFailed : Int,

        val positionId : String,

        val positionName : String?,

        val positionDescription : String?,

        val dmsTitle : String?,

        val dmsDescription : String?,

        val dmsSyncState : Int,

        val dmsSyncGistory : String?

) {

        // Up to the last three history lines, newest first, without list brackets
        val dmsSyncGistoryLasteLines : String? =  dmsSyncGistory?.let { gistory ->
                    gistory.lines().reversed()
                            .take(min(gistory.lines().size,3))
                            .toString().
                            replaceFirst("[","")
                            .trimEnd(']')
            }



}
