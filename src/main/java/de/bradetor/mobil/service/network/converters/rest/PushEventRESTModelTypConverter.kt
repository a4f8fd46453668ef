/*
 * Maps a push event received over REST to the app's sync event, with each listed type constant
 * selecting one matching PushEvent object.
 */
package de.bradetor.mobil.service.network.converters.rest

import de.bradetor.mobil.service.network.dto.PushEventRESTModel
import de.bradetor.mobil.service.sync.PushEvent

/**
 * A null model makes this?.typ null, so it falls into the else branch like any type not listed and
 * returns null instead of throwing; a new TypEnum constant without its own branch here also yields
 * null.
 */
fun PushEventRESTModel?.toPushEvent(): PushEvent? =
    when (this?.typ) {
        PushEventRESTModel.TypEnum.OFFENE_AUFTRAEGE_UPDATED -> PushEvent.OffeneAuftraegeUpdated
        PushEventRESTModel.TypEnum.MASSEINHEITEN_OR_MOBIL_TEXTE_OR_BELEG_TEXTE_UPDATED -> PushEvent.MasseinheitenOrMobilTexteOrBelegTexteUpdated
        PushEventRESTModel.TypEnum.STAMMDATEN_UPDATED -> PushEvent.StammdatenUpdated
        PushEventRESTModel.TypEnum.PROFIL_UPDATED -> PushEvent.ProfilUpdated
        PushEventRESTModel.TypEnum.TERMIN_UPDATED -> PushEvent.TerminUpdated
        PushEventRESTModel.TypEnum.MITARBEITER_UPDATED -> PushEvent.MitarbeiterUpdated
        PushEventRESTModel.TypEnum.PRIORITAET_STAMMDATEN_UPDATED -> PushEvent.PrioritaetStammdatenUpdated
        PushEventRESTModel.TypEnum.FACHBEREICH_STAMMDATEN_UPDATED -> PushEvent.FachbereichStammdatenUpdated
        PushEventRESTModel.TypEnum.INFOFELDER_UPDATED -> PushEvent.InfofelderUpdated
        PushEventRESTModel.TypEnum.DOCUMENT_UPDATED -> PushEvent.DocumentUpdated
        PushEventRESTModel.TypEnum.CHECKLISTE_UPDATED -> PushEvent.ChecklisteUpdated
        else -> null
    }
