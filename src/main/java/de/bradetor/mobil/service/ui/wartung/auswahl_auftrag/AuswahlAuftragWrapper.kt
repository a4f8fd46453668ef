/*
 * One selectable order level with its job id and flags.
 */
package de.bradetor.mobil.service.ui.wartung.auswahl_auftrag

class AuswahlAuftragWrapper(
		val ebene: String,
		val jobId: Long,
		val hatAuftragsdokumente: Boolean,
		val hasUnterschriften: Boolean)
