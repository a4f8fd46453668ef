/*
 * Converts a server priority into ContentValues with serverId, title and its farbe value stored as
 * color.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.network.dto.PrioritaetRESTModel

fun PrioritaetRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put("serverId", RestFieldConverter.convert(this@getContentValues.uuid))
    put(
      "title",
      RestFieldConverter.convert(this@getContentValues.bezeichnung)
    )
    put(
      "color",
      RestFieldConverter.convert(this@getContentValues.farbe)
    )
  }
}
