/*
 * Converts a server employee into ContentValues. A null first or last name is stored as an empty
 * string, while the attend flag is passed through RestFieldConverter.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.network.dto.MitarbeiterRESTModel

fun MitarbeiterRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put("serverId", RestFieldConverter.convert(this@getContentValues.uuid))
    put("firstname", RestFieldConverter.convert(this@getContentValues.vorname) ?: "")
    put("lastname", RestFieldConverter.convert(this@getContentValues.name) ?: "")
    put("isAllowedToAttend", RestFieldConverter.convert(this@getContentValues.isBegleitenderMonteur))
  }
}
