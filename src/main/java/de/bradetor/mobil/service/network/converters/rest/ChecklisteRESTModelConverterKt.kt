/*
 * Converts a checklist from the server into ContentValues that hold only a title column, read from
 * bezeichnung through RestFieldConverter.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.network.dto.ChecklisteRESTModel

fun ChecklisteRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put(
      "title",
      RestFieldConverter.convert(this@getContentValues.bezeichnung)
    )
  }
}
