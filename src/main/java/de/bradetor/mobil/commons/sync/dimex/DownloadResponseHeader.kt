package de.bradetor.mobil.commons.sync.dimex

import okhttp3.Headers

/**
 * The transfer information the DMS server sends with each chunk of a download, in the same
 * headers an upload sends it: the chunk number, the number of chunks, the MD5 of the whole file
 * and of this chunk. A missing or non-numeric count reads as 0.
 */
class DownloadResponseHeader(headers: Headers) {
    val chunk: Int = headers["chunk"]?.toIntOrNull() ?: 0
    val totalchunks: Int = headers["totalChunks"]?.toIntOrNull() ?: 0
    val checksum: String? = headers["checksum"]
    val chunkchecksum: String? = headers["chunkChecksum"]
}
