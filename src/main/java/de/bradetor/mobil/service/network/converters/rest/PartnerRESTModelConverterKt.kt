/*
 * Converts a server partner, including ban status, date and note, into ContentValues.
 */
package de.bradetor.mobil.service.network.converters.rest

import android.content.ContentValues

import de.bradetor.mobil.service.network.dto.PartnerRESTModel

fun PartnerRESTModel.getContentValues(): ContentValues {
  return ContentValues().apply {
    put("partnerId", RestFieldConverter.convert(this@getContentValues.uuid))
    put("name", RestFieldConverter.convert(this@getContentValues.name))
    put("isBanned", RestFieldConverter.convert(this@getContentValues.isGesperrt))
    put("banDate", RestFieldConverter.convert(this@getContentValues.sperrDatum))
    put("banNote", RestFieldConverter.convert(this@getContentValues.sperrBemerkung))
    // Without an address, the address keys are left out rather than set to null.
    this@getContentValues.anschrift?.let {
      put("addrAddon", RestFieldConverter.convert(it.zusatz))
      put("addrStreet", RestFieldConverter.convert(it.strasse))
      put("addrCity", RestFieldConverter.convert(it.ort))
      put("addrZip", RestFieldConverter.convert(it.plz))
      put("addrCountry", RestFieldConverter.convert(it.land))
    }
  }
}
