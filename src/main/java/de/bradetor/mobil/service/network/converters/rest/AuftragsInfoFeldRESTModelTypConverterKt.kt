/*
 * Maps a nullable server info-field value to the matching UI caption constant, returning null when
 * no caption applies.
 */
package de.bradetor.mobil.service.network.converters.rest

import de.bradetor.mobil.service.network.dto.AuftragsInfoFeldRESTModel
import de.bradetor.mobil.service.ui.customcaptions.CustomCaption

/**
 * The else branch catches both a null receiver and any constant not listed above, so callers must
 * handle a null caption rather than expect a failure.
 */
fun AuftragsInfoFeldRESTModel.ValueEnum?.toCustomCaption(): CustomCaption? {
  return when (this) {
    AuftragsInfoFeldRESTModel.ValueEnum.AUFTRAGSSTATUS -> CustomCaption.Auftragsstatus
    AuftragsInfoFeldRESTModel.ValueEnum.BEZEICHNUNG -> CustomCaption.Bezeichnung
    AuftragsInfoFeldRESTModel.ValueEnum.EINSATZORT -> CustomCaption.Einsatzort
    AuftragsInfoFeldRESTModel.ValueEnum.EINSATZORT_ANSCHRIFT -> CustomCaption.EinsatzortAnschrift
    AuftragsInfoFeldRESTModel.ValueEnum.VORGANGSNUMMER -> CustomCaption.Vorgangsnummer
    AuftragsInfoFeldRESTModel.ValueEnum.PROJEKTAKTE -> CustomCaption.Projektakte
    AuftragsInfoFeldRESTModel.ValueEnum.KSTKTR -> CustomCaption.KSTKTR
    AuftragsInfoFeldRESTModel.ValueEnum.PLANDATUM_VON -> CustomCaption.PlandatumVon
    AuftragsInfoFeldRESTModel.ValueEnum.PLANDATUM_BIS -> CustomCaption.PlandatumBis
    AuftragsInfoFeldRESTModel.ValueEnum.PLANZEIT_VON -> CustomCaption.PlanzeitVon
    AuftragsInfoFeldRESTModel.ValueEnum.PLANZEIT_BIS -> CustomCaption.PlanzeitBis
    AuftragsInfoFeldRESTModel.ValueEnum.KUNDENNAME -> CustomCaption.Kundenname
    AuftragsInfoFeldRESTModel.ValueEnum.BEZEICHNUNG_OBJEKT -> CustomCaption.BezeichnungObjekt
    AuftragsInfoFeldRESTModel.ValueEnum.VERTRAGSLEISTUNG -> CustomCaption.Vertragsleistung
    AuftragsInfoFeldRESTModel.ValueEnum.STOERUNGSBESCHREIBUNG -> CustomCaption.Stoerungsbeschreibung
    AuftragsInfoFeldRESTModel.ValueEnum.BEMERKUNG -> CustomCaption.Bemerkung
    AuftragsInfoFeldRESTModel.ValueEnum.OBJEKTPFAD -> CustomCaption.Objektpfad
    AuftragsInfoFeldRESTModel.ValueEnum.KALK_ZEIT -> CustomCaption.KalkZeit
    else -> null
  }
}
