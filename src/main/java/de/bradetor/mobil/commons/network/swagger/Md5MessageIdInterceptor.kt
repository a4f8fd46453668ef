/*
 * Derives a message id by hashing the method, the encoded path, the clientId, credentials and
 * clientVersion headers, and the body with MD5. It returns "md5:" plus lowercase hex.
 */
package de.bradetor.mobil.commons.network.swagger

import java.security.DigestInputStream
import java.security.MessageDigest
import okhttp3.Request
import okio.Buffer

fun Request.toMd5MessageId(): String {
    val sink = Buffer()
    sink.write(method.toByteArray())
    sink.write(url.encodedPath.toByteArray())
    sink.write(header("clientId")?.toByteArray() ?: "".toByteArray())
    sink.write(header("credentials")?.toByteArray() ?: "".toByteArray())
    sink.write(header("clientVersion")?.toByteArray() ?: "".toByteArray())
    body?.writeTo(sink)

    val digestStream = DigestInputStream(sink.inputStream(), MessageDigest.getInstance("MD5"))
    val bytes = ByteArray(sink.inputStream().available())
    // Reading the whole content feeds it into the digest
    digestStream.buffered().use { it.read(bytes) }
    val md5 = digestStream.messageDigest.digest()
    // Each digest byte becomes two hex digits, so the 16-byte MD5 gives 32 characters.
    return "md5:${md5.joinToString("") { "%02x".format(it) }}"
}
