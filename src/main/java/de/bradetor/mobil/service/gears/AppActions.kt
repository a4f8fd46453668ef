/*
 * Argument keys shared by actions; StartAnfahrt and StartAuftragsbeginn use UUID_ARG_KEY.
 */
package de.bradetor.mobil.service.gears

const val UUID_ARG_KEY = "uuid"
const val AUFTRAGSNUMMER_ARG_KEY = "auftragsnummer"
