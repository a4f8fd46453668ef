package de.bradetor.mobil.commons.sync.catalog

/**
 * The server's catalog and how far its download got: the catalog comes in blockCount blocks of
 * blockSize bytes (packedSize in all, unpackedSize once unzipped); currentBlock blocks are loaded.
 */
class CatalogInfo {
    var serverId: String = ""
    var unpackedSize: Long = 0
    var packedSize: Long = 0
    var blockSize: Long = 0
    var blockCount: Int = 0
    var currentBlock: Int = 0

    /**
     * All blocks are loaded; an empty info counts as complete, so nothing is downloaded until the
     * server names a catalog.
     */
    val isComplete: Boolean
        get() = currentBlock >= blockCount
}
