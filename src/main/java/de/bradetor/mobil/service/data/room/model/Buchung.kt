/*
 * Defines a Room entity whose rows are keyed by uuid and reference a vorgangId; mitarbeiterIds and
 * dokumenteIds are each stored as one String column.
 */
package de.bradetor.mobil.service.data.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import de.bradetor.mobil.commons.sync.SyncState

/**
 * Only auftragsnummer and syncState are var; syncState starts as SyncState.HOLD unless another
 * value is passed.
 */
@Entity
data class Buchung(
	@PrimaryKey val uuid: String,
	val vorgangId: String,
	val bemerkung: String?,
	val buchungsZeitpunkt: Long,
	val buchungsZeitpunktBis: Long?,
	val buchungskategorieId: String?,
	val fahrerId: String?,
	val lohnartId: String?,
	val lohnartBezeichnung: String?,
	val zeitmeldungId: String?,
	val manuelleZeiterfassung: Boolean,
	val betrag: Double?,
	val menge: Double?,
	val mitarbeiterIds: String,
	val taetigkeitId: String?,
	val mindestpausenabzugAnwenden: Boolean,
	var auftragsnummer: String?=null,
	val latitude: Double?,
	val longitude: Double?,
	val genauigkeit:Int?,
	val dokumenteIds:String?,
	var syncState: SyncState? = SyncState.HOLD
)
