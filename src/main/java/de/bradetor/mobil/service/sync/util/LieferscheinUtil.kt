/*
 * Computes an int fingerprint of a LieferscheinPosition from its name, descp and catalogId, so
 * positions with equal values get equal hashes.
 */
package de.bradetor.mobil.service.sync.util

import android.text.TextUtils

import de.bradetor.mobil.service.data.lieferschein.LieferscheinPosition

object LieferscheinUtil {
    @JvmStatic
    fun getFingerPrint(lieferscheinPosition: LieferscheinPosition): Int {
        val builder = StringBuilder()
        val bez = lieferscheinPosition.name
        val kurztext = lieferscheinPosition.descp
        val catalogId = lieferscheinPosition.catalogId

        var clearedKurztext = kurztext
        if (!TextUtils.isEmpty(clearedKurztext)) {
            // Line breaks become spaces, so "a\nb" and "a b" give the same fingerprint.
            clearedKurztext = clearedKurztext?.replace("\n", " ")
        }

        // Null parts become empty strings: name "X", a null descp and catalogId "5" give "X__5"
        // before hashing.
        builder.append(bez ?: "").append("_").append(clearedKurztext ?: "").append("_").append(catalogId ?: "")
        return builder.toString().hashCode()
    }
}
