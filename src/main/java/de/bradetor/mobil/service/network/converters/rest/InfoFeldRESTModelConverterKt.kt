/*
 * Builds two kinds of ContentValues from one server info field: a definition row, which describes
 * the field type, and a content row, which holds one filled-in value. Both call the convert
 * overload at the end of the file to store the type as a local DataContract id.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.data.DataContract
import de.bradetor.mobil.service.network.dto.InfoFeldRESTModel

import org.json.JSONArray

/**
 * The definition row is keyed by the field's uuid as serverId.
 */
fun InfoFeldRESTModel.getDefinitionContentValues(): ContentValues {
  val contentValues = ContentValues().apply {
    put(
      "serverId",
      RestFieldConverter.convert(this@getDefinitionContentValues.uuid)
    )
    put("title", RestFieldConverter.convert(this@getDefinitionContentValues.bezeichnung))
    put(
      "type",
      RestFieldConverter.convert(this@getDefinitionContentValues.typ)
    )
  }
  // Only COMBOBOX definitions get comboValues; for example ["A","B"] is stored as the JSON text
  // ["A","B"].
  if (typ == InfoFeldRESTModel.TypEnum.COMBOBOX) {
    // A null or empty list leaves the comboValues key out entirely rather than storing "[]".
    comboBoxValues?.takeIf { it.isNotEmpty() }?.let { values ->
      val jsonArray = JSONArray()
      values.forEach { jsonArray.put(it) }
      contentValues.put("comboValues", jsonArray.toString())
    }
  }
  return contentValues
}

/**
 * The content row links to its definition through typeServerId, which holds the same uuid stored
 * as serverId above, while infoId carries the uuid of this particular value.
 */
fun InfoFeldRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put("title", RestFieldConverter.convert(this@getContentValues.bezeichnung))
    put("content", RestFieldConverter.convert(this@getContentValues.inhalt))
    put("type", RestFieldConverter.convert(this@getContentValues.typ))
    put("infoId", RestFieldConverter.convert(this@getContentValues.feldInhaltUuid))
    put("typeServerId", RestFieldConverter.convert(this@getContentValues.uuid))
  }
}

/**
 * This exhaustive when maps the German server names to local types, for example DATUM to DATE and
 * DOKUMENT to DOCUMENT.
 */
fun RestFieldConverter.convert(typ: InfoFeldRESTModel.TypEnum): Int {
  return when (typ) {
    InfoFeldRESTModel.TypEnum.TEXT -> DataContract.Info.Type.TEXT.toId()
    InfoFeldRESTModel.TypEnum.DATUM -> DataContract.Info.Type.DATE.toId()
    InfoFeldRESTModel.TypEnum.DECIMAL -> DataContract.Info.Type.DECIMAL.toId()
    InfoFeldRESTModel.TypEnum.IMAGE -> DataContract.Info.Type.IMAGE.toId()
    InfoFeldRESTModel.TypEnum.DOKUMENT -> DataContract.Info.Type.DOCUMENT.toId()
    InfoFeldRESTModel.TypEnum.COMBOBOX -> DataContract.Info.Type.COMBO.toId()
  }
}
