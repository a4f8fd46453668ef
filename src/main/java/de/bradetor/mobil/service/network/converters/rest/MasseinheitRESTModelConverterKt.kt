/*
 * Converts a server unit of measure into ContentValues keyed by measureId, the same column that
 * the delivery-line converter queries.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.network.dto.MasseinheitRESTModel

fun MasseinheitRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put("measureId", RestFieldConverter.convert(this@getContentValues.uuid))
    put("shortTitle", RestFieldConverter.convert(this@getContentValues.kurzBezeichnung))
    put("longTitle", RestFieldConverter.convert(this@getContentValues.langBezeichnung))
  }
}
