/*
 * Converts a server department into ContentValues that store its uuid as serverId and its
 * bezeichnung as title.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.network.dto.FachbereichRESTModel

fun FachbereichRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put("serverId", RestFieldConverter.convert(this@getContentValues.uuid))
    put(
      "title",
      RestFieldConverter.convert(this@getContentValues.bezeichnung)
    )
  }
}
