/*
 * Converts a checklist row into ContentValues that hold only its text, read from beschreibung.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.network.dto.ChecklistenZeileRESTModel

fun ChecklistenZeileRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put("text", RestFieldConverter.convert(beschreibung))
  }
}
