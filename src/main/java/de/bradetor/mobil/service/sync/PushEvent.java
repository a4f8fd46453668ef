/*
 * Enumerates the push event kinds; each constant names a data area whose update it signals.
 */
package de.bradetor.mobil.service.sync;

public enum PushEvent {
    OffeneAuftraegeUpdated,
    MasseinheitenOrMobilTexteOrBelegTexteUpdated,
    StammdatenUpdated,
    ProfilUpdated,
    TerminUpdated,
    MitarbeiterUpdated,
    FachbereichStammdatenUpdated,
    PrioritaetStammdatenUpdated,
    InfofelderUpdated,
    DocumentUpdated,
    ChecklisteUpdated
}
