/*
 * Builds PlainPartner lists from two sources: a SOAP response whose properties are partner
 * objects, and REST search results that also carry the partner's objects. Both paths leave the
 * first field null. The SOAP path leaves the object list null, while the REST path fills it with
 * ReducedUnit entries. Missing address and remark fields become empty strings.
 */
package de.bradetor.mobil.service.network.converters

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.NullSoapObject
import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject
import de.bradetor.mobil.commons.sync.Converter
import de.bradetor.mobil.service.network.dto.ObjekteGeschaeftspartnerSearchResultRESTModel
import de.bradetor.mobil.service.sync.PlainPartner
import de.bradetor.mobil.service.sync.ReducedUnit
import java.text.ParseException
import java.util.Date
import java.util.LinkedList
import javax.inject.Inject

class PlainPartnerConverter @Inject constructor() {
    /**
     * Walks the response's direct properties in order, so the result may be shorter than
     * propertyCount.
     */
    fun convert(response: SoapObject): List<PlainPartner> {
        return LinkedList<PlainPartner>().apply {
            for (i in 0 until response.propertyCount) {
                // Entries that are not SoapObjects are skipped, as are entries without an id.
                val partner = response.getProperty(i) as? SoapObject ?: continue
                if (!partner.hasProperty("id")) {
                    continue
                }

                // a missing address may come back as NullSoapObject
                val anschrift = partner.getPropertySafely("anschrift")
                    ?.takeUnless { it is NullSoapObject } as? SoapObject
                // With a null anschrift, every address getString returns an empty string, so
                // partners without an address are still added. gesperrt counts as true only for
                // the exact string "true".
                add(
                    PlainPartner(
                        null,
                        partner.getString("id"),
                        partner.getString("name"),
                        anschrift.getString("zusatz"),
                        anschrift.getString("strasse"),
                        anschrift.getString("ort"),
                        anschrift.getString("plz"),
                        anschrift.getString("land"),
                        partner.getString("gesperrt") == "true",
                        partner.getString("sperrBemerkung"),
                        try {
                            // An unparseable sperrDatum leaves the date null instead of aborting
                            // the whole conversion.
                            Date(Converter.convertDatetimeOrFail(partner.getString("sperrDatum")))
                        } catch (e: ParseException) {
                            null
                        },
                        null
                    )
                )
            }
        }
    }

    /**
     * Maps each result one to one, in order. A null anschrift or sperrBemerkung becomes empty
     * strings, and a null objekte list stays null.
     */
    fun convert(results: List<ObjekteGeschaeftspartnerSearchResultRESTModel>): List<PlainPartner> {
        return results.map {
            PlainPartner(
                null,
                it.geschaeftspartner.uuid,
                it.geschaeftspartner.name,
                it.geschaeftspartner.anschrift?.zusatz ?: "",
                it.geschaeftspartner.anschrift?.strasse ?: "",
                it.geschaeftspartner.anschrift?.ort ?: "",
                it.geschaeftspartner.anschrift?.plz ?: "",
                it.geschaeftspartner.anschrift?.land ?: "",
                it.geschaeftspartner.isGesperrt,
                it.geschaeftspartner.sperrBemerkung ?: "",
                it.geschaeftspartner.sperrDatum?.toDate(),
                it.objekte?.map {
                    // Only uuid and bezeichnung of each object are kept.
                    ReducedUnit(
                        uuid = it.uuid,
                        bezeichnung = it.bezeichnung
                    )
                }
            )
        }
    }

    /**
     * Returns an empty string for a null receiver or a missing property, which lets callers use it
     * on the nullable anschrift without checks.
     */
    fun SoapObject?.getString(name: String): String {
        return if (this == null) "" else if (hasProperty(name)) getPrimitivePropertySafelyAsString(name) else ""
    }
}
