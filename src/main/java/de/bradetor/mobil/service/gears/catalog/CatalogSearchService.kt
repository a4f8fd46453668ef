/*
 * Answers catalog searches, by scanned code or by free text, as a MatrixCursor with one fixed
 * column layout. Both public entry points go through search, which checks a capability and then
 * several settings flags to choose a local database search, a remote query through cso, or both in
 * a fixed fallback order. Local rows come from CatalogWrapper queries. Remote rows are built by
 * toMatrixCursor, using the lazily built masseinheiten map.
 */
package de.bradetor.mobil.service.gears.catalog

import android.app.Application
import android.database.MatrixCursor
import android.os.CancellationSignal
import de.bradetor.mobil.commons.utils.PDSCrashManager
import de.bradetor.mobil.service.data.wrapper.CatalogWrapper
import de.bradetor.mobil.service.data.wrapper.MeasureWrapper
import de.bradetor.mobil.service.data.wrapper.use
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.sync.operators.ComServiceOperator
import de.bradetor.mobil.service.util.Capabilities
import de.bradetor.mobil.service.util.Settings
import javax.inject.Inject

class CatalogSearchService @Inject constructor(
    private val context: Application,
    private val cso: ComServiceOperator,
    private val crashmanager: PDSCrashManager
) {

    /**
     * search reads its flags from this object each time it passes the capability check.
     */
    private val settings: Settings = Settings()

    /**
     * Maps each measure's serverId to its local id and short title; with duplicate serverIds the
     * last one wins. It is empty when no cursor is obtained, and it is built on its first use in a
     * remote search.
     */
    private val masseinheiten: Map<String, Masseinheit> by lazy {
        MeasureWrapper.prepareQuery(context).toCursor()?.use(
            ::MeasureWrapper
        ) { measures ->
            measures.associate { it.serverId to Masseinheit(it.id, it.shortTitle) }
        } ?: emptyMap()
    }

    /**
     * A scan looks up the scan element first, then loads that element's single catalog entry.
     */
    fun searchByScan(ean: String, forceOnline: Boolean): MatrixCursor? {
        return search(ean, fromScan = true, forceOnline = forceOnline)
    }

    fun searchByText(
        text: String,
        forceOnline: Boolean,
        cancellationSignal: CancellationSignal? = null
    ): MatrixCursor? {
        return search(text, fromScan = false, forceOnline = forceOnline, cancellationSignal)
    }


    private fun search(
        searchTerm: String,
        fromScan: Boolean,
        forceOnline: Boolean,
        cancellationSignal: CancellationSignal? = null
    ): MatrixCursor? {

        // Without the capability, only the local search runs and all settings flags are ignored.
        if (!Capabilities.ONLINESUCHE_KATALOG.isSupported) {
            return doOfflineSearch(searchTerm, fromScan, cancellationSignal)
        }

        var cursor: MatrixCursor?
        val favoritenSuche = settings.isFavoritenSuche
        val onlinesucheErlaubt = settings.isSearchOnline
        // A local search is allowed when online search is off, when offline search is explicitly
        // allowed, or when favourites search is on.
        val offlinesucheErlaubt = !settings.isSearchOnline || (settings.isSearchOfflineAllowed
                || settings.isFavoritenSuche)

        // Step 1: a favourites search tries the local data first, unless forceOnline skips this
        // step.
        cursor =
            if (favoritenSuche && !forceOnline) doOfflineSearch(
                searchTerm,
                fromScan,
                cancellationSignal
            )
            else null

        // Step 2: an empty local cursor also triggers the remote query. If the remote call yields
        // null, the empty local cursor is replaced by null.
        if ((cursor == null || cursor.count == 0) && onlinesucheErlaubt) {
            cursor = cso.getKatalogEintraege(fromScan, searchTerm, cancellationSignal)
                ?.toMatrixCursor(masseinheiten)
        }

        // Step 3 runs only on null, not on an empty cursor, and never for favourites. Example:
        // favourites on with forceOnline gives a remote-only search, so a null remote result stays
        // null.
        if (null == cursor && offlinesucheErlaubt && !favoritenSuche) {
            cursor = doOfflineSearch(
                searchTerm,
                fromScan,
                cancellationSignal
            )
        }
        // Once cancelled, any results found are discarded.
        return if (cancellationSignal?.isCanceled == true) null else cursor
    }

    @Suppress("ComplexCondition", "NestedBlockDepth")
    private fun doOfflineSearch(
        searchTerm: String,
        fromScan: Boolean,
        cancellationSignal: CancellationSignal? = null
    ): MatrixCursor? {
        // Any failure is reported wrapped in a SearchException, and the caller gets an empty
        // cursor instead of an exception.
        return try {

            // If the search is already cancelled, no query is started and the result is null.
            val cursor = if (cancellationSignal?.isCanceled == true) null
            else
                if (fromScan) {
                    // Step1: Scan-Code suchen
                    CatalogWrapper.prepareScanElementQuery(context, searchTerm)
                        .toCursor(cancellationSignal)
                        .useFirstOrNull(
                            ::CatalogWrapper,
                            cancellationSignal
                        ) { c ->
                            CatalogWrapper.prepareSingleElementQuery(
                                context,
                                c.id
                            ).toCursor(cancellationSignal)
                        }
                } else CatalogWrapper.prepareSearchQuery(context, searchTerm)
                    .toCursor(cancellationSignal)

            // Each CatalogWrapper becomes one row in createCatalogMatrixCursor's column order. The
            // final 0 marks the row as local.
            cursor?.use(::CatalogWrapper, cancellationSignal) {
                createCatalogMatrixCursor().apply {
                    it.forEach { catalog ->

                        var price: Float? = null
                        // An unparsable price only empties that row's price column; the row itself
                        // is kept.
                        try {
                            price = catalog.price

                        } catch (e: NumberFormatException) {
                            // an unparsable price is left empty
                        }
                        this.addRow(
                            arrayOf<Any?>(
                                catalog.id,
                                catalog.name,
                                catalog.descp,
                                price,
                                catalog.measureId,
                                catalog.measureShortTitle,
                                catalog.priceUnit,
                                catalog.serverId,
                                catalog.offsets,
                                0
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            crashmanager.saveManagedException(
                SearchException(
                    searchTerm,
                    fromScan,
                    cancellationSignal?.isCanceled,
                    e
                )
            )
            createCatalogMatrixCursor()
        }
    }

    companion object {

        /**
         * Every addRow array in doOfflineSearch and toMatrixCursor must follow this column order.
         * The last column holds 0 for local rows and 1 for remote rows.
         */
        @JvmStatic
        fun createCatalogMatrixCursor(): MatrixCursor {
            return MatrixCursor(
                arrayOf(
                    "_id",
                    "name",
                    "descp",
                    "price",
                    "measureId",
                    "measureShortTitle",
                    "priceUnit",
                    "catalogId",
                    "offsets(catalog_index)",
                    "online"
                )
            )
        }
    }
}
