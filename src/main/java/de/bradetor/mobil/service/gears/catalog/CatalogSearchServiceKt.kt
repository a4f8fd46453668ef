/*
 * Converts a collection of remote catalog entries into the service's cursor layout. It folds the
 * entries into a fresh cursor, adding one row per entry, so an empty collection gives an empty
 * cursor.
 */
@file:JvmName("CatalogSearchServiceKt")

package de.bradetor.mobil.service.gears.catalog

import android.database.MatrixCursor
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.network.dto.KatalogEintragRESTModel

internal fun Collection<KatalogEintragRESTModel>.toMatrixCursor(masseinheiten: Map<String, Masseinheit>) =
        this.fold(
            CatalogSearchService.createCatalogMatrixCursor()
        ) { c, k ->
            c.apply {
                // Remote entries have no local row, so the id column gets INVALID_ID.
                val id = DataContract.INVALID_ID
                val name = k.katalogName
                val desc = k.kurztext
                val price = k.preis
                // When the entry's masseinheit key is missing from the map, the row gets
                // INVALID_ID and an empty short title.
                val measure = masseinheiten[k.masseinheit]?.id ?: DataContract.INVALID_ID
                val measureShortTitle = masseinheiten[k.masseinheit]?.kurztext ?: ""
                val priceUnit = k.preiseinheit
                val serverId = k.uuid
                // The offsets column stays empty, and the final 1 marks the row as online.
                addRow(
                    arrayOf<Any?>(
                        id,
                        name,
                        desc,
                        price,
                        measure,
                        measureShortTitle,
                        priceUnit,
                        serverId,
                        "",
                        1
                    )
                )
            }
        }
