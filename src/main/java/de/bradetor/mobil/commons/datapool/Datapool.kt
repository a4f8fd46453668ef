/*
 * Serves read-only queries to loaders by routing each URI to a DatapoolHandler. query first waits
 * on the shared latch, which notifyAppIsReady releases. It then matches the URI with the lazily
 * built UriMatcher and calls the handler at the matched index. Handlers are created lazily from
 * the app scope, so the first query that passes the latch triggers their creation. Insert, update,
 * delete and getType do nothing.
 */
package de.bradetor.mobil.commons.datapool

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import de.velvorio.ms.util.trampolin.Trampolin
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Datenpool fuer Loader mithilfe von [ContentProvider].
 *
 * Anfragen werden anhand der URI an den passenden [DatapoolHandler] weitergeleitet.
 */
class Datapool : ContentProvider() {

    /**
     * Each handler's id is registered with its list index as the match code, so a match result
     * indexes handlers directly.
     */
    private val uriMatcher: UriMatcher by lazy {
        val authority = Trampolin.getApplicationId() + ".datapool"
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        for (i in handlers.indices) {
            val handler = handlers[i]
            uriMatcher.addURI(authority, handler.id, i)
        }
        return@lazy uriMatcher
    }

    private val handlers: List<DatapoolHandler> by lazy {
        val datapoolHandlerProvider = Trampolin.getAppScope().getInstance(DatapoolHandlerProvider::class.java)
        datapoolHandlerProvider?.createDatapoolHandlers() ?: emptyList()
    }

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
        // Before notifyAppIsReady, every query blocks up to one second and then fails; afterwards
        // await returns at once.
        if (!latch.await(1, TimeUnit.SECONDS)) {
            throw IllegalStateException("Application is not ready yet")
        }

        val handler = try {
            // An unknown URI yields NO_MATCH (-1), and handlers[-1] throws; that exception is
            // rethrown as IllegalArgumentException.
            handlers[uriMatcher.match(uri)]
        } catch (e: Exception) {
            throw IllegalArgumentException("Die angefragte Datenquelle \"$uri\" ist unbekannt", e)
        }
        return handler.query(projection, selection, selectionArgs, sortOrder)
    }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?) = 0
    override fun getType(uri: Uri) = null

    companion object {
        private val latch = CountDownLatch(1)

        /**
         * Meldet dem [Datapool], dass die App bereit ist.
         */
        @JvmStatic
        fun notifyAppIsReady() {
            latch.countDown()
        }
    }

}
