package de.bradetor.mobil.service.util

import android.database.Cursor
import de.bradetor.mobil.service.data.wrapper.IterableWrapper
import de.bradetor.mobil.service.data.wrapper.PositionWrapper

/**
 * Container für Lagerort-Informationen
 */
data class LagerInfo(
    val katalogIds: List<String?>,
    val lagerortIds: List<String>
) {
    companion object {
        /**
         * Sammelt Katalog- und Lagerort-IDs aus dem übergebenen Cursor
         * und setzt den Cursor danach auf die erste Zeile zurück.
         */
        @JvmStatic
        fun getLagerInfosForPositions(
            positionCursor: Cursor
        ): LagerInfo {
            val packaged = IterableWrapper(positionCursor, ::PositionWrapper)
                .map { it.catalogServerId to it.lagerortId }

            // Reading the positions moves the cursor, so it is reset for callers that read it
            // again.
            positionCursor.moveToFirst()

            // katalogIds keeps nulls and stays aligned with the rows, while lagerortIds drops them
            // and may be shorter, so indices do not match.
            return LagerInfo(
                packaged.map { it.first },
                packaged.mapNotNull { it.second }
            )
        }
    }
}
