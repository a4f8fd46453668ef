/*
 * Top-level helpers that write a bitmap to a file and compute a file's MD5 checksum as a lowercase
 * hex string.
 */
@file:JvmName("DMSHelperKt")

package de.bradetor.mobil.commons.sync.dimex

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@Throws(IOException::class)
fun saveBitmap(bitmap: Bitmap, dest: File) {
    val out = FileOutputStream(dest)
    try {
        out.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
    } finally {
        // The bitmap is recycled even when writing fails, so callers cannot use it after this
        // call.
        bitmap.recycle()
    }
}

/**
 * Metoden zur Berechnung der Checksumme (MD5) einer Datei.
 */
fun getChecksum(inputChecksum: ByteArray): String {
    val returnVal = StringBuffer()
    for (i in inputChecksum.indices) {
        // Masking with 0xff maps the signed byte to 0..255; values below 16 get a leading zero so
        // every byte gives two hex digits, e.g. 10 becomes "0a" and -1 becomes "ff".
        if (inputChecksum[i].toInt() and 0xff < 0x10) {
            returnVal.append("0")
        }
        returnVal.append(Integer.toHexString(inputChecksum[i].toInt() and 0xff))
    }
    return returnVal.toString()
}

@Throws(IOException::class, NoSuchAlgorithmException::class)
fun getChecksumForFile(file: File): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    file.inputStream().use {
        val channel = it.channel
        val buffer = ByteBuffer.allocate(DMSHelper.buffersize)
        while (channel.read(buffer) != -1) {
            // flip exposes the bytes just read to the digest, and clear makes the buffer writable
            // again for the next chunk of up to 4096 bytes.
            buffer.flip()
            messageDigest.update(buffer)
            buffer.clear()
        }
    }
    return getChecksum(messageDigest.digest())
}
