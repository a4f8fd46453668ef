/*
 * Builds ContentValues for a local text row from a REST text, passing the id and text through and
 * choosing the row's type id.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues
import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.network.dto.TextRESTModel

fun TextRESTModel.getContentValues(): ContentValues =
    ContentValues().apply {
        put("textId", RestFieldConverter.convert(uuid))
        put("text", RestFieldConverter.convert(text))
        // When this flag is set, the row is stored as UNBOUND no matter what typ holds.
        if (isIsAuftragsunabhaengigVerwendbar) {
            put("type", DataContract.Text.Type.UNBOUND.toId())
        } else {
            // If the flag is unset and typ is null, no "type" key is written at all.
            typ?.let { put("type", RestFieldConverter.convert(it)) }
        }
    }

fun RestFieldConverter.convert(typ: TextRESTModel.TypEnum): Int =
    when (typ) {
        TextRESTModel.TypEnum.ARBEITEN ->
            DataContract.Text.Type.WORK.toId()
        TextRESTModel.TypEnum.MELDUNG ->
            DataContract.Text.Type.REPORT.toId()
        TextRESTModel.TypEnum.AUFTRAGSNOTIZ ->
            DataContract.Text.Type.JOBNOTE.toId()
        TextRESTModel.TypEnum.STOERUNG ->
            DataContract.Text.Type.FAULT.toId()
        TextRESTModel.TypEnum.PRUEFBEMERKUNG ->
            DataContract.Text.Type.TESTSTEPNOTE.toId()
    }
