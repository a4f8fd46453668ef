package de.bradetor.mobil.commons.utils

import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Small file helpers: stream copy and splitting a file name into base name and extension.
 */
object FileUtil {

    /**
     * Copies everything from source to sink; each stream is closed afterwards (also on failure)
     * when its flag says so. A failed copy is logged, not thrown: callers check the target.
     */
    @JvmStatic
    fun copy(source: InputStream?, sink: OutputStream?, closeSource: Boolean, closeSink: Boolean) {
        try {
            if (source != null && sink != null) {
                source.copyTo(sink)
                sink.flush()
            }
        } catch (e: IOException) {
            Log.e("FileUtil", "copy failed", e)
        } finally {
            if (closeSource) runCatching { source?.close() }
            if (closeSink) runCatching { sink?.close() }
        }
    }

    /**
     * The extension after the last dot, without the dot; "" when the name has none.
     */
    @JvmStatic
    fun getFileExt(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot < 0) "" else fileName.substring(dot + 1)
    }

    /**
     * The name without its extension; the whole name when it has none.
     */
    @JvmStatic
    fun getFileName(fileName: String): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot < 0) fileName else fileName.substring(0, dot)
    }
}
