/*
 * Lists the job fields that can be chosen as captions, each with the German title that is shown as
 * its header text.
 */
package de.bradetor.mobil.service.ui.customcaptions;

public enum CustomCaption {
    Auftragsstatus("Auftragsstatus"),
    Bezeichnung("Bezeichnung Einsatzort"),
    Einsatzort("Einsatzort"),
    EinsatzortAnschrift("Anschrift Einsatzort"),
    Vorgangsnummer("Auftrag"),
    Projektakte("Projektakte"),
    KSTKTR("KST/KTR"),
    PlandatumVon("Plandatum von"),
    PlandatumBis("Plandatum bis"),
    PlanzeitVon("Planzeit von"),
    PlanzeitBis("Planzeit bis"),
    Kundenname("Kunde"),
    BezeichnungObjekt("Bezeichnung Objekt / techn. Einheit"),
    Vertragsleistung("Vertragsleistung"),
    Stoerungsbeschreibung("Störungsbeschreibung"),
    Bemerkung("Bemerkung"),
    Objektpfad("Objekt / techn. Einheit"),
    KalkZeit("Kalk. Zeit");

    /**
     * This is the header text drawn above a value; Vorgangsnummer, for example, is shown as
     * "Auftrag".
     */
    public final String humanReadableTitle;

    CustomCaption(String title) {
        humanReadableTitle = title;
    }
}
