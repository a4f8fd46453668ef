/*
 * Maps a catalog metadata DTO to a CatalogInfo by copying its id, sizes and block count. It widens
 * blockLength to Long and sets currentBlock to 0, so progress starts at block 0.
 */
@file:JvmName("KatalogSyncServiceKt")

package de.bradetor.mobil.service.sync.rest

import de.bradetor.mobil.commons.sync.catalog.CatalogInfo
import de.bradetor.mobil.service.network.dto.KatalogDatenRESTModel

internal fun KatalogDatenRESTModel.asCatalogInfo(): CatalogInfo {
  val result = CatalogInfo()
  result.serverId = catalogId
  result.unpackedSize = ungepackedLength
  result.packedSize = packedlength
  result.blockSize = blockLength.toLong()
  result.blockCount = blockCount
  result.currentBlock = 0
  return result
}
