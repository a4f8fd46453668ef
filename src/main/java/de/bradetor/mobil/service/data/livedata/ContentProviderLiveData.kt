/*
 * LiveData that recomputes its value from a content URI whenever the content resolver reports a
 * change, but only while it has active observers. onActive registers a new observer for the URI
 * and its descendants on a main-looper handler, and onInactive unregisters it. The subclass
 * supplies the value through getContentProviderValue, which runs inside each change callback.
 */
package de.bradetor.mobil.service.data.livedata

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

abstract class ContentProviderLiveData<T>(val context: Context, private val uri: Uri) : MutableLiveData<T>() {

    /**
     * Set in onActive and read in onInactive, so onInactive depends on a preceding onActive.
     */
    private lateinit var observer: ContentObserver

    override fun onActive() {

        val handler = Handler(Looper.getMainLooper())

        observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                // postValue hands the result to the main thread, so onChange may call it from the
                // handler's thread.
                postValue(getContentProviderValue())
            }
        }

        context.contentResolver.registerContentObserver(uri, true, observer)
    }

    override fun onInactive() {
        context.contentResolver.unregisterContentObserver(observer)
    }

    abstract fun getContentProviderValue(): T
}
