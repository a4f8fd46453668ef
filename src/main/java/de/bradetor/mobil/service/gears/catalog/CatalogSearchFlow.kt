/*
 * Turns scanned codes and typed queries, sent by the caller through the returned channels, into
 * catalog lookups on IO threads, with results passed to callbacks inside the fragment's lifecycle
 * scope. The barcode path skips codes it has already seen and maps each new one to its first
 * catalog hit or null. The text path debounces input, starts a search per input while cancelling
 * the previous search's signal, and emits cursors in input order. Blank queries and null service
 * results both fall back to createCatalogMatrixCursor().
 */
package de.bradetor.mobil.service.gears.catalog

import android.database.MatrixCursor
import android.os.CancellationSignal
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.bradetor.mobil.service.data.wrapper.CatalogWrapper
import de.bradetor.mobil.service.data.wrapper.useFirstOrNull
import de.bradetor.mobil.service.ui.positions.EditPositionData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CatalogSearchFlow @Inject constructor(
    private val catalogSearchService: CatalogSearchService
) {
    fun startBarcodeFlow(fragment: Fragment, onResult: (barcode: String, catalogItem: EditPositionData.CatalogItem?) -> Unit): SendChannel<String> {
        val barcodeChannel: Channel<String> = Channel(Channel.BUFFERED)

        // Collection stops when the fragment's lifecycle scope is cancelled, and ends when the
        // caller closes the channel.
        fragment.lifecycleScope.launch {
            // The set lives for one call, so sending "A", "B", "A" produces two callbacks, not
            // three.
            val alreadyConsumedInput = mutableSetOf<String>()

            barcodeChannel.consumeAsFlow()
                .filter { !alreadyConsumedInput.contains(it) }
                .onEach { alreadyConsumedInput.add(it) }
                .map {
                    // Pairs the code with its first result wrapped as CatalogItem, or null when
                    // there is none.
                    it to catalogSearchService.searchByScan(it, false)
                        .useFirstOrNull(
                            wrapperConstructor = ::CatalogWrapper,
                            block = { EditPositionData.CatalogItem(it) }
                        )
                }
                .flowOn(Dispatchers.IO)
                .collect { (barcode, catalogItem) ->
                    onResult(barcode, catalogItem)
                }
        }

        return barcodeChannel
    }

    fun startSearchFlow(fragment: Fragment, onResult: (cursor: MatrixCursor) -> Unit): SendChannel<SearchInput> {
        val searchChannel: Channel<SearchInput> = Channel(Channel.BUFFERED)

        fragment.lifecycleScope.launch {
            searchChannel.consumeAsFlow()
                .debounce(400L)
                .doSearch()
                .collectLatest {
                    onResult(it)
                }
        }

        return searchChannel
    }

    fun Flow<SearchInput>.doSearch(): Flow<MatrixCursor> {
        // Each new input cancels the signal of the search started for the previous input
        var cs: CancellationSignal? = null

        return flow {
            coroutineScope {
                // Tasks are sent in input order, so the loop below emits results in that order
                // even when a later search finishes first.
                val searchResults = produce {
                    this@doSearch.collect { value ->
                        val subTask = async {
                            cs?.cancel()
                            val signal = CancellationSignal()
                            cs = signal
                            search(value.query, value.forceOnline, signal)
                        }
                        send(subTask)
                    }
                }

                // The loop ends once the input flow completes and produce closes its channel.
                for (subTask in searchResults) {
                    emit(subTask.await())
                }
            }
        }
    }

    suspend fun search(query: String, forceOnline: Boolean, cancellationSignal: CancellationSignal): MatrixCursor {
        return withContext(Dispatchers.IO) {
            // Lazy start means the task only runs when awaited below, as a child of this
            // withContext block.
            val searchTask = async(start = CoroutineStart.LAZY) {
                if (query.isBlank()) {
                    CatalogSearchService.createCatalogMatrixCursor()
                } else {
                    catalogSearchService.searchByText(query, forceOnline, cancellationSignal)
                        ?: CatalogSearchService.createCatalogMatrixCursor()
                }
            }
            searchTask.await()
        }
    }
}
