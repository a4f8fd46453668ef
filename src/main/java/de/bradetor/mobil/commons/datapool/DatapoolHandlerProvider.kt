package de.bradetor.mobil.commons.datapool

/**
 * Supplies the app's [DatapoolHandler]s; the [Datapool] asks once, on its first query.
 */
interface DatapoolHandlerProvider {
    fun createDatapoolHandlers(): List<DatapoolHandler>
}
