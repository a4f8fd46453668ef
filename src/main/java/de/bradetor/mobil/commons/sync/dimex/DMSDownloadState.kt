package de.bradetor.mobil.commons.sync.dimex

/**
 * How far the chunked download of one DMS file got: chunk of totalChunks are loaded, each of
 * chunkSize bytes.
 */
data class DMSDownloadState(
    val dmsUuid: String,
    val storageUuid: String,
    var chunk: Int,
    var totalChunks: Int,
    var chunkSize: Long
)
