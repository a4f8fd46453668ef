package de.bradetor.mobil.commons.sync.dimex

/**
 * How far the chunked upload of one DMS file got, kept by the app (as JSON) so an interrupted
 * upload goes on at the next chunk: chunk of totalChunks are sent, readBytes of the file are read
 * and availableBytes remain. checksum is that of the whole file.
 */
data class DMSUploadState(
    val dmsUuid: String,
    val storageUuid: String,
    val filetransferUuid: String,
    val filePath: String,
    var chunk: Int = 0,
    var totalChunks: Int = 0,
    val checksum: String = "",
    var readBytes: Long = 0,
    var availableBytes: Int = 0
)
